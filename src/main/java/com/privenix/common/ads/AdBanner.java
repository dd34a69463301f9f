/*
 * Keeps one banner ad view for the whole process and moves it into whichever activity calls
 * showAd. The first call builds the view, attaches a load listener and starts a request. Later
 * calls reuse that view: it is detached from its old parent and added to the activity's ad layout,
 * which is recorded so a repeat call for the same layout does nothing.
 */
package com.privenix.common.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.privenix.historycleaner.R;

public abstract class AdBanner {
	 public static AdView adView = null;
	 public static ViewGroup adContainer = null;

	public static boolean loaded = false;	
	public static AdRequest adRequest=new AdRequest();
	public static int adCount = 0;

	/**
	 * 显示Ad
	 */
	public static void showAd(Activity activity)
	{
		// If construction throws, the error is ignored and adView stays null, so the next call
		// tries again.
		if (adView == null)
		{
			try {
				adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				adView.setAdListener(new AdLoadListener());
				adView.loadAd(adRequest);
			} catch (Exception e) {
			}

		}
		if (adView != null)
		{
			View view = adView;
			// The ad layout is cast to LinearLayout, so that view must be one.
			LinearLayout parent = (LinearLayout) activity.findViewById(R.id.adLayout);
			// move the shared banner into this activity's layout
			if (adContainer != parent)
			{
				ViewGroup oldParent = (ViewGroup) view.getParent();
				if (oldParent != null)
				{
					oldParent.removeView(view);
				}
				parent.addView(view);
				adContainer = parent;
			}
		}
	}

}
