/*
 * Handles AsyncLoader messages on the handler's thread: message 11 replaces the dialog text, and
 * message 12 closes the dialog if it is showing and then calls onLoaded.
 */
package com.privenix.common;

import android.os.Handler;
import android.os.Message;

final class LoaderHandler extends Handler {
	final AsyncLoader loader;

	LoaderHandler(AsyncLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 11:
			// msg.obj must be a String, or the cast throws.
			loader.progressDialog.setMessage((String) msg.obj);
			break;
		case 12:
			// The dialog is cancelable, so it may already be gone; the check skips dismissing it
			// twice.
			if (loader.progressDialog.isShowing()) {
				loader.progressDialog.dismiss();
			}
			loader.callback.onLoaded();
			break;

		}
	}

}
