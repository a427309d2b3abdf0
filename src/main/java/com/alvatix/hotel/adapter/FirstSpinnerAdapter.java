/*
 * Builds the first level of the filter popup from a list of Spinneritem_F. selectItem records the
 * chosen row and, for five fixed item names, sets filterType and logs an analytics event. It then
 * slides an open R.id.full panel away and either dismisses the popup, when the item has no
 * children, or binds a SecondSpinnerAdapter to R.id.spot_list with half the row height, filterType
 * and the shared handler. sendItemMessage instead posts the item's id and name straight to the
 * handler. selectedPosition drives row highlighting in getView, and FirstSpinnerAnimationListener
 * reads the public parentView and icon fields.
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
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * First-level list of a three-level filter popup. Choosing an item with children fills
 * R.id.spot_list with a SecondSpinnerAdapter, and that adapter can in turn open the R.id.full panel
 * for a deeper level.
 */
public final class FirstSpinnerAdapter extends BaseAdapter {

	public static String TAG = "Submenu_First_SpinnerItemsAdapter";

	public Context context;
	public PopupWindow popupWindow;
	public FirstSpinnerAdapter self = this;

	/**
	 * Popup content view that holds spot_list, spot_list_header, full, full_mask and
	 * area_filter_arrow. FirstSpinnerAnimationListener also reads it, so it must stay valid while
	 * an animation runs.
	 */
	public View parentView;
	/**
	 * Pixel height given to every first-level label. Half of it becomes the row height of the
	 * second and third levels.
	 */
	public int rowHeight;
	/**
	 * Applied as the height of R.id.spot_list_header each time a group with children is opened.
	 */
	public int popupHeight;
	public Drawable iconDefault;
	public Drawable iconClosed;
	public Drawable iconOpen;
	/**
	 * Written by FirstSpinnerAnimationListener.onAnimationStart, not by this class.
	 */
	ImageView arrowView;

	/**
	 * -1 matches no position, so no row is highlighted until a selection is made.
	 */
	private int selectedPosition = -1;
	private int itemLayoutId;
	private LayoutInflater inflater;
	private List<Spinneritem_F> items;
	/**
	 * Changed only when the item name matches one of the five names in selectItem. A non-matching
	 * item keeps the previous value, or 0 if none has matched yet.
	 */
	private int filterType = 0;
	/**
	 * Shared with the second and third levels, which post their results to it.
	 */
	Handler handler;

	public FirstSpinnerAdapter(Context context, List<Spinneritem_F> items,
			PopupWindow popupWindow, View parentView, int popupHeight,
			int rowHeight, Handler handler) {
		this.context = context;
		this.popupWindow = popupWindow;
		this.handler = handler;
		this.popupHeight = popupHeight;
		this.rowHeight = rowHeight;
		this.parentView = parentView;

		this.items = items;
		this.itemLayoutId = R.layout.spinner_item_first;
		this.inflater = LayoutInflater.from(context);
		iconClosed = context.getResources().getDrawable(R.drawable.arrow_down);
		iconOpen = context.getResources().getDrawable(
				R.drawable.menu_rightarrow_up);
		iconDefault = context.getResources().getDrawable(
				R.drawable.menu_areaitem_bg);
	}

	/**
	 * Changes the highlight without notifying the list, so rows repaint only on their next bind.
	 */
	public void resetSelection(int position) {
		selectedPosition = position;
	}

	/**
	 * Does not notify the list, so the caller must call notifyDataSetChanged to show the new rows.
	 */
	public void setItems(List<Spinneritem_F> items) {
		this.items = items;
	}

