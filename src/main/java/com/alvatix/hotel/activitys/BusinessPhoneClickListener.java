/*
 * Click handler for a phone button whose tag holds a phone string. An empty string shows a toast,
 * several bar-separated numbers open a chooser dialog, and a single number opens the dialer.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.common.CallDialogHelper;

final class BusinessPhoneClickListener implements View.OnClickListener {

	final BusinessActivity activity;
	
	BusinessPhoneClickListener(BusinessActivity businessactivity)
    {
        activity = businessactivity;
    }

	@Override
	public void onClick(View v) {
		String phoneStr = (String)v.getTag();
		if (TextUtils.isEmpty(phoneStr)) {
			ToastHelper.getInstance(activity).showMessage("电话详情见网站");
			return;
		} else if(phoneStr.contains("|")) {
			// split takes a regex, so the bar must be escaped; "111|222" gives two numbers.
			String[] phones = phoneStr.split("\\|");
			// The dialog helper is created on first use and kept on the activity for later taps.
			if (activity.phoneDlg == null) {
				activity.phoneDlg = new CallDialogHelper();
			}
			activity.phoneDlg.showPhoneDialog(activity, phones);
		} else {
			Uri uri = Uri.parse("tel:" + phoneStr);
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(it);
		}
		
	}

}
