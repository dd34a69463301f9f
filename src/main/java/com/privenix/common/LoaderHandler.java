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
		String whatLog = "msg what:" + msg.what;

		switch (msg.what) {
		case 11:
			loader.progressDialog.setMessage((String) msg.obj);
			break;
		case 12:
			String doneLog = "SHOW_DATA handler start time:"
					+ System.currentTimeMillis();
			if (loader.progressDialog.isShowing()) {
				loader.progressDialog.dismiss();
			}
			loader.callback.onLoaded();
			break;

		}
	}

}
