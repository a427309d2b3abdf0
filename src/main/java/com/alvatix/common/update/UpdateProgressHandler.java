/*
 * Receives DownloadTask's messages on the thread that created it, the service's main thread in
 * onStartCommand, and turns them into updates of the service's single notification. Progress
 * redraws the bar; success or failure replaces the notification with a tappable one and stops the
 * service.
 */
package com.alvatix.common.update;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.alvatix.hotel.R;

final class UpdateProgressHandler extends Handler {

	final UpdateService service;

	UpdateProgressHandler(UpdateService updateService) {
		this.service = updateService;
	}

	@Override
	public final void handleMessage(Message message) {

		switch (message.what) {
		case DownloadTask.PROGRESS_UPDATE_CODE:
			// The content view is rebuilt each time, so only the percent text and bar carry
			// values; obj 35 shows "35%" and a bar at 35 of 100.
			int percent = Integer.parseInt(message.obj.toString());
			this.service.notification.contentView = new RemoteViews(service.getPackageName(), R.layout.update_push);
			this.service.notification.contentView.setTextViewText(R.id.status_text_percent, percent + "%");
			this.service.notification.contentView.setProgressBar(R.id.status_progress, 100, percent, false);
			// Every notify uses the same id, so each call replaces the previous notification
			// instead of adding one.
			this.service.notificationManager.notify(R.string.update_notification_title, this.service.notification);
			// progress updates keep the service running
			return;
		case DownloadTask.DOWNLOAD_SUCCESS_CODE:
			Uri uri = Uri.fromFile(ApkStorage.apkFile);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(uri, "application/vnd.android.package-archive");
			// Tapping the success notification opens the downloaded file as a package archive for
			// installation.
			this.service.pendingIntent = PendingIntent.getActivity(this.service, 0, i, PendingIntent.FLAG_IMMUTABLE);
			this.service.notification.tickerText = "下载成功";
			this.service.setLatestEventInfo("下载成功，点击安装", this.service.pendingIntent);
			this.service.notificationManager.notify(R.string.update_notification_title, this.service.notification);
			break;
		case DownloadTask.DOWNLOAD_FAIL_CODE:
			this.service.notification.tickerText = "下载失败";
			this.service.notification.when = System.currentTimeMillis();
			this.service.pendingIntent = PendingIntent.getActivity(this.service, R.string.update_notification_title, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			this.service.setLatestEventInfo(this.service.notification.tickerText, this.service.pendingIntent);
			this.service.notificationManager.notify(R.string.update_notification_title, this.service.notification);
			break;
		}

		this.service.stopSelf();
	}
}
