/*
 * Extends the shared settings screen with an action bar whose home button is shown as Up and
 * titled with the settings string. Pressing Up acts like Back; other menu items go to the base
 * class.
 */
package com.privenix.historycleaner.v15;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import com.privenix.historycleaner.R;

public class SettingActivity extends
		com.privenix.historycleaner.SettingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(R.string.setting);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
