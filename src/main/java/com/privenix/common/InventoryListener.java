/*
 * Receives the inventory query result, sets the shared premium and showRemoveAds flags, and then
 * notifies the PremiumStatusListener whichever branch ran.
 */
package com.privenix.common;

final class InventoryListener implements com.android.vending.billing.a.j {
	
	final BillingManager manager;
	
	InventoryListener(BillingManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void a(com.android.vending.billing.a.k result,
			com.android.vending.billing.a.l inventory) {

		// Starts false, so when result.c() is true the remove-ad item is hidden and premium keeps
		// its previous value.
		boolean showRemoveAds = false;
		if (!result.c()) {
			BillingManager.premium = inventory
					.a(BillingManager.premiumSku);
			String message = "Item(" + BillingManager.premiumSku + ""
					+ (BillingManager.premium ? "Purchase" : "NOT Purchase");
			// Remove-ad is offered only while premium is false.
			showRemoveAds = !BillingManager.premium;
		}
		BillingManager.showRemoveAds = showRemoveAds;
		manager.listener.onPremiumStatusChanged(BillingManager.premium);
	}
}
