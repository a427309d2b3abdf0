/*
 * Covers the version check, both the automatic one at start and the manual one from settings, and
 * the download that UpdateService performs. Without server.setVersion the server reports the app's
 * own version; "1.3.0" makes it report a newer one. Because openSettings goes through
 * MainActivity, which runs its own check, newer-version tests must first dismiss that start offer.
 * UpdateService is then built from the intent the offer's positive button started, and the result
 * is read from the notification posted under the update title's string id.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alvatix.common.update.UpdateService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check (at start and from settings) and the download that its dialog offers. */
public class UpdateTest extends AppTestCase {

    @Test
    public void sameVersionFromSettingsSaysUpToDate() throws Exception {
        SettingActivity settings = SettingsTest.openSettings();
        ProgressDialog checking = checkFromSettings(settings);
        // With the same version, the progress dialog closes and a toast reports that the app is up
        // to date.
        waitFor(() -> !checking.isShowing());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // ProgressDialog is an AlertDialog, so if it is still the latest one, no offer dialog was
        // opened.
        assertSame("no update offered", checking, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOfferedAtStartAndRemembered() throws Exception {
        server.setVersion("1.3.0");
        StartTest.openMain(3);
        AlertDialog offer = dismissUpdateOffer();
        assertEquals("软件更新", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().endsWith("修复了一些问题，提升了稳定性。"));
        // The start check also stores a flag that marks a newer version as available.
        assertTrue(EXApplication.getInstance().sharedPreferences.getBoolean("more_new_version_icon_3", false));
    }

    @Test
    public void downloadFromSettingsNotifiesAndOffersInstall() throws Exception {
        server.setVersion("1.3.0");
        SettingActivity settings = SettingsTest.openSettings();
        // The start check's offer comes first and must be answered before settings are used.
        dismissUpdateOffer();
        ProgressDialog checking = checkFromSettings(settings);
        // Waits for a dialog other than the progress one, once the progress dialog has closed: the
        // offer.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != checking && !checking.isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting the offer starts UpdateService with the file's URL in "file".
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(server.baseUrl() + "download/hotel.apk", start.getStringExtra("file"));
        // Storage is marked mounted before the service runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service stops itself once the download has finished.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Notification done = shadowOf(notifications).getNotification(R.string.update_notification_title);
        assertEquals("下载成功", done.tickerText.toString());
        // The notification's tap intent installs the downloaded file as an APK.
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file holds exactly what the server sent.
        String body = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
        assertEquals("stand-in update file, version 1.3.0", body);
    }

    @Test
    public void missingFileNotifiesDownloadFailure() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The server has no file at this path.
        Intent start = new Intent().putExtra("file", server.baseUrl() + "download/none.apk");
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        // a killed download is started again with its intent, never with none
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 1));
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载失败", shadowOf(notifications).getNotification(R.string.update_notification_title).tickerText.toString());
    }

    /** Taps the settings' update row: the check shows its progress dialog (a manual check only). */
    private ProgressDialog checkFromSettings(SettingActivity settings) {
        settings.findViewById(R.id.setting_update).performClick();
        // The check shows a ProgressDialog only when it is started by hand; the first one found is
        // returned.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        return (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
    }

    /** Waits for the start check's offer and answers it "稍后更新". */
    private AlertDialog dismissUpdateOffer() {
        // Waits until the start check's offer is showing, then answers it with the negative
        // button, "稍后更新".
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return offer;
    }
}
