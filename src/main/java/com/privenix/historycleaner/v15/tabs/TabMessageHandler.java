/*
 * Runs on the looper of the thread that created it; each message removes msg.obj from the cache
 * tab's adapter and updates the header, and nothing happens while the tab has no list view.
 */
package com.privenix.historycleaner.v15.tabs;

import android.os.Handler;
import android.os.Message;

import com.privenix.historycleaner.cache.CacheListAdapter;
import com.privenix.historycleaner.cache.CacheListFragment;

final class TabMessageHandler extends Handler {
	final TabCacheFragment fragment;

	TabMessageHandler(final TabCacheFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (fragment.listView != null) {
			((CacheListAdapter) fragment.listView.adapter).removeItem(msg.obj);
			((CacheListFragment) fragment.listView).updateHeader();
		}
	}
}
