/*
 * Handles taps on cache list rows: for a row whose id is not -1 it fetches the CacheItem, starts
 * the app-details intent for its package with the row position as request code, and then sleeps
 * one second. A long toast appears while a boolean preference is unset, and the preference is then
 * set to true.
 */
package com.privenix.historycleaner.v15.tabs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.R;
import com.privenix.historycleaner.cache.CacheItem;

final class CacheItemClickListener implements AdapterView.OnItemClickListener {
	final TabCacheFragment fragment;

	CacheItemClickListener(final TabCacheFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// An id of -1 is skipped, so no intent, sleep or toast follows.
		if (id != -1) {
			final CacheItem app = (CacheItem) fragment.listView
					.getItemAtPosition(position);
			Intent intent = IntentLauncher.createDetailsIntent(app.packageName);
			// The position becomes the request code that TabCacheFragment.onActivityResult reads
			// back to find this item.
			fragment.startActivityForResult(intent, position);
			try {
				// Item clicks are delivered on the main thread, so this sleep holds that thread
				// for one second after the launch.
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(fragment.getActivity());
			if (!sp.getBoolean("asssit.prompt", false)) {
				Toast.makeText(fragment.getActivity(), R.string.assist_toast,
						Toast.LENGTH_LONG).show();
			}
			// The flag is written on every click, so only clicks made while it is still unset show
			// the toast.
			sp.edit().putBoolean("asssit.prompt", true).commit();
		}
	}

}
