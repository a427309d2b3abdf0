/*
 * A price bar with a buy button for a hotel detail. bindDetail stores the detail and shows the
 * sale price, an optional struck-through original price and a button label chosen by type and
 * stock. startBuyActivity opens BuyActivity with that stored detail, so it needs an earlier
 * bindDetail with a non-null detail.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.BuyActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.util.Formats;

public class DealBuyView extends LinearLayout {

	HotelDetail detail;
	Context context;

	private TextView priceView;
	private TextView originalPriceView;
	private Button buyButton;
	private TextView badgeView;

	public DealBuyView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public DealBuyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflated with this view as the parent, so the layout's children attach here directly.
		View root = inflate(this.context, R.layout.deal_buy_view, this);
		this.priceView = (TextView) root.findViewById(R.id.sale);
		this.originalPriceView = (TextView) root
				.findViewById(R.id.orignal_price);
		this.buyButton = (Button) root.findViewById(R.id.buy_btn);
		this.badgeView = (TextView) root.findViewById(R.id.type_badge);

		this.buyButton.setOnClickListener(new BuyButtonClickListener(this));
	}

	public final void startBuyActivity() {
		Intent intent = new Intent();
		intent.setClass(this.context, BuyActivity.class);
		Bundle args = new Bundle();
		// BuyActivity receives the whole detail as a Serializable under the key "detail".
		args.putSerializable("detail", this.detail);
		intent.putExtras(args);
		this.context.startActivity(intent);
	}

	public final void bindDetail(HotelDetail detail) {
		if (null != detail) {
			this.detail = detail;
			if (null != this.detail.getValue()) {
				originalPriceView.setVisibility(View.VISIBLE);
				// getValue must parse as a double; otherwise parseDouble throws
				// NumberFormatException and binding stops here.
				String price = "/"
						+ Formats.formatNumber(Double.parseDouble(this.detail
								.getValue()));
				SpannableString sp_price = new SpannableString(price);
				StrikethroughSpan strikeSpan = new StrikethroughSpan();
				// The span starts at index 1, so the leading slash is not struck through. If the
				// formatted value is 128, the text is "/128" and only "128" is crossed out.
				sp_price.setSpan(strikeSpan, 1, price.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// set price
				originalPriceView.setText(sp_price);
			}
			priceView.setText(Formats.formatNumber(this.detail.getPrice().doubleValue()));
			if (this.detail.getType() == 2) {
				this.buyButton.setText(R.string.job_hunting);
			} else {
				// Type 2 keeps its clickable state. Other types become unclickable when sold out
				// or restocking, and when both flags are set the sold-out label wins over
				// replenish.
				this.buyButton
						.setClickable(this.detail.isSoldout()
								|| this.detail.isReplenishment() ? false : true);
				this.buyButton
						.setText(this.detail.isSoldout() ? R.string.sold_out
								: (this.detail.isReplenishment() ? R.string.replenish
										: R.string.deal_detail_buy));
			}
		}
	}

	public final Button getBuyButton() {
		return this.buyButton;
	}
}
