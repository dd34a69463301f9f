/*
 * Positive-button handler of the clean confirmation, starting the background clean of one item. It
 * ignores dialog and which, so confirmAndClean can also call it with a null dialog when
 * confirmation is off.
 */
package com.privenix.historycleaner;

import android.content.Context;
import android.content.DialogInterface;

import com.privenix.common.ItemListAdapter;

final class CleanConfirmListener implements DialogInterface.OnClickListener {
	final Context context;
	final HistoryItem item;
	final ItemListAdapter callback;
	
	CleanConfirmListener(final Context context, HistoryItem hi, ItemListAdapter callback){
		this.context = context;
		this.item = hi;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HistoryListAdapter.cleanInBackground(context, item, callback);
	}
}
