/*
 * Fades an image view in the first time a given URI finishes loading, and shows it at once on
 * later loads. The record of seen URIs is a static, synchronized list that every instance shares.
 * So a load through one listener stops the fade for all the others.
 */
package com.alvatix.hotel.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Gets one entry per distinct URI, and nothing in this class removes entries.
	 */
	static final List<String> loadedUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The view must be an ImageView, or this cast throws ClassCastException.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				// fade in only the first time an image is shown
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
