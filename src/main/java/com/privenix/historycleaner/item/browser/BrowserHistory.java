/*
 * Represents built-in browser history as a HistoryItem of type 3, and hands clearing, counting and
 * listing to PrivacyUtils. The constructor asks the package manager for either of two browser
 * packages. If one is installed, it fills icon, label and package name from IntentLauncher.
 * Otherwise the item stays unavailable and those fields are left untouched.
 */
package com.privenix.historycleaner.item.browser;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privenix.common.AppInfo;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.common.cleaner.PrivacyUtils;
import com.privenix.historycleaner.HistoryItem;

import java.util.List;

public final class BrowserHistory extends HistoryItem {

    private boolean found;

    private String browserPackage;

    private Context context;

    public BrowserHistory(Context context) {
        this.context = context;
        type = 3;

        // The stock browser package is checked first, so when both are installed the first one
        // wins.
        if (isPackageInstalled(this.context, "com.android.browser")) {
            browserPackage = "com.android.browser";
            found = true;
        } else if (isPackageInstalled(this.context,
                "com.google.android.browser")) {
            browserPackage = "com.google.android.browser";
            found = true;
        }

        if (found) {
            AppInfo appInfo = IntentLauncher.getAppInfo(this.context, browserPackage);

            icon = appInfo.icon;
            label = appInfo.label;

            packageName = browserPackage;
            dataPath = "na-" + "com.android.browser";
        }
    }

    /**
     * Returns false for a null or empty name without a lookup; otherwise a NameNotFoundException
     * from getApplicationInfo means not installed.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (packageName != null && !"".equals(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException ex) {
                installed = false;
            }
        }
        return installed;
    }

    public final boolean isAvailable() {
        return found;
    }

    /**
     * Clears browser history through PrivacyUtils and resets size to 0 only when that
     * succeeds.
     */
    public final boolean clearHistory() {
        boolean cleared = PrivacyUtils.clearBrowserHistory(context);
        if (cleared)
            size = 0;
        return cleared;
    }

    /**
     * Returns the history entry count.
     */
    public final long getCount() {
        return PrivacyUtils.getBrowserHistoryCount(context);
    }

    /**
     * Entries come straight from PrivacyUtils; nothing here checks found first.
     */
    public final List getSuggestions() {
        return PrivacyUtils.getBrowserHistory(context);
    }

}
