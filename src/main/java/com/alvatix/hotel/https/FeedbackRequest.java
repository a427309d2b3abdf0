/*
 * Builds the feedback request. "msg" is always sent, and "email" only when it is non-empty, so
 * both null and "" are left out.
 */
package com.alvatix.hotel.https;

import android.content.Context;
import android.text.TextUtils;

public class FeedbackRequest extends HttpRequestBase {

	public FeedbackRequest(Context context) {
		super(context);
		path = "feedback";
	}

	public final void addFeedbackParams(String feedback, String email) {
		params.put("msg", feedback);
		if (!TextUtils.isEmpty(email)) {
			params.put("email", email);
		}
	}

}
