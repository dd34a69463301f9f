/*
 * HistoryTabFragment subclass that only changes the list type, returning 1.
 */
package com.privenix.historycleaner.v15.tabs;

public final class TabContactFragment extends HistoryTabFragment {
    @Override
    protected final int getListType() {
        return 1;
    }
}
