package com.privenix.historycleaner;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Click handler for the confirmation dialog shown by
 * {@link CleanerListView#cleanChecked(android.content.Context)}. Delegates to
 * {@link CleanerListView#cleanAll(android.content.Context, com.privenix.common.ItemListAdapter)}.
 */
final class CleanAllClickListener implements
		DialogInterface.OnClickListener {
	final CleanerListView owner;
	final Context context;

	CleanAllClickListener(CleanerListView owner,
			Context context) {
		this.owner = owner;
		this.context = context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The adapter passed in is the one that cleanChecked scanned for selected items.
		owner.cleanAll(context, owner.adapter);
	}
}
