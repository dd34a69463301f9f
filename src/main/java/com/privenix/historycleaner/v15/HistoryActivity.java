/*
 * Builds the tabbed history screen: a ViewPager fed by a TabPagerAdapter with three list
 * fragments, a PagerTabStrip for the titles, and a page-change listener. On creation it also reads
 * the default shared preferences and hands them to HistoryStartupReceiver.scheduleNext. On every
 * resume it calls NotificationHelper.cancelNotification before the base resume runs.
 */
package com.privenix.historycleaner.v15;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import com.privenix.common.cleaner.NotificationHelper;
import com.privenix.common.fragment.IsnowHomeUpActivity;
import com.privenix.historycleaner.HistoryStartupReceiver;
import com.privenix.historycleaner.R;

public class HistoryActivity extends IsnowHomeUpActivity {

	PagerTabStrip tabStrip;
	TabPagerAdapter pagerAdapter;
	ViewPager viewPager;
	private SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		tabStrip = (PagerTabStrip) findViewById(R.id.pagertitle);
		tabStrip.a();
		tabStrip.d();

		// The adapter gets the platform FragmentManager and this activity as its Context, which it
		// uses to look up tab titles from string resources.
		pagerAdapter = new TabPagerAdapter(this.getFragmentManager(), this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.a(pagerAdapter);
		viewPager.c();
		viewPager.a(new TabPageChangeListener(this));
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		HistoryStartupReceiver.scheduleNext(this, prefs);
	}

	@Override
	protected void onResume() {
		NotificationHelper.cancelNotification(this);
		super.onResume();
	}


}
