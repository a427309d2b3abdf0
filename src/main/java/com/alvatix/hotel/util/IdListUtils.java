/*
 * Helpers for lists of numeric ids: pages a list into comma-joined strings, parses a bracketed
 * comma list back into ids, ellipsizes text to a pixel width using a TextView's paint, and tests
 * whether either of two strings is a prefix of the other.
 */
package com.alvatix.hotel.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理id化的团购列表的辅助函数集合
 */
public final class IdListUtils {
	/**
	 * 取出第page页（每页pageSize个）的id，以逗号拼接
	 */
	public static String pageIds(int page, int pageSize,List<Long> ids)
	{
		if (ids == null)
		{
			return null;
		}
		
		// Pages are zero-based. With 25 ids and pageSize 10, pages 0 and 1 take this full-page
		// branch, page 2 joins ids 20 to 24 in the next branch, and page 3 returns null.
		if(ids.size() >= (page+1)*pageSize)
		{
			StringBuilder builder = new StringBuilder();
			for(int i = page*pageSize; i<(page+1)*pageSize; i++)
			{
				builder.append(ids.get(i));
				
				if(i < (page+1)*pageSize - 1)
					builder.append(",");
			}
			
			return builder.toString();
		}
		else if (ids.size() > page*pageSize && ids.size() < (page+1)*pageSize)
		{
			StringBuilder builder = new StringBuilder();
			for(int i = page*pageSize; i<ids.size(); i++)
			{
				builder.append(ids.get(i));
				
				if(i < ids.size() - 1)
					builder.append(",");
			}
			
			return builder.toString();
		}
		
		return null;	
	}
	
	public static String ellipsize(TextView textView, String input,int txtWidth) {
		String limit = "";
		if (input == null) {
			return limit;
		}
		
		TextPaint textPaint = textView.getPaint();
		// The view's own paint is set to the view's text size, so the width measurement matches
		// how the view draws the text.
		textPaint.setTextSize(textView.getTextSize());
		limit = (String) TextUtils.ellipsize(input, textPaint, txtWidth, TextUtils.TruncateAt.END);

		return limit;
	}
	
	public static List<Long> parseIdList(String input) {
		List<Long> parsed = null;
		
		// Input of two characters or fewer yields null. The first and last characters are dropped
		// as brackets and non-positive ids are skipped, so "[3,0,5]" gives [3, 5]; an entry
		// containing a space makes Long.parseLong throw NumberFormatException.
		if( input != null && input.length() > 2) {
			input = input.substring(1, input.length() - 1);
			String[] strs = input.split(",");
			parsed = new ArrayList<Long>();
			
			for(int i=0; i<strs.length;i++) {
				long k = Long.parseLong(strs[i]);

				if(k > 0)
					parsed.add(k);
			}
		}
		
		return parsed;
	}
	
	/**
	 * 判断前缀，其中有一个是另一个的前缀即可
	 * @param a 字符串
	 * @param b 字符串
	 * @return 如a是b的前缀、又或b是a的前缀，则返回true
	 */
	public static boolean isEitherPrefix(String a, String b) {
		return a != null && b != null && (a.startsWith(b) || b.startsWith(a));
	}//isEitherPrefix
}
