/*
 * Wraps the billing helper for one premium SKU. setup builds the helper from a key derived from
 * the package name, and the setup, inventory and purchase listeners then write the static
 * billingAvailable, premium and showRemoveAds flags and notify the PremiumStatusListener. Because
 * the flags are static, every BillingManager and both activity base classes read the same state.
 * setup must run before launchPurchase or handleActivityResult, since both use helper, which stays
 * null until then.
 */
package com.privenix.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.privenix.common.cleaner.KeyFactory;

/** Handles in-app billing functionality. */
public final class BillingManager {

	static String premiumSku = "isnow.studio.premium";
	static boolean billingAvailable = false;
	static boolean premium = false;
	/**
	 * Gates the remove-ad menu item; it stays false until an inventory result reports premium as
	 * false.
	 */
	static boolean showRemoveAds = false;

	com.android.vending.billing.a.d helper;
	com.android.vending.billing.a.h purchaseListener = new PurchaseListener(this);
	com.android.vending.billing.a.j inventoryListener = new InventoryListener(this);
	PremiumStatusListener listener;
	Context context;

	public BillingManager(Context context) {
		this.context = context;
	}

	public final void launchPurchase(Activity activity) {
		helper.a(activity, premiumSku, purchaseListener);
	}

	public final void setup(PremiumStatusListener listener) {
		this.listener = listener;

		// The key is built by KeyFactory from this app's package name.
		String base64PlayPublicKey = KeyFactory.buildKey("", context
				.getPackageName()
				+ "");

		helper = new com.android.vending.billing.a.d(context, base64PlayPublicKey);
		helper.a();

		// BillingSetupListener receives the setup result and either starts an inventory query or
		// reports the current premium flag.
		helper.a(new BillingSetupListener(this));
	}

	/**
	 * The neutral button has a null listener, so pressing it only closes the alert.
	 */
	final void showAlert(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(text);
		builder.setNeutralButton("", null);
		String message = "Showing alert dialog: " + text;
		builder.create().show();
	}

	public final boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returns the helper's result; the activities call their superclass handling only when
		// this is false.
		return helper.a(requestCode, resultCode, data);
	}
}
