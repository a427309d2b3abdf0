/*
 * Acts on the phone string stored as the clicked view's tag. A null or empty string shows a toast,
 * several numbers joined by "|" open a choice dialog, and a single number opens the dialer.
 */
package com.alvatix.hotel.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.common.CallDialogHelper;

/**
 * 电话Textview,点击应该拨打电话
 */
final class PhoneClickListener implements View.OnClickListener {

	final DealDetailMoreView owner;

	PhoneClickListener(DealDetailMoreView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String phone = (String) v.getTag();
		if (TextUtils.isEmpty(phone)) {
			ToastHelper.getInstance(owner.context).showMessage("电话详情见网站");
		} else if (phone.contains("|")) {
			// The bar is escaped because split takes a regex, so "123|456" gives two entries for
			// the dialog.
			String[] strs = phone.split("\\|");
			new CallDialogHelper().showPhoneDialog(owner.context, strs);
		} else {
			Uri uri = Uri.parse("tel:" + phone);
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			owner.context.startActivity(intent);
		}
	}

}
