/*
 * Lists SMS messages from the folder URI built by MessageSource, newest first, as address:body
 * strings.
 */
package com.privenix.historycleaner.item.message;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class SmsSource extends MessageSource {

    public SmsSource(Drawable icon, String label, String packageName,
            String dataPath) {
        super(icon, label, packageName, dataPath);
    }

    @Override
    public final List loadEntries(Context context) {
        List result = new ArrayList();
        try {
            ContentResolver cntResolver = context.getContentResolver();
            Cursor allCursor = cntResolver.query(uri, new String[] { "_id",
                    "thread_id", "address", "body" }, null, null, "date DESC");
            if (allCursor != null && allCursor.moveToFirst()) {
                do {
                    // A missing address falls back to the literal SMS, so a row with a null
                    // address and body hi yields SMS:hi; a null body is appended as the text null.
                    result.add((allCursor.getString(2) == null ? "SMS"
                            : allCursor.getString(2))
                            + ":"
                            + allCursor.getString(3));
                } while (allCursor.moveToNext());
            }
            if (allCursor != null) {
                allCursor.close();
            }
        } catch (Exception e) {
            // ignored
        }
        return result;
    }

}
