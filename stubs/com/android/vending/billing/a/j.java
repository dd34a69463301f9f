// Stand-in for the billing helper's inventory listener.
package com.android.vending.billing.a;

public interface j {

	void a(k result, l inventory);
}
