package com.privenix.historycleaner.item.message;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.privenix.historycleaner.item.HistorySource;

public abstract class MessageSource extends HistorySource {

    Uri uri;
    Uri baseUri;

    public MessageSource(Drawable icon, String label, String packageName,
                         String dataPath) {
        super(icon, label, packageName, dataPath);
        uri = Uri.parse("content://" + dataPath + "/" + packageName);
        baseUri = Uri.parse("content://" + dataPath + "/");
    }

    public final boolean deleteAll(Context context) {
        boolean result = false;
        try {
            ContentResolver cntResolver = context.getContentResolver();
            Cursor allCursor = cntResolver.query(uri, new String[] { "_id", "thread_id" },
                    null, null, null);
            // Each row is deleted one at a time by its _id appended to baseUri; a null or empty
            // cursor deletes nothing.
            if (allCursor != null && allCursor.moveToFirst()) {
                do {
                    String id = allCursor.getString(0);
                    Uri deleteUri = Uri.parse(baseUri + id);
                    cntResolver.delete(deleteUri, null, null);
                } while (allCursor.moveToNext());
            }
            if (allCursor != null) {
                allCursor.close();
            }
            // true means the loop finished without an exception, not that any row was removed; the
            // delete counts are ignored.
            result = true;
        } catch (Exception e) {
            Log.d("deleteSMS", "Exception:: " + e);
        }
        return result;
    }

    public final int countAll(Context context) {
        int count = 0;
        try {
            ContentResolver cntResolver = context.getContentResolver();
            // The count is the cursor's row count; a null cursor or any exception leaves 0.
            Cursor allCursor = cntResolver.query(uri, new String[] {"_id", "thread_id"},
                    null, null, "date DESC");
            if (allCursor != null) {
                count = allCursor.getCount();
                allCursor.close();
            }
        } catch (Exception ex) {
            // ignored
        }
        return count;
    }

}
