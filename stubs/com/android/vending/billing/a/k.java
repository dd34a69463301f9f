// Stand-in for the billing helper's result: a response code, 0 for success.
package com.android.vending.billing.a;

public class k {

	private final int code;

	k(int code) {
		this.code = code;
	}

	public int a() {
		return code;
	}

	public boolean b() {
		return code == 0;
	}

	public boolean c() {
		return !b();
	}

	@Override
	public String toString() {
		return "response " + code;
	}
}
