/*
 * Settings screen. It marks the update row when a stored flag says a newer version exists, and
 * wires the update, feedback, about and logout views to their listeners. Logout is shown only
 * while a user is logged in, and up navigation closes the screen.
 */
package com.alvatix.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.model.UserModel;

public class SettingActivity extends UMengSherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setTitle(R.string.setting_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// 版本更新状态设置
		if(EXApplication.getInstance().sharedPreferences.getBoolean("more_new_version_icon_3", false)){
			findViewById(R.id.setting_update_new).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.setting_update_new).setVisibility(View.GONE);
		}
		RelativeLayout settingUpdate = (RelativeLayout)findViewById(R.id.setting_update);
		settingUpdate.setOnClickListener(new SettingUpdateClickListener(this));

		TextView feedback = (TextView)findViewById(R.id.feedback);
		feedback.setOnClickListener(new FeedbackClickListener(this));
		
		TextView about = (TextView)findViewById(R.id.about);
		about.setOnClickListener(new AboutClickListener(this));

		Button logout = (Button)findViewById(R.id.logout);
		logout.setOnClickListener(new LogoutClickListener(this));
		// Visibility is decided once in onCreate; nothing here checks it again when the screen
		// returns to the foreground.
		if(UserModel.getInstance().hasUser()){
			logout.setVisibility(View.VISIBLE);
		}else{
			logout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}

}
