package com.privenix.historycleaner;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread Handler of {@link CleanerListView}.
 * what=12 ends a scan: the select-all checkbox is unchecked, the header is
 * refreshed with current capacity, the adapter gets the current items, the
 * progress dialog is dismissed, and the callback is notified.
 * what=14 reports progress: when the message carries an item name, the
 * progress text is updated and passed to the item callback; the adapter is
 * refreshed in either case.
 */
final class UiHandler extends Handler {
    final CleanerListView owner;

    UiHandler(CleanerListView owner) {
	    this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
    	String desc;
    	switch (msg.what) {
    	case 12:
	    	// Select-all is cleared after each scan because selection is recomputed from sizes, so
	    	// a checked box would no longer match the items.
	    	owner.multiPicker.setChecked(false);
	    	owner.updateCapacity();
	    	// This hands the adapter the list that may have been replaced by LoadItemsTask.
	    	owner.adapter.setItems(owner.items);
                    // dismiss can throw IllegalArgumentException when the dialog's window is
                    // already detached; hide is then used instead.
                    try {
                        owner.progressDialog.dismiss();
                    } catch(IllegalArgumentException e){
                    	owner.progressDialog.hide();
                    }
	    	// The callback is optional; a null one is skipped.
	    	if (owner.callback != null) owner.callback.onActionDone();
	    	break;
	    case 14:
    			// The empty what=14 sent before buildItems has no obj, so it only refreshes the
    			// adapter.
    			if (msg.obj != null) {
    				desc = owner.context.getString(R.string.progress_desc, (String) msg.obj);
    				owner.progressDialog.setMessage(desc);
    				if(owner.itemCallback != null) {
    				    owner.itemCallback.onItemAction(desc);
    				}
    			}
	    		// The adapter is refreshed on every progress message so values computed so far
	    		// appear at once.
	    		owner.adapter.setItems(owner.items);
	    	break;
	    }
    }
}
