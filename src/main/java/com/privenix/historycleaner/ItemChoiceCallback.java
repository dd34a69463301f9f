/*
 * Drives the app-label dialog for type 1 items on ICE_CREAM_SANDWICH: load fills the list handed
 * over by performAction, then onLoaded shows those labels with Clean and Cancel buttons.
 */
package com.privenix.historycleaner;

import android.app.AlertDialog;
import android.content.Context;

import com.privenix.common.LoaderCallback;

import java.util.List;

final class ItemChoiceCallback implements LoaderCallback {
	final Context context;
	final HistoryItem item;
	final List items;
	
	ItemChoiceCallback(Context context, HistoryItem item, List items){
		this.context = context;
		this.item = item;
		this.items = items;
	}
	@Override
	public final void load() {
		List appLabels = HistoryListAdapter.loadItems(context, item);
		for(Object label : appLabels){
			items.add((String) label);
		}
	}
	
	@Override
	public final void onLoaded() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Entries get a null listener, so tapping a label does nothing; only the two buttons act.
		builder.setTitle(item.label)
				.setItems((CharSequence[]) items.toArray(new CharSequence[0]), null)
				.setPositiveButton(R.string.clean, new ClearCacheClickListener(this))
				.setNegativeButton(android.R.string.cancel,  new NoopClickListener(this))
				.show();
	}
}
