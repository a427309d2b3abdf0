/*
 * Background service that downloads an update. onStartCommand reads the URL, posts a start
 * notification, prepares the target file and launches a DownloadTask thread whose messages go to
 * an UpdateProgressHandler. The notification, its manager and the pending intent live in package
 * fields that the handler rewrites, and the handler stops the service when the download ends.
 */
package com.alvatix.common.update;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.alvatix.hotel.R;

import java.util.List;

public class UpdateService extends Service {

	Notification notification;
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	String downloadUrl;
	static final String CHANNEL_ID = "update";

	/**
	 * Looks at no more than 30 running services and matches by class name, so an instance beyond
	 * that list is not detected.
	 */
	public static boolean isServiceRunning(Context context) {
		boolean result = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		if (serviceList.size() > 0) {
			for (int i = 0; i < serviceList.size(); i++) {
				if (serviceList.get(i).service.getClassName().equals(UpdateService.class.getName())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * What Notification.setLatestEventInfo did before the SDK dropped it: the standard view with the
	 * title, the given text and the intent to open.
	 */
	void setLatestEventInfo(CharSequence text, PendingIntent intent) {
		// Reads the icon, ticker and time from the current notification, so this.notification must
		// be set before the call. The built notification replaces the old object, so a content
		// view set on the old one is not carried over.
		this.notification = new Notification.Builder(this, CHANNEL_ID).setSmallIcon(this.notification.icon).setTicker(this.notification.tickerText).setWhen(this.notification.when).setAutoCancel(true).setContentTitle(getResources().getString(R.string.update_notification_title)).setContentText(text).setContentIntent(intent).build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.downloadUrl = intent.getExtras().getString("file");
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		this.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.update_notification_title), NotificationManager.IMPORTANCE_LOW));
		this.notification = new Notification();
		this.notification.icon = R.drawable.icon;
		this.notification.tickerText = "开始下载新版本";
		this.notification.when = System.currentTimeMillis();
		this.notification.flags = Notification.FLAG_AUTO_CANCEL;
		this.notification.contentView = new RemoteViews(getPackageName(), R.layout.update_push);
		this.notification.contentView.setTextViewText(R.id.status_title_id, "正在下载新版本");
		this.notification.contentView.setTextViewText(R.id.status_text_percent, "0%");
		this.notification.contentView.setProgressBar(R.id.status_progress, 100, 0, false);
		this.pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		setLatestEventInfo(this.notification.tickerText, this.pendingIntent);
		this.notificationManager.notify(R.string.update_notification_title, this.notification);
		// The file name is the text after the last "/": a URL ending in /hotel gives hotel.apk,
		// and a URL with no slash is used whole.
		ApkStorage.prepareApkFile(this.downloadUrl.substring(1 + this.downloadUrl.lastIndexOf("/")));
		// The file must be prepared before the thread starts, since DownloadTask reads
		// ApkStorage.apkFile at once.
		new Thread(new DownloadTask(this, new UpdateProgressHandler(this), new Message())).start();
		// A killed service is started again with this same intent, so intent is never null here.
		return START_REDELIVER_INTENT;
	}

}
