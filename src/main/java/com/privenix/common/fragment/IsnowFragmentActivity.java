/*
 * Activity that sets the activity_fragment layout and places the subclass's content fragment in
 * frag_content.
 */
package com.privenix.common.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.privenix.historycleaner.R;
import com.privenix.common.AdAware;

public abstract class IsnowFragmentActivity extends IsnowHomeUpActivity
		implements AdAware {

	protected BaseListFragment contentFragment;

	protected abstract BaseListFragment createContentFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		FragmentManager fm = getFragmentManager();
		// When the fragment manager has restored a fragment after recreation, no second copy is
		// added, and contentFragment stays null.
		if (getFragmentManager().findFragmentById(
				com.privenix.historycleaner.R.id.frag_content) == null) {
			contentFragment = createContentFragment();

			FragmentTransaction ft = fm.beginTransaction();

			ft.add(com.privenix.historycleaner.R.id.frag_content,
					contentFragment);

			ft.commit();
		}
	}

}
