package com.privenix.historycleaner;

import android.os.AsyncTask;

/**
 * AsyncTask that runs the item-building and size-scanning pass off the UI
 * thread. If the item list is still empty, it posts a what=14 message and
 * builds the items for the given type. Then it runs
 * {@link CleanerListView#queryItemSizes}.
 */
final class LoadItemsTask extends AsyncTask {
    final CleanerListView owner;
    /**
     * The type filter handed to buildItems; -1 means all.
     */
    final int listType;

    LoadItemsTask(CleanerListView owner, int listType) {
        this.owner = owner;
        this.listType = listType;
    }

	@Override
	protected Object doInBackground(Object[] arg0) {
		// Items are built only on the first load; later reloads reuse the list and only rescan
		// sizes, so the type filter then has no effect.
		if (owner.items.size() == 0) {
			// An empty what=14 refreshes the adapter before the list is built.
			owner.handler.sendEmptyMessage(14);
			owner.items = owner.buildItems(listType);
		}

		owner.queryItemSizes();
		return null;
	}
}
