/*
 * Shows a refund-policy card with two lines taken from a HotelDetail, one for daysRefund and one
 * for expiredRefund. setHotelDetail fills them only for details whose type is 0, and each field
 * reads -1 as hidden, 1 as one icon and text, and any other value as the alternate pair. Both
 * lines share one click listener.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.HotelDetail;

public class DealRefundView extends LinearLayout {

	Context context;
	private HotelDetail hotelDetail;
	/**
	 * Created once and attached to whichever refund line is shown.
	 */
	private OnClickListener clickListener = new RefundLinkClickListener(this);

	private TextView daysRefundText;
	private TextView expiredRefundText;
	
	public DealRefundView(Context context) {
		super(context);
		
		this.context = context;
		
		initView();
	}

	public DealRefundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		initView();
	}
	
	private void initView() {
		View view = inflate(context, R.layout.card_refund, this);

		daysRefundText = (TextView)view.findViewById(R.id.days_refund_text);
		expiredRefundText = (TextView)view.findViewById(R.id.expired_refund_text);
	}

	public final void setHotelDetail(HotelDetail hotelDetail) {
		// A null detail is ignored and the card keeps whatever it showed before.
		if (hotelDetail != null) {
			this.hotelDetail = hotelDetail;
			
			// Any other type leaves both lines exactly as inflated from card_refund.
			if (this.hotelDetail.getType() == 0) {
				if (this.hotelDetail != null && (this.hotelDetail.daysRefund != -1 || this.hotelDetail.expiredRefund != -1)) {
					if (this.hotelDetail.daysRefund != -1) {
						// For example daysRefund 1 gives ic_check_1 with hotel_checkin_desc_1,
						// while 0 gives ic_check_0 with hotel_checkin_desc_2.
						int iconRes = this.hotelDetail.daysRefund == 1 ? R.drawable.ic_check_1 : R.drawable.ic_check_0;
						daysRefundText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
						
						int textRes = this.hotelDetail.daysRefund == 1 ? R.string.hotel_checkin_desc_1 : R.string.hotel_checkin_desc_2;
						daysRefundText.setText(textRes);
						daysRefundText.setOnClickListener(clickListener);
					} else {
						daysRefundText.setVisibility(View.GONE);
					}
					
					if (this.hotelDetail.expiredRefund != -1) {
						int iconRes = this.hotelDetail.expiredRefund == 1 ? R.drawable.ic_check_2 : R.drawable.ic_check_3;
						expiredRefundText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
						
						int textRes = this.hotelDetail.expiredRefund == 1 ? R.string.hotel_expired_desc_1 : R.string.hotel_expired_desc_2; 
						expiredRefundText.setText(textRes);
						expiredRefundText.setOnClickListener(clickListener);
					} else {
						expiredRefundText.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
