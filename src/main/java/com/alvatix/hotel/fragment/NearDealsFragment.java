/*
 * Shows nearby deals as three lists sorted by distance, price and sales volume, switched by tab
 * buttons that share one NearDealsClickListener. onCreate reads the selected city into mCityid.
 * onCreateView then inflates the layout, builds the three list views over the same empty, loading
 * and no-source views, and creates the area popup with that city id. changeSubTabBg either opens
 * the area popup under the check tab or shows one list and asks it to load if it is empty,
 * recording the choice in Menustate. onPause hands the deal requests to init and cancels an
 * unfinished load-more task.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class NearDealsFragment extends SherlockFragment 
implements AdapterView.OnItemClickListener
{
	public long mCityid;
	Context mContext;

	public static final int LOCATED = 200;
	public int Pagenum_distance = 0;
	public int Pagenum_price = 0;
	public int Pagenum_salesvolume = 0;
	/**
	 * Page size given to each of the three list views when they are built.
	 */
	public int pagelength = 20;

	DistanceDealListView mSubItemView_Distance;
	PriceDealListView mSubItemView_Price;
	SaleVolumeDealListView mSubItemView_SaleVolume;

	// 定位
	public NearDealsLocationListener mLocationListenner;
	public long mLastLocationTime = 0;

	Deallistrequest mDeallistrequest;
	DeallistIdrequest mDeallistIdrequest;
	public City currentCity;
	public View searchdealsfragmentview;
	public String Spotid = null;
	/**
	 * Passed as the sort mode to all three list views, both when they are built and in reset.
	 */
	public int Distance = 3000;
	private SpinnerPopup mSpinnerPop = null;
	public boolean Firstinit = true;
	public Future<?> loadmorerequest = null;
	public Future<?> refreshrequest = null;

	/**
	 * Initial text of the area tab label.
	 */
	public String Spotname = "3Km";
	/**
	 * Current tab as changeSubTabBg numbers them: 1 price, 2 distance, 3 sales volume. It starts
	 * on distance, the list built as the main view; the area popup (case 0) leaves it unchanged.
	 */
	public int Menustate = 2;
	public String TAG = "SearchDealsFragment";
	/**
	 * Passed to the area popup each time it is shown.
	 */
	Handler mHandler = new NearDealsHandler(this);

	private View mNosourceview;
	public View msubTabLayout;
	public View msubTabCheckButton;
	private View msubTabPriceButton;
	private View msubTabHotableButton;
	private View msubTabDistanceButton;
	public TextView msubTabCheck_textview;
	private View loading_contentLayout;
	private View mEmptyView;

	private TextView mReloadText;

	/**
	 * Requests a location fix; the result is delivered to mLocationListenner.
	 */

	public void StartLocate() {
		if (mLocationListenner == null)
			mLocationListenner = new NearDealsLocationListener(this);
		// The listener is created once and reused on later calls.
		LocationHelper.requireInstance().getLocation(mLocationListenner, true);
	}

	private void initCityid() {
		currentCity = AppPrefs.getSelectArea();
		// When no area is stored or its id is not positive, mCityid keeps its previous value,
		// which is 0 on first use.
		if (currentCity != null && currentCity.getCityId() > 0)
			mCityid = currentCity.getCityId();
	}

	public void changeSubTabBg(View spinner, int checkid) {
		// The held load-more task is forgotten on every tab action, including opening the area
		// popup.
		loadmorerequest = null;
		switch (checkid) {
		case 0:
			if (spinner != null) {
				Rect frame = new Rect();
				// Places the popup just below the spinner: if the spinner's visible bottom edge is
				// at y=300 on screen, the popup is shown at 300.
				spinner.getGlobalVisibleRect(frame);
				int yPos = frame.bottom;
				msubTabCheckButton.setSelected(true);
				mSpinnerPop.showAreaPopup(yPos, searchdealsfragmentview,
						mHandler);

			}
			break;
		// Cases 1 to 3 each select one tab, show only its list, and pass the same number to
		// resetlist and Menustate.
		case 1:
			msubTabPriceButton.setSelected(true);
			msubTabHotableButton.setSelected(false);
			msubTabDistanceButton.setSelected(false);
			mSubItemView_SaleVolume.hideList();
			mSubItemView_Distance.hideList();
			mSubItemView_Price.showList();
			resetlist(1);
			Menustate = checkid;
			break;
		case 2:
			msubTabPriceButton.setSelected(false);
			msubTabHotableButton.setSelected(false);
			msubTabDistanceButton.setSelected(true);
			mSubItemView_SaleVolume.hideList();
			mSubItemView_Distance.showList();
			mSubItemView_Price.hideList();
			resetlist(2);
			Menustate = checkid;
			break;
		case 3:
			msubTabPriceButton.setSelected(false);
			msubTabHotableButton.setSelected(true);
			msubTabDistanceButton.setSelected(false);
			mSubItemView_SaleVolume.showList();
			mSubItemView_Distance.hideList();
			mSubItemView_Price.hideList();
			resetlist(3);
			Menustate = checkid;

			break;
		}
	}

	public void initCommentView() {

		msubTabLayout = searchdealsfragmentview
				.findViewById(R.id.subTabLayout);
		msubTabCheckButton = searchdealsfragmentview
				.findViewById(R.id.subTabCheckButton1);
		msubTabPriceButton = searchdealsfragmentview
				.findViewById(R.id.subTabPriceButton);
		msubTabHotableButton = searchdealsfragmentview
				.findViewById(R.id.subTabHotableButton);
		msubTabDistanceButton = searchdealsfragmentview
				.findViewById(R.id.subTabDistanceButton);

		msubTabCheck_textview = (TextView) searchdealsfragmentview
				.findViewById(R.id.subTab_Text);
		msubTabCheck_textview.setText(Spotname);

		mEmptyView = searchdealsfragmentview.findViewById(R.id.emptyLayout);
		loading_contentLayout = searchdealsfragmentview
				.findViewById(R.id.loading_contentLayout);
		mNosourceview = searchdealsfragmentview.findViewById(R.id.requestlayout);
		mReloadText = (TextView) searchdealsfragmentview
				.findViewById(R.id.reloadEnployContent);
		// The empty view starts hidden. It is shared by all three list views, along with the
		// loading and no-source views.
		mEmptyView.setVisibility(View.GONE);

		// 默认主view
		mSubItemView_Distance = new DistanceDealListView(mContext,
				searchdealsfragmentview, pagelength, this, mEmptyView,
				loading_contentLayout, mNosourceview);

		mSubItemView_Distance.initView();
		// All three list views get the same setup: filter index 1, nearby only, sort mode
		// Distance, and the tab layout as bottom bar.
		mSubItemView_Distance.setFilterIndex(1);
		mSubItemView_Distance.setNearbyOnly();
		mSubItemView_Distance.setSortMode(Distance);
		mSubItemView_Distance.setBottomBar(msubTabLayout);

		mSubItemView_Price = new PriceDealListView(mContext,
				searchdealsfragmentview, pagelength, this, mEmptyView,
				loading_contentLayout, mNosourceview);

		mSubItemView_Price.initView();
		mSubItemView_Price.setFilterIndex(1);
		mSubItemView_Price.setNearbyOnly();
		mSubItemView_Price.setSortMode(Distance);
		mSubItemView_Price.setBottomBar(msubTabLayout);

		mSubItemView_SaleVolume = new SaleVolumeDealListView(mContext,
				searchdealsfragmentview, pagelength, this, mEmptyView,
				loading_contentLayout, mNosourceview);

		mSubItemView_SaleVolume.initView();
		mSubItemView_SaleVolume.setFilterIndex(1);
		mSubItemView_SaleVolume.setNearbyOnly();
		mSubItemView_SaleVolume.setSortMode(Distance);

		mSubItemView_SaleVolume.setBottomBar(msubTabLayout);

		if (Firstinit) {
			Firstinit = false;
		}

		// One listener serves the reload text and all four tab buttons.
		NearDealsClickListener listener = new NearDealsClickListener(this);
		mReloadText.setOnClickListener(listener);
		msubTabCheckButton.setOnClickListener(listener);
		msubTabPriceButton.setOnClickListener(listener);
		msubTabHotableButton.setOnClickListener(listener);
		msubTabDistanceButton.setOnClickListener(listener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// preinit runs before super.onCreate, so mCityid is set before onCreateView hands it to
		// the SpinnerPopup.
		preinit();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		searchdealsfragmentview = inflater.inflate(
				R.layout.deals_near_fragment_layout, container, false);
		mContext = inflater.getContext();
		// Must run before the SpinnerPopup is built, because it finds msubTabCheckButton, which
		// the popup receives.
		initCommentView();
		mSpinnerPop = new SpinnerPopup(getSherlockActivity(), msubTabCheckButton, mCityid);
		setHasOptionsMenu(true);

		// A location fix is requested here only when the fragment is restored from saved state.
		if (savedInstanceState != null) {
			StartLocate();
		}

		return searchdealsfragmentview;
	}

	public void reset(Context context) {

		// Restarts all three page counters at 0 and re-reads the city. Each list view that exists
		// loses its deal ids and gets filter 1 and sort mode Distance again; the distance and
		// sales-volume views also rerun initView.
		Pagenum_distance = 0;
		Pagenum_price = 0;
		Pagenum_salesvolume = 0;

		initCityid();

		if (mSubItemView_Price != null) {
			mSubItemView_Price.clearDealIds();
			mSubItemView_Price.setFilterIndex(1);
			mSubItemView_Price.setSortMode(Distance);
		}

		if (mSubItemView_Distance != null) {
			mSubItemView_Distance.clearDealIds();
			mSubItemView_Distance.initView();
			mSubItemView_Distance.setFilterIndex(1);
			mSubItemView_Distance.setSortMode(Distance);
		}

		if (mSubItemView_SaleVolume != null) {
			mSubItemView_SaleVolume.clearDealIds();
			mSubItemView_SaleVolume.initView();
			mSubItemView_SaleVolume.setFilterIndex(1);
			mSubItemView_SaleVolume.setSortMode(Distance);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		MobclickAgent.onEvent(mContext, "hlist_click", "hotel");
		Adapter listAdapter = adapterView.getAdapter();
		// The clicked row is looked up by position in the list's adapter. The first analytics
		// event is always sent; the detail screen and the second event follow only for a non-null
		// item.
		SearchDealItem item = (SearchDealItem) listAdapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent(mContext, HotelDetailActivity.class);
			intent.putExtra(HotelDetailActivity.SEARCHITEM, item);
			mContext.startActivity(intent);
			MobclickAgent.onEvent(mContext, "hdetail_pre", "hlist");
		}

	}

	@Override
	public void onPause() {
		if (mDeallistrequest != null)
			mDeallistrequest.init(getSherlockActivity());
		if (mDeallistIdrequest != null)
			mDeallistIdrequest.init(getSherlockActivity());
		// Cancels the load-more task only while it is still pending, with interruption allowed,
		// before calling super.onPause.
		if (loadmorerequest!=null&&!loadmorerequest.isCancelled()&&!loadmorerequest.isDone()) {
			loadmorerequest.cancel(true);
		}
		super.onPause();
	}

	public void preinit() {
		initCityid();

	}

	public void resetlist(int sortmode)

	{
		// Both status views are hidden first so a message from the previous tab does not stay over
		// the new list.
		if (mNosourceview != null)
			mNosourceview.setVisibility(View.GONE);
		if (mEmptyView != null)
			mEmptyView.setVisibility(View.GONE);

		MobclickAgent.onEvent(mContext, "nearby_oprt", "1");

		// Only values 1 to 3 trigger a load, and only if that list is empty; any other value just
		// logs the event.
		switch (sortmode) {
		case 1:
			mSubItemView_Price.loadIfEmpty();
			break;
		case 2:
			mSubItemView_Distance.loadIfEmpty();
			break;
		case 3:
			mSubItemView_SaleVolume.loadIfEmpty();
			break;

		}
	}

}
