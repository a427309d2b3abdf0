/*
 * Runs on a worker thread to stream the update from the service's URL into ApkStorage.apkFile,
 * posting messages to the handler it was given. Progress messages carry a percentage in obj under
 * PROGRESS_UPDATE_CODE; the single result Message is sent once, with what set to success or
 * failure.
 */
package com.alvatix.common.update;

import android.os.Handler;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {
	public static final int PROGRESS_UPDATE_CODE = 999;
	public static final int DOWNLOAD_FAIL_CODE = 0;
	public static final int DOWNLOAD_SUCCESS_CODE = 1;
	final UpdateService service;
	private final Message resultMessage;
	private final Handler handler;

	DownloadTask(UpdateService updateService, Handler handler, Message msg) {
		this.service = updateService;
		this.handler = handler;
		this.resultMessage = msg;
	}

	@Override
	@SuppressWarnings("resource")
	public final void run() {
		try {
			String downloadUrl = this.service.downloadUrl;
			// A null apkFile, left so when storage was not mounted, throws here and ends in the
			// failure message.
			String outFilePath = ApkStorage.apkFile.toString();
			URL url = new URL(downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			int totalSize = connection.getContentLength();
			int responseCode = connection.getResponseCode();

			if (responseCode == 404) {
				throw new Exception("fail!");
			}

			InputStream inputStream = connection.getInputStream();

			FileOutputStream outputStream = new FileOutputStream(outFilePath, false);

			int count = 0;
			int start = 0;
			byte[] buffer = new byte[1024];

			do {
				int numRead = inputStream.read(buffer);
				if (numRead == -1) {
					break;
				}

				outputStream.write(buffer, 0, numRead);
				count += numRead;
				// report progress in steps of five percent
				if (start == 0 || totalSize > 0 && count * 100L / totalSize - 5 >= start) {
					start += 5;
					Message progressMessage = Message.obtain();
					progressMessage.what = PROGRESS_UPDATE_CODE;
					progressMessage.obj = start;
					this.handler.sendMessage(progressMessage);
				}

			} while (true);

			if (connection != null) {
				connection.disconnect();
			}
			inputStream.close();
			outputStream.close();

			if (count > 0) {
				this.resultMessage.what = DOWNLOAD_SUCCESS_CODE;
				this.handler.sendMessage(this.resultMessage);
			} else {
				throw new Exception("fail!");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			this.resultMessage.what = DOWNLOAD_FAIL_CODE;
			this.handler.sendMessage(this.resultMessage);
		}
	}
}
