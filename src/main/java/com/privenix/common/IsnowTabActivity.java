/*
 * Tab-host counterpart of IsnowActivity with the same billing result routing, options menu, about
 * dialog and ad-on-resume behaviour, using TabPremiumListener for premium changes. It has no
 * title-bar setup and no analytics calls. Unlike IsnowActivity, it calls super.onCreate before
 * creating the billing manager.
 */
package com.privenix.common;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.privenix.common.ads.AdBanner;
import com.privenix.common.cleaner.DialogHelper;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.R;

public abstract class IsnowTabActivity extends TabActivity {

	BillingManager premiumManager;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		String message = "onActivityResult(" + requestCode + ","
				+ resultCode + "," + data;
		// Pass on the activity result to the helper for handling
		if (requestCode == 9999
				&& !premiumManager
						.handleActivityResult(requestCode, resultCode, data)) {
			// Only request code 9999 results that the billing manager did not handle reach the
			// superclass; other codes are not passed on.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created for every subclass, while billing setup, which launchPurchase relies on, starts
		// only for PremiumAware ones.
		premiumManager = new BillingManager(this);
		if (this instanceof PremiumAware) {
			premiumManager.setup(new TabPremiumListener(this));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			// Id 0 is the about dialog requested by menu_about through showDialog(0).
			dialog = DialogHelper.createAppDialog(this, this.getPackageName());
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults to true, so every matched case reports the item as handled.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_remove_ad:
			premiumManager.launchPurchase(this);
			break;
		case R.id.menu_rate:
			DialogHelper.rateApp(this, this.getPackageName());
			break;
		case R.id.menu_more_apps:
			DialogHelper.showMoreApps(this);
			break;
		case R.id.menu_share:
			String name = this.getString(R.string.app_name);
			String subject = this.getString(R.string.share_subject, name);
			// The store link comes from the package name and is combined with the app description
			// through the share_text format.
			String url = "http://market.android.com/details?id=" + getPackageName();
			String appDesc = getString(R.string.app_desc);
			String sharetext = getString(R.string.share_text, url, appDesc);
			IntentLauncher.shareText(this, subject, sharetext);
			break;
		case R.id.menu_feedback:
			// The feedback mail title is formatted with the app name.
			String email = this.getString(R.string.feedback_mail_title,
					this.getString(R.string.app_name));
			IntentLauncher.sendFeedback(this, email);
			break;
		case R.id.menu_about:
			showDialog(0);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean ret;

		String billingState = "mInAppBillAvailable:"
				+ BillingManager.billingAvailable + " and mIsPremium:"
				+ BillingManager.premium;
		String removeAdsState = "mIsShowRemoveAds:"
				+ BillingManager.showRemoveAds;
		// The flag is false by default, so the remove-ad item is also dropped until billing setup
		// and the inventory query have finished.
		if (!(BillingManager.showRemoveAds)) {
			menu.removeItem(R.id.menu_remove_ad);
		}
		ret = super.onPrepareOptionsMenu(menu);
		return ret;
	}

	@Override
	protected void onResume() {
		
		// The banner loads on every resume, but only for AdAware subclasses.
		if (this instanceof AdAware) {
			AdBanner.showAd(this);
		}
		super.onResume();
	}

}
