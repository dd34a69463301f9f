package com.privenix.common.cleaner;

public final class StorageSpace {

	/**
	 * Product of block count and block size of the data partition.
	 */
	public long totalBytes;

	/**
	 * Total available bytes.
	 */
	public long freeBytes;
}
