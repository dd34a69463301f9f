/*
 * Click listener that opens the history dialog on the activity it was built with.
 */
package com.privenix.common.cleaner;

import android.app.Activity;
import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
	final Activity activity;

	
	HistoryClickListener(Activity activity) {		
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.showHistoryDialog(this.activity);
		
	}
}
