/*
 * Starts the system package installer for the downloaded APK when the install button is pressed.
 */
package com.alvatix.common.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class InstallClickListener implements DialogInterface.OnClickListener {
    private final String apkPath;
    private final Context context;
    private final ApkDownloader owner;

    InstallClickListener(ApkDownloader apkDownloader, String path, Context context) {
        owner = apkDownloader;
        apkPath = path;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApkDownloader.dismissProgress();
        // Mode 644 makes the cache file world-readable, so the installer, which runs as another
        // app, can open it through the file URI.
        ApkDownloader.chmodFile("644", apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in is not guaranteed to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkPath),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
