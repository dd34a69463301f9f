/*
 * Base fragment that turns on the options menu once its activity exists and handles five shared
 * menu items: rate, more apps, share, feedback and about. Any other item goes to the superclass.
 * activityCreated is true from onActivityCreated until onDestroyView.
 */
package com.privenix.common.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.privenix.common.cleaner.DialogHelper;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.R;

abstract public class BaseMenuFragment extends Fragment {

	public boolean activityCreated = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this the fragment's onOptionsItemSelected is never called for its items.
		setHasOptionsMenu(true);

		activityCreated = true;
	}

	@Override
	public void onDestroyView() {
		toString();
		activityCreated = false;
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_rate:
			DialogHelper.rateApp(getActivity(), getActivity().getPackageName());
			return true;

		case R.id.menu_more_apps:
			DialogHelper.showMoreApps(getActivity());
			return true;
		case R.id.menu_share:
			String shareSubject = getString(R.string.share_subject,
					getString(R.string.app_name));
			// The share text embeds a market link built from this package name, plus the app
			// description.
			String url = "http://market.android.com/details?id="
					+ getActivity().getPackageName();
			String shareText = getString(R.string.share_text, url,
					getString(R.string.app_desc));

			IntentLauncher.shareText(getActivity(), shareSubject, shareText);
			return true;
		case R.id.menu_feedback:
			String mailSubject = getString(R.string.feedback_mail_title,
					getString(R.string.app_name));
			IntentLauncher.sendFeedback(getActivity(), mailSubject);
			return true;
		case R.id.menu_about:
			DialogHelper.createAppDialog(getActivity(), getActivity().getPackageName())
					.show();
			return true;
		}

		// Items not handled above fall through, so the activity or other fragments can handle
		// them.
		return super.onOptionsItemSelected(item);
	}

}
