package com.privenix.historycleaner;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.privenix.common.ItemListAdapter;
import com.privenix.historycleaner.item.browser.BrowserHistory;

/**
 * Task callback passed to {@link CleanerListView#cleanAll}. On the background
 * thread it iterates every checked item: browser history items are passed to
 * the handler with what=11, all others are cleaned with
 * {@link HistoryListAdapter#performAction}. When finished it notifies the
 * adapter and shows the "history cleaned" toast.
 */
final class CleanTaskCallback implements TaskCallback {
	final CleanerListView owner;
	final ItemListAdapter adapter;
	final Context context;

	CleanTaskCallback(CleanerListView owner, ItemListAdapter adapter,
			Context context) {
		this.owner = owner;
		this.adapter = adapter;
		this.context = context;
	}
	@Override
	public void onFinished() {
		adapter.notifyDataSetChanged();
		Toast.makeText(context,
				R.string.history_cleaned_toast, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void runInBackground(Handler handler) {
		HistoryItem item;
		// The loop counts down from the last item; each selected item is cleaned once.
		for (int i = adapter.getCount()-1; i >=0; i--) {
			item = (HistoryItem) adapter.getItem(i);
			if (item.selected) {
				// Browser history is sent to the UI thread as what=11, where TaskHandler calls
				// clearHistory on it instead of cleaning it here.
				if (item instanceof BrowserHistory) {
					handler.sendMessage(handler.obtainMessage(11, item));
				} else {
					HistoryListAdapter.performAction(context, item);
				}
			}
		}
	}
}
