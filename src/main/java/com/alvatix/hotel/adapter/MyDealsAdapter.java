/*
 * Binds the user's purchased deals to rows. The mode, one of the fragment's DEALS_TYPE constants
 * (unused, all, refund), decides what each row shows. Each row shows a thumbnail, the title, total
 * value plus gift-card value, and a date and coupon-count line. Refund mode adds refund status
 * labels, unused mode adds the deal's keys, and in unused mode a footer appears under the last
 * row. Taps on a row's click area go to MyDealsClickListener, which reads the deal back from the
 * view tag. replaceDeal and removeDeal find a deal by dealid in the shared list and refresh the
 * view.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.AnimateFirstDisplayListener;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.fragment.MyDeals_BaseListFragment;
import com.alvatix.hotel.util.DateFormatter;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.widget.DealKeyView;

import java.util.Hashtable;
import java.util.List;

public final class MyDealsAdapter extends ArrayAdapter {

	/**
	 * Starts as the list given to the ArrayAdapter base. setDeals swaps only this field, and
	 * getCount, getItem and getView all read it.
	 */
	List<MyDeals> deals;
	MyDeals_BaseListFragment fragment;
	/**
	 * Compared against the MyDeals_BaseListFragment.DEALS_TYPE constants here and in
	 * MyDealsClickListener.
	 */
	int mode;
	LayoutInflater inflater;
	private Context context;
	private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.deal_thumbnail_default).showImageForEmptyUri(R.drawable.deal_thumbnail_default).showImageOnFail(R.drawable.deal_thumbnail_default).cacheInMemory(true).cacheOnDisk(true).build();
	/**
	 * Key views by list position. When a position has an entry, getView shows that view instead of
	 * rendering the holder's own DealKeyView.
	 */
	Hashtable<Integer, DealKeyView> keyViews = new Hashtable<Integer, DealKeyView>();

	public MyDealsAdapter(Context context, List<MyDeals> deals, MyDeals_BaseListFragment fragment, int mode) {
		super(context, R.layout.mydeals_item, deals);
		this.deals = deals;
		this.mode = mode;
		this.fragment = fragment;
		this.context = context;
	}

	private MyDeals getDeal(int i) {
		return deals.get(i);
	}

	/**
	 * Replaces the first deal whose dealid matches and refreshes the list. With a null or empty
	 * list, or no match, nothing changes.
	 */
	public final void replaceDeal(MyDeals newDeal) {
		if (deals == null || deals.size() <= 0) {
			return;
		}
		for (int i = 0; i < deals.size(); i++) {
			if (deals.get(i).getDealid() == newDeal.getDealid()) {
				deals.set(i, newDeal);
				notifyDataSetChanged();
				return;
			}
		}
	}

	public final void setDeals(List<MyDeals> deals) {
		this.deals = deals;
	}

	/**
	 * Removes only the first match and returns at once, so the index shift caused by remove never
	 * affects the loop.
	 */
	public final void removeDeal(MyDeals newDeal) {
		if (deals == null || deals.size() <= 0) {
			return;
		}
		for (int i = 0; i < deals.size(); i++) {
			if (deals.get(i).getDealid() == newDeal.getDealid()) {
				deals.remove(i);
				notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public final int getCount() {
		return deals.size();
	}

	@Override
	public final Object getItem(int position) {
		return getDeal(position);
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched lazily from the context's system service on the first getView.
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		MyDealsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mydeals_item, null);
			holder = new MyDealsViewHolder();
			holder.clickArea = convertView.findViewById(R.id.mydeal_item_click_area); 
			holder.keyContainer = (LinearLayout) convertView.findViewById(R.id.mydeal_item_key_container);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.mydeal_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.mydeal_item_name);
			holder.dateText = (TextView) convertView.findViewById(R.id.mydeal_item_date);
			holder.refundedText = (TextView) convertView.findViewById(R.id.mydeal_item_refunded);
			holder.refundingText = (TextView) convertView.findViewById(R.id.mydeal_item_refunding);
			holder.valueText = (TextView) convertView.findViewById(R.id.mydeal_item_value);
			holder.footer = (TextView) convertView.findViewById(R.id.mydeal_item_footer);
			// Each inflated row gets its own DealKeyView, which stays with that row through
			// recycling.
			holder.keyView = new DealKeyView(context);
			convertView.setTag(holder);
		} else {
			holder = (MyDealsViewHolder) convertView.getTag();
		}
		// The row itself takes no clicks; only the click area does, with a new listener on every
		// bind.
		convertView.setOnClickListener(null);
		holder.clickArea.setOnClickListener(new MyDealsClickListener(this));
		holder.deal = getDeal(position);
		// The listener casts this tag back to MyDeals, so the tag must be the deal shown in the
		// row.
		holder.clickArea.setTag(holder.deal);
		imageLoader.displayImage(holder.deal.getThumbnail(), holder.thumbnail, displayOptions, imageListener);
		holder.name.setText(holder.deal.getMintitle());
		// Shows the sum of both values, e.g. a total of 80 and gift cards of 20 are formatted as
		// 100.
		holder.valueText.setText(PriceFormatter.formatNumber(holder.deal.getTotalValue() + holder.deal.getTotalGiftcardValue()));
		int keyCount;
		if (holder.deal.getMyDealsKey() != null) {
			keyCount = holder.deal.getMyDealsKey().size();
		} else {
			keyCount = 0;
		}
		String amountStr = fragment.getString(R.string.mydeals_coupon_count, String.valueOf(keyCount));
		// Defaults to the coupon count alone. Unused mode with a positive expiry time becomes the
		// valid prefix, the yyyy-MM-dd date, two spaces and the count; all mode does the same with
		// the buy time and bought prefix.
		String timeText = amountStr;
		if (mode == MyDeals_BaseListFragment.DEALS_TYPE_UNUSE && holder.deal.getExpiretime() > 0) {
			timeText = new StringBuilder(String.valueOf(fragment.getActivity().getResources().getString(R.string.mydeals_valid_prefix))).append(
					DateFormatter.formatDate(holder.deal.getExpiretime(), "yyyy-MM-dd")).append("  ").append(amountStr).toString();
		}
		if (mode == MyDeals_BaseListFragment.DEALS_TYPE_All && holder.deal.getBuytime() > 0) {
			timeText = new StringBuilder(String.valueOf(fragment.getActivity().getResources().getString(R.string.mydeals_bought_prefix))).append(
					DateFormatter.formatDate(holder.deal.getBuytime(), "yyyy-MM-dd")).append("  ").append(amountStr).toString();
		}
		// The first key's refund status picks the label. 0 and 1 write to refundingText and hide
		// refundedText, and 2 writes to refundedText and hides refundingText. Any other value
		// leaves both labels visible.
		if (mode == MyDeals_BaseListFragment.DEALS_TYPE_REFUND && holder.deal.getMyDealsKey() != null && holder.deal.getMyDealsKey().size() > 0  && holder.deal.getMyDealsKey().get(0) != null) {
			holder.refundedText.setVisibility(View.VISIBLE);
			holder.refundingText.setVisibility(View.VISIBLE);
			int refundStatus = holder.deal.getMyDealsKey().get(0).getRefundStatus();
			switch(refundStatus) {
			case 0:
				holder.refundingText.setText(fragment.getActivity().getResources().getString(R.string.refund_status_applied));
				holder.refundedText.setVisibility(View.GONE);
				break;
			case 1:
				holder.refundingText.setText(fragment.getActivity().getResources().getString(R.string.refund_status_refunding));
				holder.refundedText.setVisibility(View.GONE);
				break;
			case 2:
				holder.refundedText.setText(fragment.getActivity().getResources().getString(R.string.refund_status_refunded));
				holder.refundingText.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {
			// Hidden outside refund mode so a recycled row does not show labels from an earlier
			// deal.
			holder.refundedText.setVisibility(View.GONE);
			holder.refundingText.setVisibility(View.GONE);
		}
		holder.dateText.setText(timeText);
		if (holder.deal.getMyDealsKey() != null && holder.deal.getMyDealsKey().size() > 0) {
			if (mode == MyDeals_BaseListFragment.DEALS_TYPE_UNUSE) {
				holder.keyContainer.setVisibility(View.VISIBLE);
				
				if (!keyViews.containsKey(position)) {
					// removeAllViews comes first because keyView may already be a child of this
					// container from an earlier bind, and adding a view that already has a parent
					// throws IllegalStateException.
					holder.keyContainer.removeAllViews();
					holder.keyView.renderKeys(holder.deal);
					holder.keyContainer.addView(holder.keyView);
					holder.keyView.setTag(holder.deal);
				} else {
					holder.keyContainer.removeAllViews();
					holder.keyContainer.addView(keyViews.get(position));
				}
			} else {
				holder.keyContainer.setVisibility(View.GONE);
			}
		} else {
			holder.keyContainer.setVisibility(View.GONE);
		}
		// The footer appears only under the last row and only in unused mode.
		if (position == deals.size() - 1 && mode == MyDeals_BaseListFragment.DEALS_TYPE_UNUSE) {
			holder.footer.setVisibility(View.VISIBLE);
		} else {
			holder.footer.setVisibility(View.GONE);
		}
		return convertView;
	}
}
