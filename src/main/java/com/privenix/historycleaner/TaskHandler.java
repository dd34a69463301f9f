package com.privenix.historycleaner;

import android.os.Handler;
import android.os.Message;

import com.privenix.historycleaner.item.browser.BrowserHistory;

/**
 * UI-thread Handler owned by a {@link ProgressTask}. what=11 calls
 * {@link BrowserHistory#clearHistory()} on a {@link BrowserHistory} item;
 * what=12 dismisses the progress dialog if it is showing and fires the task's
 * onFinished callback.
 */
final class TaskHandler extends Handler {
	final ProgressTask owner;

	TaskHandler(ProgressTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// A non-BrowserHistory object is ignored.
			if (msg.obj instanceof BrowserHistory) {
				((BrowserHistory) msg.obj).clearHistory();
			}
			break;
		case 12:
	    	// The isShowing check avoids dismissing a dialog the user already cancelled.
	    	if (owner.progressDialog.isShowing()) {
	    		owner.progressDialog.dismiss();
	    	}
	    	// onFinished runs even when the dialog was cancelled early.
	    	owner.callback.onFinished();
			break;
		}
	}
}
