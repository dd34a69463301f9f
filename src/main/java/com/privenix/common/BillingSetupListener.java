/*
 * Handles the billing setup result: on success it starts an inventory query through the manager's
 * InventoryListener; otherwise it hides the remove-ad item and reports the unchanged premium flag.
 */
package com.privenix.common;

final class BillingSetupListener implements com.android.vending.billing.a.i {

	final BillingManager manager;

	BillingSetupListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void a(com.android.vending.billing.a.k result) {
		// The assignment inside the condition stores result.b() in billingAvailable and branches
		// on that same value.
		if (BillingManager.billingAvailable = result.b()) {
			manager.helper.a(manager.inventoryListener);
		} else {
			BillingManager.showRemoveAds = false;
			manager.listener.onPremiumStatusChanged(BillingManager.premium);
		}
	}
}
