/*
 * Base activity that sends the action-bar home item to back navigation and passes every other item
 * to its superclass.
 */
package com.privenix.common.fragment;

import android.os.Bundle;
import android.view.MenuItem;

import com.privenix.common.AdAware;
import com.privenix.common.IsnowActivity;
import com.privenix.historycleaner.R;

public abstract class IsnowHomeUpActivity extends IsnowActivity implements
		AdAware {

	protected int titleResId2 = R.string.app_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
