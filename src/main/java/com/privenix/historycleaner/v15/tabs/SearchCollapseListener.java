/*
 * Search action listener that clears the fragment's query filter when the search view collapses.
 */
package com.privenix.historycleaner.v15.tabs;

import android.view.MenuItem;

final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
    final TabCacheFragment fragment;

    SearchCollapseListener(TabCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // A null query is passed on collapse rather than an empty string.
        this.fragment.onQueryTextChange(null);
        // Returning true from either callback lets the menu item collapse or expand.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }
}
