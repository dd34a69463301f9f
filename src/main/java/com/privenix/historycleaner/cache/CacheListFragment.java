package com.privenix.historycleaner.cache;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privenix.common.ConfigurableListView;
import com.privenix.common.appinfo.AppInfoLoader;
import com.privenix.common.cleaner.CacheCleaner;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.common.cleaner.SizeFormatter;
import com.privenix.common.cleaner.StorageSpace;
import com.privenix.common.cleaner.StorageUtils;
import com.privenix.historycleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Main list for displaying cache items
 */
public final class CacheListFragment extends ConfigurableListView {

    private SharedPreferences prefs = null;
    /**
     * Package name to item, so size callbacks, which carry only the package name, can find their
     * item.
     */
    protected Map itemsByPackage = new HashMap();
    /**
     * Package statistics bundle key.
     */
    public static final String STATS_KEY = null;
    /**
     * Progress dialog to use when loading installed packages.
     */
    ProgressDialog progressDialog;
    /**
     * Current search filter text.
     */
    private String filterText = "";
    /**
     * Package manager.
     */
    PackageManager packageManager;
    /**
     * Number of packages still waiting for their size info.
     */
    int pendingCount = 0;
    /**
     * Total size of app detected app cache files.
     */
    long totalCacheSize = 0;
    /**
     * Handler for thread provided callback messages.
     */
    Handler handler = new StatsHandler(this);
    /**
     * My cache list header view and components.
     */
    protected View headerView;
    protected TextView headerDesc;
    protected TextView headerRight;
    /**
     * Sorted and filtered items shows in list view
     */
    final List shownItems = new ArrayList();
    /**
     * All items
     */
    final List allItems = new ArrayList();

