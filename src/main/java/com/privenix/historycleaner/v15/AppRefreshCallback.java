/*
 * Marks the fragment's list as shown when an action reports it is done, but skips this while the
 * fragment is not resumed.
 */
package com.privenix.historycleaner.v15;

import com.privenix.common.ActionCallback;

final class AppRefreshCallback implements ActionCallback {
	final MainAppFragment fragment;

	AppRefreshCallback(final MainAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onActionDone() {
		if (fragment.isResumed())
			fragment.setListShown(true);
	}
}
