/*
 * Builds the feedback form: onCreate sets the layout and the action bar logo, title and up arrow.
 * It keeps the message and mail fields and hands the whole activity to the submit button's
 * FeedbackSubmitListener. The up arrow only finishes the activity.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.https.FeedbackRequest;

/**
 * Feedback screen opened from settings: a message and an optional e-mail, sent by
 * FeedbackSubmitListener.
 */
public class FeedbackActivity extends UMengSherlockActivity {

	EditText mEditTextMsg;
	EditText mEditTextMail;
	/**
	 * feedbackRequest and progressDialog are never assigned in this class, so they stay null until
	 * other code sets them.
	 */
	FeedbackRequest feedbackRequest;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setTitle(R.string.feedback_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The views are looked up after setContentView, because before it findViewById would
		// return null.
		mEditTextMsg = (EditText) findViewById(R.id.feedback_msg);
		mEditTextMail = (EditText) findViewById(R.id.feedback_mail);
		((Button) findViewById(R.id.feedback_btn)).setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			// Returning false for every other item lets the framework go on handling it.
			return false;
		}
	}
}
