/*
 * Passes an item callback's payload to the fragment as its empty-list text, cast to String, but
 * only while the fragment is resumed.
 */
package com.privenix.historycleaner.v15;

import com.privenix.common.ItemCallback;

final class AppQueryCallback implements ItemCallback {
	final MainAppFragment fragment;

	AppQueryCallback(final MainAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemAction(final Object item) {
		if (fragment.isResumed())
			fragment.setEmptyText((String) item);
	}
}
