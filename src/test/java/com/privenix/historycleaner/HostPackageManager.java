// Stand-in for the device's package manager where the Robolectric host leaves it blank: content
// providers are listed from the installed packages, as Android lists them (the host answers null),
// and freeing storage clears every package's cache and tells the observer (the host does nothing).
// With denied set, size requests and freeing storage throw, as on a device that refuses the app.
package com.privenix.historycleaner;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ProviderInfo;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * ApplicationPackageManager is not in the public SDK, so Robolectric must be told not to look for
 * it there.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class HostPackageManager extends ShadowApplicationPackageManager {

	/**
	 * This is static, so it stays as a test leaves it, and a test that sets it must clear it.
	 */
	static boolean denied;

	@Implementation
	protected void getPackageSizeInfoAsUser(String packageName, int userId,
			IPackageStatsObserver observer) {
		if (denied) {
			throw new SecurityException("denied");
		}
		// When access is allowed, the host answers from packageStats().
		super.getPackageSizeInfoAsUser(packageName, userId, observer);
	}

	@Implementation
	protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
		List<ProviderInfo> providers = new ArrayList<ProviderInfo>();
		// GET_PROVIDERS fills info.providers. The process name, uid and flags are ignored, so
		// every provider of every package is listed.
		for (PackageInfo info : getInstalledPackages(PackageManager.GET_PROVIDERS)) {
			if (info.providers != null) {
				providers.addAll(Arrays.asList(info.providers));
			}
		}
		return providers;
	}

	@Implementation
	protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
		// The older form goes through the volume form so that both deny and clear the same way.
		freeStorageAndNotify(null, freeStorageSize, observer);
	}

	@Implementation
	protected void freeStorageAndNotify(String volumeUuid, long freeStorageSize,
			IPackageDataObserver observer) {
		if (denied) {
			throw new SecurityException("denied");
		}
		// Every cache is cleared whatever freeStorageSize asks for.
		for (PackageStats stats : packageStats().values()) {
			stats.cacheSize = 0;
		}
		if (observer != null) {
			try {
				// This reports success with no package name.
				observer.onRemoveCompleted(null, true);
			} catch (RemoteException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The sizes the host answers getPackageSizeInfo with, by package name. */
	static Map<String, PackageStats> packageStats() {
		try {
			// The field is private and static, hence setAccessible and get(null). If Robolectric
			// renames the field, every call fails with a RuntimeException.
			Field field = ShadowPackageManager.class.getDeclaredField("packageStatsMap");
			field.setAccessible(true);
			return (Map<String, PackageStats>) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
