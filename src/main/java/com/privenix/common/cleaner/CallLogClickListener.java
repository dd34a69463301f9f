package com.privenix.common.cleaner;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that opens the call-log dialog for the call type given at construction, on the
 * stored activity.
 */
final class CallLogClickListener implements View.OnClickListener {
	final Activity activity;
	final String type;

	CallLogClickListener(Activity activity, String type) {		
		this.activity = activity;
		this.type=type;
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.showCallLogDialog(this.activity, this.type);
		
	}
}