	/**
	 * Precondition: items is non-null and position is in range, since getItem returns null for a
	 * null list and the name is read right after.
	 */
	public void selectItem(int position) {

		selectedPosition = position;
		// Invalidates the rows so getView redraws them with the new selectedPosition.
		notifyDataSetInvalidated();

		Spinneritem_F spotItem = (Spinneritem_F) getItem(position);

		// Names are compared for exact equality. Any other name logs no event and leaves
		// filterType unchanged.
		if (spotItem.getItemname_F() != null) {
			if (spotItem.getItemname_F().equals("大学")) {

				MobclickAgent.onEvent(context, "hlist_fltr_click", "university1");

				filterType = 1;

			} else if (spotItem.getItemname_F().equals("医院")) {

				MobclickAgent.onEvent(context, "hlist_fltr_click", "hospital1");
				filterType = 2;

			} else if (spotItem.getItemname_F().equals("商圈")) {

				MobclickAgent.onEvent(context, "hlist_fltr_click", "area1");
				filterType = 3;

			} else if (spotItem.getItemname_F().equals("地铁")) {

				MobclickAgent.onEvent(context, "hlist_fltr_click", "subway1");
				filterType = 4;

			} else if (spotItem.getItemname_F().equals("车站／机场")) {

				MobclickAgent.onEvent(context, "hlist_fltr_click", "station1");
				filterType = 5;

			}
		}

		if (popupWindow == null || parentView == null) {
			popupWindow.dismiss();
			ToastHelper.getInstance(context).showMessage("have no more!");
			return;
		}

		// Runs only for items whose selected flag is 0.
		if (spotItem.getSelected() == 0) {

			// slide the open third-level panel out before switching groups
			if (parentView.findViewById(R.id.full).getVisibility() == View.VISIBLE) {
				Animation.AnimationListener animationListener = new FirstSpinnerAnimationListener(
						this);

				// Moves the panel from x offset 0 to 1 times its own width, which slides it fully
				// off to the right over 300 ms. The listener then hides it.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0);
				translateAnimation.setAnimationListener(animationListener);
				translateAnimation.setDuration(300);

				parentView.findViewById(R.id.full).startAnimation(
						translateAnimation);
			}
			notifyDataSetChanged();
		}

		// A null or empty child list ends here, so no second-level adapter is created for it.
		if (spotItem.getSpinnerlist_S() == null
				|| (spotItem.getSpinnerlist_S() != null && spotItem
						.getSpinnerlist_S().size() <= 0)) {
			popupWindow.dismiss();
			ToastHelper.getInstance(context).showMessage("have no more!");
			return;
		}

		// The header is sized to popupHeight and shown before the child list is bound.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentView
				.findViewById(R.id.spot_list_header).getLayoutParams();
		// The cast above requires the header's parent to be a LinearLayout, or it throws
		// ClassCastException.
		params.height = popupHeight;
		parentView.findViewById(R.id.spot_list_header).setLayoutParams(params);
		parentView.findViewById(R.id.spot_list_header).setVisibility(
				View.VISIBLE);

		ListView subListView = (ListView) parentView
				.findViewById(R.id.spot_list);
		// Children get a row height of rowHeight / 2, so 400 gives 200, along with the filterType
		// chosen above.
		subListView.setAdapter(new SecondSpinnerAdapter(context, spotItem
				.getSpinnerlist_S(), popupWindow, parentView, rowHeight / 2,
				filterType, handler));

		// Clicks on second-level rows are forwarded to SecondSpinnerAdapter.onItemSelected.
		subListView.setOnItemClickListener(new FirstSpinnerItemClickListener(
				this));

		// Reapplies the popup layout after the header resize and adapter change.
		popupWindow.update();
	}

	/**
	 * Alternative to selectItem that opens no child list. It highlights the row and posts the item
	 * to the handler.
	 */
	public void sendItemMessage(int position) {
		selectedPosition = position;
		notifyDataSetInvalidated();

		Spinneritem_F spotItem = (Spinneritem_F) getItem(position);

		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();

		// The "Distance" key carries the item's getId_F value.
		data.putInt("Distance", spotItem.getId_F());
		data.putString("Spotname", spotItem.getItemname_F());

		msg.setData(data);
		// Queues the message, so the handler receives it on its own thread after this method
		// returns.
		msg.sendToTarget();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (items != null ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list has no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FirstSpinnerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);
			holder = new FirstSpinnerViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.first_spot_label);
			convertView.setTag(holder);
		} else {
			holder = (FirstSpinnerViewHolder) convertView.getTag();
		}

		// The height is set on every bind, so recycled views also take the current rowHeight.
		holder.label.setHeight(rowHeight);
		Spinneritem_F spotItem = items.get(position);
		holder.label.setText(spotItem.getItemname_F());

		// Only the row at selectedPosition gets the selected state; every other row is cleared,
		// which also covers recycled views.
		if (this.selectedPosition == position) {

			holder.label.setSelected(true);
		} else {
			holder.label.setSelected(false);

		}
		return convertView;
	}

}
