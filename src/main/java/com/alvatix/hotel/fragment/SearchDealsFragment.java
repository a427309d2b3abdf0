/*
 * Hotel deal search screen with three sorted lists (price, distance and sales volume) in one
 * layout, an area picker popup and a search action. onCreateView inflates the layout, reads the
 * selected city into mCityid, builds the three list views and gives one click listener to the
 * reload text and tab buttons. changeSubTabBg then selects which list is visible and triggers its
 * load, and Menustate records the active sort. reset clears all three lists' paging and ids and,
 * with data true, also returns the keyword and spot name to their defaults.
 */
package com.alvatix.hotel.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.location.LocationClient;
import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.DeallistIdrequest;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.util.LocationHelper;
import com.alvatix.hotel.widget.DistanceDealListView;
import com.alvatix.hotel.widget.PriceDealListView;
import com.alvatix.hotel.widget.SaleVolumeDealListView;
import com.alvatix.hotel.widget.SpinnerPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Future;

public class SearchDealsFragment extends SherlockFragment implements AdapterView.OnItemClickListener{
	
	public Context mContext;
    public LocationClient mLocClient;
    public Deallistrequest mDeallistrequest;
    public DeallistIdrequest mDeallistIdrequest;
    public City currentCity;
    /**
     * City id given to the area popup when it is built; it starts at 0.
     */
    public long mCityid;
    /**
     * Page counters for each sort; reset sets all three back to 0.
     */
    public int Pagenum_distance = 0;
    public int Pagenum_price = 0;
    public int Pagenum_salesvolume = 0;
    /**
     * Page size handed to each of the three list views when they are built.
     */
    public int pagelength = 20;
    public String Spotid = null;
    private SpinnerPopup mSpinnerPop = null;
    public boolean Firstinit = true;
    
	/**
	 * Handle of a pending load-more request; every changeSubTabBg call sets it to null and onPause
	 * checks it.
	 */
	public Future<?> loadmorerequest = null;
	public Future<?> refreshrequest = null;
	
	 public String Spotname = "全城";
	 /**
	  * Active sort, with 1 for price, 2 for distance and 3 for sales volume; the initial -1 is
	  * handled by changeSubTabBg, which shows sales volume from local data and then stores 3.
	  */
	 public int Menustate = -1;
	 public View searchdealsfragmentview;
	 
	 public View msubTabLayout;
	 public View msubTabCheckButton;
	 private View msubTabPriceButton;
	 private View msubTabHotableButton;
	 private View msubTabDistanceButton;
	 public TextView msubTabCheck_textview;
	 private View mEmptyView;
	 private View loading_contentLayout;
	 private View mNosourceview;
	 private TextView mReloadText;
	 private AlertDialog mAlertDialog;
	 
	 PriceDealListView mSubItemView_Price;
	 DistanceDealListView mSubItemView_Distance;
	 SaleVolumeDealListView mSubItemView_SaleVolume;
	 
	 public String TAG = "SearchDealsFragment";
	 
	 int coincide;
	 
	 /**
	  * Passed to the area popup in showNearbyPopup.
	  */
	 private Handler mHandler = new SearchDealsHandler(this);
	 
    public SearchDealsLocationListener mLocationListenner = new SearchDealsLocationListener(this);

    /**
     * Reads the selected area from AppPrefs; a null area or a city id of 0 or less leaves mCityid
     * unchanged.
     */
    private void initCityid(){
        currentCity = AppPrefs.getSelectArea();
        if (currentCity!=null)
        	if (currentCity.getCityId()>0)
        		mCityid = currentCity.getCityId();
    }
    
	/**
	 * Recreates the location listener if it has been cleared, then asks LocationHelper for a
	 * location, passing save through.
	 */
	public void StartLocate(boolean save) {
		if(mLocationListenner == null)
        	mLocationListenner = new SearchDealsLocationListener(this);
        LocationHelper.requireInstance().getLocation(mLocationListenner,save);
	}
	
