/*
 * Background work and completion step of a single-item clean that
 * HistoryListAdapter.cleanInBackground runs inside a ProgressTask.
 */
package com.privenix.historycleaner;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.privenix.common.ItemListAdapter;
import com.privenix.historycleaner.item.browser.BrowserHistory;

final class CleanCallback implements TaskCallback {
	final HistoryItem item;
	final Context context;
	final ItemListAdapter callback;
	CleanCallback(HistoryItem item, Context context, ItemListAdapter callback){
		this.item = item;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public final void onFinished() {
		Toast.makeText(context, R.string.history_cleaned_toast, Toast.LENGTH_SHORT).show();
		// An item is left selected unless its clean actually succeeded (size 0).
		item.selected = (0 != item.size);
		callback.notifyDataSetChanged();
	}

	@Override
	public final void runInBackground(Handler handler) {
		// BrowserHistory items are not cleaned here but posted to the handler as message 11 with
		// the item attached; every other type runs performAction directly.
		if (item instanceof BrowserHistory) {
			handler.sendMessage(handler.obtainMessage(11, item));
		} else {
			HistoryListAdapter.performAction(context, item);
		}
	}
}
