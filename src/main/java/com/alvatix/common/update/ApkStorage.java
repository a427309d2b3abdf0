/*
 * Creates the local target file for a downloaded APK and keeps it, with its directory, in static
 * fields that the download task and progress handler later read.
 */
package com.alvatix.common.update;

import com.alvatix.hotel.util.StoragePaths;

import java.io.File;
import java.io.IOException;

public final class ApkStorage {
	public static File storageDir = null;
	public static File apkFile = null;

	public static void prepareApkFile(String name) {
		if (StoragePaths.isExternalStorageMounted()) {
			storageDir = new File(StoragePaths.appRoot);
			apkFile = new File(storageDir + "/" + name + ".apk");

			if (!storageDir.exists()) {
				storageDir.mkdirs();
			}

			if (!apkFile.exists()) {

				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
