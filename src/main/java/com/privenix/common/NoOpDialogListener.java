/*
 * Dialog button listener for IsnowListActivity whose click does nothing, leaving any dismissal to
 * the dialog itself.
 */
package com.privenix.common;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	
	final IsnowListActivity activity;
	
	NoOpDialogListener(IsnowListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
