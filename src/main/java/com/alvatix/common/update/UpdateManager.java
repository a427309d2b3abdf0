/*
 * Holds the state of one update check, which UpdateCallback and the dialog listeners read and
 * write directly. setManualCheck must come before checkUpdate for progress and results to be
 * shown.
 */
package com.alvatix.common.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.alvatix.hotel.https.UpdateRequest;
import com.alvatix.hotel.model.UpdateInfo;

public class UpdateManager {

	ProgressDialog progressDialog;
	UpdateInfo versionInfo;
	Context context;
	boolean manualCheck;

	public UpdateManager(Context context) {
		this.manualCheck = false;
		this.context = context;
	}

	/**
	 * Returns true only when s2 is newer. "1.2" vs "1.10" compares 2 with 10 and gives true. "1.2"
	 * vs "1.2.1" matches on the shared parts, so the longer s2 wins. Any non-numeric part gives
	 * false.
	 */
	static boolean compareVersion(String s1, String s2) {
		String s = "\\.";
		boolean result = false;
		String[] arr1 = s1.split(s);
		String[] arr2 = s2.split(s);
		try {
			int count = arr1.length;
			int count2 = arr2.length;
			// The parts both versions have decide first; only when they are all equal does a longer
			// server version count as newer.
			for (int i = 0; i < Math.min(count, count2); i++) {
				if (Integer.parseInt(arr1[i]) - Integer.parseInt(arr2[i]) > 0) {
					return result;
				}
				if (Integer.parseInt(arr1[i]) - Integer.parseInt(arr2[i]) < 0) {
					return true;
				}
			}
			if(count < count2)
				return true;
			else
				return result;
		} catch (Exception e) {
			return result;
		}
	}

	public final void setManualCheck() {
		this.manualCheck = true;
	}

	public final void checkUpdate() {
		new UpdateRequest(this.context).request(new UpdateCallback(this));
	}

}
