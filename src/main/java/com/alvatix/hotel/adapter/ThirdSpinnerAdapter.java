/*
 * Third level of the filter popup, bound to R.id.spot_list2 by SecondSpinnerAdapter.
 * onSpotSelected, reached through SecondSpinnerItemClickListener, logs an event only for
 * filterType 3 or 4, dismisses the popup and posts the chosen name and id to the handler. getView
 * reuses the second-level row layout, always hides its arrow and ellipsizes labels to half the
 * screen width.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.Spinneritem_L;
import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.IdListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class ThirdSpinnerAdapter extends BaseAdapter {

	private Context context;
	private PopupWindow popupWindow;
	private int itemHeight;
	/**
	 * Copied from the second level. Only 3 and 4 produce an analytics event here.
	 */
	int filterType;

	/**
	 * Set on selection but never followed by a notify, since the popup closes in the same call.
	 */
	private int selectedPosition = -1;
	private int itemLayoutId;
	private LayoutInflater inflater;
	private List<Spinneritem_L> items;
	private Handler handler;

	public ThirdSpinnerAdapter(Context context, List<Spinneritem_L> items,
			PopupWindow popupWindow, int itemHeight, int filterType,
			Handler handler) {

		this.context = context;
		this.popupWindow = popupWindow;
		this.itemHeight = itemHeight;
		this.items = items;
		this.handler = handler;
		this.filterType = filterType;
		// Uses the same row layout as the second level, so the ids spot_label, spot_arrow and row
		// must exist in it.
		this.itemLayoutId = R.layout.spinner_item_second;
		this.inflater = LayoutInflater.from(context);
	}

	public void onSpotSelected(int position) {
		selectedPosition = position;

		Spinneritem_L spotItem = (Spinneritem_L) getItem(position);

		// Other filterType values log nothing.
		switch (filterType) {
		case 3:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "area3");
			break;
		case 4:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "subway3");
			break;

		}

		// Dismissing first does not lose the result, because the handler receives the message
		// later either way.
		popupWindow.dismiss();

		// Spotid carries the numeric id as a string. Reset is false here, while the fixed-label
		// entry in SecondSpinnerAdapter sends true.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("Spotname", spotItem.getItemname_L());
		data.putString("Spotid", String.valueOf(spotItem.getId_L()));
		data.putBoolean("Reset", false);
		msg.setData(data);
		msg.sendToTarget();

	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return (this.items != null ? this.items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (this.items != null ? this.items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ThirdSpinnerViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(this.itemLayoutId, null);
			holder = new ThirdSpinnerViewHolder();
			holder.label = ((TextView) convertView
					.findViewById(R.id.spot_label));
			holder.arrow = ((ImageView) convertView
					.findViewById(R.id.spot_arrow));
			holder.row = ((LinearLayout) convertView.findViewById(R.id.row));
			// With itemHeight 200 the row is 199 px. This is set once, at inflate.
			holder.row.getLayoutParams().height = (this.itemHeight - 1);

			convertView.setTag(holder);
		} else {
			holder = (ThirdSpinnerViewHolder) convertView.getTag();
		}
		// The third level has no deeper list, so its arrow is always hidden.
		holder.arrow.setVisibility(View.GONE);

		Spinneritem_L spotItem = this.items.get(position);
		holder.label.setHeight(itemHeight);

		// The width limit is half the screen, so 1080 px gives 540. A positive count is appended
		// in parentheses.
		if (spotItem.getCount() > 0) {

			holder.label.setText(IdListUtils.ellipsize(
					holder.label,
					spotItem.getItemname_L() + "(" + spotItem.getCount() + ")",
					DeviceInfo.getExistingInstance().getWidthPixels() / 2 * 1));

		} else {
			holder.label.setText(IdListUtils.ellipsize(holder.label, spotItem
					.getItemname_L(), DeviceInfo.getExistingInstance()
					.getWidthPixels() / 2 * 1));
		}

		// The selected state is set or cleared on every bind, so recycled rows do not keep an old
		// highlight.
		if (selectedPosition == position) {

			holder.row.setSelected(true);

		} else {

			holder.row.setSelected(false);

		}

		return convertView;
	}
}
