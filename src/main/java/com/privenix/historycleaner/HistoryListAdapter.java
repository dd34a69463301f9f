/*
 * Renders the history list and holds the static cleaning pipeline for HistoryItem rows. A clean
 * runs clean, then confirmAndClean (dialog or direct call), then CleanConfirmListener, then
 * cleanInBackground, whose ProgressTask runs CleanCallback, which calls performAction or hands
 * browser history to its handler. The integer type selects behavior throughout: performAction
 * clears, loadItems lists entries, describeItem builds the subtitle and getView chooses between a
 * check box and an assist label. The selected flag is shared with ItemClickListener and
 * CleanCallback.
 */
package com.privenix.historycleaner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenix.common.ItemListAdapter;
import com.privenix.common.AsyncLoader;
import com.privenix.common.appinfo.AppInfoLoader;
import com.privenix.common.cleaner.CacheScanner;
import com.privenix.common.cleaner.PrivacyUtils;
import com.privenix.common.cleaner.SizeFormatter;
import com.privenix.historycleaner.item.browser.BrowserHistory;
import com.privenix.historycleaner.item.launcher.AppLauncher;
import com.privenix.historycleaner.item.message.SmsMmsSource;
import com.privenix.historycleaner.item.suggestion.ProviderSuggestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryListAdapter extends ItemListAdapter {
	public static final AppInfoLoader APP_INFO_LOADER = new AppInfoLoader();
	private final Context context;
	private List items;
	private LayoutInflater inflater;

	public HistoryListAdapter(final Context context, final List items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Wraps the item in a one-element array so the confirmation lists just its label.
	 */
	public static void clean(Context context, HistoryItem hi, ItemListAdapter callback) {
		confirmAndClean(context, new HistoryItem[]{hi}, new CleanConfirmListener(context, hi, callback));
	}
	
	public static void confirmAndClean(final Context context, final HistoryItem[] his, final OnClickListener listener) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// With confirmation turned off, the listener runs at once with a null dialog and which 0,
		// so any listener passed here must not use the dialog.
		if(!prefs.getBoolean("clear_confirm_preference", true)){
			listener.onClick(null, 0);
		}else{		
			StringBuffer sb = new StringBuffer();
			for(HistoryItem hi : his){
				// Call log, contact and message labels are bold; e.g. "Calls" (type 5) and
				// "Clipboard" (type 2) build "[ <b>Calls</b> ]<br/>[ Clipboard ]<br/>" followed by
				// the prompt.
				boolean toBold = (8 == hi.type 
					|| 5 == hi.type
					|| 6 == hi.type);
				sb.append("[ ").append(toBold ? "<b>" + hi.label + "</b>" : hi.label).append(" ]<br/>");		
			}
			sb.append(context.getString(R.string.clear_prompt));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.clean);
			builder.setMessage(Html.fromHtml(sb.toString()));
			builder.setCancelable(true);
	     	builder.setNegativeButton(android.R.string.no, new DismissListener());
	     	builder.setPositiveButton(android.R.string.yes, listener);
	     	builder.create().show();
		}
	}
 	
	/**
	 * Runs the clean for one item. On success it sets size to 0 (cleared); returns false
	 * when the clean was deferred or unavailable.
	 */
	public static boolean performAction(Context context, HistoryItem hi) {
		boolean result = true;
		// The casts in cases 3, 4 and 8 require hi to be a BrowserHistory, AppLauncher or
		// SmsMmsSource respectively.
		switch (hi.type) {
			case 0:
				PrivacyUtils.clearSearchHistory(context, hi.dataPath);
				break;
			case 1:
				// On exactly ICE_CREAM_SANDWICH, type 1 is not cleaned here: an AsyncLoader fills
				// the label list through ItemChoiceCallback, whose dialog offers the clean, and
				// false leaves size unchanged.
				if (1 == hi.type && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					List<String> appLabels = new ArrayList<String>();
					final AsyncLoader loader = new AsyncLoader(context, new ItemChoiceCallback(context, hi, appLabels));
					loader.show();
					result = false;
					break;
				}
				CacheScanner.freeStorage(context);
				break;
			case 2:
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				PrivacyUtils.clearClipboard(cmb);
				break;
			case 3:
				BrowserHistory bh = (BrowserHistory) hi;
				result = bh.clearHistory();
				break;
			case 4:
				AppLauncher appLaunch = (AppLauncher) hi;
				// Launching counts as success, so a type 4 item's size also becomes 0.
				appLaunch.launch();
				break;
			case 5:
				PrivacyUtils.clearCallLog(context, hi.dataPath);
				break;
			case 6:
				PrivacyUtils.clearContacts(context);
				break;
			case 8:
				((SmsMmsSource)hi).deleteAll(context);
				break;
			default:
				break;
		}
		// Types without a case still reach here with result true and get size 0.
		if (result) {
			hi.size = 0;
		}
		return result;
	}

	public static List loadItems(Context context, HistoryItem hi) {
		// Returned as null for type 4 and any type without a case.
		List appLabels = null;
		switch (hi.type) {
			case 1:
				appLabels = CacheScanner.getAppLabels(context);
				// Only the app labels are sorted; other lists keep the order their source returns.
				Collections.sort(appLabels);
				break;
			case 2:
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				appLabels = PrivacyUtils.getClipboardText(cmb);
				break;
			case 0:
				ProviderSuggestions src = (ProviderSuggestions) hi;
				appLabels = src.getSuggestions();
				break;
			case 3:
				BrowserHistory bmhi = (BrowserHistory) hi;
				appLabels = bmhi.getSuggestions();
				break;
			case 5:
				appLabels = PrivacyUtils.getCallLogNames(context, hi.dataPath);
				break;
			case 6:
				appLabels = PrivacyUtils.getContactNames(context);
				break;
			case 8:
				appLabels = ((SmsMmsSource)hi).loadEntries(context);
				break;
		}
		return appLabels;
	}
	
	public static void cleanInBackground(Context context, HistoryItem hi, ItemListAdapter callback) {
		// The task shows the cleaning text while CleanCallback works, then CleanCallback refreshes
		// callback.
		final ProgressTask task = new ProgressTask(context, context.getString(R.string.cleaning_progress_text), new CleanCallback(hi, context, callback));
		task.showAndRun();
	}
	
	public static String describeItem(Context context, HistoryItem item) {
		String subtitle = "";
		// Size -1 (unknown) gives an empty subtitle, as does type 4. Types 1 and 2 format the size
		// with SizeFormatter; the others put it into a string resource, so a cleared item shows a
		// count of 0.
		if (-1 != item.size) {
			switch(item.type){
			case 2:
			case 1:
				subtitle = SizeFormatter.formatSize(item.size);
				break;
			case 5:
				subtitle = context.getString(R.string.call_log_desc, item.size);
				break;
			case 6:
				subtitle = context.getString(R.string.favorites_contact_desc, item.size);
				break;
			case 0:
				subtitle = context.getString(R.string.history_desc, item.size);
				break;
			case 3:
				subtitle = context.getString(R.string.browser_history_desc, item.size);
				break;
			case 8:
				subtitle = context.getString(R.string.message_desc, item.size);
				break;
			}
		}
		return subtitle;
	}
	
	@Override
	public final void setItems(final List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}
	@Override
	public final Object getItem(final int position) {
		// Negative positions yield null instead of an index exception.
		return position < 0 ? null : items.get(position);
	}
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		HistoryItem item = (HistoryItem) items.get(position);
		ItemViewHolder holder;
		// A new row inflates its views once and keeps them in an ItemViewHolder tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_list_item_icon_text, null);
			holder = new ItemViewHolder(this);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			// Attached only at inflation, yet correct for recycled rows because the listener reads
			// its item from the icon's tag, which is reset on every bind.
			holder.icon.setOnClickListener(new ItemClickListener(this));
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.desc);
			holder.sizeView = (TextView) convertView.findViewById(R.id.desc_right);
			
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		holder.icon.setTag(item);
		holder.titleView.setTag("text_" + item.dataPath);
		holder.icon.setImageDrawable(item.icon);
		holder.titleView.setText(item.label);
		
		String subtitle = describeItem(context, item);
		holder.subtitleView.setText(subtitle);
		// The parent must be a CleanerListView, since it supplies the check icons.
		CleanerListView cl = (CleanerListView) parent;
		
		// These are the types ItemClickListener will not toggle: no check icon, an assist label
		// instead of the description, and the Clean text hidden.
		if (4 == item.type || (1 == item.type && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			holder.checkIcon.setImageDrawable(null);
			holder.subtitleView.setText(R.string.assist);
			holder.sizeView.setVisibility(View.GONE);
		} else {
			holder.checkIcon.setImageDrawable(item.selected ? cl.checkedIcon : cl.uncheckedIcon);
			holder.sizeView.setText(R.string.clean);
			holder.sizeView.setVisibility(View.VISIBLE);
		}
		
		
		return convertView;
	}
}
