/*
 * Shows hotel details by hosting a HotelDetailFragment that is given the SearchDealItem passed
 * under SEARCHITEM. The fragment is always created, but the layout is set and the fragment
 * attached only when that extra is present.
 */
package com.alvatix.hotel.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.fragment.HotelDetailFragment;
import com.umeng.analytics.MobclickAgent;

public class HotelDetailActivity extends UMengSherlockFragmentActivity {
	public static String TAG = "HotelDetailActivity";
	/**
	 * 跳转标识
	 */
	public static String SEARCHITEM = "mSearchitem";
	/**
	 * FragmentManager 对象
	 */
	public  FragmentManager mFragmentManager;
	
	/**
	 * 详情Fragment 对象 通过 FragmentTransaction管理。
	 */
	public HotelDetailFragment mHotelDetailFragment;
	/**
	 * 接收 详情结束数据
	 */
	private SearchDealItem mSearchDealItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始获得 mFragmentManager 对象
		mFragmentManager = getSupportFragmentManager();
		// 初始获得
		mHotelDetailFragment = new HotelDetailFragment();
		// 初始化 搜索数据
		mSearchDealItem = (SearchDealItem) getIntent().getSerializableExtra(SEARCHITEM);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_home);
		getSupportActionBar().setTitle(R.string.title_hotels_details);
		// Without the extra, no layout is set and no fragment is attached. When the extra is
		// present, setContentView runs before the commit, so the container mFragemntLayout2 is in
		// the view hierarchy when the transaction executes.
		if (mSearchDealItem != null) {
			mHotelDetailFragment.setmSearchDealItem(mSearchDealItem);
			// 获得 FragmentTransaction 对象
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			// 映射 布局文件
			setContentView(R.layout.fragmentlayout2);
			// 替换主控件 显示详情
			mFragmentTransaction.replace(R.id.mFragemntLayout2, mHotelDetailFragment);
			// 提交事务
			mFragmentTransaction.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Logs an hdetail_click analytics event with the value "back" before closing.
			MobclickAgent.onEvent(this, "hdetail_click", "back");
			finish();
			return true;
		}
		return false;
	}

}
