/*
 * Generic history item of type 0 for an app's search suggestion content provider, identified by
 * package and provider authority. The constructor stores both, then calls the overridable
 * isProviderAvailable. Only when that passes are icon and label filled from IntentLauncher. Count
 * and list hand the authority to PrivacyUtils.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privenix.common.AppInfo;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.common.cleaner.PrivacyUtils;
import com.privenix.historycleaner.HistoryItem;

import java.util.List;

public class ProviderSuggestions extends HistoryItem {

    protected Context context;

    private boolean enabled;

    public ProviderSuggestions(Context context, String packageName, String dataPath) {
        this.context = context;
        this.packageName = packageName;
        this.dataPath = dataPath;
        type = 0;

        // Subclass overrides run here before their own constructors, so they may use only context,
        // packageName and dataPath.
        enabled = isProviderAvailable();

        if (enabled) {
            AppInfo appInfo = IntentLauncher.getAppInfo(this.context, packageName);
            icon = appInfo.icon;
            label = appInfo.label;
        }
    }

    /**
     * Null or empty names return false without a lookup; otherwise a NameNotFoundException means
     * not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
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

    protected boolean isProviderAvailable() {
        return IntentLauncher.getAppInfo(context, packageName) != null;
    }

    public final boolean isAvailable() {
        return enabled;
    }

    /**
     * Subclasses may override this and getSuggestions to use other PrivacyUtils queries on the
     * same authority.
     */
    public long getCount() {
        return PrivacyUtils.countSearchEntries(context, dataPath);
    }

    public List getSuggestions() {
        return PrivacyUtils.getSearchEntries(context, dataPath);
    }

}
