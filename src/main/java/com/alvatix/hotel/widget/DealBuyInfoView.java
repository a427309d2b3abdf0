/*
 * A strip on a hotel detail that shows how many people bought it. The constructors inflate the
 * layout and keep its sold and area text views, and bindDetail fills the sold count when a detail
 * is given.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.NearestBusiness;

public class DealBuyInfoView extends LinearLayout {

	private TextView soldsView;
	private TextView areaView;
	private Context context;

	public DealBuyInfoView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public DealBuyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The layout is inflated without a parent and added afterwards, so addView gives it
		// default LinearLayout params rather than the size attributes on the layout's root.
		View root = inflate(this.context, R.layout.dealdetail_buy_info_view,
				null);

		addView(root);

		this.soldsView = (TextView) root.findViewById(R.id.sold_text);
		this.areaView = (TextView) root.findViewById(R.id.area_text);
	}

	public final TextView getAreaView() {
		return this.areaView;
	}

	public final void bindDetail(HotelDetail detail) {
		if (null != detail) {
			// The count is followed by 人; for example, 35 solds show as 35人.
			this.soldsView
					.setText(new StringBuilder(String.valueOf(detail
							.getSolds())).append("人").toString());
			this.soldsView.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(detail.getArea())) {
				NearestBusiness nearestBiz = detail.getNearestBusiness(null);
				if (null != nearestBiz && null != nearestBiz.getAreasArray()
						&& nearestBiz.getAreasArray().length > 0) {
					nearestBiz.getAreasArray();
				}
			}
		}
	}

}
