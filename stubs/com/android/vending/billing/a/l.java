// Stand-in for the billing helper's inventory: it holds no purchase.
package com.android.vending.billing.a;

public class l {

	public boolean a(String sku) {
		return false;
	}
}
