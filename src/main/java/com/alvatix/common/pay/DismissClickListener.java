/*
 * Handles the install prompt's cancel button by closing the progress dialog; the downloaded file
 * stays in the cache directory.
 */
package com.alvatix.common.pay;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private final ApkDownloader owner;

    DismissClickListener(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApkDownloader.dismissProgress();
    }
}
