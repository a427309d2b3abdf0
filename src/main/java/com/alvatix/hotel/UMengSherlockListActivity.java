/*
 * List-activity base that reports each pause and resume to UMeng analytics, after the platform's
 * own lifecycle handling has run.
 */
package com.alvatix.hotel;

import com.actionbarsherlock.app.SherlockListActivity;
import com.umeng.analytics.MobclickAgent;

public class UMengSherlockListActivity extends SherlockListActivity{

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}
}
