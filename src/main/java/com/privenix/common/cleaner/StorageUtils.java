/*
 * Measures the data partition with StatFs and turns its block counts into byte totals for a
 * StorageSpace.
 */
package com.privenix.common.cleaner;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {

	/**
	 * @return total and available bytes of the data partition
	 */
	public static StorageSpace getStorageSpace() {
		StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stats.getBlockSize();
		long totalBlocks = stats.getBlockCount();
		long freeBlocks = stats.getAvailableBlocks();

		StorageSpace space = new StorageSpace();
		// blockSize is already a long, so 4096 × 1,000,000 blocks gives 4,096,000,000 without int
		// overflow.
		space.totalBytes = totalBlocks * blockSize;
		space.freeBytes = freeBlocks * blockSize;

		return space;
	}
}
