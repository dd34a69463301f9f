package com.privenix.historycleaner;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.privenix.common.LoaderCallback;

import java.util.List;

/**
 * LoaderCallback used by {@link CleanerListView#cleanItem} for a single
 * history item. Its {@link #load} stage collects the item's entries into a
 * list, and {@link #onLoaded()} shows them in a dialog with Clean and Cancel
 * buttons.
 */
final class ConfirmDialogCallback implements LoaderCallback {
	final CleanerListView owner;
	final Context context;
	final HistoryItem item;
	final List list;
	final TextView label;

	ConfirmDialogCallback(CleanerListView owner, Context context,
			HistoryItem item, List list, TextView label) {
		this.owner = owner;
		this.context = context;
		this.item = item;
		this.list = list;
		this.label = label;
	}

	@Override
	public void load() {
		// load runs before onLoaded; the unchecked cast fails at runtime if loadItems returns
		// anything other than strings.
		for (String file : (List<String>) HistoryListAdapter.loadItems(context, item)) {
			list.add(file);
		}
	}

	/**
	 * Shows the entry list dialog with the clean and cancel buttons.
	 */
	@Override
	public void onLoaded() {
		// The dialog is built with the context given to cleanItem, so it belongs to the screen
		// that asked for it.
		new AlertDialog.Builder(context).setTitle(item.label).setItems(
				(CharSequence[]) list.toArray(new CharSequence[0]), null)
				.setPositiveButton(R.string.clean, new CleanClickListener(this))
				.setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
				.show();
	}
}
