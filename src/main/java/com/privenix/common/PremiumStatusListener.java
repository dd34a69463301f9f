/*
 * Receives the current premium flag after billing setup, an inventory query or a purchase.
 */
package com.privenix.common;

public interface PremiumStatusListener {

	public abstract void onPremiumStatusChanged(boolean premium);

}
