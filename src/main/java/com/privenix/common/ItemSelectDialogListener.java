/*
 * Dialog click listener for IsnowListActivity that closes the dialog and passes the clicked index
 * to the activity's onItemSelected.
 */
package com.privenix.common;

import android.content.DialogInterface;

final class ItemSelectDialogListener implements DialogInterface.OnClickListener {
	
	final IsnowListActivity activity;
	
	ItemSelectDialogListener(IsnowListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissing first means the selection handler runs with the dialog already closed.
		dialog.dismiss();
		activity.onItemSelected(which);
	}
}
