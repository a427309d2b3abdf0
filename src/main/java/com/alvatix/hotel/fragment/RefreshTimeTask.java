package com.alvatix.hotel.fragment;

import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.https.GetTimeRefreshRequest;

import java.util.TimerTask;

final class RefreshTimeTask extends TimerTask {

	final HotelDetailFragment fragment;

	RefreshTimeTask(HotelDetailFragment fragment2) {
		super();
		fragment = fragment2;
	}

	/**
	 * Runs on the timer thread, so screen updates go through mHandler. With no detail it only
	 * posts 0; past endTime it recomputes timeDiff, now negative, and posts 0.
	 */
	@Override
	public void run() {
		if (fragment.mDetail == null) {
			fragment.mHandler.sendEmptyMessage(0);
		} else {
			if (ServerClock.getInstance().getServerTime() < fragment.mDetail.endTime) {
				GetTimeRefreshRequest getTimeRefreshRequest = new GetTimeRefreshRequest(
						fragment.mContext);
				getTimeRefreshRequest.addDealIdParams(fragment.mDetail.getDid());
				getTimeRefreshRequest
						.request(new TimeRefreshRequestCallback(this));
			} else {
				fragment.timeDiff = fragment.getTimeDiff(fragment.mDetail.endTime);
				fragment.mHandler.sendEmptyMessage(0);
			}
		}

	}

}
