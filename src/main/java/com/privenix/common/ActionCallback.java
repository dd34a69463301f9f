/*
 * Callback interface with a single method; ConfigurableListView stores an instance of it through
 * setCallback.
 */
package com.privenix.common;

public interface ActionCallback {

	public void onActionDone();

}
