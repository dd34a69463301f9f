/*
 * Handles a finished purchase. When result.c() is true, it shows an error alert unless result.a()
 * is -1005. Otherwise it shows buy_success, sets the shared premium flag, hides the remove-ad item
 * and notifies the listener if one is set.
 */
package com.privenix.common;

import com.privenix.historycleaner.R;

final class PurchaseListener implements com.android.vending.billing.a.h {

	final BillingManager manager;

	PurchaseListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void a(com.android.vending.billing.a.k result,
			com.android.vending.billing.a.m purchase) {
		String message = "Purchase finished: " + result + ", purchase: "
				+ purchase;

		if (result.c()) {
			// Code -1005 produces no alert; every other code in this branch is shown to the user.
			if (-1005 == result.a()) {
			} else {
				String errorMsg = "Error purchasing: " + result;
				manager.showAlert(errorMsg);
			}
		} else {
			manager.showAlert(manager.context.getString(R.string.buy_success));
			// Premium is set before the listener is notified, so the listener and later menu
			// preparation read true.
			BillingManager.premium = true;
			BillingManager.showRemoveAds = false;
			// listener is assigned only by setup, so it is checked before use.
			if (manager.listener != null) {
				manager.listener.onPremiumStatusChanged(BillingManager.premium);
			}
		}
	}
}
