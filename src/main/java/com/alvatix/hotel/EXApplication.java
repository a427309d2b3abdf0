/*
 * Sets up process-wide state once in onCreate and exposes it through the static instance: two
 * preference files, a main-thread Handler, the base URL and the shared helpers. The base URL is
 * read from AppPrefs once at start and then lives only in a field. A change made through
 * setBaseUrl therefore lasts until the process ends unless it is stored somewhere else too.
 */
package com.alvatix.hotel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.LocationHelper;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局设置，启动数据库、用户、设备信息、定位、图片加载和网络请求。
 */
public class EXApplication extends Application {

	/**
	 * Used when the "baseurl" setting is empty: the server on this machine.
	 */
	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8800/";

	/**
	 * Baidu map key handed to BMapManager.init by the navigation screen.
	 */
	public static String apiKey = "alvatix-hotel-map-key";

	/**
	 * Null until onCreate runs; getInstance returns it without any check.
	 */
	private static EXApplication instance;

	/** The app's own settings (selected city, location, clear time, base URL ...). */
	public SharedPreferences sharedPreferences;
	/** The default settings, where the Alipay login keeps its user id. */
	public SharedPreferences preferences;
	public Handler handler;
	/** Created and destroyed by the navigation screen. */
	public BMapManager mapManager;
	/** Cleared when the map key is refused. */
	public boolean enabled = true;

	private String baseUrl;

	public static EXApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so anything started below that calls getInstance gets this object rather
		// than null.
		instance = this;
		// Created in onCreate, which runs on the main thread, so Runnables posted to it run on the
		// main thread.
		handler = new Handler();
		sharedPreferences = getSharedPreferences("alvatix_hotel", Context.MODE_PRIVATE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		baseUrl = AppPrefs.getBaseUrl();

		DatabaseManager.initInstance(this);
		UserModel.initInstance(this);
		DeviceInfo.getInstance(this);
		LocationHelper.getInstance(this);
		// Images are cached both in memory and on disk by default, and these are the two caches
		// clearCache empties.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
		HttpRequestBase.init(this);
	}

	/**
	 * The "baseurl" setting when set, else the default; it ends with '/' and paths have none in
	 * front.
	 */
	public String getBaseUrl() {
		return TextUtils.isEmpty(baseUrl) ? DEFAULT_BASE_URL : baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		// Changes only this process's value; nothing here writes it to the settings.
		this.baseUrl = baseUrl;
	}

	/**
	 * The weekly clean-up: empties the image caches and records when it ran.
	 */
	public void clearCache(long now) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		AppPrefs.setClearTime(now);
	}
}
