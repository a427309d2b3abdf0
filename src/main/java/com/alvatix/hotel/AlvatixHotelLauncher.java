/*
 * Shows a full-screen launch image and runs the launch task while the screen is visible. The image
 * comes from a stored first-page record. Its cached bitmap is used only when the current time
 * falls inside the record's start and end times. Otherwise, or on any exception, the bundled
 * screen drawable is used. Once the end time has passed, the cached image and the "first_page"
 * preference entry are removed. onResume starts the task and onPause cancels it.
 */
package com.alvatix.hotel;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.FirstPage;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.ImageFileCache;

/**
 * 启动页，显示启动图片。
 */
public class AlvatixHotelLauncher extends UMengSherlockActivity{
	
	private static final int SPLASH_DISPLAY_TIME = 500;
	private AsyncTask<Void, Void, Boolean> task = null;
	 AlertDialog dialog;
	Handler delayHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and setContentView, since window
		// features cannot be requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.launcher);
		setLoadingImage();
	}

	private void setLoadingImage() {
		ImageView imageView = (ImageView) findViewById(R.id.main_image);
		try {
			FirstPage firstPageData = AppPrefs.getFirstPage();
			if (firstPageData == null || TextUtils.isEmpty(firstPageData.imageUrl)) {
				imageView.setImageResource(R.drawable.screen);
			} else {
				long now = System.currentTimeMillis();
				// Both bounds are inclusive: with startTime 1000 and endTime 2000, a now of 2000
				// shows the cached image, while 2001 takes the else branch and clears the record.
				if (now >= firstPageData.startTime && now <= firstPageData.endTime) {
					// The cache is looked up by the MD5 of the image URL; a missing bitmap falls
					// back to the bundled image.
					String key = Formats.md5(firstPageData.imageUrl);
					Bitmap bitmap = ImageFileCache.getFirstPageImage(key);
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					} else {
						imageView.setImageResource(R.drawable.screen);
					}
				} else {
					imageView.setImageResource(R.drawable.screen);
					if (now > firstPageData.endTime) {// 当过了启动页结束时间的时候，删除该图片
						// Deletion is called with the URL itself rather than its MD5 key.
						ImageFileCache.deleteFirstPageImage(firstPageData.imageUrl);
						SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
						editor.remove("first_page");
						editor.commit();
					}
				}
			}
		} catch (Exception e) {
			imageView.setImageResource(R.drawable.screen);
		}

	}

	private void startMain() {
		// A new task starts only when none exists or the previous one was cancelled or finished,
		// so resuming while a task still runs does not start a second one.
		if (task == null || task.isCancelled() || task.getStatus() == AsyncTask.Status.FINISHED) {
			task = new LaunchTask(this).execute();
		}

	}

	@Override
	public void onPause() {
		// cancel(false) marks the task cancelled without interrupting it; the next onResume sees
		// isCancelled and starts a fresh task.
		task.cancel(false);
		super.onPause();
	}

	@Override
	public void onResume() {
		startMain();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false, leaving it unhandled here; every other key returns true and is
		// consumed without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return true;
	}

}
