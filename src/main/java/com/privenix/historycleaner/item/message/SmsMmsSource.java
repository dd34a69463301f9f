/*
 * Combines an SMS source and an MMS source for the same folder into one history item. It
 * concatenates their entries, sums their counts and deletes from both.
 */
package com.privenix.historycleaner.item.message;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.privenix.historycleaner.item.HistorySource;

import java.util.ArrayList;
import java.util.List;

public final class SmsMmsSource extends HistorySource {

    MessageSource smsSource;
    MessageSource mmsSource;

    public SmsMmsSource(Drawable icon, String label, String packageName,
                        String dataPath) {
        super(icon, label, packageName, dataPath);
        smsSource = new SmsSource(icon, label, packageName, "sms");
        // The folder name "draft" becomes "drafts" for the MMS source only; every other name is
        // passed unchanged.
        if ("draft".equals(packageName)) {
            mmsSource = new MmsSource(icon, label, "drafts", "mms");
        } else {
            mmsSource = new MmsSource(icon, label, packageName, "mms");
        }
    }

    @Override
    public final List loadEntries(Context context) {
        List result = new ArrayList();
        List smsEntries = smsSource.loadEntries(context);
        List mmsEntries = mmsSource.loadEntries(context);
        // SMS entries come first, then MMS, each in its own newest-first order.
        result.addAll(smsEntries);
        result.addAll(mmsEntries);
        return result;
    }

    public final boolean deleteAll(Context context) {
        smsSource.deleteAll(context);
        mmsSource.deleteAll(context);
        // Both deletions run whatever their results, and true is returned unconditionally.
        return true;
    }

    public final int countAll(Context context) {
        int count = 0;
        count += smsSource.countAll(context);
        count += mmsSource.countAll(context);
        return count;
    }

}
