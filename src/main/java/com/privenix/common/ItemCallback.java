/*
 * Receives an untyped item when a list row's action fires; ConfigurableListView stores one through
 * setItemCallback.
 */
package com.privenix.common;

public interface ItemCallback {

	public void onItemAction(Object item);

}
