/*
 * Shows the about screen and wires its views to click listeners that open external pages, a
 * protocol, a phone call or the hidden host dialog. The up button closes the screen, and openWeibo
 * opens a given URL or a fixed default. showChannelAndHost counts clicks; every seventh shows the
 * channel and current base URL in a dialog whose confirm button goes to BaseUrlDialogListener.
 */
package com.alvatix.hotel;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.util.DeviceInfo;

public class AboutActivity extends UMengSherlockActivity {

	private static final String WEIBO_URL = "http://m.weibo.cn/u/1000000001";
	static final String WEIXIN_URL = "http://weixin.qq.com/r/ExampleAccountCode";
	static final String WEIXIN_APK_PACKAGE_NAME = "com.tencent.mm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().setIcon(R.drawable.common_logo_icon);
		getSupportActionBar().setTitle(R.string.about_alvatix);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		((TextView) findViewById(R.id.weibo_textview)).setOnClickListener(new AboutWeiboClickListener(this));
		((RelativeLayout) findViewById(R.id.lovewx)).setOnClickListener(new AboutWeixinClickListener(this));

		((TextView) findViewById(R.id.app_logo)).setOnClickListener(new AboutIconClickListener(this));
		((TextView) findViewById(R.id.about_protocol)).setOnClickListener(new OpenProtocolListener(this));
		((TextView) findViewById(R.id.about_phone)).setOnClickListener(new CallPhoneListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is consumed; other items return false so the framework can handle
		// them.
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	final void openWeibo(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// isEmpty covers both null and "", so either one falls back to the fixed page.
		if (TextUtils.isEmpty(url)) {
			intent.setData(Uri.parse(WEIBO_URL));
		} else {
			intent.setData(Uri.parse(url));
		}
		startActivity(intent);
	}

	/**
	 * 隐藏入口：连续点击七次后显示渠道和服务器地址
	 */

	private int iconClickCount;

	public void showChannelAndHost(View v) {
		// The counter resets only on reaching seven, so the clicks need not come quickly; the
		// eighth click starts the next count.
		iconClickCount++;
		if (iconClickCount >= 7) {
			iconClickCount = 0;
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			EditText editText = new EditText(this);
			editText.setText(EXApplication.getInstance().getBaseUrl());
			// The field is disabled, so it only displays the base URL that is handed to the
			// confirm listener.
			editText.setEnabled(false);
			linearLayout.addView(editText);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(String.valueOf(DeviceInfo.getExistingInstance().getChannel()) + "\n" + EXApplication.getInstance().getBaseUrl()).setView(linearLayout).setPositiveButton(R.string.domain_btn_deploy_ok, new BaseUrlDialogListener(this, editText)).setNegativeButton(R.string.domain_btn_deploy_cancel, null).setCancelable(false).show();
		}
	}

	private int dialogClickCount;
}
