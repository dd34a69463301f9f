package com.privenix.historycleaner;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

/**
 * List-level click handler for the {@link CleanerListView}.
 * <ul>
 *   <li>id = -1 indicates the select-all header item: invokes
 *       {@link CleanerListView#toggleAll()}.</li>
 *   <li>Type 4 items, and type 1 items on API level 14, are handled by
 *       {@code performAction} directly.</li>
 *   <li>All other items go through {@link HistoryListAdapter#clean}.</li>
 * </ul>
 */
final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final CleanerListView owner;

    ItemClickListener2(CleanerListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HistoryItem hItem = null;
        // The header row is reported with id -1 and toggles select-all.
        if (id == -1) {
            // top check all
            owner.toggleAll();
        } else {
            // The header row occupies position 0, so one is subtracted to get the adapter index;
            // for example position 3 maps to item 2.
            hItem = (HistoryItem) owner.adapter.getItem(position - owner.getHeaderViewsCount());

            // These items run at once without the preview and confirm step used for the other
            // types.
            if ((4 == hItem.type) ||
                    (1 == hItem.type && Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                HistoryListAdapter.performAction(owner.context, hItem);
            } else {
                HistoryListAdapter.clean(owner.context, hItem, owner.adapter);
            }
        }
    }
}
