/*
 * Routes taps on the My Deals navigation rows: rl_no_consume opens UnusedDealsActivity and
 * rl_collect opens CollectionActivity, both started without expecting a result.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvatix.hotel.CollectionActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.UnusedDealsActivity;

final class MyDealsNavClickListener implements OnClickListener{
	
	final MyDealsFragmentNew fragment;
	
	MyDealsNavClickListener(MyDealsFragmentNew fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
		Intent mIntent;
		// Other view ids match no case and start nothing.
		switch (v.getId()) {
			case R.id.rl_no_consume://未消费
	           mIntent = new Intent(fragment.getActivity(), UnusedDealsActivity.class);
	           fragment.startActivity(mIntent);
	           break;
			case R.id.rl_collect://收藏夹
				mIntent = new Intent(fragment.getActivity(), CollectionActivity.class);
	           fragment.startActivity(mIntent);
	           break;
		}
	}

}
