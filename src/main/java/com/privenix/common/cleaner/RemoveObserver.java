package com.privenix.common.cleaner;

/**
 * Posts 11 back to the UI handler before the callback runs, so the dialog closes first.
 */
final class RemoveObserver extends android.content.pm.a {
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
