/*
 * Lists the redeem keys of a purchased deal. Each row shows the key text, a status icon taken from
 * the coupon and refund status and, for deal status 3, a verify action. showKeys sorts the keys by
 * sortMode and appends every key in one list. renderKeys rebuilds the view to show only unused
 * keys: the first one directly and the rest in hiddenContainer, behind a show-more row whose icon
 * and text setExpandState later switches. statusIcon and statusText exist only after renderKeys
 * has built that row.
 */
package com.alvatix.hotel.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class DealKeyView extends LinearLayout {
	ProgressDialog progressDialog;
	Context context;
	ImageView statusIcon;
	TextView statusText;
	/**
	 * Mode 1 sorts with KeyFlagComparator and the deal's expired-refund flag; mode 2, the default,
	 * sorts with KeyComparator.
	 */
	private int sortMode = 2;

	Handler handler = new DealStateHandler(this);

	/**
	 * Holds the second and later unused keys in renderKeys; it is created once and emptied on each
	 * render.
	 */
	LinearLayout hiddenContainer;

	public DealKeyView(Context context) {
		super(context);
		this.context = context;
		this.hiddenContainer = new LinearLayout(this.context);
	}

	public DealKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.hiddenContainer = new LinearLayout(this.context);
	}

	public DealKeyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.hiddenContainer = new LinearLayout(this.context);
	}

	// Sort rank of a key by its coupon and refund status
	static int sortKey(MyDealsKey key) {
		// Unused keys (coupon 0 and refund 0) rank 1 and coupon 3 ranks 6 whatever the refund.
		// After that, refund 1 ranks 11, refund 2 ranks 16 and the rest 21; for example, coupon 2
		// with refund 0 ranks 21.
		return key.getCouponStatus() != 0 || key.getRefundStatus() != 0
				? key.getCouponStatus() == 3 ? 6
						: key.getRefundStatus() == 1 ? 11 : key.getRefundStatus() == 2 ? 16 : 21
				: 1;
	}

	// Sort rank of a key, depending on whether expired keys are refunded
	static int sortValue(MyDealsKey key, boolean expiredRefund) {
		// With expiredRefund set, used unrefunded keys (coupon 2, refund 0) rank 1. Otherwise
		// refund status is checked before coupon 3: refund 1 is 6, refund 2 is 11, unused is 16,
		// coupon 3 is 21, coupon 2 without expiredRefund is 26, and the rest 31. E.g. coupon 3
		// with refund 2 ranks 11 here but 6 in sortKey.
		return !expiredRefund || key.getCouponStatus() != 2 || key.getRefundStatus() != 0
				? key.getRefundStatus() == 1 ? 6
						: key.getRefundStatus() == 2 ? 11
						: key.getCouponStatus() == 0 && key.getRefundStatus() == 0 ? 16
						: key.getCouponStatus() == 3 ? 21
						: !expiredRefund && key.getCouponStatus() == 2 ? 26 : 31
				: 1;
	}

	private static void setStatusIcon(ImageView keyStatusIcon, MyDealsKey deal) {
		// The order of checks settles overlaps: coupon 3 with refund 1 gets the verify label, not
		// refunding. Only the unused case hides the icon. The other cases just set an image, and a
		// combination that matches no branch leaves the icon as laid out.
		if (deal.getCouponStatus() == 0 && deal.getRefundStatus() == 0) {
			keyStatusIcon.setVisibility(View.GONE);
		} else if (deal.getCouponStatus() == 3) {
			keyStatusIcon.setImageResource(R.drawable.deal_keys_label_a_hot_verify);
		} else if (deal.getCouponStatus() == 2 && deal.getRefundStatus() == 0) {
			keyStatusIcon.setImageResource(R.drawable.deal_keys_label_a_hot_used);
		} else if (deal.getRefundStatus() == 1) {
			keyStatusIcon.setImageResource(R.drawable.deal_keys_label_a_hot_refunding);
		} else if (deal.getRefundStatus() == 2) {
			keyStatusIcon.setImageResource(R.drawable.deal_keys_label_a_hot_refundsuccess);
		}
	}

	private static void setKeyText(TextView keyText, String text) {
		if (keyText != null && text != null) {
			// Keys longer than 14 characters get the smaller size. For example, 16 characters use
			// 12 times density, while 14 characters use 15 times density.
			if (text != null && text.length() > 14) {
				keyText.setTextSize(12 * DeviceInfo.getExistingInstance().density);
			} else {
				keyText.setTextSize(15 * DeviceInfo.getExistingInstance().density);
			}
			keyText.setText(text);
		}
	}

	public final void setSortMode(int mode) {
		// For example, 1 stays 1, while 0 or 3 become 2.
		this.sortMode = ((mode == 1 || mode == 2) ? mode : 2);
	}

	public final void showKeys(MyDeals deal) {

		this.setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(this.context);

		if (this.sortMode == 2) {
			List<MyDealsKey> keys = deal.getMyDealsKey();

			if (keys != null && keys.size() != 0) {
				Collections.sort(keys, new KeyComparator(this));
			}
		} else if (this.sortMode == 1) {
			List<MyDealsKey> keys = deal.getMyDealsKey();
			// In mode 1 an empty key list ends here, before any row is added.
			if (keys == null || keys.size() == 0) {
				return;
			}
			Collections.sort(
					keys,
					new KeyFlagComparator(this, deal.getExpiredRefund() == 1));
		}

		// A row is built for every key, whatever the sort mode.
		List<MyDealsKey> keys = deal.getMyDealsKey();
		if (keys != null && keys.size() != 0) {
			for (MyDealsKey key : keys) {
				LinearLayout container = (LinearLayout) inflater.inflate(
						R.layout.deal_key_item, null /* root view */);
				LinearLayout keyContainer = (LinearLayout) container
						.findViewById(R.id.key_container);
				TextView verifyText = (TextView) container
						.findViewById(R.id.key_verify);
				// Status 3 replaces the key block with the verify text. The verify text responds
				// only for unused keys and is disabled for all others.
				if (deal.getStatus() == 3) {
					keyContainer.setVisibility(View.GONE);
					verifyText.setVisibility(VISIBLE);

					if (key.getCouponStatus() == 0
							&& key.getRefundStatus() == 0) {
						verifyText.setOnClickListener(new QrcodeClickListener(this,
								key));
					} else {
						verifyText.setEnabled(false);
					}
				}
				TextView keyTV = (TextView) container
						.findViewById(R.id.key_text);
				TextView descTV = (TextView) container
						.findViewById(R.id.keys_label);
				String keyTxt = key.getKey();
				if (descTV != null && keyTV != null && keyTxt != null) {
					// Keys over 14 characters shrink to 14 times density and hide the label;
					// shorter keys use 17 times density with the label shown.
					if (keyTxt != null && keyTxt.length() > 14) {
						keyTV.setTextSize(14 * DeviceInfo.getExistingInstance().density);
						descTV.setVisibility(View.GONE);
					} else {
						keyTV.setTextSize(17 * DeviceInfo.getExistingInstance().density);
						descTV.setVisibility(View.VISIBLE);
					}
					keyTV.setText(keyTxt);
				}

				ImageView keyStatusIcon = (ImageView) container
						.findViewById(R.id.key_status_icon);
				setStatusIcon(keyStatusIcon, key);
				// Rows are appended, and showKeys does not clear earlier children.
				addView(container);
			}
		}
	}

	public final void setExpandState(int state) {
		// Only 0 (collapsed) and 1 (expanded) change anything, and only after renderKeys has
		// created statusIcon and statusText.
		switch (state) {
		case 0:
			if (statusIcon != null && statusText != null) {
				statusIcon.setBackgroundResource(R.drawable.coupon_down_a_hot_arrow);
				statusText.setText(R.string.deal_detail_show_other_keys);
			}
			break;
		case 1:
			if (statusIcon != null && statusText != null) {
				statusIcon.setBackgroundResource(R.drawable.coupon_up_a_hot_arrow);
				statusText.setText(R.string.deal_detail_hide_other_keys);
			}
			break;
		}
	}

	/**
	 * Synchronized on this view, so two renders cannot interleave their removeAllViews and addView
	 * calls.
	 */
	public synchronized final void renderKeys(MyDeals deal) {

		this.hiddenContainer.setOrientation(VERTICAL);
		this.hiddenContainer.removeAllViews();

		removeAllViews();

		this.setOrientation(VERTICAL);
		
		View splitLineView = new View(this.context);
		splitLineView.setBackgroundColor(getResources().getColor(R.color.key_split_line));
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		// Margins are 12 and 10 pixels scaled by density, for example 24 and 20 at density 2.
		p.leftMargin = p.rightMargin = (int) (12 * DeviceInfo.getExistingInstance().density);
		p.bottomMargin = (int) (10 * DeviceInfo.getExistingInstance().density);
		// Index 0 keeps the split line above every row added later.
		addView(splitLineView, 0, p);
		
		LayoutInflater inflater = LayoutInflater.from(this.context);

		List<MyDealsKey> keys = new ArrayList<MyDealsKey>();

		List<MyDealsKey> allKeys = deal.getMyDealsKey();
		if (allKeys != null && allKeys.size() != 0) {
			for (int i = 0; i < allKeys.size(); i++) {
				MyDealsKey dealKey = allKeys.get(i);
				// Only unused keys are shown; used, verified and refunded keys are left out
				// entirely.
				if (dealKey.getCouponStatus() == 0
						&& dealKey.getRefundStatus() == 0) {
					keys.add(dealKey);
				}
			}
			if (keys.size() > 0) {
				LinearLayout container0 = (LinearLayout) inflater.inflate(
						R.layout.deal_key_item_first, null /* root view */);
				LinearLayout keyContainer0 = (LinearLayout) container0
						.findViewById(R.id.key_container);
				TextView verifyText0 = (TextView) container0
						.findViewById(R.id.key_verify);
				MyDealsKey key = keys.get(0);

				if (deal.getStatus() == 3) {
					keyContainer0.setVisibility(View.GONE);
					verifyText0.setVisibility(VISIBLE);

					if (key.getCouponStatus() == 0
							&& key.getRefundStatus() == 0) {
						verifyText0.setOnClickListener(new FirstKeyQrcodeClickListener(
								this, key));
					} else {
						verifyText0.setEnabled(false);
					}

				}

				TextView keyTV = (TextView) container0
						.findViewById(R.id.key_text);
				setKeyText(keyTV, key.getKey());

				ImageView keyStatusIcon = (ImageView) container0
						.findViewById(R.id.key_status_icon);
				setStatusIcon(keyStatusIcon, key);
				addView(container0);
			}

			// With two or more unused keys, the rest go into hiddenContainer, followed by a
			// show-more row tagged with the deal.
			if (keys.size() > 1) {
				for (int i = 1; i < keys.size(); i++) {
					LinearLayout container = (LinearLayout) inflater.inflate(
							R.layout.deal_key_item_first, null /* root view */);
					LinearLayout keyContainer = (LinearLayout) container
							.findViewById(R.id.key_container);
					TextView verifyText = (TextView) container
							.findViewById(R.id.key_verify);
					MyDealsKey key = keys.get(i);
					if (deal.getStatus() == 3) {
						keyContainer.setVisibility(View.GONE);
						verifyText.setVisibility(VISIBLE);

						if (key.getCouponStatus() == 0
								&& key.getRefundStatus() == 0) {
							verifyText.setOnClickListener(new OtherKeyQrcodeClickListener(
									this, key));
						} else {
							verifyText.setEnabled(false);
						}
					}

					TextView keyTV = (TextView) container
							.findViewById(R.id.key_text);
					setKeyText(keyTV, key.getKey());

					ImageView keyStatusIcon = (ImageView) container
							.findViewById(R.id.key_status_icon);
					setStatusIcon(keyStatusIcon, key);
					this.hiddenContainer.addView(container);
				}

				// Added before its LayoutParams are read below, because addView is what assigns
				// them.
				addView(this.hiddenContainer);

				LinearLayout container = (LinearLayout) inflater.inflate(
						R.layout.deal_key_showmore, null);
				container.setTag(deal);
				this.statusIcon = (ImageView) container
						.findViewById(R.id.key_expand_tv);
				this.statusText = (TextView) container
						.findViewById(R.id.key_expand_text);
				// showState 0 starts collapsed with the down arrow; any other value starts
				// expanded.
				if (deal.getShowState() == 0) {
					this.statusIcon
							.setBackgroundResource(R.drawable.coupon_down_a_hot_arrow);
					this.statusText.setText(R.string.deal_detail_show_other_keys);
					// Measured at the full screen width with a height spec of 0, which is
					// UNSPECIFIED, so the container takes its natural height. The bottom margin is
					// then set to the negative of that height before the container is hidden; for
					// example, 180 px tall gives -180.
					int widthSpec = MeasureSpec.makeMeasureSpec(getResources()
							.getDisplayMetrics().widthPixels,
							MeasureSpec.EXACTLY);
					this.hiddenContainer.measure(widthSpec, 0);
					LayoutParams params = (LayoutParams) this.hiddenContainer
							.getLayoutParams();
					params.bottomMargin = -this.hiddenContainer
							.getMeasuredHeight();
					this.hiddenContainer.setVisibility(View.GONE);
				} else {
					this.statusIcon
							.setBackgroundResource(R.drawable.coupon_up_a_hot_arrow);
					this.statusText.setText(R.string.deal_detail_hide_other_keys);
					this.hiddenContainer.setVisibility(View.VISIBLE);
				}
				container.setOnClickListener(new ShowStateClickListener(this));
				addView(container);
			} else {
				// With zero or one unused key the show-more row is still added, with its divider
				// hidden and no click handler. With no keys at all, only the split line remains.
				LinearLayout container = (LinearLayout) inflater.inflate(
						R.layout.deal_key_showmore, null);
				View divideLine = container.findViewById(R.id.divide_line_1);
				divideLine.setVisibility(View.GONE);
				addView(container);
			}

		}
	}
}
