// Stand-in for the billing helper's setup listener.
package com.android.vending.billing.a;

public interface i {

	void a(k result);
}
