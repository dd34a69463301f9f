/*
 * Measures app caches by asking the package manager, through reflection, for each installed
 * package's size stats. scanCacheSizes resets the shared entry list and the total, sets a pending
 * count to the number of packages and sends one request per package. Each StatsObserver answer
 * decrements the count and adds sizes that pass isValidSize, and the callback gets the total when
 * the count reaches zero. The static helpers then read the shared list for package names and
 * labels, and freeStorage asks the system to free cache space without waiting for a result.
 */
package com.privenix.common.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CacheScanner {

    private PackageManager packageManager = null;
    CacheSizeCallback callback;

	
    public CacheScanner(Context context)
	{
            packageManager = context.getPackageManager();
    }
	public static List cacheEntries = new ArrayList();
	
	 /**
	  * Set from the package count before any request is sent, so an early answer cannot drive it
	  * to zero too soon.
	  */
	 int pendingCount = 0;
	 long totalSize = 0;

	 
	        

		public static void freeStorage(Context context)
		{
	
		    PackageManager pm;
		    pm = context.getPackageManager();
		    try {
		      // No observer is passed, so nothing reports when freeing ends, and any failure,
		      // including a missing method, is ignored.
		      pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
		              .invoke(pm, 100000000000L, null);
		    }catch (Exception e) {
	
		    }
			
				
		}
		public static boolean isValidSize(long size)
		{
			 boolean flag;
		        flag = false;
		        // On these three versions only caches over 102400 bytes count, and elsewhere any
		        // non-zero size counts; for example, a 50000-byte cache is skipped on KitKat but
		        // counted on other versions.
		        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1
		                || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2
		                || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
		        {
		           if(size > 102400L)
		            {
		                flag = true;
		            }

		        } else
		        if(size > 0L)
		        {
		            flag = true;
		        }
		        return flag; 
			
		}
		
		public static List getPackageNames()
		{
			List list= new ArrayList();
			for (Iterator iterator = cacheEntries.iterator(); iterator.hasNext();)
		      list.add(((CacheEntry)iterator.next()).packageName);
			return list;
			
		}

		public static List getAppLabels(Context context)
		{
			List list= new ArrayList();
			// Packages no longer installed are skipped, so this list can be shorter than
			// getPackageNames. Each label gets its formatted size: a 2048-byte cache gives the
			// label followed by (2KB).
			for (Iterator iterator = cacheEntries.iterator(); iterator.hasNext(); ) {
		      CacheEntry entry = (CacheEntry) iterator .next();
		      try {
		        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(entry.packageName, 0);
		        String str = context.getPackageManager().getApplicationLabel(appInfo).toString() + "(" + SizeFormatter.formatSize(entry.size) + ")";
		        list.add(str);
		      } catch (PackageManager.NameNotFoundException e) {
		      }

		    }
			return list;
			
		}
		
		public final void scanCacheSizes()
		{
			 List list = packageManager.getInstalledPackages(0);
		     // With zero installed packages no request is sent and the callback never fires.
		     pendingCount = list.size();
		
		
			
			 totalSize = 0;
	        cacheEntries.clear();
	        for(Iterator iterator = list.iterator(); iterator.hasNext();)
	        {
	            PackageInfo packageInfo = (PackageInfo)iterator.next();
	            String pkgname = packageInfo.packageName;
	            try
	            {
	                // A package whose request fails is counted as answered with no cache, so the
	                // callback still fires.
	                packageManager.getClass().getMethod("getPackageSizeInfo", new Class[] {
	                    java.lang.String.class, IPackageStatsObserver.class
	                }).invoke(packageManager, new Object[] {
	                    pkgname, new StatsObserver(this)
	                });
	            
	            }
	            catch(Exception e)
	            {
	                e.printStackTrace();
	                new StatsObserver(this).onGetStatsCompleted(new PackageStats(pkgname), false);
	            }
	           
	        }
			
		}

	    public final void setCallback(CacheSizeCallback callback)
	    {
	        this.callback = callback;
	    

	    }
}
