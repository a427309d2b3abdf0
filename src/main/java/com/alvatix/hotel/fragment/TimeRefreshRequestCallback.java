package com.alvatix.hotel.fragment;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.https.GetTimeRefreshParser;

import org.json.JSONObject;

final class TimeRefreshRequestCallback extends GetTimeRefreshParser {

	final RefreshTimeTask refreshTask;

	TimeRefreshRequestCallback(RefreshTimeTask refreshtimetask) {
		super();
		refreshTask = refreshtimetask;
	}

	@Override
	public void onSuccess(Object timeList) {
		long[] times = (long[]) timeList;
		// Any result other than exactly two values is ignored. Index 0 becomes server time. If it
		// is past index 1 the timer ends; otherwise endTime and timeDiff are updated and the countdown redrawn.
		if (times != null && times.length == 2) {
			ServerClock.getInstance().setServerTime(times[0]);
			if (times[0] > times[1]) {
				refreshTask.fragment.mHandler
						.sendEmptyMessage(1);
			} else {
				refreshTask.fragment.mDetail.endTime = times[1];
				refreshTask.fragment.timeDiff = refreshTask.fragment
						.getTimeDiff(refreshTask.fragment.mDetail.endTime);
				refreshTask.fragment.mHandler.sendEmptyMessage(0);
			}
		}

	}

	@Override
	public void onJsonResult(HttpException exception, JSONObject json) {

	}

}
