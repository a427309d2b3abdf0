/*
 * Feeds search result rows from a list held by reference. When a keyword is set, the first row
 * carries a header whose form depends on the DealListView filter index. At index 0 it shows the
 * plain keyword with no arrow. At other indices it shows a location-format string with an arrow,
 * and at index 1 tapping it reloads through SearchResultClickListener. With a keyword, the
 * distance is shown when it parses as a positive integer, otherwise the area.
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.AnimateFirstDisplayListener;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.IdListUtils;
import com.alvatix.hotel.widget.DealListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends BaseAdapter {

	private List<SearchDealItem> items;
	Context context;
	private String keyword;
	DealListView selectionWidget;
	private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
	private int layoutResId;
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;

	public SearchResultAdapter(Context context, List<SearchDealItem> idsResult, DealListView selectionWidget) {
		this.context = context;
		this.selectionWidget = selectionWidget;
		this.items = idsResult;
		this.layoutResId = R.layout.deal_list_item;
		this.inflater = LayoutInflater.from(context);
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.deal_thumbnail_default)
				.showImageForEmptyUri(R.drawable.deal_thumbnail_default).showImageOnFail(R.drawable.deal_thumbnail_default).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public final List<SearchDealItem> getItems() {
		return items;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setItems(List<SearchDealItem> items) {
		this.items = items;
	}

	public final void addItems(List<SearchDealItem> newItems) {
		if (this.items == null) {
			this.items = new ArrayList<SearchDealItem>();
		}
		if (!this.items.containsAll(newItems)) {
			this.items.addAll(newItems);
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for a null list or a null element, instead of the element.
		return (items != null && items.get(position) != null) ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new SearchResultViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.result_item_thumbnail);
			holder.distance = (TextView) convertView.findViewById(R.id.result_item_distance);
			holder.price = (TextView) convertView.findViewById(R.id.result_item_price);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.result_item_originalprice);
			holder.title = (TextView) convertView.findViewById(R.id.result_item_title);
			holder.name = (TextView) convertView.findViewById(R.id.result_item_name);
			holder.sold = (TextView) convertView.findViewById(R.id.result_item_sold);
			holder.extraContainer =  convertView.findViewById(R.id.result_item_extra_container);
			holder.extraText = (TextView) convertView.findViewById(R.id.result_item_extra_text);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}

		final SearchDealItem dealItem = items.get(position);
		String insertText = keyword;
		// the first row carries a header showing the keyword
		if (position == 0 && insertText != null && insertText.length() > 0) {
			holder.extraContainer.setVisibility(View.VISIBLE);
			holder.extraText.setText(insertText);
			// Filter index 0 shows the plain keyword with the arrow hidden; any other index wraps
			// the keyword in the location format string and shows the arrow.
			if (selectionWidget.getFilterIndex() == 0) {
				holder.extraContainer.findViewById(R.id.result_item_extra_arrow_image).setVisibility(View.GONE);
				holder.extraText.setText(insertText);
			} else {
				holder.extraContainer.findViewById(R.id.result_item_extra_arrow_image).setVisibility(View.VISIBLE);
				holder.extraText.setText(context.getResources().getString(R.string.list_location_format, insertText));
			}
		} else {
			holder.extraContainer.setVisibility(View.GONE);
		}
		
		// Cleared first so a recycled row does not keep the previous deal's text when this deal's
		// field is null.
		holder.name.setText("");
		holder.title.setText("");
		if (dealItem.getName() != null) {
			// The name is capped at a third of the screen width, e.g. 360 px on a 1080 px wide
			// screen.
			holder.name.setText(IdListUtils.ellipsize(holder.name, dealItem.getName(), DeviceInfo.getExistingInstance().getWidthPixels() / 3));
		}
		if (dealItem.getTitle() != null) {
			holder.title.setText(dealItem.getTitle());
		}
		if (keyword != null && keyword.length() > 0) {
			// Integer.valueOf throws for a non-integer distance; the catch then shows the area
			// instead.
			try {
				if (dealItem.getDistance() != null
						&& dealItem.getDistance().length() > 0
						&& Integer.valueOf(dealItem.getDistance()) > 0) {
					
					TextView target = holder.distance;
					String suffix = "";
					int distance = Integer.valueOf(dealItem.getDistance());
					BigDecimal bd;
					float f;
					// Distance is in metres. For example, 60000 gives ">50千米", and 23456 gives
					// "23千米" by integer division. 2345 gives 2.345, rounded half-up to one decimal
					// as "2.3千米", and 850 gives "850米".
					if (distance > 50000) {
						suffix = ">50千米";
					} else if (distance >= 10000) {
						suffix = new StringBuilder(String.valueOf(distance / 1000)).append(
								"千米").toString();
						
					} else if (distance >= 1000) {
						bd = new BigDecimal((float) (distance / (double) 1000));
						f = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
								.floatValue();

						suffix = new StringBuilder(String.valueOf(f)).append("千米")
								.toString();
					} else {
						suffix = new StringBuilder(String.valueOf(distance)).append(
						"米").toString();
					}
					// The width cap is 50 dp in pixels, e.g. 150 px at density 3.
					target.setText(IdListUtils.ellipsize(target, suffix, (int)(DeviceInfo.getExistingInstance().density * 50.0F)));
				}
			} catch (Exception ex) {
				if (dealItem.getArea() != null) {
					holder.distance.setText(IdListUtils.ellipsize(holder.distance, dealItem.getArea(), (int)(DeviceInfo.getExistingInstance().density * 50.0F)));
				}
			}
		} else {
			if (dealItem.getArea() != null) {
				holder.distance.setText(IdListUtils.ellipsize(holder.distance, dealItem.getArea(), (int)(DeviceInfo.getExistingInstance().density * 50.0F)));
			}
		}
		holder.sold.setText(new StringBuilder(
				String.valueOf(dealItem.getSolds()))
				.append("人").toString());
		// Cleared, then written only for a positive price.
		holder.price.setText("");
		if (dealItem.getPrice() > 0) {
			holder.price.setText(""
					+ Formats.formatNumber(dealItem.getPrice()));
		}
		holder.originalPrice.setText("");
		if (dealItem.getValue() != null) {
			// An empty or non-numeric value leaves the original price blank.
			try {
				// For example, "199" becomes "/" followed by the formatted number, with the strike
				// applied from index 1 so the slash stays plain.
				String strike = "/" + Formats.formatNumber(Double.parseDouble(dealItem.getValue()));
				SpannableString spanStr = new SpannableString(strike);
				spanStr.setSpan(new StrikethroughSpan(), 1, strike.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.originalPrice.setText(spanStr);
			} catch (NumberFormatException e) {
			}
		}
		if (dealItem.getThumbnail() != null) {
			ImageLoader.getInstance().displayImage(dealItem.getThumbnail(),
					holder.thumbnail, displayOptions, imageListener);
		}
		// Attached on every bind, but the listener only acts when the filter index is 1.
		holder.extraContainer.setOnClickListener(new SearchResultClickListener(this));
		return convertView;
	}
}
