/*
 * Lists MMS messages from the folder URI built by MessageSource, newest first, as strings made of
 * "MMS:" followed by the subject.
 */
package com.privenix.historycleaner.item.message;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.privenix.historycleaner.R;

import java.util.ArrayList;
import java.util.List;

public final class MmsSource extends MessageSource {

    public MmsSource(Drawable icon, String label, String packageName,
            String dataPath) {
        super(icon, label, packageName, dataPath);
    }

    @Override
    public final List loadEntries(Context context) {
        List result = new ArrayList();
        try {
            ContentResolver cntResolver = context.getContentResolver();
            Cursor allCursor = cntResolver.query(uri, new String[] { "_id",
                    "thread_id", "sub" }, null, null, "date DESC");
            if (allCursor != null && allCursor.moveToFirst()) {
                do {
                    // A null subject column is replaced by the localized no-subject string, so a
                    // message without a subject becomes MMS: followed by that text.
                    result.add("MMS:"
                            + (allCursor.getString(2) == null ? context
                                    .getString(R.string.mms_no_subject)
                                    : allCursor.getString(2)));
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
