/*
 * Marks the history tab's list as shown when an action reports it is done, skipping this while the
 * tab is not resumed.
 */
package com.privenix.historycleaner.v15.tabs;

import com.privenix.common.ActionCallback;

final class BaseRefreshCallback implements ActionCallback {
	final HistoryTabFragment fragment;

	BaseRefreshCallback(final HistoryTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onActionDone() {
		if (fragment.isResumed())
			fragment.setListShown(true);
	}
}
