/*
 * Feeds a list view with deal rows. Each row shows the name, title, sold count, price, a
 * struck-through original value and a thumbnail loaded through the Universal Image Loader
 * singleton. A row whose deal id is in the selection list gets a checked background colour, and
 * toggleSelection adds or removes such ids. None of the mutators call notifyDataSetChanged, so a
 * redraw has to be requested separately. The constructor and setItems keep the item list non-null.
 * Row views are reused through a CollectionViewHolder stored as the view's tag.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.AnimateFirstDisplayListener;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.util.Formats;

import java.util.ArrayList;
import java.util.List;

public final class CollectionAdapter extends BaseAdapter {

	private Context context;
	private List<SearchDealItem> items;
	/**
	 * Ids of selected deals, compared against getDid in getView; getSelectedIds hands out this
	 * live list itself.
	 */
	private List<Long> selectedIds = new ArrayList<Long>();
	/**
	 * Shows the default thumbnail while loading, for an empty URI and on failure, and caches
	 * results in memory and on disk.
	 */
	private DisplayImageOptions displayOptions;
	private int layoutResId;
	private LayoutInflater inflater;

	public CollectionAdapter(Context context) {
		this.context = context;
		this.items = null;
		// items was just set to null, so this branch always runs and the adapter starts with an
		// empty list.
		if (this.items == null) {
			this.items = new ArrayList<SearchDealItem>();
		}
		this.inflater = LayoutInflater.from(this.context);
		this.layoutResId = R.layout.collection_item;
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.deal_thumbnail_default)
				.showImageForEmptyUri(R.drawable.deal_thumbnail_default)
				.showImageOnFail(R.drawable.deal_thumbnail_default).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Empties both the deals and the selection together, so no stale id stays selected for a deal
	 * that is gone.
	 */
	public final void clear() {
		if (this.items != null) {
			this.items.clear();
		}
		this.selectedIds.clear();
	}

	/**
	 * The id is autoboxed to Long for contains, and the cast below makes remove drop the matching
	 * id value rather than an element at an index.
	 */
	public final void toggleSelection(long id) {
		if (selectedIds.contains(id)) {
			selectedIds.remove((Long) id);
		} else {
			selectedIds.add(id);
		}
	}

	/**
	 * A null argument is replaced with an empty list so getCount and getView never see null; a
	 * non-null list is held by reference.
	 */
	public final void setItems(List<SearchDealItem> items) {
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList<SearchDealItem>();
		}
	}

	public final void clearSelection() {
		selectedIds.clear();
	}

	public final void addItems(List<SearchDealItem> newItems) {
		if (this.items == null) {
			this.items = new ArrayList<SearchDealItem>();
		}
		// The batch is appended unless every element of it is already present by equals. A batch
		// mixing new and existing items is appended whole, and an empty batch adds nothing.
		if (!this.items.containsAll(newItems)) {
			this.items.addAll(newItems);
		}
	}

	public final List<Long> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is the deal's did, the same value the selection list holds.
		return items.get(position).getDid();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder;
		// Only a fresh row is inflated and has its child views looked up; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new CollectionViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.result_deal_item_thumbnail);
			holder.name = (TextView) convertView.findViewById(R.id.result_deal_item_name);
			holder.title = (TextView) convertView.findViewById(R.id.result_deal_item_title);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.result_deal_item_originalprice);
			holder.price = (TextView) convertView.findViewById(R.id.result_deal_item_price);
			holder.sold = (TextView) convertView.findViewById(R.id.result_deal_item_sold);
			convertView.setTag(holder);
		} else {
			holder = (CollectionViewHolder) convertView.getTag();
		}
		final SearchDealItem deal = items.get(position);
		// The background is set on every bind, so a recycled row does not keep the selection look
		// of the deal it showed before.
		if (selectedIds.contains(deal.getDid())) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.collection_item_checked));
		} else {
			convertView.setBackgroundResource(R.drawable.collection_item_bg);
		}
		if (deal.getName() != null) {
			holder.name.setText(deal.getName());
		}
		if (deal.getTitle() != null) {
			holder.title.setText(deal.getTitle());
		}
		// Sold count followed by the 人 suffix, e.g. 25 becomes "25人".
		holder.sold.setText(new StringBuilder(String.valueOf(deal.getSolds()))
				.append("人").toString());
		// The price is only written when positive.
		if (deal.getPrice() > 0) {
			holder.price.setText(Formats.formatNumber(deal.getPrice()));
		}
		if (deal.getValue() != null) {
			// The value string is parsed as a double and prefixed with "/", e.g. "199" gives "/"
			// followed by Formats.formatNumber(199.0).
			String strike = "/" + Formats.formatNumber(Double.parseDouble(deal.getValue()));
			SpannableString spanStr = new SpannableString(strike);
			// strike through the value, leaving the leading "/" plain
			spanStr.setSpan(new StrikethroughSpan(), 1, strike.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.originalPrice.setText(spanStr);
		}
		if (deal.getThumbnail() != null) {
			ImageLoader.getInstance().displayImage(deal.getThumbnail(),
					holder.thumbnail, displayOptions,
					new AnimateFirstDisplayListener());
		}
		return convertView;
	}
}
