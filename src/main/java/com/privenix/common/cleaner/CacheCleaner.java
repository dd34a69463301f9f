/*
 * Starts a cache clean: clean shows a modal, non-cancelable progress dialog, then sends the
 * freeing request from a new thread. The observer that gets the result has the handler close the
 * dialog and passes success to the callback if one is set.
 */
package com.privenix.common.cleaner;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class CacheCleaner {
	PackageManager packageManager = null;
	ProgressDialog progressDialog;

	public CacheCleaner(Context context)
	{
		packageManager = context.getPackageManager();
	
	    this.context= context;
	}
	
	
	    Handler handler = new CleanHandler(this);
	    CleanCallback callback;
        private Context context;
		public static Map resultMap = new HashMap();

	    public final void setCallback(CleanCallback callback)
	    {
	       this.callback = callback;
	    }


	  public final void clean(String msg)
	  {
	
		  progressDialog = ProgressDialog.show(context, "", msg, true, false);
		  new Thread(new CleanRunnable(this)).start();
	  }

}
