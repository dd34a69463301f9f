// Stand-in for the billing helper's purchase: none is ever made.
package com.android.vending.billing.a;

public class m {
}
