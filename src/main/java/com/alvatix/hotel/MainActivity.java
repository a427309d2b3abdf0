/*
 * Hosts the main screen: tab pages in a ViewPager under a custom action bar showing the selected
 * city. changeFragment is the one place that moves the pager, sets tab and action-bar state and
 * logs the switch. onCreate builds the views in a fixed order, takes the start tab from saved
 * state or the intent, and registers a broadcast receiver that onDestroy unregisters. City changes
 * arrive from SelectCityActivity through onActivityResult or from the location prompt through
 * selectCity, and both update the city text and reset the search page.
 */
package com.alvatix.hotel;

import com.umeng.analytics.MobclickAgent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.ActionBarSherlock;
import com.alvatix.common.update.UpdateManager;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.activitys.SelectCityActivity;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.fragment.MyDealsFragmentNew;
import com.alvatix.hotel.fragment.NearDealsFragment;
import com.alvatix.hotel.fragment.SearchDealsFragment;
import com.alvatix.hotel.https.LoadingImageUrlRequest;
import com.alvatix.hotel.util.LocationHelper;

import java.sql.SQLException;

public class MainActivity extends UMengSherlockFragmentActivity implements OnClickListener{

	/**
	 * Bundle key under which onSaveInstanceState stores the current tab for onCreate and
	 * onRestoreInstanceState.
	 */
	public static final String TAB_INDEX = "tab_index" ;

	public ImageView mAllDeals;
	public ImageView mMyDeals;
	public ImageView mNearestDeals;
	/**
	 * Current tab: 0 shows the city text, 1 the my-deals title, 2 the nearby title; changeFragment
	 * stores 3 as 1.
	 */
	int indexFragment;

	public View mAllDeals_layout;
	public View mMyDeals_layout;
	public View mNearestDeals_layout;

	private LogoutReceiver logoutBroadcastReciver = new LogoutReceiver(this) ;

	private TextView actionBarMyDeals;

	public MyDealsFragmentNew myDealsFragment; 
	public NearDealsFragment mNearDealsFragment;
	public SearchDealsFragment mSearchDealsFragment;	
	public FragmentManager mFragmentManager;
	/**
	 * Set when the activity is recreated from saved state; the next switch to tab 2 clears it.
	 */
	public boolean isonsaveinstate;
	private FragmentStatePagerAdapter mAdapter;
	private ViewPager mPager;

	/**
	 * Main-thread handler used to delay showing the shortcut dialog.
	 */
	Handler handler = new MainHandler(this);
	public ActionBarSherlock mSherlock = ActionBarSherlock.wrap(this);
	private TextView locationtext;

	/**
	 * Asks LocationHelper for a location with a LocationCallback bound to this activity; what
	 * happens with the result is up to that callback.
	 */
	private void alarmSelectLocCity(){
		LocationHelper.requireInstance().getLocation(new LocationCallback(this), false) ;
	}

	City localCity ;
	public static final int HANDLER_WHAT_SHOW_CITY = 0 ;
	/**
	 * Applies a chosen city. A null city is ignored; otherwise it is saved as the selected area
	 * with the coincide flag set to 1. When it has a short name, the action-bar text is updated
	 * and the search page is reset with true, its menu state set to 3 and its sub-tab background
	 * redrawn.
	 */
	final void selectCity(City city){

		if(city != null){
			AppPrefs.setCoincide(1) ;
			AppPrefs.saveSelectArea(city) ;
			// 选择了新的城市之后 , 更新城市名称和区域

			if(city != null  && city.getShortName() != null){
				locationtext.setText(city.getShortName());
				// 重新加载区域数据
				if(mSearchDealsFragment != null){
					mSearchDealsFragment.reset(true);
					// 重置菜单状态
					mSearchDealsFragment.Menustate = 3 ;
					mSearchDealsFragment.changeSubTabBg(null,mSearchDealsFragment.Menustate);
				}
			}
		}
	}

	/**
	 * Must run before setlocationtext and changeFragment, which use the locationtext and
	 * actionBarMyDeals views found here in the inflated custom view.
	 */
	private void setactionbar(){  
		//获取ActionBar （在 ActionBarSherlock 中）
		getSupportActionBar().setIcon(R.drawable.contactus_logo);  
		//设置自定义视图
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mainActionBarView  = LayoutInflater.from(this).inflate(R.layout.mainactionbar, null);
		getSupportActionBar().setCustomView(mainActionBarView);

		locationtext = (TextView)mainActionBarView.findViewById(R.id.main_actionbar_location);

		actionBarMyDeals = (TextView)mainActionBarView.findViewById(R.id.actionBar_my_deals);  
	}

