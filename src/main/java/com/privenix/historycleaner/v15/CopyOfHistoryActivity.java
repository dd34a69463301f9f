/*
 * Hosts a MainAppFragment as its content fragment and sets a title resource before the base
 * onCreate runs, so the title is already in place during that call.
 */
package com.privenix.historycleaner.v15;

import android.os.Bundle;

import com.privenix.common.fragment.BaseListFragment;
import com.privenix.common.fragment.IsnowFragmentActivity;
import com.privenix.historycleaner.R;

public class CopyOfHistoryActivity extends IsnowFragmentActivity {

	@Override
	protected final BaseListFragment createContentFragment() {
		return new MainAppFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.titleResId2 = R.string.historycleaner_name;

		super.onCreate(savedInstanceState);
	}

}
