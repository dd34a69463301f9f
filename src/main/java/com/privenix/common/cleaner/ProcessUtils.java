package com.privenix.common.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ProcessUtils {

	/**
	 * Returns false when no process lists the package, or when the matching process is not in the
	 * foreground.
	 */
	public static boolean isAppForeground(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			// Use the last package that is not a provider; if all are
			// providers, fall back to the last package.
			String pkg = info.pkgList[info.pkgList.length - 1];
			// Scans from the end; for pkgList {"a", "b.provider"} the chosen name is "a".
			for (int index = info.pkgList.length - 1; index >= 0; index--) {
				if (!info.pkgList[index].contains("provider")) {
					pkg = info.pkgList[index];
					break;
				}
			}

			// Only the first process whose chosen name matches is checked; later processes with
			// the same package are ignored.
			if (packageName.equals(pkg)) {
				if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
				return false;
			}
		}
		return false;
	}
}