	/**
	 * Shows the saved city's short name when there is one and keeps the layout text otherwise;
	 * taps go to onClick, which opens the city picker.
	 */
	private void setlocationtext(){
		currentCity = AppPrefs.getSelectArea() ;
		if(currentCity != null  && currentCity.getShortName() != null){
			locationtext.setText(currentCity.getShortName());
		}
		locationtext.setBackgroundResource(R.drawable.arrow_down);
		locationtext.setPadding(10, 0, 0, 0);
		locationtext.setOnClickListener(this); 
	}

	City currentCity ;
	AlertDialog mCityDialog ;
	final void showCityChangeDialog(){
		// The dialog is built only when mCityDialog is null and is reused after that; its message
		// uses localCity as it was at build time.
		if(mCityDialog == null){
			mCityDialog = new AlertDialog.Builder(this)
			.setMessage("检测到您所在地为 " + localCity.cityName + "，是否更换城市？")  
			.setNegativeButton(R.string.h_cancel,null )  
			.setPositiveButton(R.string.push_switch_confirm, new CityConfirmListener())  
			.create();
		}

		mCityDialog.show();

	}

	View mainActionBarView;
	/**
	 * Positive button of the city prompt: applies localCity through selectCity.
	 */
	class CityConfirmListener	implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			selectCity(localCity) ;
		}
	}


	/**
	 * A dialog still on screen is dismissed and replaced, so at most one shortcut prompt is
	 * visible; the new one is shown 500 ms later by ShowAlertRunnable on the handler.
	 */
	private void showShortCutDialog() {

		if(mAlertDialog != null && mAlertDialog.isShowing()){
			mAlertDialog.dismiss() ;
			mAlertDialog = null ;
		}
		mAlertDialog = new AlertDialog.Builder(MainActivity.this)
		.setMessage("是否创建快捷方式")
		.setNegativeButton("取消", new DismissDialogListener(this))
		.setPositiveButton("创建",new AddShortcutListener(this))
		.create() ;
		mAlertDialog.setCancelable(true) ;
		// 延迟显示对话框
		handler.postDelayed(new ShowAlertRunnable(), 500) ;
	}

	/**
	 * Logs a tab switch: the event name comes from the old tab and the label from the new one,
	 * with 1 and 3 both meaning order. Moving from 0 to 2 sends tab_p_click with label nearby; an
	 * index outside 0 to 3 leaves a string empty, and nothing is sent.
	 */
	public void UmentClick(int oldindex,int newindex){
		 
		String event = "";
		
		switch (oldindex) {
		case 0:
		 
			 	event = "tab_p_click";
			break;

		case 1:
		case 3:
			event = "tab_o_click";
			break;
			
		case 2:
		 
			event = "tab_n_click";
			break;

		default:
			break;
		}
		
		String label = "";
		
		switch (newindex) {
		case 0:
			label = "product";
			break;
		case 1:
		case 3:
			label = "order";
			break;
		case 2:
			label = "nearby";
			break;

		default:
			break;
		}
		if(event.length() > 0 && label.length() > 0)
			MobclickAgent.onEvent(this, event, label);
	}
	
	public void changeFragment(int index) {
		// Logging uses the old index, so it has to happen before indexFragment is overwritten.
		UmentClick(indexFragment,index);

		indexFragment = index;
		// Index 3 is folded into 1, so changeFragment(3) shows pager item 1 and saves 1 as the
		// current tab.
		if(indexFragment == 1 || indexFragment == 3){
			indexFragment =1;
            }

		// false switches the page without the smooth-scroll animation.
		mPager.setCurrentItem(indexFragment,false);

		switch (indexFragment) {
		case 0:
			mAllDeals.setSelected(true);
			mMyDeals.setSelected(false);

			mAllDeals_layout.setSelected(true);
			mNearestDeals_layout.setSelected(false);
			mNearestDeals.setSelected(false);
			mMyDeals_layout.setSelected(false);


			locationtext.setVisibility(View.VISIBLE);
			actionBarMyDeals.setVisibility(View.GONE);
			break;
	
		case 1 :
		case 3:
			mAllDeals.setSelected(false);
			mMyDeals.setSelected(true);

			mNearestDeals_layout.setSelected(false);
			mNearestDeals.setSelected(false);

			mAllDeals_layout.setSelected(false);
			mMyDeals_layout.setSelected(true);

			locationtext.setVisibility(View.GONE);
			actionBarMyDeals.setVisibility(View.VISIBLE);
			actionBarMyDeals.setText(R.string.actionBar_my_deals);

			break;

		case 2:
			mAllDeals.setSelected(false);
			mMyDeals.setSelected(false);

			mAllDeals_layout.setSelected(false);
			mNearestDeals_layout.setSelected(true);
			mNearestDeals.setSelected(true);
			mMyDeals_layout.setSelected(false);

			locationtext.setVisibility(View.GONE);
			actionBarMyDeals.setVisibility(View.VISIBLE);
			actionBarMyDeals.setText(R.string.actionBar_nearby_deals);
			// Relocation happens when the last fix is more than 10 minutes old (1000 * 60 * 10 =
			// 600000 ms). It is skipped once, on the first visit after the activity is restored.
			if((System.currentTimeMillis() - mNearDealsFragment.mLastLocationTime) > 1000 * 60*10  && !isonsaveinstate){//10分钟之后，刷新一次位置
				mNearDealsFragment.StartLocate();
			}
			isonsaveinstate = false;
			break;

		default:
			break;
		}
	}


	/**
	 * One MainTabClickListener serves all three tab layouts; the layouts, not the icons, receive
	 * the clicks.
	 */
	public void viewinit(){
		mAllDeals = (ImageView) findViewById(R.id.allorders);
		mMyDeals = (ImageView) findViewById(R.id.margin_icon);
		mNearestDeals = (ImageView) findViewById(R.id.nearestdeals);
		mAllDeals_layout = findViewById(R.id.allorders_layout);
		mMyDeals_layout = findViewById(R.id.margin_icon_layout);
		mNearestDeals_layout = findViewById(R.id.nearestdeals_layout);

		MainTabClickListener clickListener = new MainTabClickListener(this) ;

		mAllDeals_layout.setOnClickListener(clickListener);
		mMyDeals_layout.setOnClickListener(clickListener);
		mNearestDeals_layout.setOnClickListener(clickListener);

	}
	AlertDialog  mAlertDialog ;

	/**
	 * Only the city text is handled: the click time is saved, the click is logged, and
	 * SelectCityActivity opens with locate false under request code 1012, whose result
	 * onActivityResult reads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.main_actionbar_location :
			AppPrefs.saveCityClickTime(System.currentTimeMillis());
			MobclickAgent.onEvent(this, "hlist_click", "city");
			Intent intent = new Intent(MainActivity.this, SelectCityActivity.class);

			intent.putExtra("locate", false);
			startActivityForResult(intent, 1012);

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A saved instance marks the restore and brings back the tab; intent extras below can
		// still override it.
		if(savedInstanceState != null){
			isonsaveinstate = true;
			indexFragment = savedInstanceState.getInt(TAB_INDEX) ;
		}

		setContentView(R.layout.main);
		currentCity = AppPrefs.getSelectArea() ;

		mFragmentManager = getSupportFragmentManager();

		setactionbar();
		mNearDealsFragment = new NearDealsFragment();
		mSearchDealsFragment = new SearchDealsFragment();
		myDealsFragment = new MyDealsFragmentNew();
		mAdapter = new MainPagerAdapter(this,getSupportFragmentManager());
		mPager = (ViewPager)findViewById(R.id.main_viewpager);
		// Keeps pages up to three positions from the current one alive, so switching tabs does not
		// rebuild them.
		mPager.setOffscreenPageLimit(3) ;
		mPager.setAdapter(mAdapter);
		mPager.setOnTouchListener(new TouchConsumeListener(this))  ;
		setlocationtext();
		viewinit();
		requestGuidPageUrl() ;
 
		SharedPreferences preferences =  EXApplication.getInstance().sharedPreferences  ;
		SharedPreferences.Editor editor = preferences.edit() ;
		// First launch is detected by the absence of the first key; it is written at once, so the
		// shortcut prompt appears only on the run that writes it.
		boolean isFirst = true;
		if(preferences.contains("first")){
			isFirst = false;
		}else{
			editor.putBoolean("first", true) ;
			editor.commit() ;
		}
		if(isFirst)
			showShortCutDialog();
		
		// The spinner table is cleared when a spinner time is stored and server time is more than
		// 7 days past it: 7*24*60*60*1000 = 604800000 ms. A SQLException is printed and startup
		// goes on.
		if( AppPrefs.getSpinnerTime() > 0 && ServerClock.getInstance().getServerTime() - AppPrefs.getSpinnerTime() > 7*24*60*60*1000){
			
			try {
				DatabaseManager.initInstance(this);
				DatabaseManager.getHelper().CleanSpinnerTable();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		alarmSelectLocCity() ;

		// Any extras set the start tab from payok, which Bundle.getInt reads as 0 when absent;
		// only a launch without extras checks for updates.
		Bundle arguments =  getIntent().getExtras() ;
		if(arguments != null ){
			indexFragment = arguments.getInt("payok") ;
		}else{
			UpdateManager updateManager = new UpdateManager(this) ;
			updateManager.checkUpdate() ;
		}
		// Runs after the action bar, tab views and start tab are set, since it uses all of them.
		changeFragment(indexFragment);

		// Logout, successful-payment and login broadcasts all go to the same receiver until
		// onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.alvatix.hotel.broadcast.logout") ;
		intentFilter.addAction("com.alvatix.hotel.broadcast.paysucc");
		intentFilter.addAction("com.alvatix.hotel.broadcast.login") ;
		registerReceiver(logoutBroadcastReciver, intentFilter) ;
		super.onCreate(savedInstanceState);
	}

	/**
	 * Unregisters the receiver registered in onCreate and stops the locating started by
	 * alarmSelectLocCity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logoutBroadcastReciver) ;
		LocationHelper.requireInstance().stopLocating();
	}
	
	/**
	 * mUpdateLoadingImageRequest is set by requestGuidPageUrl in onCreate; when it is present,
	 * LoadingImageUrlRequest.prepare is called with the application context before pausing.
	 */
	@Override
	public void onPause() { 
		if (mUpdateLoadingImageRequest != null) {
			LoadingImageUrlRequest.prepare(getApplicationContext());
		}
		super.onPause();
	}
	@Override
	public void onResume() { 
		super.onResume();
	}
	LoadingImageUrlRequest mUpdateLoadingImageRequest;
	
	public void requestGuidPageUrl() {
		mUpdateLoadingImageRequest = new LoadingImageUrlRequest(this);
		mUpdateLoadingImageRequest.request(new FirstGuideCallback(this));
	}
    /**
     * Shows whichever dialog mAlertDialog holds when it runs, not necessarily the one that was
     * current when it was posted.
     */
    class ShowAlertRunnable implements Runnable{
		@Override
		public void run() {  
			mAlertDialog.show() ;
		}
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a 1013 result from the city picker with a non-empty short name is applied; the
		// spinnerdata_reset extra, false when absent, decides what reset receives.
		if (requestCode == 1012 && data != null) {
			if (resultCode == 1013) { 
				String shortName = data.getStringExtra("city_short_name") ;
				boolean reset = data.getBooleanExtra("spinnerdata_reset", false) ;
				if(shortName != null && shortName.length() >  0){
					locationtext.setText(shortName);
					// The search page is reset only once its mContext is set, so a page that is
					// not ready is left alone.
					if(mSearchDealsFragment != null  && mSearchDealsFragment.mContext != null)
					{
						mSearchDealsFragment.reset(reset);
						mSearchDealsFragment.Menustate = 3;
						mSearchDealsFragment.changeSubTabBg(null,mSearchDealsFragment.Menustate);



					}
				}    
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
 
 
	
	/**
	 * The current tab is saved after the base state; onCreate and onRestoreInstanceState both read
	 * it back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(TAB_INDEX, indexFragment);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		indexFragment = savedInstanceState.getInt(TAB_INDEX) ;
	}
 

	/**
	 * Back key down is always consumed: off tab 0 it returns to tab 0, and on tab 0 it asks before
	 * exiting. Other keys, and back key up, go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (indexFragment != 0) {
				changeFragment(0);
			} else {
				new AlertDialog.Builder(this)
				.setTitle(R.string.app_exit_title)
				.setMessage(R.string.app_exit_text)
				.setPositiveButton(R.string.app_confirm,new ExitConfirmListener(this))
				.setNegativeButton(R.string.app_cancel,new CancelDialogListener(this))
				.show();
			}
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}


		return result;
	}

	
 
	/**
	 * Changes only the stored index; the pager and tab highlights are updated only by
	 * changeFragment.
	 */
	public void setIndexFragment(int id) {
		this.indexFragment = id;
	}

	public int getIndexFragment() {
		return this.indexFragment;
	}
	 
}
