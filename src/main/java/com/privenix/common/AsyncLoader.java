/*
 * Shows a cancelable, indeterminate progress dialog and then runs the callback's load on a new
 * thread. When load returns, LoaderRunnable posts message 12 to LoaderHandler, which closes the
 * dialog and calls onLoaded. The handler is created in the constructor without a looper argument,
 * so it binds to the constructing thread's looper, and onLoaded runs on that thread.
 */
package com.privenix.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;

import com.privenix.historycleaner.R;

/**
 * Runs a load in the background while showing a progress dialog.
 */
public final class AsyncLoader {
	
	private String message = null;
	ProgressDialog progressDialog;
	private Context context;
	LoaderCallback callback;
	Handler handler;

	public AsyncLoader(Context context, LoaderCallback callback) {
		handler = new LoaderHandler(this);
		this.context = context;
		this.callback = callback;
	}

	public final void show() {
		// message is private and never assigned anything but null in this class, so the
		// loading_progress_text resource is what appears.
		String msg =  message != null ? message : context.getString(R.string.loading_progress_text);
		progressDialog = ProgressDialog.show(context, "", msg, true, true);
		// Only on API levels above Honeycomb is the dialog window stretched to full width with
		// content height.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		Thread thread = new Thread(new LoaderRunnable(this));
		thread.start();

	}

}
