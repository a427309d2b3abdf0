/*
 * Second level of the filter popup. onItemSelected, reached through FirstSpinnerItemClickListener,
 * logs an event chosen by filterType and makes the clicked item the only one flagged selected. An
 * item with children fills R.id.spot_list2 with a ThirdSpinnerAdapter and slides R.id.full in. One
 * fixed name posts a message with Reset true and Menustate 3, and any other item posts its id with
 * Reset false; both then dismiss the popup. getView sizes rows, shows an arrow for items with
 * children, appends counts and ellipsizes labels to three fifths of the screen width.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.Spinneritem_S;
import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.IdListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Middle list, bound to R.id.spot_list by FirstSpinnerAdapter. An item with children opens
 * R.id.full with a ThirdSpinnerAdapter; any other item ends the selection.
 */
public final class SecondSpinnerAdapter extends BaseAdapter {

	public Context context;
	public PopupWindow popupWindow;
	/**
	 * Row height in pixels, half of the first level's rowHeight, passed unchanged to the third
	 * level.
	 */
	public int itemHeight;
	/**
	 * Set to this and handed to SecondSpinnerItemClickListener.
	 */
	public SecondSpinnerAdapter self;

	public Drawable iconClosed;
	public Drawable iconOpen;

	public View parentView;
	/**
	 * subList and thirdAdapter stay null until an item with children is chosen.
	 */
	public ListView subList;
	public ThirdSpinnerAdapter thirdAdapter;
	/**
	 * parentView must be non-null at construction, because the constructor looks this arrow up
	 * through it.
	 */
	ImageView arrowView;

	private int selectedPosition = -1;
	private int itemLayoutId;
	private LayoutInflater inflater;
	private List<Spinneritem_S> items;
	/**
	 * Values 1 to 5 select an analytics label in onItemSelected. Any other value logs nothing.
	 */
	public int filterType = 0;
	Handler handler;

	public SecondSpinnerAdapter(Context context, List<Spinneritem_S> items,
			PopupWindow popupWindow, View parentView, int itemHeight,
			int filterType, Handler handler) {

		this.context = context;
		this.popupWindow = popupWindow;
		this.handler = handler;
		this.parentView = parentView;
		this.items = items;
		this.itemHeight = itemHeight;
		this.self = this;
		this.filterType = filterType;
		this.arrowView = ((ImageView) parentView.findViewById(R.id.area_filter_arrow));

		itemLayoutId = R.layout.spinner_item_second;
		iconOpen = context.getResources().getDrawable(
				R.drawable.menu_rightarrow_down);
		iconClosed = context.getResources().getDrawable(
				R.drawable.menu_rightarrow_up);
		inflater = LayoutInflater.from(context);
	}

