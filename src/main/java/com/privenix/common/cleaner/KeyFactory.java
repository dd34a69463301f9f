package com.privenix.common.cleaner;

public final class KeyFactory {

	/**
	 * Joins the parts of a key in the order given.
	 */
	public static String buildKey(String first, String second) {
		// No separator is added, so ("ab","c") and ("a","bc") both give "abc".
		return first + second;
	}
}
