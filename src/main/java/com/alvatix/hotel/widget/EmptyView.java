/*
 * Placeholder card that shows a single message; every constructor inflates card_empty into it, and
 * setMessageRes swaps in the text from a string resource.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;

public class EmptyView extends LinearLayout {

	private Context context;
	private TextView emptyText;

	public EmptyView(Context context) {
		super(context);

		this.context = context;

		initView();
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initView();
	}

	public EmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
		// Inflated with no parent, so the layout's own root params are dropped; addView below
		// supplies FILL_PARENT in both directions instead.
		View view = LayoutInflater.from(context).inflate(R.layout.card_empty, null);
		emptyText = (TextView)view.findViewById(R.id.empty_text);
		addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * Takes a resource id, not literal text.
	 */
	public final void setMessageRes(int stringRes) {
		this.emptyText.setText(stringRes);
	}
}
