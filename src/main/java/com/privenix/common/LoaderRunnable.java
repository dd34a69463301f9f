/*
 * Background body for AsyncLoader: runs load, then posts message 12 so the completion work runs on
 * the handler's thread.
 */
package com.privenix.common;

final class LoaderRunnable implements Runnable {

	final AsyncLoader loader;

	/**
	 * done is final and set false, so message 12 is sent every time load returns normally; an
	 * exception from load skips it.
	 */
	final boolean done;

	LoaderRunnable(AsyncLoader loader) {
		this.loader = loader;
		done = false;
	}

	@Override
	public final void run() {

		loader.callback.load();
		if (!done) {
			loader.handler.sendEmptyMessage(12);
		}

	}
}
