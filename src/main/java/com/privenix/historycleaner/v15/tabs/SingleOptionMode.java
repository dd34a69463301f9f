package com.privenix.historycleaner.v15.tabs;

public final class SingleOptionMode extends BaseListFragment {
    @Override
    protected final int ensureList() {
        return 1;
    }
}
