/*
 * Closes the dialog; used as the clean confirmation's negative button.
 */
package com.privenix.historycleaner;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
