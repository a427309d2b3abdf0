package com.alvatix.hotel.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.a.j;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class AnimateFirstDisplayListener extends j {
	/**
	 * Shared by all listener instances, so each URI fades in at most once per process. The list
	 * only grows.
	 */
	static final List<String> loadedUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				// fade in only the first time an image is shown
				com.nostra13.universalimageloader.core.c.b.a(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
