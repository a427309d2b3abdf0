/*
 * Shows a splash guide image fetched from a URL stored in preferences, fades the whole view in
 * over two seconds, and then moves on through redirectTo to either city selection or the main
 * screen. The image-loading listener and the animation listener are both given this activity.
 * redirectTo relies on AppPrefs.getSelectArea returning null when no city has been saved.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.MainActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockActivity;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;

/**
 * 应用程序引导页。
 * 
 */
public class AppGuideActivity extends UMengSherlockActivity {
	DisplayImageOptions mDisplayImageOptions;
	private ImageLoadingListener animateFirstListener = new AppGuideImageLoadListener(
			this);

	/**
	 * With no saved city (id 0 or no name), it stamps the current time as the clear time and opens
	 * city selection with locate=true; otherwise it opens MainActivity. Both branches finish this
	 * activity, so Back does not return to the guide.
	 */
	final void redirectTo() {
		City mCity = AppPrefs.getSelectArea();
		if (mCity == null) {
			AppPrefs.setClearTime(System.currentTimeMillis());
			Intent i = new Intent(this, SelectCityActivity.class);
			i.putExtra("locate", true);
			startActivity(i);
			finish();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(1L);
		View appguideview = View.inflate(this, R.layout.appguide, null);
		// Every loading state (in progress, empty URI, failure) shows the bundled bg_guide
		// drawable, so a missing or unreachable URL still displays a guide image; downloaded
		// images are cached on disk.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_guide).showImageForEmptyUri(R.drawable.bg_guide)
				.showImageOnFail(R.drawable.bg_guide).cacheOnDisk(true).build();

		// Null when no URL has been stored, which the empty-URI option above covers.
		String firstguidurl = EXApplication.getInstance().sharedPreferences.getString(
				"firstguidurl", null);		
		ImageLoader.getInstance().displayImage(
				firstguidurl,
				(ImageView) appguideview.findViewById(R.id.imageViewFirst),
				mDisplayImageOptions, animateFirstListener);
		// Fades from 30% to full opacity over 2000 ms; the listener attached below receives this
		// activity.
		AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1.0f);
		fadeIn.setDuration(2000);
		appguideview.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new AppGuideAnimationListener(this));
		setContentView(appguideview);
	}

}
