/*
 * Dialog choice handler that records the chosen index on the fragment's list view, closes the
 * dialog, then reports the selection.
 */
package com.privenix.historycleaner.v15.tabs;

import android.content.DialogInterface;

final class OptionClickListener implements DialogInterface.OnClickListener {
    final TabCacheFragment fragment;

    OptionClickListener(TabCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index is stored before onItemSelected runs, so that call already sees the new
        // selectedPosition.
        this.fragment.listView.selectedPosition = which;
        dialog.dismiss();
        this.fragment.listView.onItemSelected(which);
    }
}