    public static void openAppDetails(final Context context, final String packageName) {
        try {
            IntentLauncher.showAppDetails(context, packageName);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context
                    .getString(R.string.launch_detail_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Create a new instance of <code>CacheListFragment</code>
     */
    private CacheListFragment(final Context context) {
        super(context);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The sort order last chosen is kept across runs; 3, largest cache first, is the default.
        selectedPosition = prefs.getInt("cache_sort_default", 3);

        //Get a package manager
        this.packageManager = context.getPackageManager();
        //Setup the list

        this.adapter = new CacheListAdapter(context, shownItems);
        setAdapter(adapter);

        //Setup progress dialog
        // Always null here in a new instance, so the dialog is always built.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setTitle("");
            this.progressDialog.setMessage(this.getContext().getString(R.string.loading_progress_text));
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * The byte is never read; this public constructor only forwards to the private one.
     */
    public CacheListFragment(final Context context, final byte unused) {
        this(context);
    }

    @Override
    public final void setup() {
        //Inflate the header view and add it to the list
        headerView = LayoutInflater.from(context).inflate(R.layout.list_header, null);
        headerDesc = (TextView) headerView.findViewById(R.id.header_desc);
        headerRight = (TextView) headerView.findViewById(R.id.header_right);
        headerRight.setVisibility(View.VISIBLE);
        addHeaderView(headerView);
    }

    @Override
    public final void onItemSelected(final int position) {
        selectedPosition = position;

        Comparator comparator;
        // Positions 0 to 5 are name, cache size and last used, each ascending then descending; any
        // other value falls back to size descending.
        switch (selectedPosition) {
            case 0:
                comparator = new NameComparator(this);
                break;
            case 1:
                comparator = new NameDescComparator(this);
                break;
            case 2:
                comparator = new CacheSizeComparator(this);
                break;
            case 3:
                comparator = new CacheSizeDescComparator(this);
                break;
            case 4:
                comparator = new LastUsedComparator(this);
                break;
            case 5:
                comparator = new LastUsedDescComparator(this);
                break;
            default:
                comparator = new CacheSizeDescComparator(this);
                break;
        }

        // Both lists are sorted so a later filter keeps the chosen order.
        Collections.sort(shownItems, comparator);
        Collections.sort(allItems, comparator);
        // commit writes to storage at once, so the choice survives even if the app is killed.
        prefs.edit().putInt("cache_sort_default", selectedPosition).commit();
        adapter.notifyDataSetChanged();
    }

    public final void cleanCache(final Context context) {
        //Run the cache cleaner with a progress message
        CacheCleaner cleaner = new CacheCleaner(context);
        CacheCleanCallback callback = new CacheCleanCallback(this);
        cleaner.setCallback(callback);
        cleaner.clean(context
                .getString(R.string.cleaning_progress_text));
    }

    public final void filter(String text) {
        // Matching ignores case and outer spaces; an empty text matches every item.
        filterText = text.trim().toLowerCase();
        // Empty the list
        shownItems.clear();

        // Add matching items to shown items
        for (final Iterator iterator = allItems.iterator(); iterator.hasNext();) {
            final CacheItem item = (CacheItem) iterator.next();
            // A label still equal to the package name has not been loaded yet, so it is fetched
            // here before matching.
            if (item.label.equals(item.packageName)) {
                item.label = AppInfoLoader.getAppInfo(item, packageManager).label;
            }
            if (item.label.toLowerCase().contains(filterText)) {
                shownItems.add(item);
            }
        }

        //Update the list view adapter
        adapter.notifyDataSetInvalidated();
        updateHeader();
    }

    @Override
    public final void refresh() {
        refresh(true);
    }

    public final void refresh(final boolean progress) {
        //Show progress dialog
        if (progress) {
            // The dialog must be shown before loading starts, because the count-down hides it when
            // the last package reports.
            this.progressDialog.show();
            this.progressDialog.setProgress(0);
        }
        //Clear out previously loaded items
        totalCacheSize = 0;
        // Items are added again only when a size arrives, so both lists start empty.
        shownItems.clear();
        allItems.clear();
        //Fetch and sort list data
        final Thread callbackThread = new Thread(new LoadTask(this));
        callbackThread.start();
    }

    /**
     * Loads the cached packages details
     */
    protected final List loadInstalledPackages() {
        //Get a list of installed packages
        final List packages = packageManager.getInstalledPackages(0);
        // Set before any size request goes out, so an early callback cannot push the count below
        // the real total.
        this.pendingCount = packages.size();
        //Reset and update progress dialog
        this.progressDialog.setMax(this.pendingCount);
        this.progressDialog.setProgress(0);

        //Get the package details for each installed package
        for (final Iterator iter = packages.iterator(); iter.hasNext();) {
            final PackageInfo packageInfo = (PackageInfo) iter.next();

            final CacheItem item = new CacheItem();
            item.packageName = packageInfo.packageName;
            item.appInfo = packageInfo.applicationInfo;
            item.selected = true;
            //Use the package name as the default label
            item.label = packageInfo.packageName;
            item.category = packageInfo.versionName == null ? "na" : packageInfo.versionName;
            // This stores the APK file size; the displayed cache size is reportedCacheSize, set later.
            item.cacheSize = new File(packageInfo.applicationInfo.sourceDir).length();
            // Bit 1 is the system-app flag.
            item.system = (item.appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
            itemsByPackage.put(item.packageName, item);
            //Skip provider packages, only count them as loaded
            if (packageInfo.packageName.contains(".providers.")) {
                handler.sendEmptyMessage(11);
            } else {
                try {
                    // Called by reflection because the method is not in the public API; the result
                    // arrives later through StatsObserver.
                    packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(packageManager, item.packageName,
                            new StatsObserver(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    //Count the package as loaded so the progress dialog can finish
                    handler.sendEmptyMessage(11);
                }
            }
        }
        // Results come through the handler, not the return value.
        return null;
    }

    /**
     * Updates list view header.
     */
    public final void updateHeader() {
        // Shows the total of counted cache sizes and the number of shown items, with free and
        // total storage space.
        headerDesc.setText(this.getContext().getString(R.string.cache_header, SizeFormatter
                .formatSize(totalCacheSize), shownItems.size()));
        final StorageSpace info = StorageUtils.getStorageSpace();
        headerRight.setText(this.getContext().getString(R.string.cache_capacity, SizeFormatter
                .formatSize(info.freeBytes), SizeFormatter.formatSize(info.totalBytes)));
    }
}
