/*
 * Posted by BaseListFragment to tell its list view it can take focus.
 */
package com.privenix.common.fragment;

final class ListFocusRunnable implements Runnable {
	final BaseListFragment fragment;
	ListFocusRunnable(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.listView.focusableViewAvailable(fragment.listView);
	}		
}
