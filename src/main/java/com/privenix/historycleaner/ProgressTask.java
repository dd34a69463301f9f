package com.privenix.historycleaner;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Background thread + ProgressDialog wrapper. Shows a progress dialog, runs
 * {@link TaskCallback#runInBackground} on a new thread, then posts what=12 to
 * dismiss the dialog and invoke {@link TaskCallback#onFinished()}. what=11
 * lets browser history items be handled on the UI thread.
 */
public final class ProgressTask {
	private String message = null;
	ProgressDialog progressDialog;
	TaskCallback callback;
	private Context context;
	Handler handler = new TaskHandler(this);

	/**
	 * Constructs a task wrapper with the given progress message and callback.
	 * @param context the context for the dialog
	 * @param message the text shown in the progress dialog (a default text is used if null)
	 * @param callback the task callback to run in the background
	 */
	public ProgressTask(Context context, String message, TaskCallback callback) {
		this.context = context;
		this.callback = callback;
		this.message = message;
	}

	/**
	 * Shows the indeterminate progress dialog (full width above API level 11)
	 * and starts a new thread running {@link TaskCallback#runInBackground(Handler)}.
	 */
	public void showAndRun() {		
		// A null message falls back to the loading text.
		String text = message == null ? context.getString(R.string.loading_progress_text) : message;

		// The last two true values make the dialog indeterminate and cancelable, so Back can close
		// it while the thread keeps running.
		progressDialog = ProgressDialog.show(context, "", text, true, true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Completion comes back only through the handler, which was created on the thread that
		// built this task.
		new Thread(new TaskRunnable(this)).start();
	}
}
