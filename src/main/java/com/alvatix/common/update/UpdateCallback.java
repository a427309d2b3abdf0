/*
 * Handles the update-info request's lifecycle for an UpdateManager and writes its results into the
 * manager's fields. A progress dialog is prepared at the start but shown only on manual checks. A
 * parsed result is compared against the app's version string. If the result is newer, the
 * new-version marker is set in shared preferences and a dialog is shown whose buttons start the
 * download or just close it.
 */
package com.alvatix.common.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.R;
import com.alvatix.hotel.https.UpdateInfoParser;
import com.alvatix.hotel.model.UpdateInfo;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class UpdateCallback extends UpdateInfoParser {
	final UpdateManager manager;

	UpdateCallback(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
		// The dialog is reused across checks by the same manager; onFinish dismisses it, so it
		// must exist by then.
		if (this.manager.progressDialog == null) {
			this.manager.progressDialog = new ProgressDialog(this.manager.context);
		}
		this.manager.progressDialog.setMessage("正在检查新版本");
		this.manager.progressDialog.setTitle(R.string.title_info);
		this.manager.progressDialog.setCancelable(false);
		if (this.manager.manualCheck)
			this.manager.progressDialog.show();
	}

	@Override
	public void onJsonResult(HttpException ex, JSONObject json) {
		// Errors appear as a toast with the exception's message, on automatic checks too.
		ToastHelper.getInstance(this.manager.context).showMessage(ex.getMessage());
	}

	@Override
	public void onSuccess(Object result) {
		this.manager.versionInfo = (UpdateInfo) result;
		boolean hasNewVersion = UpdateManager.compareVersion(this.manager.context.getString(R.string.version), this.manager.versionInfo.version);

		if (hasNewVersion) {
			SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
			editor.putBoolean("more_new_version_icon_3", true);
			// commit writes synchronously, so the flag is stored before any dialog appears.
			editor.commit();
			if (this.manager.manualCheck) {
				// On a manual check a running download replaces the dialog with a toast; an
				// automatic check shows the dialog regardless.
				if (UpdateService.isServiceRunning(this.manager.context)) {
					Toast.makeText(this.manager.context, "正在下载中...", Toast.LENGTH_LONG).show();
					return;
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(this.manager.context);
				dialog.setCancelable(false);
				dialog.setTitle("软件更新");
				dialog.setMessage("检测到新版本，要立即更新吗？\n" + this.manager.versionInfo.description);
				dialog.setPositiveButton("更新", new ManagerOkListener(this.manager));
				dialog.setNegativeButton("稍后更新", new DialogDismissListener(this.manager));
				dialog.create().show();
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this.manager.context);
				dialog.setCancelable(false);
				dialog.setTitle("软件更新");
				dialog.setMessage("检测到新版本，要立即更新吗？\n" + this.manager.versionInfo.description);
				dialog.setPositiveButton("更新", new ManagerOkListener(this.manager));
				dialog.setNegativeButton("稍后更新", new DialogDismissListener(this.manager));
				dialog.create().show();
			}
		} else {
			if (this.manager.manualCheck)
				Toast.makeText(this.manager.context, "已经是最新版本", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFinish() {
		// This also runs after automatic checks, where the dialog was never shown.
		this.manager.progressDialog.dismiss();
	}
}
