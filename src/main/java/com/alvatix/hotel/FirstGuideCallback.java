/*
 * Callback for a URL request on MainActivity. A non-null result is saved under "firstguidurl" in
 * the app's shared preferences. It is then loaded through the shared ImageLoader with a listener
 * that ignores the outcome.
 */
package com.alvatix.hotel;

import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.alvatix.hotel.https.UrlParser;

final class FirstGuideCallback extends UrlParser {
	final MainActivity activity;

	FirstGuideCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onSuccess(Object paramObject) {
		if (paramObject != null) {
			String str = (String) paramObject;
			SharedPreferences.Editor localEditor = EXApplication.getInstance().sharedPreferences.edit();
			localEditor.putString("firstguidurl", str);
			// commit writes the preference synchronously on the calling thread.
			localEditor.commit();
			ImageLoader.getInstance().loadImage(str, new SimpleImageLoadingListener());
		}
	}
}
