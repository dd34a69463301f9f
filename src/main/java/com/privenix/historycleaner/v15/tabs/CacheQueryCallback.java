/*
 * Sets the cache tab's empty-list text from an item callback's payload, cast to String, but only
 * while the tab is resumed.
 */
package com.privenix.historycleaner.v15.tabs;

import com.privenix.common.ItemCallback;

final class CacheQueryCallback implements ItemCallback {
	final TabCacheFragment fragment;

	CacheQueryCallback(final TabCacheFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemAction(final Object item) {
		if (fragment.isResumed())
			fragment.setEmptyText((String) item);
	}
}
