package com.privenix.common.cleaner;

import android.content.pm.IPackageDataObserver;

/**
 * Worker that asks the system to free cache storage; RemoveObserver is notified when that
 * finishes.
 */
final class CleanRunnable implements Runnable
{
	final CacheCleaner outer;
	CleanRunnable(CacheCleaner paramCacheCleaner) {
		outer=paramCacheCleaner;
		
		}

		public final void run() {
			try
		    {
		      // If reflection fails, the observer is told of the failure, so the dialog still closes.
		      outer.packageManager.getClass().getMethod("freeStorageAndNotify", new Class[]{Long.TYPE, IPackageDataObserver.class}).invoke(outer.packageManager, new Object[] {Long.valueOf(100000000000L), new com.privenix.common.cleaner.RemoveObserver(outer)});
		    }
		    catch (Exception localException)
		    {
		      new com.privenix.common.cleaner.RemoveObserver(outer).onRemoveCompleted(null, false);
		    }
		
		}
	}
