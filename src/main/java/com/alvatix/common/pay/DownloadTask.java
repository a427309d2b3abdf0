/*
 * Runs on the download thread: it fetches owner.url to path and posts what 1 or -1 with the path
 * to the owner's handler, so the dialog and file work happen on the handler's thread.
 */
package com.alvatix.common.pay;

import android.os.Message;

final class DownloadTask implements Runnable {
    private final String path;
    private final ApkDownloader owner;

    DownloadTask(ApkDownloader apkDownloader, String path) {
        owner = apkDownloader;
        this.path = path;
    }

    @Override
    public final void run() {
        if (ApkDownloader.downloadFile(owner.url, path)) {
            final Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = path;
            owner.handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = -1;
            msg.obj = path;
            owner.handler.sendMessage(msg);
            // dismissProgress checks for null, so calling it here and again in the handler does no
            // harm.
            ApkDownloader.dismissProgress();
        }
    }
}
