/*
 * Resolves installed packages to AppInfo records and builds the intents that launch, inspect,
 * uninstall, share from or send mail about an app. Every method is static and starts its activity
 * through the given context. The details and uninstall intents use a package: URI built from the
 * package name.
 */
package com.privenix.common.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.privenix.common.AppInfo;

/**
 * Looks up installed apps and starts the screens that act on them.
 */
public final class IntentLauncher {

	/**
	 * Returns the package's icon and label, or null when the name is null or the package is not
	 * installed.
	 */
	public static AppInfo getAppInfo(Context context, String packageName) {
		// Checked first because the package manager lookup needs a name.
		if (packageName == null) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		try {
			// Throws NameNotFoundException for a package that is not installed, which the catch
			// below turns into null.
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			AppInfo app = new AppInfo();
			app.packageName = packageName;
			app.appInfo = info;
			// Icon and label are read from the same ApplicationInfo, so both describe the package
			// just looked up.
			app.icon = pm.getApplicationIcon(info);
			app.label = pm.getApplicationLabel(info).toString();
			return app;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void launchApp(Context context, String packageName) {
		// Null when the package has no launcher entry or is not installed; in that case nothing is
		// started.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static Intent createDetailsIntent(String packageName) {
		// Builds a URI such as package:com.example.alpha, which the settings screen reads to
		// choose the app.
		return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
				"package", packageName, null));
	}

	public static void showAppDetails(Context context, String packageName) {
		context.startActivity(createDetailsIntent(packageName));
	}

	public static void uninstallApp(Context context, String packageName) {
		// Uses the same package: URI as the details screen, so the system uninstall prompt targets
		// that package.
		context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
				packageName, null)));
	}

	public static void shareText(Context context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The text/plain type lets any app that accepts shared text offer to receive the subject
		// and body.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(intent);
	}

	public static void sendFeedback(Context context, String subject) {
		// A bare mailto: URI with no address, so only mail apps match and the user fills in the
		// recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(intent);
	}
}
