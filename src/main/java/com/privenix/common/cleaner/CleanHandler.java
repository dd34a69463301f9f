/*
 * Closes the cleaner's progress dialog when message 11 arrives, on the thread the handler was
 * created on; other message codes are ignored.
 */
package com.privenix.common.cleaner;

import android.os.Handler;
import android.os.Message;

final class CleanHandler extends Handler {
	final CacheCleaner cleaner;

	CleanHandler(CacheCleaner cleaner)
	{
	
	this.cleaner = cleaner;
	
	}

	@Override
	public final void handleMessage(Message msg)
	{
	
	switch (msg.what)
	{
	// sent once freeing the cache storage has finished
	case  11:
		if (cleaner.progressDialog.isShowing())
		{
				cleaner.progressDialog.dismiss();
		}
		break;
	
	
		default:
	}
	
	}

}
