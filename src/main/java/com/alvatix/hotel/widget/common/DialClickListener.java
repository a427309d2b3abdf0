/*
 * Handles a tap on CallDialogHelper's phone list, and which indexes that helper's stored numbers.
 * An empty entry shows a fixed toast message. Otherwise the dialer opens with a tel: URI so the
 * user can place the call. Any exception is printed and the click is dropped.
 */
package com.alvatix.hotel.widget.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvatix.hotel.util.ToastHelper;

final class DialClickListener implements DialogInterface.OnClickListener {
	final CallDialogHelper owner;
	
	DialClickListener( CallDialogHelper helper) {
		this.owner = helper;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			String phoneNumber = owner.phoneNumbers[which];
			if (TextUtils.isEmpty(phoneNumber)) {
	            ToastHelper.getInstance(owner.context).showMessage("电话详情见网站");//$NON-NLS-1$
	        } else {
	            final Uri uri = Uri.parse("tel:" + phoneNumber);//$NON-NLS-1$
	            final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	            owner.context.startActivity(intent);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
