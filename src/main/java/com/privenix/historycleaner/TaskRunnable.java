package com.privenix.historycleaner;

/**
 * Background Runnable that invokes
 * {@link TaskCallback#runInBackground(android.os.Handler)} on the task's
 * callback and, unless skipDone is set, posts what=12 to signal completion.
 */
final class TaskRunnable implements Runnable {
	final boolean skipDone;
	final ProgressTask owner;

	TaskRunnable(ProgressTask task) {
		this.owner = task;
		// skipDone is always false here, so completion is always posted.
		this.skipDone = false;
	}
	@Override
	public void run() {
		owner.callback.runInBackground(owner.handler);
		if (!this.skipDone) {
			// This is posted only after runInBackground returns; an exception thrown there means
			// the dialog is never closed.
			owner.handler.sendEmptyMessage(12);
		}
	}
}
