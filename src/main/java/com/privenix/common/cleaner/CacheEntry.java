/*
 * Pairs a package name with its cache size in bytes, as collected by the scanner.
 */
package com.privenix.common.cleaner;

final class CacheEntry {
    String packageName;
    long size;

    public CacheEntry(String packageName, long size)
    {
        this.packageName = packageName;
        this.size = size;
    }

}
