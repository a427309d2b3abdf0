/*
 * A quantity picker row for one deal. bindDeal derives the allowed range from the item and the
 * listener, inflates the option layout, wires the count field and the minus and plus buttons, then
 * starts the count at the minimum. adjustCount steps the count, keeps it inside
 * minCount..maxCount, refreshes the buttons through updateButtons and reports the new count to the
 * BuyPriceListener. setPriceListener needs to come before bindDeal, because bindDeal reads the
 * listener's buy count and its closing adjustCount(0) reports to the listener.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.BuyPriceListener;
import com.alvatix.hotel.model.OrderItem;

public class BuyOptionView extends LinearLayout {

	private ImageButton decreaseButton;
	private ImageButton increaseButton;
	/**
	 * Belongs to the inflated option layout and stays null until bindDeal runs, so adjustCount and
	 * updateButtons need bindDeal first.
	 */
	EditText countEdit;
	BuyPriceListener priceListener;

	long dealId;
	/**
	 * minCount and maxCount form the inclusive range set in bindDeal; adjustCount never steps the
	 * count past either end.
	 */
	int minCount;
	int maxCount;
	
	Context context;

	public BuyOptionView(Context context) {
		super(context);
		this.context = context;
	}

	public BuyOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BuyOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * delta is -1, 1 or 0. Any other value behaves like 0: the count is kept as typed, but the
	 * buttons and the listener are still updated.
	 */
	void adjustCount(int delta) {

		int currentCount = 0;
		try {
			// Text that does not parse, such as an empty field, is read as 0. For example, an
			// emptied field with delta 1 and maxCount above 0 becomes 1.
			currentCount = Integer.valueOf(countEdit.getText().toString());
		} catch (Exception e) {
		}

		switch (delta) {
		case -1:
			if (currentCount > this.minCount) {
				currentCount -= 1;
			} else {
				// At a bound the step is dropped whole: no text change, no button update and no
				// listener call.
				return;
			}
			break;
		case 1:
			if (currentCount < this.maxCount) {
				currentCount += 1;
			} else {
				return;
			}
			break;
		}

		countEdit.setText(String.valueOf(currentCount));
		updateButtons(currentCount);
		
		this.priceListener.changePrice(dealId, currentCount);
	}

	final void updateButtons(int count) {
		// A button is disabled only when the count equals its bound exactly. For example, with min
		// 1, max 5 and count 1, minus is disabled and plus enabled.
		if (count == this.minCount) {
			decreaseButton.setEnabled(false);
		} else {
			decreaseButton.setEnabled(true);
		}

		if (count == this.maxCount) {
			increaseButton.setEnabled(false);
		} else {
			increaseButton.setEnabled(true);
		}
	}

	public final void setPriceListener(BuyPriceListener listener) {
		this.priceListener = listener;
	}

	public final void bindDeal(final OrderItem dealItem, int buyType) {
		this.dealId = dealItem.id;
		
		// For hotels a lowLimit of 0 becomes a minimum of 1, e.g. lowLimit 0 gives 1 and lowLimit 3
		// gives 3.
		if (buyType == 1) {
			//hotel
			this.minCount = dealItem.lowLimit == 0 ? 1 : dealItem.lowLimit;
		} else {
			//generic
			this.minCount = dealItem.lowLimit;
		}
		if (this.priceListener != null) {
			// The listener's buy count takes precedence over the item's own limit.
			this.maxCount = this.priceListener.getCanBuyCount();
		} else {
			this.maxCount = dealItem.limit;
		}
		
		setOrientation(LinearLayout.VERTICAL);

		// Inflated without a parent, so the row's size comes from the LayoutParams passed to
		// addView at the end.
		View optionView = LayoutInflater.from(context).inflate(
				R.layout.buy_option_multi, null);
		
		decreaseButton = (ImageButton) optionView
				.findViewById(R.id.buy_option_less);
		increaseButton = (ImageButton) optionView
				.findViewById(R.id.buy_option_more);
		
		TextView dealTitleText = (TextView) optionView.findViewById(R.id.buy_deal_name);
		
		if (buyType == 1) {
			//hotel
			optionView.findViewById(R.id.buy_hotel_deal_name).setVisibility(View.VISIBLE);
			optionView.findViewById(R.id.buy_deal_name).setVisibility(View.GONE);
		} else {
			//generic
			optionView.findViewById(R.id.buy_hotel_deal_name).setVisibility(View.GONE);
			optionView.findViewById(R.id.buy_deal_name).setVisibility(View.VISIBLE);
		}
		dealTitleText.setText(dealItem.name);
		
		if (dealItem.refundable) {
			optionView.findViewById(R.id.buy_option_no_refund).setVisibility(View.GONE);
			optionView.findViewById(R.id.buy_option_refund).setVisibility(View.VISIBLE);
		} else {
			optionView.findViewById(R.id.buy_option_no_refund).setVisibility(View.VISIBLE);
			optionView.findViewById(R.id.buy_option_refund).setVisibility(View.GONE);
		}

		// Listeners are attached before adjustCount below, so the initial text change already
		// reaches QuantityTextWatcher.
		countEdit = (EditText) optionView.findViewById(R.id.buy_option_count);
		countEdit.addTextChangedListener(new QuantityTextWatcher(this));
		countEdit.setOnFocusChangeListener(new BuyOptionFocusListener(this));

		this.decreaseButton.setOnClickListener(new DecreaseCountClickListener(this));
		this.increaseButton.setOnClickListener(new IncreaseCountClickListener(this));

		// The count starts at the least count; adjustCount(0) then refreshes the buttons and reports it.
		countEdit.setText(String.valueOf(this.minCount));
		adjustCount(0);

		addView(optionView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

	}
}
