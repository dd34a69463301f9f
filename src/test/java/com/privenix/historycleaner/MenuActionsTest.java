/*
 * Drives the option menus of the launcher and title-bar screens and checks what each item does:
 * the about dialog's text, the intents started for rating, more apps, sharing and feedback, and
 * the single ad banner shared between screens. The menu tests read the intent the shadow activity
 * recorded as started, so nothing has to answer it.
 */
package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.privenix.common.ads.AdBanner;
import com.privenix.historycleaner.v15.CopyOfHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {

	/**
	 * Runs the launcher's full lifecycle but, unlike Host.launcher, does not wait for the tabs to
	 * load, since these tests only need the options menu.
	 */
	private Activity launcher() {
		return Robolectric.buildActivity(com.privenix.historycleaner.v15.HistoryActivity.class).setup().get();
	}

	/**
	 * Returns the next intent the screen started, or null if the item started none; each call
	 * takes that intent off the shadow's queue, so two selections in a row each get their own.
	 */
	private static Intent select(Activity screen, int id) {
		shadowOf(screen).clickMenuItem(id);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() throws Exception {
		Activity screen = Host.titleBarScreen();
		shadowOf(screen).clickMenuItem(R.id.menu_about);
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("History Cleaner", shadowOf(about).getTitle().toString());
		assertEquals("History Cleaner 1.0", shadowOf(about).getMessage().toString());
	}

	@Test
	public void rateAndMoreAppsOpenTheMarket() {
		Activity screen = launcher();
		Intent rate = select(screen, R.id.menu_rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.privenix.historycleaner", rate.getDataString());
		assertEquals("market://search?q=com.privenix", select(screen, R.id.menu_more_apps).getDataString());
	}

	@Test
	public void shareSendsTheMarketLinkAndDescription() {
		Activity screen = launcher();
		Intent share = select(screen, R.id.menu_share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Try History Cleaner", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://market.android.com/details?id=com.privenix.historycleaner\n"
				+ screen.getString(R.string.app_desc), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackStartsAMailWithTheAppName() {
		Intent mail = select(launcher(), R.id.menu_feedback);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Feedback on History Cleaner", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theOneBannerMovesToEachResumedScreen() {
		// AdBanner keeps its view and counters in static fields that outlive one test, so the view
		// is cleared to make the launcher build a fresh banner, and the count is read as a
		// baseline.
		AdBanner.adView = null;
		int count = AdBanner.adCount;
		Activity first = launcher();
		ViewGroup firstAds = first.findViewById(R.id.adLayout);
		assertSame(AdBanner.adView, firstAds.getChildAt(0));
		assertTrue(AdBanner.loaded);
		assertEquals(count + 1, AdBanner.adCount);

		// The second screen takes the same view instead of building one, so the count stays one
		// above the baseline and the first screen's layout is left empty, as a view has only one
		// parent.
		Activity second = Robolectric.buildActivity(CopyOfHistoryActivity.class).setup().get();
		assertSame(AdBanner.adView, ((ViewGroup) second.findViewById(R.id.adLayout)).getChildAt(0));
		assertEquals(0, firstAds.getChildCount());
		assertEquals(count + 1, AdBanner.adCount);
	}
}
