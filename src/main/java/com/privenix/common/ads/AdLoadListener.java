package com.privenix.common.ads;

import com.google.ads.AdListener;
import com.google.ads.AdView;

/**
 * Marks the shared banner as loaded and counts the ads it has received.
 */
final class AdLoadListener implements AdListener {

	@Override
	public final void onReceiveAd(AdView ad) {
		AdBanner.loaded = true;
		// This counts every ad received, so refreshed ads after the first one also add one.
		AdBanner.adCount++;
	}
}
