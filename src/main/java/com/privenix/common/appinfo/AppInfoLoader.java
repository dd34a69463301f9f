/*
 * Resolves app labels and icons through the package manager and keeps them in one process-wide
 * cache keyed by package name. loadAppInfo answers from the cache, or starts a background thread
 * whose result reaches the caller's views through a handler and returns null meanwhile; getAppInfo
 * does the same lookup synchronously. run fills the cache in priority order: packages of running
 * processes, then packages of running services, then installed non-system packages, then system
 * packages. Every pass after the first skips packages already present, so earlier passes win.
 */
package com.privenix.common.appinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.View;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppInfoLoader implements Runnable{
	 /**
	  * Shared by all loaders and written from background threads, so the map is synchronized.
	  */
	 protected static Map appInfoCache = Collections.synchronizedMap(new HashMap());
	 protected static Map packageCache = new HashMap();
	 public static Map sharedCache = new HashMap();
	 

		
		
		
	protected  Context context;

	/**
	 * Returns the cached entry at once. On a miss it returns null and the views are filled later,
	 * when the thread's message reaches the handler. views must hold an ImageView at index 0 and a
	 * TextView at index 1. Two misses for the same package before the first thread finishes start
	 * two threads.
	 */
	public AppInfo loadAppInfo(final com.privenix.common.AppInfo appEntry,View... views)
	{
		
		if (appInfoCache.containsKey(appEntry.packageName))
		{
			return (AppInfo)appInfoCache.get(appEntry.packageName);
		}
		else{
			// The handler is created on the calling thread, so this needs a thread with a Looper,
			// normally the UI thread, and the view updates then run there.
			IconHandler icon = new IconHandler(this, views);
			
			 AppInfoThread thread = new AppInfoThread(this, views,appEntry,icon);
			 thread.start();
		}
		
		return null;
	}
	



	
	/**
	 * Synchronous variant: on a miss it reads the icon and trimmed label on the calling thread and
	 * caches them. Unlike the threaded path, the entry it builds has no packageName set.
	 */
	public static AppInfo getAppInfo(com.privenix.common.AppInfo appEntry,PackageManager packageManager)
	{
		if (appInfoCache.containsKey(appEntry.packageName))
		{
			return (AppInfo)appInfoCache.get(appEntry.packageName);
		}
		else{
			AppInfo entry = new AppInfo();	
		
			entry.icon = packageManager.getApplicationIcon(appEntry.appInfo);
			entry.label = packageManager.getApplicationLabel(appEntry.appInfo).toString().trim();
			appInfoCache.put(appEntry.packageName, entry);
			return entry;
		}
		
	}

	/**
	 * context must be set before this runs, since it is read without a check. Lookups of a package
	 * that is no longer installed are caught one at a time, so one failure does not stop the scan.
	 */
	public final void run() {

		PackageManager pm = context.getPackageManager();
		ActivityManager am =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		List runningProcesses = am.getRunningAppProcesses();
		Iterator it = runningProcesses.iterator();
		//get running process information
		while (it.hasNext())
		{
		  ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) it.next();
		  String[] pkgNames = appProcess.pkgList;
		  // A process can host several packages; each gets its own entry, replacing any earlier
		  // entry for that name.
		  for(String pack:pkgNames)
		  {
			  AppInfo entry = new AppInfo();
			  try {
					ApplicationInfo appInfo = pm.getApplicationInfo(pack, 0);
				
					entry.icon = pm.getApplicationIcon(appInfo);
					entry.label = pm.getApplicationLabel(appInfo).toString().trim();
					 
				
					appInfoCache.put(pack, entry);
				} catch (PackageManager.NameNotFoundException e) {
					e.getMessage();
				}
			  
		  }

		}
		//run service
		List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(1000);
		// At most 1000 services are requested; packages already cached from the process pass are
		// skipped.
		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList)
		{
			try {
				ServiceInfo sInfo = pm.getServiceInfo(serviceInfo.service, 0);
				if (!appInfoCache.containsKey(sInfo.packageName))
				{
					AppInfo info = new AppInfo();
					info.icon = pm.getApplicationIcon(sInfo.applicationInfo); 
					info.label = pm.getApplicationLabel(sInfo.applicationInfo).toString().trim();
					
				
					
					appInfoCache.put(sInfo.packageName, info);
			
	
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.getMessage();
			}
			
			

		}
		
		// get non-system process info
		List<PackageInfo> packs = pm.getInstalledPackages(0);  
		List<PackageInfo> systemPacks = new ArrayList();
		for(int i=0;i<packs.size();i++) {  
		        PackageInfo pkg = packs.get(i);  
		        if (appInfoCache.containsKey(pkg.packageName))
		        	continue;
		        // System packages are deferred to a second loop, so every non-system package is
		        // cached before any system one.
		        if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
		        {
		        	systemPacks.add(pkg);
		        }	
		        else{
		        	 //non-system process
			        AppInfo entry = new AppInfo();  
			        entry.icon = pm.getApplicationIcon(pkg.applicationInfo);
			        entry.label = pm.getApplicationLabel(pkg.applicationInfo).toString().trim();
			        appInfoCache.put(pkg.packageName, entry);
		        }
		       
			        
		 }
		
		for (PackageInfo pkg : systemPacks)
		{
			// Checked again because other threads write to the shared cache while this loop runs.
			if (appInfoCache.containsKey(pkg.packageName))
	        	continue;

		      AppInfo entry = new AppInfo();  
		        entry.icon = pm.getApplicationIcon(pkg.applicationInfo);
		        entry.label = pm.getApplicationLabel(pkg.applicationInfo).toString().trim();
		        appInfoCache.put(pkg.packageName, entry);	  
		}

	}

}
