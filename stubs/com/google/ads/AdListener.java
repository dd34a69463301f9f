// Stand-in for the ad network's listener: told when the banner stand-in has received an ad.
package com.google.ads;

public interface AdListener {

	void onReceiveAd(AdView ad);
}
