// Stand-in for the app store's billing helper: no store is reached. Setup succeeds, the inventory
// holds no purchase, and every purchase ends in failure, so the app always stays unpaid.
package com.android.vending.billing.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class d {

	/** The store's code for a purchase that did not go through. */
	static final int ERROR = 6;

	public d(Context context, String publicKey) {
	}

	/** Debug logging: nothing to log here. */
	public void a() {
	}

	/** Starts setup. */
	public void a(i listener) {
		listener.a(new k(0));
	}

	/** Asks for the inventory. */
	public void a(j listener) {
		listener.a(new k(0), new l());
	}

	/** Starts a purchase of the sku. */
	public void a(Activity activity, String sku, h listener) {
		// Fails at once, before this returns; no purchase screen opens.
		listener.a(new k(ERROR), null);
	}

	/** Hands on an activity result; no purchase flow is ever open here. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
