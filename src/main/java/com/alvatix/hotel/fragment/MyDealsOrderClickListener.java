/*
 * Maps the three order rows of MyDealsFragmentNew to their list activities: waiting-payment opens
 * UnpaidDealsActivityNew, all orders opens AllDealsActivity and refund opens
 * RefundlistDealsActivity.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.AllDealsActivity;
import com.alvatix.hotel.activitys.RefundlistDealsActivity;
import com.alvatix.hotel.activitys.UnpaidDealsActivityNew;

final class MyDealsOrderClickListener implements OnClickListener{
	
	final MyDealsFragmentNew fragment;
	
	MyDealsOrderClickListener(MyDealsFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order_waiting_payment:
			// mIntent is declared in the first case and reused by the later ones, which Java
			// allows because a switch body is one scope; each case assigns it before use.
			Intent mIntent = new Intent(fragment.getActivity(),UnpaidDealsActivityNew.class);
			fragment.startActivity(mIntent);
			break;
		case R.id.rl_order_all:
			mIntent = new Intent(fragment.getActivity(), AllDealsActivity.class);
			fragment.startActivity(mIntent);
			break;
		case R.id.rl_order_refund:
			mIntent = new Intent(fragment.getActivity(), RefundlistDealsActivity.class);
			fragment.startActivity(mIntent);
			break;
		default:
			break;
		}
	}

}
