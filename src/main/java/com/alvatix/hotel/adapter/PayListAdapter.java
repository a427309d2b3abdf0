/*
 * Renders PayData orders as cards showing name, formatted count, a price string and a thumbnail
 * loaded by Universal Image Loader. A set of selected order ids, changed by toggleSelection,
 * switches a card's background. ServerClock decides whether each card's original_price view, which
 * opens PayActivity through PayItemClickListener, is enabled. Every read goes through the
 * payDataList field, which setPayDataList replaces.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.AnimateFirstDisplayListener;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.widget.DealKeyView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class PayListAdapter extends ArrayAdapter {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
	List<PayData> payDataList;
	Context context;
	LayoutInflater inflater;

	/**
	 * Selected order ids. toggleSelection checks contains before adding, so ids are not
	 * duplicated.
	 */
	private List<Long> selectedIds = new ArrayList<Long>();
	/**
	 * One placeholder drawable covers loading, an empty URI and failure. Images are cached in
	 * memory and on disk.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.defaultlist_blackground).showImageForEmptyUri(R.drawable.defaultlist_blackground)
			.showImageOnFail(R.drawable.defaultlist_blackground).cacheInMemory(true).cacheOnDisk(true).build();

  Hashtable<Integer,DealKeyView> dealKeyViews = new Hashtable<Integer,DealKeyView>();



	private PayData getPayData(int i) {
		return payDataList.get(i);
	}

	/**
	 * The list is also handed to ArrayAdapter, but getCount, getItem and getView read only the
	 * payDataList field.
	 */
	public PayListAdapter(Context context, List<PayData> payDataList) {
		super(context, R.layout.pay_item, payDataList);
		this.payDataList = payDataList;
		this.context = context;
	}

	public void clearSelectedIds() {
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * The long argument is boxed, so List.remove(Object) removes the id by value, not by index.
	 * Only the first order with a matching id is removed.
	 */
	public void removeOrder(long orderId) {
		if (selectedIds.contains(orderId))
			selectedIds.remove(orderId);
		for (PayData d : payDataList) {
			if (d.orderId == orderId) {
				payDataList.remove(d);
				notifyDataSetChanged();
				// Leaving the for-each right after removing avoids a
				// ConcurrentModificationException on the next iteration.
				break;
			}
		}
	}

	/**
	 * A null list is replaced by an empty one, so getCount returns 0. The list is not notified
	 * here.
	 */
	public void setPayDataList(List<PayData> payDataList) {
		this.payDataList = payDataList;
		if (this.payDataList == null)
			this.payDataList = new ArrayList<PayData>();
	}

	public List<Long> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * For example, with ids [5], toggle(5) gives [] and toggle(7) gives [7]. The notify repaints
	 * card backgrounds.
	 */
	public void toggleSelection(long id) {
		if (selectedIds.contains(id))
			selectedIds.remove(id);
		else
			selectedIds.add(id);
		notifyDataSetChanged();
	}

	/**
	 * Empties both the orders and the selection without notifying the list.
	 */
	public void clear() {
		if (payDataList != null)
			payDataList.clear();
		selectedIds.clear();
	}

	@Override
	public int getCount() {
		// payDataList must be non-null. setPayDataList ensures this, but a null list passed to the
		// constructor would throw here.
		return payDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayData(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are order ids.
		return payDataList.get(position).orderId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is created lazily on the first bind.
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		PayViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pay_card, null);
			holder = new PayViewHolder();
			holder.root = convertView.findViewById(R.id.root);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.original_price);
			convertView.setTag(holder);
		} else {
			holder = (PayViewHolder) convertView.getTag();
		}
		// The listener and tag are reset on every bind, because a recycled view still carries the
		// previous row's PayData.
		holder.originalPrice.setOnClickListener(new PayItemClickListener(this));
		holder.payData = getPayData(position);
		// orders past their expiry time can no longer be paid
		Long serverTime = ServerClock.getInstance().getServerTime();
		// The view is disabled only when server time is past expireTime. For example, time 1000
		// with expiry 900 gives 100 > 0, so it is disabled, while equal values leave it enabled.
		if (serverTime - holder.payData.expireTime > 0) {
			holder.originalPrice.setEnabled(false);
		} else {
			holder.originalPrice.setEnabled(true);
		}

		// Selected cards get a fixed color. Others get the selector drawable, which also replaces
		// a color left on a recycled view.
		if (selectedIds.contains(holder.payData.orderId)) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.dealcard_press));
		} else {
			convertView.setBackgroundResource(R.drawable.dealcard_selector);
		}
		
		holder.originalPrice.setTag(holder.payData);
		holder.name.setText("" + holder.payData.name);
		holder.title.setText(PriceFormatter.formatNumber(holder.payData.count));
		// R.string.money is formatted with num as a string argument.
		String priceStr = context.getString(R.string.money,
				String.valueOf(holder.payData.num));
		holder.price.setText(priceStr);
		holder.root.setTag(holder.payData);
		// AnimateFirstDisplayListener receives the load callbacks.
		imageLoader.displayImage(holder.payData.thumbnail, holder.thumbnail,displayOptions, imageListener);
		return convertView;
	}

}
