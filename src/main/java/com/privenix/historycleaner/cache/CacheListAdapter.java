package com.privenix.historycleaner.cache;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenix.common.ItemListAdapter;
import com.privenix.common.appinfo.AppInfo;
import com.privenix.common.appinfo.AppInfoLoader;
import com.privenix.common.cleaner.SizeFormatter;
import com.privenix.historycleaner.R;

import java.util.List;

/**
 * List item adapter for cache items
 *
 */
public final class CacheListAdapter extends ItemListAdapter {

    //Loads APK icons and labels
    public final static AppInfoLoader iconLoader = new AppInfoLoader();
    /**
     * Kept so dates and times in each row use the user's locale formats.
     */
    private Context context;
    private List items;
    private LayoutInflater inflater;

    /**
     * The list is held, not copied, so the owner's later edits show here after a notify call.
     */
    public CacheListAdapter(final Context context, final List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns the item at the specified position
     *
     * @param position Position of item
     * @return Application at the specified position
     */
    public final CacheItem getCacheItem(final int position) {
        // Gives null for any position outside the list instead of throwing, so callers must check.
        return (position >= 0 && items.size() > position) ? (CacheItem) items.get(position) : null;
    }

    @Override
    public final Object getItem(final int position) {
        return getCacheItem(position);
    }

    /**
     * Returns the item ID for the specified position
     *
     * @param position Position of item
     * @return Item ID
     */
    @Override
    public final long getItemId(final int position) {
        // The position doubles as the ID, so IDs are not stable once the list is sorted or
        // filtered.
        return position;
    }

    /**
     * Gets/creates the view at the specified position
     *
     * @param position    Position of the view to get
     * @param converView  View to recycle
     * @param parent      View parent
     * @return View
     */
    @Override
    public final View getView(final int position, final View converView, final ViewGroup parent) {
        // Unlike getCacheItem this does no range check, so a bad position throws.
        final CacheItem item = (CacheItem) items.get(position);
        ViewHolder holder = null;
        View view;
        // The holder is created only for new rows and reused through the tag, so findViewById runs
        // once per view.
        if (converView == null) {
            view = inflater.inflate(R.layout.cache_list_item_icon_text, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.descRight = (TextView) view.findViewById(R.id.desc_right);
            holder.assist = (TextView) view.findViewById(R.id.assist);
            view.setTag(holder);
        } else {
            view = converView;
            holder = (ViewHolder) view.getTag();
        }
        // Tags carry the package name so a later icon or label load can find the right view, even
        // after the row is recycled.
        holder.icon.setTag(new StringBuilder().append("icon_").append(item.packageName).toString());
        holder.name.setTag(new StringBuilder().append("text_").append(item.packageName).toString());
        holder.desc.setText(SizeFormatter.formatSize(item.reportedCacheSize));
        // A zero time means no modification time was found, so the date column is left blank.
        if (item.lastUsed == 0l) {
            holder.descRight.setText("");
        } else {
            final String string = new StringBuilder(DateFormat.getDateFormat(context).format(item.lastUsed)).append(" ")
                    .append(DateFormat.getTimeFormat(context).format(item.lastUsed)).toString();
            holder.descRight.setText(string);
        }

        holder.descRight.setVisibility(View.VISIBLE);

        // The assist view is shown only on API level 14 and is never hidden again on a recycled
        // row.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            holder.assist.setVisibility(View.VISIBLE);
        }

        //Make sure row is selected and load appInfo
        if (item.selected) {
            // The label is stored back on the item so filtering can match the loaded name rather
            // than the package name.
            final AppInfo info = iconLoader.loadAppInfo(item, holder.icon, holder.name);
            if (info != null) {
                holder.icon.setImageDrawable(info.icon);
                holder.name.setText(info.label);
                item.label = info.label;
            }
        }
        return view;
    }

    /**
     * Set new list items
     * @param items New list of items to use in the list adapter
     */
    @Override
    public final void setItems(final List items) {
        // The given list replaces the current one and is held as-is.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void removeItem(final Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }
}
