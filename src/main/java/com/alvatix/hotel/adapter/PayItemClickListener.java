/*
 * Opens PayActivity for the PayData stored as the clicked view's tag and passes it as the
 * serializable extra "paydata". PayListAdapter sets that tag on the original_price view before it
 * attaches this listener.
 */
package com.alvatix.hotel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.PayActivity;
import com.alvatix.hotel.db.model.PayData;

final class PayItemClickListener implements View.OnClickListener {
	final PayListAdapter adapter;

	PayItemClickListener(PayListAdapter payListAdapter) {
		this.adapter = payListAdapter;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, PayActivity.class);
		PayData payData = (PayData) view.getTag();

		Bundle bundle = new Bundle();
		bundle.putSerializable("paydata", payData);
		intent.putExtras(bundle);

		adapter.context.startActivity(intent);
	}


}
