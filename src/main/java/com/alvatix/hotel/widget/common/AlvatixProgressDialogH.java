package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvatix.hotel.R;

public final class AlvatixProgressDialogH extends AlvatixDialog {

	private TextView messageView;

	private CharSequence message;
	
	public AlvatixProgressDialogH(Context context) {
        super(context);
    }
	
	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.alert_progress_h);
		this.messageView = (TextView) this.findViewById(android.R.id.text1);
		if (!TextUtils.isEmpty(message)) {
			this.messageView.setText(message);
		}
	}

	@Override
	public final void setMessage(final CharSequence charSequence) {
		// Empty and unchanged messages are skipped. Before onCreate, the text is only stored and
		// is applied there.
		if (!TextUtils.isEmpty(charSequence) && !TextUtils.equals(charSequence, this.message)) {
			this.message = charSequence;
			if (this.messageView != null) {
				this.messageView.setText(this.message);
			}
		}
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// dismiss clears the view, so each show finds it again and puts the latest message in it.
		this.messageView = (TextView) this.findViewById(android.R.id.text1);
		this.messageView.setText(this.message);
	}

	@Override
	public final void dismiss() {
		if (super.isShowing()) {
			super.dismiss();
		}
		// Cleared even when not showing, so setMessage calls until the next show only store the text.
		this.messageView = null;
	}
}
