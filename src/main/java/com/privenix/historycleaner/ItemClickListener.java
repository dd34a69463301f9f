/*
 * Toggles an item's selection when its row icon is tapped, reading the item from the icon's tag.
 * Rows of type 4, and of type 1 on ICE_CREAM_SANDWICH, show no check box and never toggle.
 */
package com.privenix.historycleaner;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final HistoryListAdapter adapter;
	ItemClickListener(HistoryListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public final void onClick(final View v) {
		HistoryItem item = (HistoryItem) v.getTag();
		if (4 != item.type && !(1 == item.type && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			item.selected = !item.selected;
			adapter.notifyDataSetChanged();
		}
	}
}
