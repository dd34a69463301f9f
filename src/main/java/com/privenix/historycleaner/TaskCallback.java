package com.privenix.historycleaner;

import android.os.Handler;

/** Callback interface for {@link ProgressTask}. */
public interface TaskCallback {
	/** Runs on the worker thread; the handler may be used to post work to
	 *  the UI thread. */
	void runInBackground(Handler handler);

	/** Runs on the UI thread after the handler receives what=12 (task complete). */
	void onFinished();
}
