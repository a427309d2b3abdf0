package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvatix.hotel.R;

/**
 * Same behaviour as AlvatixProgressDialogH, but inflates the vertical layout alert_progress_v.
 */
public final class AlvatixProgressDialogV extends AlvatixDialog {

	private CharSequence message;
	
	private TextView messageView;
	
	public AlvatixProgressDialogV(Context context) {
        super(context);
    }
	
	@Override
	public final void setMessage(final CharSequence charSequence) {
		// Empty and unchanged messages are skipped. Before onCreate, the text is only stored.
		if (!TextUtils.isEmpty(charSequence) && !TextUtils.equals(charSequence, this.message)) {
			this.message = charSequence;
			if (this.messageView != null) {
				this.messageView.setText(this.message);
			}
		}
	}
	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.alert_progress_v);
		this.messageView = (TextView) this.findViewById(android.R.id.text1);
		if (!TextUtils.isEmpty(message)) {
			this.messageView.setText(message);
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
		// Cleared on every dismiss, so setMessage calls until the next show only keep the text.
		this.messageView = null;
	}
}
