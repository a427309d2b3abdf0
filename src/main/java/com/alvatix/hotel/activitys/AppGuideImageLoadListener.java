/*
 * Image-loader callback for the guide screen: once a bitmap arrives, it is shown as the
 * ImageView's background instead of its foreground image.
 */
package com.alvatix.hotel.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class AppGuideImageLoadListener extends SimpleImageLoadingListener {

	final AppGuideActivity activity;
	
	public AppGuideImageLoadListener(AppGuideActivity appguideactivity)
    {
        activity = appguideactivity;
    }

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// A null bitmap leaves the view untouched.
		if (bitmap != null)
        {
            ImageView imageview = (ImageView)view;
            // The bitmap becomes the background, which is scaled to the view's bounds, and the
            // foreground is cleared so the image is not drawn twice.
            imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
            imageview.setImageBitmap(null);
        }
	}

}
