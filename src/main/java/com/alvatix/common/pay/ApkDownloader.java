/*
 * Downloads an APK into the app's cache directory on a background thread, then asks the user to
 * install it. startDownload runs DownloadTask, which calls downloadFile and posts the outcome to
 * DownloadHandler. That handler closes the progress dialog and either deletes the file or shows
 * the install prompt. The context and the progress dialog are static, so every static method uses
 * the context of the most recently constructed instance, and only one dialog is tracked at a time.
 */
package com.alvatix.common.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.alvatix.hotel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {

    /**
     * Connect and read timeouts in milliseconds, 30 seconds each.
     */
    private static int connectTimeout = 30000;
    private static int readTimeout = 30000;
    private static ProgressDialog progressDialog = null;
    private String fileName;
    Handler handler;
    static Context context;
    String url;

    public ApkDownloader(Context context, String url, String fileName) {
        // The Handler binds to the Looper of the thread that constructs this object, so results
        // from the download thread are handled on that thread.
        this.handler = new DownloadHandler(this);
        ApkDownloader.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    public static void showProgress(CharSequence message) {
        // Uses the static context, so a constructor must have run before this is called.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(null);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Returns true only when the whole body has been copied to path; an IOException prints its
     * trace and returns false.
     */
    public static boolean downloadFile(final String url, final String path) {

        boolean result = false;
        try {
            URL url1 = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url1
                    .openConnection();
            httpURLConnection.setConnectTimeout(connectTimeout);
            httpURLConnection.setReadTimeout(readTimeout);
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();

            final InputStream is = httpURLConnection.getInputStream();
            final File file = new File(path);
            // createNewFile does nothing if the file already exists, and FileOutputStream then
            // truncates it, so an earlier download is overwritten.
            file.createNewFile();

            final FileOutputStream out = new FileOutputStream(file);
            final byte[] bt = new byte[1024];
            int count;
            // read returns -1 at the end of the stream; each pass copies up to 1024 bytes.
            while ((count = is.read(bt)) > 0) {
                out.write(bt, 0, count);
            }
            out.close();
            is.close();

            result = true;
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Checks for null and clears the field, so the handler, the task and the listeners can all
     * call it, even more than once.
     */
    static void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void chmodFile(String permissions, String path) {
        try {
            Runtime.getRuntime().exec(new String[] {"chmod", permissions, path});
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public final void startDownload() {
        // The file goes into the app's cache directory under the given name.
        final String path = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
        new Thread(new DownloadTask(this, path)).start();
    }

    public final void showInstallPrompt(Context context, String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(context.getResources().getString(R.string.pay_success));

        // A path containing Lakala gets the Lakala-specific install text.
        if (path.contains("Lakala")) {
            builder.setMessage(context.getResources().getString(R.string.install_lakala_apk_content));
        } else {
            builder.setMessage(context.getResources().getString(R.string.install_apk_content));
        }

        // Install starts the package installer for path; cancel only closes the progress dialog.
        builder.setPositiveButton(R.string.install_apk, new InstallClickListener(this, path, context));
        builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                new DismissClickListener(this));
        builder.show();
    }
}
