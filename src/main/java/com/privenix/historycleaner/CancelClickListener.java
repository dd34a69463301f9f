package com.privenix.historycleaner;

import android.content.DialogInterface;

/** Click handler for the per-item confirm dialog's cancel button (noop). */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogCallback owner;

    CancelClickListener(ConfirmDialogCallback owner) {
	    this.owner = owner;
    }
    /**
     * Android closes the dialog after the button is tapped, so nothing is needed here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    	
    }
}
