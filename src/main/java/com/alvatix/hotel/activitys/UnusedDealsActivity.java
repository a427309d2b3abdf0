/*
 * Screen that hosts MyDeals_UnusedListFragment and keeps its list in step with deals changed in
 * another screen. Results arriving with request code 1201 and RESULT_OK carry a MyDeals under
 * "my_deals", and onActivityResult then either replaces that deal in the fragment's adapter or
 * removes it. The fragment is created in onCreate and held in mMyDealsListFragment, so results
 * only take effect once onCreate has run. The home button closes the screen.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.fragment.MyDeals_UnusedListFragment;

import java.io.Serializable;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class UnusedDealsActivity extends UMengSherlockFragmentActivity {
	
	public static final int REQUEST_CODE_DO_LOGIN	= 1;
	public static final int UnusedDealsActivity_requestCode = 1201;
	
	public static final int REQUEST_COLLECT_DO_LOGIN = 2;	
	
	private MyDeals_UnusedListFragment mMyDealsListFragment;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code of 1 finishes this screen, whatever the request code; the checks below
		// still run.
		if(resultCode==REQUEST_CODE_DO_LOGIN){
			this.finish();
		}
		
		if(requestCode == UnusedDealsActivity_requestCode && resultCode == RESULT_OK){
			Serializable serializableExtra = data.getSerializableExtra("my_deals");
			// instanceof already rejects null. A missing or wrongly typed extra, or no fragment
			// yet, leaves the list alone.
			if(serializableExtra != null && serializableExtra instanceof MyDeals && mMyDealsListFragment != null) {
				//Need to modify the status of deal
				// A type 1 deal with at least one key of refund status 0 goes to updateDeal, every other deal to removeDeal.
				if(((MyDeals)serializableExtra).getType() == 1) {
					boolean hasUnrefunded = false;
					for(Iterator it = ((MyDeals)serializableExtra).getMyDealsKey().iterator(); it.hasNext(); ) {
						MyDealsKey key = (MyDealsKey) it.next();
						if(key.getRefundStatus() == 0) {
							hasUnrefunded = true;
							break;
						}
					}
					// Returning here skips super.onActivityResult, which runs on every other path.
					if(hasUnrefunded) {
						mMyDealsListFragment.mAdapter.replaceDeal((MyDeals)serializableExtra);
						return;
					}
				}
				mMyDealsListFragment.mAdapter.removeDeal((MyDeals)serializableExtra);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unusedcoupon);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ab_back_home_indicator_style_1);
		getSupportActionBar().setTitle(R.string.menu_unused_deals);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fm.beginTransaction();
		mMyDealsListFragment = new MyDeals_UnusedListFragment();
		// replace makes this fragment the only one in frame_content.
		beginTransaction.replace(R.id.frame_content, mMyDealsListFragment);
		beginTransaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// Only the home item is handled; any other item returns false.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
}
