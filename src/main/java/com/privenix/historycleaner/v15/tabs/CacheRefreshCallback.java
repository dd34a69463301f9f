/*
 * Marks the cache tab's list as shown when an action reports it is done, skipping this while the
 * tab is not resumed.
 */
package com.privenix.historycleaner.v15.tabs;

import com.privenix.common.ActionCallback;

final class CacheRefreshCallback implements ActionCallback {
	final TabCacheFragment fragment;

	CacheRefreshCallback(final TabCacheFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onActionDone() {
		if (fragment.isResumed())
			fragment.setListShown(true);
	}
}
