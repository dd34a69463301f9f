/*
 * Opens a YouTube settings screen. getAction looks for a YouTube activity in the
 * development-preference category and returns its class name. If none is found, it falls back to
 * the network-usage action. The constructor and the toast choice both branch on which of the two
 * ended up in dataPath.
 */
package com.privenix.historycleaner.item.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.privenix.historycleaner.R;

import java.util.List;

public final class YouTubeLauncher extends AppLauncher {

    public YouTubeLauncher(Context context) {
        super(context);

        // Fallback case: open YouTube's network-usage management screen by action and package.
        if (Intent.ACTION_MANAGE_NETWORK_USAGE.equals(dataPath)) {
            mIntent.setAction(Intent.ACTION_MANAGE_NETWORK_USAGE);
            mIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mIntent.setPackage(packageName);
        } else {
            // Otherwise dataPath holds an activity class name, which is launched explicitly.
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName(packageName, dataPath);
        }

    }

    @Override
    protected final String getPackageName() {
        return "com.google.android.youtube";
    }

    @Override
    protected final String getAction() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("android.intent.category.DEVELOPMENT_PREFERENCE");
        intent.setPackage("com.google.android.youtube");
        List<ResolveInfo> result = mContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        // Only the first matching activity is used.
        if (result != null && result.size() > 0) {
            return result.get(0).activityInfo.name;
        }
        return Intent.ACTION_MANAGE_NETWORK_USAGE;
    }

    @Override
    protected final String getPromptKey() {
        return "key_prompted_youtube";
    }

    @Override
    protected final int getToastResource() {
        // The network-usage fallback gets its own hint text.
        if (Intent.ACTION_MANAGE_NETWORK_USAGE.equals(dataPath)) {
            return R.string.youtube3x_toast;
        }
        return R.string.youtube_toast;
    }

}
