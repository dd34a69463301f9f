/*
 * Work handed to AsyncLoader: load runs on the background thread, and onLoaded runs through
 * LoaderHandler after the progress dialog closes.
 */
package com.privenix.common;

public interface LoaderCallback {

	public void load();

	public void onLoaded();

}
