package com.privenix.common.cleaner;

import android.content.pm.IPackageDataObserver;

/**
 * Worker that asks the system to free cache storage; RemoveObserver is notified when that
 * finishes.
 */
final class CleanRunnable implements Runnable
{
	final CacheCleaner cleaner;
	CleanRunnable(CacheCleaner cleaner) {
		this.cleaner = cleaner;
		
		}

		public final void run() {
			try
		    {
		      // If reflection fails, the observer is told of the failure, so the dialog still closes.
		      cleaner.packageManager.getClass().getMethod("freeStorageAndNotify", new Class[]{Long.TYPE, IPackageDataObserver.class}).invoke(cleaner.packageManager, new Object[] {Long.valueOf(100000000000L), new com.privenix.common.cleaner.RemoveObserver(cleaner)});
		    }
		    catch (Exception e)
		    {
		      new com.privenix.common.cleaner.RemoveObserver(cleaner).onRemoveCompleted(null, false);
		    }
		
		}
	}