	public void onItemSelected(int position) {

		// The highlight is repainted by the notify below only when the item's flag was 0.
		// Otherwise it appears on the next bind.
		selectedPosition = position;

		Spinneritem_S spotItem = (Spinneritem_S) getItem(position);

		if (popupWindow == null || parentView == null) {
			return;
		}
		switch (filterType) {

		case 1:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "university2");
			break;
		case 2:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "hospital2");
			break;
		case 3:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "area2");
			break;
		case 4:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "subway2");
			break;
		case 5:
			MobclickAgent.onEvent(context, "hlist_fltr_click", "station2");
			break;
		}

		// Clears every other item flagged 1 before flagging this one, so afterwards no other item
		// holds 1.
		if (spotItem.getSelected() == 0) {

			for (Spinneritem_S item : items) {

				if (item.getSelected() == 1)
					item.setSelected(0);
			}

			spotItem.setSelected(1);
			this.notifyDataSetChanged();

		}

		if (spotItem.getSpinnerlist_L() != null
				&& spotItem.getSpinnerlist_L().size() > 0) {

			// The panel is made visible before the animation so it is drawn while it slides.
			parentView.findViewById(R.id.full).setVisibility(View.VISIBLE);

			subList = ((ListView) parentView.findViewById(R.id.spot_list2));
			// The third level gets the same itemHeight, filterType and handler, but no parentView.
			thirdAdapter = new ThirdSpinnerAdapter(context,
					spotItem.getSpinnerlist_L(), popupWindow,
					itemHeight, filterType, handler);
			subList.setAdapter(thirdAdapter);
			subList.setOnItemClickListener(new SecondSpinnerItemClickListener(
					self));

			popupWindow.update();

			// slide the third-level panel in from the right
			TranslateAnimation animation1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 1.0F,
					Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F);

			animation1.setAnimationListener(new SecondSpinnerExpandListener(
					this));
			// The x offset goes from 1 to 0 times the panel's width over 300 ms, so the panel
			// enters from the right edge.
			animation1.setDuration(300);
			this.subList.setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.full).startAnimation(animation1);

		} else if (spotItem.getItemname_S().equals("全城")) {

			// Spotid is the four-character string "null", not a null value. Menustate 3 is set
			// only on this path.
			Message msg = handler.obtainMessage();
			Bundle data = new Bundle();

			data.putString("Spotname", spotItem.getItemname_S());
			data.putString("Spotid", "null");
			data.putBoolean("Reset", true);
			data.putInt("Menustate", 3);
			msg.setData(data);
			msg.sendToTarget();

			popupWindow.dismiss();

		} else {

			// Normal leaf choice, using the same keys as ThirdSpinnerAdapter. The message is sent
			// before the popup is dismissed.
			Message msg = handler.obtainMessage();
			Bundle data = new Bundle();

			data.putString("Spotname", spotItem.getItemname_S());
			data.putString("Spotid", String.valueOf(spotItem.getId_S()));
			data.putBoolean("Reset", false);
			msg.setData(data);
			msg.sendToTarget();

			popupWindow.dismiss();
		}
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SecondSpinnerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);
			holder = new SecondSpinnerViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.spot_label);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.spot_arrow);
			// The row must be a LinearLayout, or the cast throws.
			holder.row = (LinearLayout) convertView.findViewById(R.id.row);
			// Same sizing rule as ThirdSpinnerAdapter: the row is one pixel below itemHeight, set
			// once per inflated view.
			holder.row.getLayoutParams().height = itemHeight - 1;

			convertView.setTag(holder);
		} else {
			holder = (SecondSpinnerViewHolder) convertView.getTag();
		}

		// The arrow is reset to GONE on every bind so a recycled row does not keep the arrow of an
		// item with children.
		holder.arrow.setVisibility(View.GONE);
		holder.label.setHeight(itemHeight);

		final Spinneritem_S spotItem = this.items.get(position);
		if (spotItem != null && spotItem.getSpinnerlist_L() != null
				&& spotItem.getSpinnerlist_L().size() > 0) {

			holder.arrow.setVisibility(View.VISIBLE);
		}

		// A positive count is appended, so name X with count 12 shows "X(12)". The width limit
		// uses integer math: 1080 px gives 1080 / 5 * 3 = 648.
		if (spotItem.getCount() > 0)

			holder.label.setText(IdListUtils.ellipsize(holder.label,
					spotItem.getItemname_S() + "(" + spotItem.getCount()
							+ ")", DeviceInfo.getExistingInstance()
							.getWidthPixels()
							/ 5 * 3));
		else
			holder.label.setText(IdListUtils.ellipsize(
					holder.label,
					spotItem.getItemname_S(),
					DeviceInfo.getExistingInstance().getWidthPixels() / 5 * 3));

		// The back button's listener is set again on every row bind. The call is repeated but
		// harmless.
		parentView.findViewById(R.id.full_back)
				.setOnClickListener(new SecondSpinnerArrowClickListener(
						this));

		// Only the row at selectedPosition is marked selected, which clears the state left on
		// recycled views.
		if (this.selectedPosition == position) {

			holder.row.setSelected(true);
		} else {
			holder.row.setSelected(false);

		}

		return convertView;
	}
}
