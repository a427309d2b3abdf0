/*
 * Starts a Lakala payment when the Lakala app is installed, and otherwise downloads its APK
 * through ApkDownloader. The constructor stores the Activity in a static field, so an instance
 * must be created before the static launch method is called.
 */
package com.alvatix.common.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

public final class LakalaPayLauncher {
    private final String packageName;
    private final String activityName;

    private static Activity activity;

    public LakalaPayLauncher(Activity activity) {
        super();
        packageName = "com.lakala.android";
        activityName = "com.lakala.android.payplatform.PayByLakalaActivity";
        LakalaPayLauncher.activity = activity;
    }

    public static void launch(String payInfo) {
        final PackageManager packageManager = activity
                .getPackageManager();
        final List<PackageInfo> packages = packageManager
                .getInstalledPackages(0);

        boolean isLakalaInstalled = false;
        for (PackageInfo packageInfo : packages) {
            // Scans every installed package and matches the Lakala package name without regard to
            // case.
            if (packageInfo.packageName.equalsIgnoreCase("com.lakala.android")) {
                isLakalaInstalled = true;
                break;
            }
        }

        if (isLakalaInstalled) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Splits payInfo into key=value pairs for the Bundle; a=1&b gives a as "1" and b as
            // the string "null". Only the text between the first and second = is kept as the
            // value.
            final String[] infos = payInfo.split("&");
            for (String info : infos) {
                final String[] values = info.split("=");
                if (values.length > 1) {
                    bundle.putString(values[0], values[1]);
                } else {
                    bundle.putString(values[0], "null");
                }
            }
            intent.putExtra("payInformation", bundle);
            intent.setComponent(new ComponentName("com.lakala.android",
                    "com.lakala.android.payplatform.PayByLakalaActivity"));
            // Request code 9 identifies this result in the activity's onActivityResult.
            activity.startActivityForResult(intent, 9);
        } else {
            ApkDownloader downloader = new ApkDownloader(activity,
                    "https://download.lakala.com.cn/Lakala_Android.apk", "Lakala_Android.apk");
            // The progress dialog is shown before the download starts and is closed by
            // DownloadHandler or DownloadTask.
            ApkDownloader.showProgress("正在检测拉卡拉客户端版本");
            downloader.startDownload();
        }
    }
}
