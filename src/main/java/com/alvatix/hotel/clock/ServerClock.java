/*
 * Keeps the difference between server time and the device clock, so callers can estimate the
 * current server time. setServerTime records the offset from one server timestamp, and
 * getServerTime adds it to the device clock. Until setServerTime is called the offset is 0, so
 * server time equals device time.
 */
package com.alvatix.hotel.clock;

import android.content.SharedPreferences;

public class ServerClock {
	private static ServerClock instance = null;
	private SharedPreferences prefs;

	private long timeOffset = 0;

	/**
	 * Lazily creates the single instance under the class lock.
	 */
	public static ServerClock getInstance() {
		synchronized (ServerClock.class) {
			if (instance == null)
				instance = new ServerClock();
		}
		return instance;
	}

	public final void setServerTime(final long currentTimeMillis) {
		// Example: a server time of 1000500 received when the device reads 1000000 gives an offset
		// of 500, so later reads run 500 ms ahead of the device clock.
		timeOffset = currentTimeMillis - System.currentTimeMillis();
		// The offset is written under deltaTime only when prefs has been set.
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("deltaTime", timeOffset);
			editor.commit();
		}
	}

	public final long getServerTime() {
		return System.currentTimeMillis() + timeOffset;
	}
}
