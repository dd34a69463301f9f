/*
 * Runs the fragment's installed-package scan; refresh starts it on a new Thread, off the caller's
 * thread.
 */
package com.privenix.historycleaner.cache;

final class LoadTask implements Runnable {

    final CacheListFragment fragment;

    LoadTask(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadInstalledPackages();
    }
}
