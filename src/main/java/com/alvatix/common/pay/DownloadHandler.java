/*
 * Receives DownloadTask results on the handler's thread. A what of -1 means failure and deletes
 * the file at the path in msg.obj. A what of 1 means success and shows the install prompt for that
 * path.
 */
package com.alvatix.common.pay;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
    private final ApkDownloader owner;

    DownloadHandler(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case -1:
                    ApkDownloader.dismissProgress();
                    String path = (String) msg.obj;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    break;
                case 1:
                    ApkDownloader.dismissProgress();
                    path = (String) msg.obj;
                    // Uses the static context set by the most recent ApkDownloader constructor.
                    owner.showInstallPrompt(ApkDownloader.context, path);
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
