/*
 * Base for history items that open another app's screen and then show a hint toast. Subclasses
 * supply a package, an action or class string kept in dataPath, a preference key and a toast
 * resource. The constructor reads these through the hooks, and subclass constructors then
 * configure mIntent. launch starts the intent, waits, and decides from shared preferences whether
 * to show the hint.
 */
package com.privenix.historycleaner.item.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.privenix.common.AppInfo;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.HistoryItem;
import com.privenix.historycleaner.R;

public abstract class AppLauncher extends HistoryItem {

    protected Context mContext;

    protected Intent mIntent;

    private boolean mAvailable;

    public AppLauncher(Context context) {
        // Assigned before any hook runs because subclass getPackageName and getAction may query
        // the package manager through it.
        mContext = context;
        packageName = getPackageName();
        dataPath = getAction();
        mIntent = new Intent();
        type = 4;
        // isInstalled reads packageName, so it must follow the assignment above.
        mAvailable = isInstalled();
        AppInfo appInfo = IntentLauncher.getAppInfo(mContext, packageName);
        if (mAvailable) {
            icon = appInfo.icon;
            label = appInfo.label;
        }
    }

    public final boolean isAvailable() {
        return mAvailable;
    }

    protected abstract String getPackageName();

    protected abstract String getAction();

    protected abstract String getPromptKey();

    protected abstract int getToastResource();

    protected boolean isInstalled() {
        return IntentLauncher.getAppInfo(mContext, packageName) != null;
    }

    protected long getDelay() {
        return 1000;
    }

    public final boolean launch() {
        try {
            mContext.startActivity(mIntent);
            try {
                // Blocks the calling thread for getDelay milliseconds, 1000 by default, before the
                // toast.
                Thread.sleep(getDelay());
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean promptPreference = preferences.getBoolean("prompt_preference", false);
            boolean hasPrompted = preferences.getBoolean(getPromptKey(), false);
            // show the hint every time if enabled, otherwise only on the first launch
            if (promptPreference || (!promptPreference && !hasPrompted)) {
                Toast.makeText(mContext, getToastResource(), Toast.LENGTH_LONG).show();
            }
            preferences.edit().putBoolean(getPromptKey(), true).commit();
        } catch (SecurityException ex) {
            Toast.makeText(mContext, R.string.launch_app_fail, Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, R.string.launch_app_fail, Toast.LENGTH_SHORT).show();
        }
        // The result is true even when the launch failed and the failure toast was shown.
        return true;
    }
}
