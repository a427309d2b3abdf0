/*
 * Opens MyDealDetailActivity for the deal held in the clicked view's tag, passing it serialized
 * under "mydeals". In refund mode the intent also carries a "sort_type_by_refund" flag set to
 * true. Refund and all modes start the activity from the fragment. Unused mode starts it from the
 * hosting activity for a result with UnusedDealsActivity's request code. Any other mode does
 * nothing.
 */
package com.alvatix.hotel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.MyDealDetailActivity;
import com.alvatix.hotel.activitys.UnusedDealsActivity;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.fragment.MyDeals_BaseListFragment;

final class MyDealsClickListener implements View.OnClickListener {

	final MyDealsAdapter adapter;

	MyDealsClickListener(MyDealsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.fragment.getActivity(), MyDealDetailActivity.class);
		Bundle bundle = null;
		MyDeals deal = (MyDeals) view.getTag();
		switch (adapter.mode) {
		default:
			break;
		case MyDeals_BaseListFragment.DEALS_TYPE_REFUND:
			bundle = new Bundle();
			bundle.putSerializable("mydeals", deal);
			if (adapter.mode == MyDeals_BaseListFragment.DEALS_TYPE_REFUND) {
				intent.putExtra("sort_type_by_refund", true);
			}
			intent.putExtras(bundle);
			adapter.fragment.startActivity(intent);
			break;
		case MyDeals_BaseListFragment.DEALS_TYPE_All:
			bundle = new Bundle();
			bundle.putSerializable("mydeals", deal);
			intent.putExtras(bundle);
			adapter.fragment.startActivity(intent);
			break;
		case MyDeals_BaseListFragment.DEALS_TYPE_UNUSE:
			bundle = new Bundle();
			bundle.putSerializable("mydeals", deal);
			intent.putExtras(bundle);
			// Started from the activity, so the result is delivered to that activity's
			// onActivityResult under this request code.
			adapter.fragment.getActivity().startActivityForResult(intent, UnusedDealsActivity.UnusedDealsActivity_requestCode);
			break;
		}
	}
}
