/*
 * Handler bound to the looper of the thread that creates it. Message 1 finishes
 * SelectCityActivity, and every message then goes on to the default handling.
 */
package com.alvatix.hotel.activitys;

import android.os.Handler;
import android.os.Message;

final class SelectCityHandler extends Handler {

	final SelectCityActivity activity;
	
	SelectCityHandler(SelectCityActivity selectcityactivity)
    {
        super();
        activity = selectcityactivity;
    }

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
            activity.finish();
        }
        super.handleMessage(message);
	}

}
