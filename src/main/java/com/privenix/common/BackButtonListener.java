/*
 * Title-bar click listener that forwards a tap to the owning activity's onBackPressed;
 * IsnowActivity.setupTitleBar attaches it to the left button.
 */
package com.privenix.common;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	
	final IsnowActivity activity;
	
	BackButtonListener(IsnowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
