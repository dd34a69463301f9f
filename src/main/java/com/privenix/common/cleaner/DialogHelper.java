/*
 * Builds the about dialog and plain list dialogs, and opens market pages for rating and for more
 * apps. Each method is static and self-contained; the call log and history lists come from
 * PrivacyUtils and are shown through one shared list builder.
 */
package com.privenix.common.cleaner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.privenix.historycleaner.R;

import java.util.List;

/**
 * Dialogs and market pages shared by the screens' menus.
 */
public final class DialogHelper {

	/**
	 * The about dialog: the app's name and version.
	 */
	public static Dialog createAppDialog(Context context, String packageName) {
		// Stays empty when the package is not found, so the dialog then shows only the app name
		// followed by a space.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return new AlertDialog.Builder(context).setTitle(R.string.app_name)
				.setMessage(context.getString(R.string.app_name) + " " + version)
				.setPositiveButton(android.R.string.ok, null).create();
	}

	/**
	 * Opens the market details page for the given package id.
	 */
	public static void rateApp(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + packageName)));
	}

	/**
	 * Searches the market for the apps under this app's package prefix.
	 */
	public static void showMoreApps(Context context) {
		String packageName = context.getPackageName();
		// Drops the last dot-separated segment, so a package such as com.example.app searches for
		// com.example.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="
				+ packageName.substring(0, packageName.lastIndexOf('.')))));
	}

	public static void showCallLogDialog(Context context, String type) {
		showList(context, PrivacyUtils.getCallLogNames(context, type));
	}

	public static void showHistoryDialog(Activity activity) {
		showList(activity, PrivacyUtils.getBrowserHistory(activity));
	}

	/**
	 * Copies the entries into a CharSequence array for setItems; the list has a null item listener
	 * and one OK button, and an empty list gives a dialog with only that button.
	 */
	private static void showList(Context context, List entries) {
		new AlertDialog.Builder(context)
				.setItems((CharSequence[]) entries.toArray(new CharSequence[0]), null)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
