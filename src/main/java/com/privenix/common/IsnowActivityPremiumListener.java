/*
 * Applies a premium status change to an IsnowActivity. It hides the adLayout view when premium;
 * otherwise it shows that view and loads a banner. It then invalidates the options menu so
 * onPrepareOptionsMenu rechecks the remove-ad item.
 */
package com.privenix.common;

import android.view.View;

import com.privenix.common.ads.AdBanner;
import com.privenix.historycleaner.R;

final class IsnowActivityPremiumListener implements PremiumStatusListener {
	
	final IsnowActivity activity;
	
	IsnowActivityPremiumListener(IsnowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPremiumStatusChanged(boolean isPremium) {
		// The activity's layout must contain an adLayout view, or findViewById returns null and
		// this line throws.
		activity.findViewById(R.id.adLayout).setVisibility(
				isPremium ? View.GONE : View.VISIBLE);
		String message = "mIsPremium is " + isPremium;
		if (!isPremium) {
			AdBanner.showAd(activity);
		}
		// invalidateOptionsMenu exists only from API level 11.
		activity.invalidateOptionsMenu();
		
	}
}
