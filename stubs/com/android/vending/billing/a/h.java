// Stand-in for the billing helper's purchase listener.
package com.android.vending.billing.a;

public interface h {

	void a(k result, m purchase);
}
