package com.privenix.historycleaner.v15;

import android.support.v4.view.be;

/**
 * Page change listener that does nothing on page change.
 */
final class TabPageChangeListener extends be {

	final HistoryActivity activity;

	TabPageChangeListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		// nothing to do on page change
	}
}
