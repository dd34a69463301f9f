// Stand-in for the ad network's banner sizes: only the standard banner is used.
package com.google.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