	/**
	 * Switches the visible sort list: each sort case selects its tab button, shows its list, hides
	 * the other two and loads through resetlist, while case 0 opens the area popup and leaves
	 * Menustate as it was. Example: menuid 2 selects the distance button, shows the distance list
	 * and sets Menustate to 2.
	 */
	public void changeSubTabBg(View view, int menuid) {
		int y = 0;
		// Any call sets the load-more handle to null without cancelling the request.
		loadmorerequest = null;
		switch(menuid){
		case -1:
			msubTabPriceButton.setSelected(false);
			msubTabHotableButton.setSelected(true);
			msubTabDistanceButton.setSelected(false);
			mSubItemView_SaleVolume.showList();
			mSubItemView_Distance.hideList();
			mSubItemView_Price.hideList();
			// The initial -1 state loads the sales list from local data instead of going through
			// resetlist, then settles Menustate on 3.
			mSubItemView_SaleVolume.loadLocalDeals();
			Menustate = 3;
			break;
		case 0:
			// With a view, y becomes the bottom of its on-screen rectangle so the popup opens just
			// under it; with null, y stays 0.
			if(view!=null){
				Rect rect = new Rect();
				view.getGlobalVisibleRect(rect);
				y= rect.bottom;
			}
			msubTabCheckButton.setSelected(true);
			// The popup's area id is taken from the current selection, so it follows a city chosen
			// after the popup was built.
			if(AppPrefs.getSelectArea()!=null)
			{
				mSpinnerPop.areaId = AppPrefs.getSelectArea().cityId;
			}
			mSpinnerPop.showNearbyPopup(y, searchdealsfragmentview,mHandler);
			break;
		case 1:
			msubTabPriceButton.setSelected(true);
			msubTabHotableButton.setSelected(false);
			msubTabDistanceButton.setSelected(false);
			mSubItemView_SaleVolume.hideList();
			mSubItemView_Distance.hideList();
			mSubItemView_Price.showList();
			resetlist(1);
			Menustate = menuid;
			break;
		case 2:
			msubTabPriceButton.setSelected(false);
			msubTabHotableButton.setSelected(false);
			msubTabDistanceButton.setSelected(true);
			mSubItemView_SaleVolume.hideList();
			mSubItemView_Distance.showList();
			mSubItemView_Price.hideList();
			resetlist(2);
			Menustate = menuid;
			break;
		case 3:
			msubTabPriceButton.setSelected(false);
			msubTabHotableButton.setSelected(true);
			msubTabDistanceButton.setSelected(false);
			mSubItemView_SaleVolume.showList();
			mSubItemView_Distance.hideList();
			mSubItemView_Price.hideList();
			resetlist(3);
			Menustate = menuid;
			break;
		default:
			break;
		}
	}
	/**
	 * Must run after searchdealsfragmentview is inflated and mContext is set, since every lookup
	 * and list view uses them. The three list views are built with the same empty, loading and
	 * no-source views, so they share those panels, and each starts with filter index 0 and the sub
	 * tab bar.
	 */
	public void initCommentView()
	{
		msubTabLayout = searchdealsfragmentview.findViewById(R.id.sub_tab_bar);
		msubTabCheckButton =  searchdealsfragmentview.findViewById(R.id.sub_tab_check_btn);
		msubTabPriceButton = searchdealsfragmentview.findViewById(R.id.sub_tab_price_btn);
		msubTabHotableButton = searchdealsfragmentview.findViewById(R.id.sub_tab_hotable_btn);
		msubTabDistanceButton = searchdealsfragmentview.findViewById(R.id.sub_tab_distance_btn);
		msubTabCheck_textview = (TextView) searchdealsfragmentview.findViewById(R.id.sub_tab_check_tv);
		msubTabCheck_textview.setText(Spotname);
		
		mEmptyView = searchdealsfragmentview.findViewById(R.id.empty_layout);
		loading_contentLayout = searchdealsfragmentview.findViewById(R.id.loading_layout);
		mNosourceview = searchdealsfragmentview.findViewById(R.id.no_source_view);
        mReloadText = (TextView)searchdealsfragmentview.findViewById(R.id.reload_text);
        // coincide is read from AppPrefs each time the view is built.
        coincide = AppPrefs.getCoincide();
		
		mEmptyView.setVisibility(View.GONE);
		
		mSubItemView_Distance = new DistanceDealListView(mContext,searchdealsfragmentview,pagelength,this,mEmptyView,loading_contentLayout,mNosourceview);
		mSubItemView_Distance.initView();
		mSubItemView_Distance.setFilterIndex(0);
		mSubItemView_Distance.setBottomBar(msubTabLayout);
		
		mSubItemView_Price = new PriceDealListView(mContext,searchdealsfragmentview,pagelength,this,mEmptyView,loading_contentLayout,mNosourceview);
		mSubItemView_Price.initView();
		mSubItemView_Price.setFilterIndex(0);
		mSubItemView_Price.setBottomBar(msubTabLayout);
		
		mSubItemView_SaleVolume = new SaleVolumeDealListView(mContext,searchdealsfragmentview,pagelength,this,mEmptyView,loading_contentLayout,mNosourceview);
		mSubItemView_SaleVolume.initView();
		mSubItemView_SaleVolume.setFilterIndex(0);
		mSubItemView_SaleVolume.setBottomBar(msubTabLayout);
		if(Firstinit)
		{
			Firstinit = false;
		}
		// Applies the stored sort, so a rebuilt view shows the list that was active before; on
		// first creation -1 picks sales volume.
		changeSubTabBg(null,Menustate);
		// One listener serves the reload text and all four tab buttons.
		SearchDealsClickListener mClickListener = new SearchDealsClickListener(this);
		mReloadText.setOnClickListener(mClickListener);
		msubTabCheckButton.setOnClickListener(mClickListener);
		msubTabPriceButton.setOnClickListener(mClickListener);
		msubTabHotableButton.setOnClickListener(mClickListener);
		msubTabDistanceButton.setOnClickListener(mClickListener);
	}
	  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	  @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		  // Adds a search action that is always shown in the action bar and handled by
		  // SearchMenuItemClickListener.
		  MenuItem searchitem = menu.add("SEARCH");
		  searchitem.setTitle("searchbutton");
		  searchitem.setIcon(R.drawable.title_btn_search);
	         searchitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	         searchitem.setOnMenuItemClickListener(new SearchMenuItemClickListener(this));
		super.onCreateOptionsMenu(menu, inflater);
	}
	  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		searchdealsfragmentview = inflater.inflate(R.layout.search_sub_deals, contentView, false);
		// preinit refreshes mCityid before the area popup below is created with it.
		preinit();
		mContext = inflater.getContext();
		initCommentView();
        mSpinnerPop = new SpinnerPopup(getSherlockActivity(), msubTabCheckButton,mCityid);
        // Enables onCreateOptionsMenu for this fragment so the search action appears.
        setHasOptionsMenu(true);
        return searchdealsfragmentview;
	}
	  
	  /**
	   * Opens hotel details for the tapped row: the item is read from the parent's adapter at the
	   * given position and passed as the SEARCHITEM extra, and a null item opens nothing. Two
	   * analytics events record the list tap and the entry into details.
	   */
	  @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(mContext, "hlist_click", "hotel");
		
		Adapter adapter = parent.getAdapter();
		SearchDealItem item = ((SearchDealItem)adapter.getItem(position));
		if(item !=null){
			Intent intent = new Intent(mContext, HotelDetailActivity.class);
			intent.putExtra(HotelDetailActivity.SEARCHITEM, item);
			mContext.startActivity(intent);
			MobclickAgent.onEvent(mContext, "hdetail_pre", "hlist");
		}
	}
	  @Override
	public void onPause() {
			// The static prepare of each request type is called only when this fragment holds an
			// instance of it, and the activity is passed in.
			if(mDeallistrequest!=null)
				Deallistrequest.prepare(getSherlockActivity());
			if(mDeallistIdrequest!=null)
				DeallistIdrequest.prepare(getSherlockActivity());
			if(loadmorerequest != null)
			{
				if(loadmorerequest.isCancelled() && !loadmorerequest.isDone())
					loadmorerequest.cancel(true);
			}
		super.onPause();
	}

	public void preinit()
	{
	   initCityid();
	}
	/**
	 * Returns every sort's page counter to 0, re-reads the city, clears and re-initialises each
	 * list view that exists, and leaves Menustate at 2. With data true it instead picks sales
	 * volume (3), sets the keyword of all three lists to the string "null" rather than a null
	 * reference, restores the default spot name and clears the area popup.
	 */
	public void reset(boolean data)
	{
		Pagenum_distance = 0;
   	 	Pagenum_price = 0;
		initCityid();
		Menustate = 2;
		Pagenum_salesvolume = 0;
		if(mSubItemView_Price != null)
		{
			mSubItemView_Price.clearDealIds();
			mSubItemView_Price.initView();
		}
		if(mSubItemView_Distance != null)
		{
			mSubItemView_Distance.clearDealIds();
			mSubItemView_Distance.initView();
		}
		if(mSubItemView_SaleVolume != null)
		{
			mSubItemView_SaleVolume.clearDealIds();
			mSubItemView_SaleVolume.initView();
		}
		if(data)
		{
			Menustate = 3;
			Spotid = "null";
			mSubItemView_SaleVolume.setKeyword(Spotid);
			mSubItemView_Distance.setKeyword(Spotid);
			mSubItemView_Price.setKeyword(Spotid);
			Spotname = "全城";
			if(mSpinnerPop != null)
				mSpinnerPop.clearPopup();
			if(msubTabCheck_textview != null)
				msubTabCheck_textview.setText(Spotname);
		}
	}

	/**
	 * Hides the no-source and empty panels and records an analytics event; then, for 1, 2 or 3,
	 * the matching list loads only if it has nothing yet, while any other id only hides the
	 * panels.
	 */
	public void resetlist(int menuid) {
		if(mNosourceview!=null){
			mNosourceview.setVisibility(View.GONE);
		}
		
		if(mEmptyView!=null){
			mEmptyView.setVisibility(View.GONE);
		}
		MobclickAgent.onEvent(mContext, "hlist_oprt", "1");
		switch(menuid){
		case 1://price 
			mSubItemView_Price.loadIfEmpty();
			break;
		case 2://distance
			mSubItemView_Distance.loadIfEmpty();
			break;
		case 3://sale
			mSubItemView_SaleVolume.loadIfEmpty();
			break;
		default:
			break;
		}
	}

}
