package com.privenix.historycleaner;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenix.common.AsyncLoader;
import com.privenix.common.ConfigurableListView;
import com.privenix.common.ItemListAdapter;
import com.privenix.common.cleaner.CacheScanner;
import com.privenix.common.cleaner.PrivacyUtils;
import com.privenix.common.cleaner.SizeFormatter;
import com.privenix.common.cleaner.StorageSpace;
import com.privenix.common.cleaner.StorageUtils;
import com.privenix.historycleaner.item.browser.BrowserHistory;
import com.privenix.historycleaner.item.launcher.ChromeLauncher;
import com.privenix.historycleaner.item.launcher.GlobalSearchLauncher;
import com.privenix.historycleaner.item.launcher.YouTubeLauncher;
import com.privenix.historycleaner.item.message.SmsMmsSource;
import com.privenix.historycleaner.item.suggestion.EarthSuggestions;
import com.privenix.historycleaner.item.suggestion.GmailSuggestions;
import com.privenix.historycleaner.item.suggestion.MapsSuggestions;
import com.privenix.historycleaner.item.suggestion.PlayStoreSuggestions;
import com.privenix.historycleaner.item.suggestion.ProviderSuggestions;
import com.privenix.historycleaner.item.suggestion.TalkSuggestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ListView that displays the history data sources (app cache, clipboard,
 * suggestion providers, browser history, call log, favorite contacts and
 * message boxes), scans their sizes, and starts cleaning them.
 * <p>A header with a description line and a select-all checkbox is added via
 * {@link #setup()}, and every row item is a {@link HistoryItem} carrying an
 * {@code int} type identifying the data source.
 * <p>While {@link #queryItemSizes()} runs, the {@link UiHandler} receives
 * what=14 messages with the item being scanned; what=12 signals the end of
 * the scan.
 */
public final class CleanerListView extends ConfigurableListView {
	/** Android's clipboard manager, queried for the clipboard length. */
	private ClipboardManager clipboardManager;
	/** The default shared preference store (for select_call_log_preference). */
	private SharedPreferences preferences;

	/** Checked icon drawable. */
	public Drawable checkedIcon = getResources().getDrawable(
			R.drawable.btn_check_on);
	/** Unchecked icon drawable. */
	public Drawable uncheckedIcon = getResources().getDrawable(
			R.drawable.btn_check_off);

	/** Items backing the list view. */
	protected List items = new ArrayList();
	/** Additional item map. */
	protected Map itemMap = new HashMap();
	/** Progress dialog shown while items are loaded and scanned. */
	ProgressDialog progressDialog;
	/** Header view with the description and the select-all checkbox. */
	protected View headerView;
	/** Header TextView showing the storage capacity. */
	protected TextView descView;
	/** Right-hand header TextView. */
	protected TextView rightView;
	/** Select-all checkbox toggled by {@link #toggleAll()}. */
	public CheckedTextView multiPicker;

	/** Handler for signalling scan completion (what=12) and item-name progress (what=14). */
	Handler handler = new UiHandler(this);

	private CleanerListView(Context context) {
		super(context);

		// The click listener is set before the adapter exists; it only reads owner.adapter when a
		// click arrives, which comes after the constructor.
		setOnItemClickListener(new ItemClickListener2(this));

		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The adapter wraps the items list held here, but LoadItemsTask later replaces owner.items
		// with a new list, so the two can differ until a what=12 or what=14 message calls
		// setItems.
		adapter = new HistoryListAdapter(context, items);
		setAdapter(this.adapter);

		// progressDialog is always null at this point in the constructor, so the dialog is always
		// created here.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getString(R.string.app_lookup_desc));
		}

	}

	/**
	 * The byte argument is ignored; this is the only public way to build the view.
	 */
	public CleanerListView(Context context, byte ignored) {
		this(context);
	}

	/**
	 * Reloads all categories (-1) while showing the progress dialog.
	 */
	@Override
	public void refresh() {
		// -1 means every category, so the app cache, clipboard, suggestions, call log, favorites
		// and messages are all loaded.
		reload(true, -1);
	}

	/**
	 * Asks for confirmation and cleans every item currently checked in the
	 * list. If no item is checked, a "nothing selected" toast is shown instead.
	 */
	public void cleanChecked(Context context) {
		List list = new ArrayList();
        int recordCount = adapter.getCount();
        HistoryItem hi = null;
        for (int i = 0; i < recordCount; i++) {

        	hi = (HistoryItem) adapter.getItem(i);
        	// Items are gathered in adapter order, so the confirm dialog lists them top to bottom.
        	if(hi.selected) {
        		list.add(hi);
        	}
        }
        // An empty selection shows a toast and returns early, so no confirm dialog appears and
        // cleanAll is never reached.
        if(list.size() == 0) {
        	Toast.makeText(context, context.getString(R.string.no_item_checked), Toast.LENGTH_SHORT).show();
            return;
        }
		HistoryListAdapter.confirmAndClean(context, (HistoryItem[]) list
				.toArray(new HistoryItem[0]), new CleanAllClickListener(this,
				context));
	}

	/**
	 * Cleans the checked items of the given adapter in a {@link ProgressTask};
	 * the work is done by {@link CleanTaskCallback}.
	 */
	public void cleanAll(Context context, ItemListAdapter adapter) {
		// The cleaning runs on a worker thread owned by ProgressTask; its dialog closes only after
		// TaskHandler receives what=12.
		ProgressTask task = new ProgressTask(context, context
				.getString(R.string.cleaning_progress_text),
				new CleanTaskCallback(this, adapter, context));
		task.showAndRun();
	}

	/**
	 * Loads the entries of a single item into a list, then shows the
	 * confirmation dialog built by {@link ConfirmDialogCallback}.
	 */
	public void cleanItem(Context context, final HistoryItem item, final TextView label) {
		// The list starts empty and is filled by ConfirmDialogCallback.load before onLoaded shows
		// it.
		final List list = new ArrayList();
		final AsyncLoader loader = new AsyncLoader(context,
				new ConfirmDialogCallback(this, context, item, list, label));
		loader.show();
	}

	/**
	 * Triggers a fresh load of items: optionally displays the progress dialog,
	 * then starts a {@link LoadItemsTask} which runs {@link #buildItems} (when
	 * the list is empty) and {@link #queryItemSizes}.
	 */
	public void reload(boolean showProgress, int listType) {
		if(showProgress) {
			progressDialog.show();
			// The window is widened only above API level 11; API 11 itself and lower keep the
			// default dialog size.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// The progress is reset so a reused dialog does not show the previous run's value.
			progressDialog.setProgress(0);
		}

		// A new AsyncTask is created on every call, because an AsyncTask can be executed only
		// once.
		LoadItemsTask task = new LoadItemsTask(this, listType);
		task.execute();
	}

	/**
	 * Builds the data-source list for the given type filter; -1 includes
	 * everything. 2 adds the app cache (only in the listed packages), 0 adds
	 * the clipboard and the available suggestion sources sorted by label, and
	 * 1 adds the call log, favorite contacts and message boxes.
	 */
	protected synchronized List buildItems(final int listType) {
		final List items = new ArrayList();
		// The app-cache row is added only when the package name is one of the two listed; it is
		// added first so queryItemSizes can find it at index 0.
		if((listType == 2 || listType == -1) &&
				(context.getPackageName().equals("com.privenix.historycleaner") ||
				 context.getPackageName().equals("com.privenix"))) {
			items.add(new HistoryItem(getResources().getDrawable(R.drawable.icon_cache),getResources().getString(R.string.app_cache),"na-appcache", null, 1));
		}

		if (listType == 0 || listType == -1) {
			// The clipboard is added before the sorted suggestions, so it stays ahead of them
			// whatever its label.
			items.add(new HistoryItem(getResources().getDrawable(R.drawable.icon_clipboard),getResources().getString(R.string.clipboard),"na-clipboard", null, 2));

			final List suggestions = new ArrayList();
			YouTubeLauncher youtube = new YouTubeLauncher(context);
			// Each source is added only when it reports that it exists on this device, so the
			// suggestion group may be empty.
			if (youtube.isAvailable()) {
				suggestions.add(youtube);
			}
			GlobalSearchLauncher gsearch = new GlobalSearchLauncher(context);
			if (gsearch.isAvailable()) {
				suggestions.add(gsearch);
			}

			ChromeLauncher chrome = new ChromeLauncher(context);
			if (chrome.isAvailable()) {
				suggestions.add(chrome);
			}

			BrowserHistory browserHistory = new BrowserHistory(context);
			if (browserHistory.isAvailable()) {
				suggestions.add(browserHistory);
			}

			PlayStoreSuggestions playStore = new PlayStoreSuggestions(context);
			if (playStore.isAvailable()) {
				suggestions.add(playStore);
			}
			GmailSuggestions gmail = new GmailSuggestions(context);
			if (gmail.isAvailable()) {
				suggestions.add(gmail);
			}
			MapsSuggestions maps = new MapsSuggestions(context);
			if (maps.isAvailable()) {
				suggestions.add(maps);
			}
			TalkSuggestions talk = new TalkSuggestions(context);
			if (talk.isAvailable()) {
				suggestions.add(talk);
			}
			EarthSuggestions earth = new EarthSuggestions(context);
			if (earth.isAvailable()) {
				suggestions.add(earth);
			}
			// Only the suggestion sources are sorted; the clipboard and app cache keep their fixed
			// places ahead of them.
			Collections.sort(suggestions, new CollatorComparator(this));
			items.addAll(suggestions);
		}

		if (listType == 1 || listType == -1) {
			// The dataPath holds the CallLog.Calls type as a string, for example "1" for incoming,
			// and queryItemSizes passes it to getCallLogCount.
			items.add(new HistoryItem(getResources().getDrawable(
					android.R.drawable.sym_call_incoming), context
					.getString(R.string.type_incoming), "com.android.contacts", String
					.valueOf(CallLog.Calls.INCOMING_TYPE), 5));
			items.add(new HistoryItem(getResources().getDrawable(
					android.R.drawable.sym_call_outgoing), context
					.getString(R.string.type_outgoing), "com.android.contacts", String
					.valueOf(CallLog.Calls.OUTGOING_TYPE), 5));
			items.add(new HistoryItem(getResources().getDrawable(
					android.R.drawable.sym_call_missed),
					context.getString(R.string.type_missed), "com.android.contacts", String
							.valueOf(CallLog.Calls.MISSED_TYPE), 5));
			// Favorite contacts are listed only above API level 4.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
				items.add(new HistoryItem(getResources().getDrawable(
					R.drawable.ic_contacts_starred),
						context.getString(R.string.favorites_contact), "na-favorites", null, 6));
			}

			// The message rows are type 8 items; queryItemSizes counts them but never preselects
			// them.
			items.add(new SmsMmsSource(getResources().getDrawable(
					R.drawable.icon_mail_inbox), context
					.getString(R.string.message_inbox), "inbox", "sms"));
			items.add(new SmsMmsSource(getResources().getDrawable(
					R.drawable.icon_mail_sent), context
					.getString(R.string.message_sent), "sent", "sms"));
			items.add(new SmsMmsSource(getResources().getDrawable(
					R.drawable.icon_mail_draft), context
					.getString(R.string.message_draft), "draft", "sms"));
			items.add(new SmsMmsSource(getResources().getDrawable(
					R.drawable.icon_mail_failed), context
					.getString(R.string.message_failed), "failed", "sms"));


		}

		return items;
	}

	/** Synchronized accessor for the full item list (delegates to {@link #buildItems}). */
	protected synchronized List getAllItems() {
		// This rebuilds a new list every time and does not return the items held in the field.
		return buildItems(-1);
	}



	@Override
	public void setup() {
		// A null parent means the header gets no layout params from a parent at inflate time.
		headerView = LayoutInflater.from(context).inflate(
				R.layout.list_header_picker, null);
		descView = (TextView) headerView.findViewById(R.id.header_desc);
		rightView = (TextView) headerView.findViewById(R.id.header_right);
		rightView.setVisibility(View.VISIBLE);

		multiPicker = (CheckedTextView) headerView
				.findViewById(R.id.multi_picker);
		// The header adds one header view, so item clicks must subtract getHeaderViewsCount to
		// reach an adapter index.
		addHeaderView(headerView);
	}

	/** Updates the header desc with current storage capacity when enabled. */
	protected void updateCapacity() {
		// When disabled the header text is left unchanged.
		if (enabled) {
			final StorageSpace storageSpace = StorageUtils.getStorageSpace();
			descView.setText(context.getString(
					R.string.cache_capacity,
					SizeFormatter.formatSize(storageSpace.freeBytes),
					SizeFormatter.formatSize(storageSpace.totalBytes)));
		}
	}

	/**
	 * Toggles the select-all checkbox and applies its state to every item
	 * except type 4; type 1 items stay unselected on API level 14.
	 */
	public void toggleAll() {
		// The checkbox is toggled before the loop, so every item takes the new state.
		multiPicker.toggle();
		HistoryItem item;
		for (int i = adapter.getCount()-1; i >=0; i--) {
			item = (HistoryItem) adapter.getItem(i);
			// Type 4 items keep their own selection and are never changed by select-all.
			if(4!=item.type) {
                item.selected = multiPicker.isChecked();
            }
            // This runs after the assignment above, so on API level 14 it overrides select-all for
            // type 1.
            if(1==item.type && Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                item.selected = false;
            }
            // The adapter is notified once per item inside the loop; one call after the loop would
            // give the same final list.
            adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Computes the size or count of every item, setting both
	 * {@link HistoryItem#size} and {@link HistoryItem#selected}.
	 * <ul>
	 *   <li>Suggestion providers (0) -- {@link ProviderSuggestions#getCount()}</li>
	 *   <li>Clipboard (2) -- {@link PrivacyUtils#getClipboardLength}</li>
	 *   <li>Browser history (3) -- {@link BrowserHistory#getCount()}</li>
	 *   <li>Call log (5) -- {@link PrivacyUtils#getCallLogCount}</li>
	 *   <li>Favorite contacts (6) -- {@link PrivacyUtils#countContacts}</li>
	 *   <li>Messages (8) -- {@link SmsMmsSource#countAll}, never selected</li>
	 * </ul>
	 * Call log and favorites are selected only when select_call_log_preference
	 * is set. Each item posts a what=14 message; if the first item is the app
	 * cache, its size is computed asynchronously by {@link CacheScanner} with a
	 * {@link SizeResultListener}, otherwise a what=12 message ends the scan.
	 */
	public void queryItemSizes() {
        final Iterator it = items.iterator();
        HistoryItem item = null;
        Message message;
		while (it.hasNext()) {
			item = (HistoryItem) it.next();
			// A null element is skipped without a progress message.
			if(item!=null) {
				// The label is sent so UiHandler can show which source is being scanned.
				message = handler.obtainMessage(14,item.label);
				handler.sendMessage(message);
                // Types not listed keep their previous size; for the app cache it is set
                // later by SizeResultListener.
                switch(item.type) {
                    case 8:
                        SmsMmsSource messages = (SmsMmsSource)item;
                        item.size = messages.countAll(context);
                        break;
                    case 3:
                        BrowserHistory history = (BrowserHistory) item;
                        item.size = history.getCount();
                        break;
                    case 0:
                        ProviderSuggestions suggestions = (ProviderSuggestions) item;
                        item.size = suggestions.getCount();
                        break;
                    case 2:
                        item.size = PrivacyUtils
                                .getClipboardLength(clipboardManager);
                        break;
                    case 5:
                        item.size = PrivacyUtils.getCallLogCount(context,item.dataPath);
                        break;
                    case 6:
                        item.size = PrivacyUtils.countContacts(context);
                        break;
                }
                if(4!=item.type) {
                    // A source counts as selected only when it has a non-zero size or count.
                    item.selected = item.size != 0;
                }

                if(5==item.type ||
                   6==item.type){
                    // When select_call_log_preference is unset or false, call log and favorites
                    // stay unselected even when they hold entries.
                    item.selected = preferences.getBoolean(
                            "select_call_log_preference", false) ? item.size != 0 : false;
                }
                // Messages are forced off last, overriding the rule above.
                if(8==item.type) {
                    item.selected = false;
                }
			}
		}
		// get(0) throws IndexOutOfBoundsException when items is empty, so neither what=12 nor the
		// end of the scan is reached.
		item = (HistoryItem)items.get(0);
		if(item!=null) {
			// Only an app cache at index 0 is scanned asynchronously; in that case
			// SizeResultListener sends what=12 instead of this method.
			if("na-appcache".equals(item.packageName)) {
				message = handler.obtainMessage(14,item.label);
				handler.sendMessage(message);
				CacheScanner scanner = new CacheScanner(context);
				scanner.setCallback(new SizeResultListener(this, item));
				scanner.scanCacheSizes();
			} else {
				// Without an app cache the scan ends here, because every other size was computed
				// above.
				handler.sendEmptyMessage(12);
			}
		} else {
			handler.sendEmptyMessage(12);
		}

	}

	/** Reloads the item list silently (no progress dialog, type=-1). */
	public void reloadQuietly() {
		reload(false, -1);
	}
}
