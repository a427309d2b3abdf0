/*
 * Formatting helpers: a number formatter and an MD5 hex digest that each reuse lazily created
 * shared state under a lock, a remaining-time formatter, and a setup routine that gives a
 * pull-to-refresh list its loading arrow and placeholder header and footer views.
 */
package com.alvatix.hotel.util;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.R;

import java.security.MessageDigest;
import java.text.FieldPosition;
import java.text.NumberFormat;

public final class Formats {
	
	static StringBuffer buffer = new StringBuffer(20);

	static NumberFormat numberFormat;

	static FieldPosition fieldPosition;

	static MessageDigest digest;

	public static String formatNumber(double value) {

		// The lock covers lazy creation and the reuse of buffer, which is cleared and then copied
		// into a new String before the lock is released, so threads never share a partly filled
		// result; for example, 1234.567 gives "1234.57" with no grouping separator.
		synchronized (buffer) {
			if (numberFormat == null) {
				numberFormat = NumberFormat.getInstance();
				numberFormat.setGroupingUsed(false);
				numberFormat.setMaximumFractionDigits(2);
				
				fieldPosition = new FieldPosition(0);
			}
			buffer.setLength(0);
			return numberFormat.format(value, buffer, fieldPosition)
					.toString();
		}
	}

	public static String formatDuration(long duration) {
		long day = duration / DateUtils.DAY_IN_MILLIS ;
		long hour = (duration % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS ;
		// Seconds are dropped: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second and prints
		// "1天1时1分". More than 7 whole days returns the fixed text, while exactly 7 days still
		// prints the breakdown.
		long minute = (duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS ;
		
		if ( day > 7 ){
			return "剩余7天以上" ;
		}
		
		return String.format( "%d天%d时%d分", day, hour, minute ) ;
	}
	
	static char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public final static String md5(String s) {
		synchronized (HEX_DIGITS) {
			try {
				// digest() resets the shared MessageDigest, so each call starts clean; the result
				// is 32 uppercase hex characters, or null after any exception.
				if (digest == null)
					digest = MessageDigest.getInstance("MD5");

				byte[] btInput = s.getBytes();
				digest.update(btInput);
				byte[] md = digest.digest();

				int n = md.length;
				char[] chars = new char[2 * n];
				int pos = 0;

				for (int i = 0; i < n; i++) {
					byte b = md[i];
					chars[pos++] = HEX_DIGITS[(b >>> 4) & 0xf];
					chars[pos++] = HEX_DIGITS[b & 0xf];
				}

				return new String(chars);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	public static void configurePullToRefresh(PullToRefreshListView pullListView)
	{
		if (pullListView == null || pullListView.getRefreshableView() == null)
		{
			return;
		}
		
		pullListView.getLoadingLayoutProxy().setLoadingDrawable(pullListView.getContext().getResources().getDrawable(R.drawable.common_arrow_reversal));
		final ListView listView = pullListView.getRefreshableView();
		if (listView.getHeaderViewsCount() <= 1)
		{
			// 补一个空的header
			listView.addHeaderView(new View(pullListView.getContext()));
		}
		
		if(listView.getFooterViewsCount() == 0)
		{
			// 补一个空的footer
			listView.addFooterView(new View(pullListView.getContext()));
		}
	}
}
