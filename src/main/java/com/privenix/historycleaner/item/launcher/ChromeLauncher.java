package com.privenix.historycleaner.item.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privenix.historycleaner.R;

public final class ChromeLauncher extends AppLauncher {

    public ChromeLauncher(Context context) {
        super(context);

        mIntent.setAction(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // packageName was already set by the superclass constructor from getPackageName, so it is
        // com.android.chrome here.
        mIntent.setClassName(packageName,
                "com.google.android.apps.chrome.Main");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("chrome").authority("history");
        mIntent.setData(builder.build());
    }

    @Override
    protected final long getDelay() {
        return 3000;
    }

    @Override
    protected final String getPackageName() {
        return "com.android.chrome";
    }

    @Override
    protected final String getAction() {
        // Returning null leaves dataPath null; the intent is built from the class name and the URI
        // instead.
        return null;
    }

    @Override
    protected final int getToastResource() {
        return R.string.chrome_toast;
    }

    @Override
    protected final String getPromptKey() {
        return "key_prompted_chrome";
    }

}
