package com.privenix.historycleaner;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Click handler for the per-item confirm dialog's positive button. On tap, the
 * item is cleared via {@link HistoryListAdapter#performAction}, the caller's
 * label is updated with the new item description, and a toast is shown.
 */
final class CleanClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogCallback owner;

	CleanClickListener(ConfirmDialogCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The item is cleaned on the UI thread, and the label is updated after the action returns.
		HistoryListAdapter.performAction(owner.context, owner.item);
		owner.label.setText( HistoryListAdapter.describeItem(owner.context, owner.item));
		Toast.makeText(owner.context, R.string.history_cleaned_toast,
				Toast.LENGTH_SHORT).show();
	}
}
