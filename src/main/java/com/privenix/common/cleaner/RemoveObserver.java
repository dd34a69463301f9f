package com.privenix.common.cleaner;

import android.content.pm.IPackageDataObserver;

/**
 * Posts 11 back to the UI handler before the callback runs, so the dialog closes first.
 */
final class RemoveObserver extends IPackageDataObserver.Stub {
	final CacheCleaner outer;

	RemoveObserver(CacheCleaner paramCacheCleaner) {
		
		outer= paramCacheCleaner;
		}

	@Override
	public final void onRemoveCompleted(String pkgname, boolean succeed) {
		// 11 tells the handler to close the progress dialog
		outer.handler.sendEmptyMessage(11);
		if (outer.callback != null)
			outer.callback.onCleaned(succeed);
	}
	
	}
