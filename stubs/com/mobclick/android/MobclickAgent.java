// Stand-in for the analytics service's agent: it records nothing and sends nothing.
package com.mobclick.android;

import android.content.Context;

public final class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
