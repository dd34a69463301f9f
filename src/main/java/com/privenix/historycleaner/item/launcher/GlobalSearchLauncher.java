/*
 * Opens the system search settings screen. The package is taken from the first activity that
 * resolves Settings.ACTION_SEARCH_SETTINGS, and availability means only that such an activity was
 * found.
 */
package com.privenix.historycleaner.item.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.privenix.historycleaner.R;

import java.util.List;

public final class GlobalSearchLauncher extends AppLauncher {

    public GlobalSearchLauncher(Context context) {
        super(context);
        mIntent.setAction(Settings.ACTION_SEARCH_SETTINGS);
    }

    @Override
    protected final boolean isInstalled() {
        // Replaces the app-info lookup: the item counts as installed whenever getPackageName found
        // a resolving activity.
        return packageName != null;
    }

    @Override
    protected final String getPackageName() {
        Intent intent = new Intent(Settings.ACTION_SEARCH_SETTINGS);
        // Called from the superclass constructor, so it relies only on mContext; when several
        // activities resolve, the first match is taken.
        List<ResolveInfo> result = mContext.getPackageManager()
                .queryIntentActivities(intent, 0);
        if (result != null && result.size() > 0) {
            return result.get(0).activityInfo.packageName;
        }
        return null;
    }

    @Override
    protected final String getAction() {
        return Settings.ACTION_SEARCH_SETTINGS;
    }

    @Override
    protected final int getToastResource() {
        // Picks a different hint text on Ice Cream Sandwich and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return R.string.global_search4x_toast;
        else
            return R.string.global_search_toast;
    }

    @Override
    protected final String getPromptKey() {
        return "key_prompted_global_search";
    }

}
