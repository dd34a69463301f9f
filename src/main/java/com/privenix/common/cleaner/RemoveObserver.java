/*
 * Receives the result of a cache-freeing request, has the cleaner's handler close the dialog and
 * passes the success flag to any set callback.
 */
package com.privenix.common.cleaner;

import android.content.pm.IPackageDataObserver;

final class RemoveObserver extends IPackageDataObserver.Stub {
	final CacheCleaner cleaner;

	RemoveObserver(CacheCleaner cleaner) {
		
		this.cleaner = cleaner;
		}

	@Override
	public final void onRemoveCompleted(String pkgname, boolean succeed) {
		// 11 tells the handler to close the progress dialog
		cleaner.handler.sendEmptyMessage(11);
		if (cleaner.callback != null)
			cleaner.callback.onCleaned(succeed);
	}
	
	}
