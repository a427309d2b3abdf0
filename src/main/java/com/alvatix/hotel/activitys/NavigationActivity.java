/*
 * Shows a route on a Baidu map from the device's location to a business passed in the launching
 * intent, by driving, transit or walking. onCreate reads the business, builds the map with a
 * marker at its position, starts periodic location and registers this activity as the MKSearch
 * listener. showNaviTypeBar_new marks the chosen mode and calls search, whose result arrives in
 * one of the onGet...RouteResult callbacks. Those callbacks replace the map overlays and fit the
 * map to the route's bounding box via calcZoomSpan and resetMapView; for transit they also fill a
 * plan list whose row clicks build a step list for one plan. Back and home close the step panel,
 * then the plan list, before leaving.
 */
package com.alvatix.hotel.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.MapErrorListener;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.NaviStepAdapter;
import com.alvatix.hotel.adapter.TransitRouteAdapter;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.db.model.NaviStep;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Acts as its own click, list-item and map-search listener, so the search callbacks below work
 * directly on the UI state held in these fields.
 */
public class NavigationActivity extends SherlockActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, MKSearchListener {
	/**
	 * Search mode codes passed to showNaviTypeBar_new and search; search treats any other value as
	 * driving.
	 */
	public static final int NAVI_TYPE_DRIVING = 0;
	public static final int NAVI_TYPE_BUSLINE = 1;
	public static final int NAVI_TYPE_WALKING = 2;
	public final static String NAVI_DIRECTION="naviDirection";
	private NearestBusiness mBusiness;
	/**
	 * Backing list of mStepAdapter; onItemClick clears and refills it in place so the adapter
	 * keeps the same reference.
	 */
	private final ArrayList<NaviStep> steps = new ArrayList<NaviStep>();
	private View dealItemView;
	private TextView destLocationView;
	/**
	 * Latest successful transit result; it stays set after later driving or walking searches, and
	 * it is what the map button and plan-row clicks read.
	 */
	private MKTransitRouteResult mTransitRouteResult;
	/**
	 * Backing list of mPlanAdapter, refilled by bindPlanToList with the plans of the latest
	 * transit result.
	 */
	private final ArrayList<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
	private NaviStepAdapter mStepAdapter;
	private TransitRouteAdapter mPlanAdapter;
	View listContainer, btnShowMap;
	MenuItem mNavigation;
	private ListView stepListView;
	private ListView planListView;
	private View naviLineContainer;
	private View planListHead;
	private Animation animListIn;
	private View btnChangePlan, btnLocation, btnShowBus;

	// 百度地图相关
	MyRouteMapView mMapView;

	MKSearch mSearch;

	LocationData locData = null;

	// 定位相关
	public LocationClient mLocClient;

	// 定位图层
	MyLocationOverlay myOverlay;

	private View naviType, naviType_Walking, naviType_Driving,
			naviType_Busline;

	private MapController mMapController = null;
	// 当前目的地
	public GeoPoint destLocate;

	/**
	 * True until the first successful transit result, so the plan list slides in automatically
	 * only once; later results just refresh its contents.
	 */
	private boolean showList = true;

	private ProgressDialog mProDialog;
	public Context mContext;

	public static final String EXTRA_BUSINESS = "business";
	
	/**
	 * Bounding box of the first driving plan, gathered from each route's start, end and polyline
	 * points into {minLat, maxLat, minLon, maxLon} in E6 units. Returns null for a null result;
	 * with no plan the array stays all zeros.
	 */
	private int[] calcZoomSpan(MKDrivingRouteResult res) {
		if (res == null) {
			return null;
		}
		int[] span = new int[4];
		if (res.getNumPlan() > 0) {
			MKRoutePlan plan = res.getPlan(0);
			for (int j = 0; j < plan.getNumRoutes(); j++) {
				MKRoute route = plan.getRoute(j);
				// 起点
				compareMinAndMax(span, route.getStart());
				// 终点
				compareMinAndMax(span, route.getEnd());
				ArrayList<ArrayList<GeoPoint>> arrays = route.getArrayPoints();
				for (int i = 0; i < arrays.size(); i++) {
					ArrayList<GeoPoint> points = arrays.get(i);
					for (int k = 0; k < points.size(); k++) {
						compareMinAndMax(span, points.get(k));
					}
				}

			}
		}
		return span;
	}

	/**
	 * Same box for transit, but for the plan at curPlanIndex, and besides the routes it adds every
	 * point of each ride line so the ridden segments are covered too. An out-of-range index leaves
	 * the array all zeros.
	 */
	private int[] calcZoomSpan(MKTransitRouteResult res) {
		if (res == null)
			return null;
		int[] span = new int[4];
		if (curPlanIndex >= 0 && curPlanIndex < res.getNumPlan()) {

			// 计算全部路径的位置
			MKTransitRoutePlan plan = res.getPlan(curPlanIndex);
			for (int j = 0; j < plan.getNumRoute(); j++) {
				MKRoute route = plan.getRoute(j);
				// 起点
				compareMinAndMax(span, route.getStart());
				// 终点
				compareMinAndMax(span, route.getEnd());
				ArrayList<ArrayList<GeoPoint>> arrays = route.getArrayPoints();
				for (int i = 0; i < arrays.size(); i++) {
					ArrayList<GeoPoint> points = arrays.get(i);
					for (int k = 0; k < points.size(); k++) {
						compareMinAndMax(span, points.get(k));
					}
				}
			}

			// 计算换乘线路的位置
			for (int j = 0; j < plan.getNumLines(); j++) {
				MKLine line = plan.getLine(j);
				ArrayList<GeoPoint> pl = line.getPoints();
				for (int k = 0; k < pl.size(); k++) {
					compareMinAndMax(span, pl.get(k));
				}
			}

		}
		return span;
	}

	/**
	 * Same as the driving version, for the first walking plan.
	 */
	private int[] calcZoomSpan(MKWalkingRouteResult res) {
		if (res == null)
			return null;
		int[] span = new int[4];
		if (res.getNumPlan() > 0) {
			MKRoutePlan plan = res.getPlan(0);
			for (int j = 0; j < plan.getNumRoutes(); j++) {
				MKRoute route = plan.getRoute(j);
				// 起点
				compareMinAndMax(span, route.getStart());
				// 终点
				compareMinAndMax(span, route.getEnd());
				ArrayList<ArrayList<GeoPoint>> arrays = route.getArrayPoints();
				for (int i = 0; i < arrays.size(); i++) {
					ArrayList<GeoPoint> points = arrays.get(i);
					for (int k = 0; k < points.size(); k++) {
						compareMinAndMax(span, points.get(k));
					}
				}

			}
		}
		return span;
	}

	/**
	 * Widens box a by one point. A fresh new int[4] is recognised by a[0] == 0 and reset to
	 * MAX/MIN sentinels, so the first point sets all four bounds. Example: (30000000, 120000000)
	 * then (31000000, 119500000) gives {30000000, 31000000, 119500000, 120000000}.
	 */
	private void compareMinAndMax(int[] a, GeoPoint point) {

		if (a[0] == 0) {// init
			a[0] = Integer.MAX_VALUE;
			a[1] = Integer.MIN_VALUE;
			a[2] = Integer.MAX_VALUE;
			a[3] = Integer.MIN_VALUE;
		}
		// a[0]-最小纬度 a[1]-最大纬度 a[2]-最小经度 a[3]-最大经度
		// lat_min
		if (point.getLatitudeE6() < a[0]) {
			a[0] = point.getLatitudeE6();
		}
		// lat_max
		if (point.getLatitudeE6() > a[1]) {
			a[1] = point.getLatitudeE6();
		}
		// long_min
		if (point.getLongitudeE6() < a[2]) {
			a[2] = point.getLongitudeE6();
		}
		// long_max
		if (point.getLongitudeE6() > a[3]) {
			a[3] = point.getLongitudeE6();
		}

	}

	/**
	 * Must run after setContentView because it looks up the layout's views; it also creates and
	 * starts the location client, which reports through mMyLocationListener.
	 */
	private void initUi() {
		mProDialog = new ProgressDialog(this);
		mProDialog.setMessage("正在获取路线...");
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		// Asks for a fix every 5000 ms, in bd09ll coordinates.
		option.setScanSpan(5000);
		option.setPoiNumber(5);
		option.setPoiDistance(1000);
		option.setPoiExtraInfo(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// 是否成功启动定位
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.requestLocation();
		} else
			Log.d("LocSDK3", "locClient is null or not started");

		naviType = findViewById(R.id.navi_type_bar);
		
		// 导航方式选择按钮
		naviType_Walking = findViewById(R.id.icon_navibar_walking_layout);
		naviType_Driving = findViewById(R.id.icon_navibar_driving_layout);
		naviType_Busline = findViewById(R.id.icon_navibar_busline_layout);

		naviType_Walking.setOnClickListener(navi_bar_itemClickListner);
		naviType_Driving.setOnClickListener(navi_bar_itemClickListner);
		naviType_Busline.setOnClickListener(navi_bar_itemClickListner);

		btnChangePlan = findViewById(R.id.btn_change_plan);
		btnChangePlan.setOnClickListener(this);

		btnShowMap = findViewById(R.id.btn_show_map);
		btnShowMap.setOnClickListener(this);

		btnLocation = findViewById(R.id.btn_location);
		btnLocation.setOnClickListener(this);

		btnShowBus = findViewById(R.id.btn_show_transit);
		btnShowBus.setOnClickListener(this);

		listContainer = findViewById(R.id.transit_list_container);
		naviLineContainer = findViewById(R.id.frame_navi_list_view);

		stepListView = (ListView) findViewById(R.id.navi_step_list_view);
		// Both adapters are bound to the activity's final lists, which later code mutates in place
		// before notifying.
		mStepAdapter = new NaviStepAdapter(this, steps);
		stepListView.setSelector(R.color.transparent); // 去除listview的selector
		stepListView.setAdapter(mStepAdapter);

		// 换乘方案列表

		planListView =  (ListView) findViewById(R.id.transit_route_list);
		planListHead = findViewById(R.id.layout_transit_indicator);
		destLocationView = (TextView) findViewById(R.id.dest_location);

		mPlanAdapter = new TransitRouteAdapter(this, plans);
		planListView.setDivider(null);
		planListView.setAdapter(mPlanAdapter);
		planListView.setOnItemClickListener(this);
		planListView.setSelector(R.color.transparent); // 去除listview的selector

		// animations
		animListIn = AnimationUtils.loadAnimation(this, R.anim.list_in);
	}
	
	/**
	 * @param minLat 最小纬度
	 * @param maxLat 最大纬度
	 * @param minLon 最小经度
	 * @param maxLon 最大经度
	 */
	private void resetMapView(int minLat, int maxLat, int minLon, int maxLon) {
		// Every successful route callback ends here, so this is where the progress dialog opened
		// by showNaviTypeBar_new closes.
		mProDialog.dismiss();

		// The span is enlarged by 20% for a margin: latitudes 30000000..31000000 give 1000000,
		// then 1200000, and the map centers on the midpoint 30500000.
		double latSpan = Math.abs(minLat - maxLat);
		double lonSpan = Math.abs(minLon - maxLon);

		// 扩展范围
		latSpan *= 1.2;
		lonSpan *= 1.2;
		mMapView.getController().zoomToSpan((int) latSpan, (int) lonSpan);

		// 移动
		mMapView.getController().animateTo(
				new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2));

		// Hides the business marker placed in onCreate once a route has been fitted.
		if (dealItemView!=null) {
			dealItemView.setVisibility(View.GONE);
		}
	}
	public BDLocationListener mMyLocationListener=new LocationResultListener(this);

	View.OnClickListener navi_bar_itemClickListner = new NavTypeClickListener(
			this);

	/**
	 * Start point of every search; it begins at (0, 0) and search uses whatever value it holds at
	 * call time.
	 */
	public GeoPoint myLocate=new GeoPoint(0, 0);

	/**
	 * Builds start and end nodes and starts one MKSearch query; the outcome comes back through the
	 * matching onGet...RouteResult callback on this activity.
	 */
	final void search(int searchType) {

		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = myLocate;
		MKPlanNode enNode = new MKPlanNode();

		// onCreate already sets destLocate, so the mBusiness branch only rebuilds it, with the
		// same times-100 truncation, when it is null.
		if (destLocate != null) {
			enNode.pt = destLocate;
		}else if (null!=mBusiness) {
			int x = (int) (mBusiness.getLatitude() * 100);
			int y = (int) (mBusiness.getLongitude() * 100);
			destLocate=new GeoPoint(x, y);
			enNode.pt = destLocate;
		}

		switch (searchType) {
		case NAVI_TYPE_DRIVING:
			mSearch.drivingSearch("", stNode, "", enNode);
			break;
		case NAVI_TYPE_BUSLINE:
			// Transit needs a city: the selected area's name, or null when no area or name is
			// stored.
			City city = AppPrefs.getSelectArea();
			String cityName = null;
			if (city != null && city.getCityName() != null) {
				cityName = city.getCityName();
			}
			mSearch.transitSearch(cityName, stNode, enNode);
			break;
		case NAVI_TYPE_WALKING:
			mSearch.walkingSearch("", stNode, "", enNode);
			break;
		// Unknown mode codes run a driving query.
		default:
			mSearch.drivingSearch("", stNode, "", enNode);
			break;
		}
	}

	/**
	 * Replaces the previous plans with each plan of res, in order, so row position equals plan
	 * index.
	 */
	public void bindPlanToList(MKTransitRouteResult res) {
		plans.clear();
		for (int i = 0; i < res.getNumPlan(); i++) {
			plans.add(res.getPlan(i));
		}
		mPlanAdapter.notifyDataSetChanged();
	}

	/**
	 * Turns one transit plan into display steps: start, then for each line the walk of route i to
	 * its boarding stop and the ride to its alighting stop, then the last route as the final walk,
	 * then the business as end. A plan with 2 lines and 3 routes yields 7 steps. mBusiness must be
	 * set, which onCreate ensures.
	 */
	public ArrayList<NaviStep> getPlanSteps(MKTransitRoutePlan plan) {

		ArrayList<NaviStep> stepList = new ArrayList<NaviStep>();

		int len = plan.getNumLines();

		// 起点
		NaviStep sStep = new NaviStep();
		sStep.content = "我的位置";
		sStep.stepType = NaviStep.STEP_TYPE_START;
		stepList.add(sStep);

		for (int i = 0; i < len; i++) {
			NaviStep ws = new NaviStep();
			MKRoute route = plan.getRoute(i);
			MKLine line = plan.getLine(i);
			ws.content = "步行" + route.getDistance() + "米" + "到"
					+ line.getGetOnStop().name;
			ws.stepType = NaviStep.STEP_TYPE_ROUTE;
			stepList.add(ws);

			NaviStep ts = new NaviStep();
			ts.content = "乘坐" + line.getTitle() + "到" + line.getGetOffStop().name
					+ "下车";
			// 公交类型
			ts.stepType = line.getType();
			stepList.add(ts);
		}

		// 步行的终点
		MKRoute route = plan.getRoute(plan.getNumRoute() - 1);
		NaviStep ws = new NaviStep();
		ws.content = "步行" + route.getDistance() + "米到达终点";
		ws.stepType = NaviStep.STEP_TYPE_ROUTE;
		stepList.add(ws);

		// 终点
		NaviStep eStep = new NaviStep();
		eStep.content = mBusiness.getTitle();
		eStep.stepType = NaviStep.STEP_TYPE_END;
		stepList.add(eStep);

		return stepList;
	}

	/**
	 * Titles the bar with the business name; with no title the activity is finished with a toast.
	 */
	public void initActionbar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.icon_map);
		if (mBusiness != null && mBusiness.getTitle() != null) {
			getSupportActionBar().setTitle(mBusiness.getTitle());
		} else {
			finish();
			ToastHelper.getInstance(getApplicationContext()).showMessage("初始数值失败～");
		}
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Closes layers from the top: the step panel first, then the plan list (restoring the menu
	 * icon hidden while it showed), and only then the default back action.
	 */
	@Override
	public void onBackPressed() {
		if (naviLineContainer.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.route_panel_out);
			naviLineContainer.setVisibility(View.GONE);
			naviLineContainer.startAnimation(anim);
		} else if (listContainer.getVisibility() == View.VISIBLE) {
			Animation anim_in = AnimationUtils.loadAnimation(this,
					R.anim.list_out);
			listContainer.setVisibility(View.GONE);
			listContainer.startAnimation(anim_in);
			// 显示地图和导航图标
			mNavigation.setVisible(true);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * btnChangePlan closes the step panel to reveal the plan list again.
	 */
	@Override
	public void onClick(View view) {
		if (view == btnChangePlan) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.route_panel_out);
			naviLineContainer.setVisibility(View.GONE);
			naviLineContainer.startAnimation(anim);
		} else if (view == btnShowMap) {
			// Hides the plan list and fits the map to the transit plan at curPlanIndex; with no
			// transit result calcZoomSpan returns null and the map is left as is.
			Animation anim_in = AnimationUtils.loadAnimation(this,
					R.anim.list_out);
			listContainer.setVisibility(View.GONE);
			mNavigation.setVisible(true);
			listContainer.startAnimation(anim_in);
			int[] spans = null;
			spans = calcZoomSpan(mTransitRouteResult);
			if (spans != null) {
				resetMapView(spans[0], spans[1], spans[2], spans[3]);
			}

		} else if (view == btnLocation) {
			// Recenters on the last start point held in myLocate.
			if (myLocate!=null) {
				mMapView.getController().animateTo(myLocate);
			}
		} else if (view == btnShowBus) {
			// Reopens the plan list and hides the menu icon while it shows, as
			// onGetTransitRouteResult does.
			listContainer.setVisibility(View.VISIBLE);
			listContainer.startAnimation(animListIn);
			mNavigation.setVisible(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		locData = new LocationData();
		EXApplication app = (EXApplication) this.getApplication();
		// The map manager lives on the application and is created only when absent; onDestroy
		// destroys and clears it, so a new instance of this activity creates it again before the
		// map layout is inflated.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init(EXApplication.apiKey, new MapErrorListener());
		}
		setContentView(R.layout.activity_navigation);
		mMapView = (MyRouteMapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
		mMapController = mMapView.getController();
		mMapController.setZoom(14);
		mMapController.enableClick(true);
		// 获取intent数据
		mBusiness = (NearestBusiness) getIntent().getSerializableExtra(
				EXTRA_BUSINESS);
		// Without a business there is no destination, so the activity closes before any map or
		// location setup.
		if (null == mBusiness) {
			ToastHelper.getInstance(this).showMessage("加载分店信息出错，请稍后重试");
			finish();
			return;
		}
		initActionbar();

		// The stored latitude and longitude are multiplied by 100 and truncated to form the
		// GeoPoint's E6 integers; search repeats the same conversion.
		int x = (int) (mBusiness.getLatitude() * 100);
		int y = (int) (mBusiness.getLongitude() * 100);
		destLocate = new GeoPoint(x, y);

		mMapController.setCenter(destLocate);

		// 在地图上初始化定点位置
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				destLocate, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

		// The marker is pinned to destLocate with bottom-center gravity, so its bottom edge sits
		// on that point.
		dealItemView = this.getLayoutInflater().inflate(R.layout.pop_poi, null);

		TextView title = (TextView) dealItemView
				.findViewById(R.id.nearest_business_title);
		title.setText(mBusiness.getTitle());
		mMapView.addView(dealItemView, layoutParam);

		// Runs after the layout and marker exist; destLocationView is only available after this
		// call.
		initUi();

		// 初始化结束点为商家名称
		if (mBusiness != null && mBusiness.getTitle() != null) {
			destLocationView.setText(mBusiness.getTitle());
		}
		mMapView.refresh();

		// The location overlay is kept in a field because each route callback clears the overlays
		// and adds it back after the route.
		myOverlay = new MyLocationOverlay(mMapView);
		// 初始化搜索模块，注册事件监听
		mSearch = new MKSearch();
		mSearch.init(app.mapManager, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// mNavigation is created here; the plan list code hides and shows it.
		mNavigation = menu.add("Navigation");
		mNavigation.setVisible(true);
		mNavigation.setIcon(R.drawable.icon_navi);
		mNavigation.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mNavigation.setOnMenuItemClickListener(new ShowMapMenuItemListener(this));
		return true;
	}

	/**
	 * Stops location, destroys the map view, then destroys the shared map manager and clears the
	 * application field so the next onCreate builds a new one.
	 */
	@Override
	protected void onDestroy() {
		if (mLocClient != null)
			mLocClient.stop();
		mProDialog.dismiss();
		mMapView.destroy();
		// 关闭百度地图
		EXApplication app = (EXApplication) this.getApplication();
		if (app.mapManager != null) {
			app.mapManager.destroy();
			app.mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// A nonzero error code or missing result ends the request: the toast shows and the dialog
		// is closed here because resetMapView will not run.
		if (error != 0 || res == null) {
			ToastHelper.getInstance(NavigationActivity.this).showMessage("抱歉，未找到结果");
			mProDialog.dismiss();
			return;
		}
		RouteOverlay routeOverlay = new RouteOverlay(NavigationActivity.this,
				mMapView);
		// 此处仅展示一个方案作为示例
		routeOverlay.setData(res.getPlan(0).getRoute(0));
		// Clearing first leaves only the new route, at index 0, and the location overlay.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(routeOverlay);
		mMapView.getOverlays().add(myOverlay);
		mMapView.refresh();
		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		int[] spans = null;
		// res is non-null here, so spans is always an array and the map is refitted.
		spans = calcZoomSpan(res);
		if (null != spans) {
			resetMapView(spans[0], spans[1], spans[2], spans[3]);
		}
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		// Only a null result is handled, with a failure toast; non-null results are ignored.
		if (res == null) {
			ToastHelper.getInstance(this).showMessage("抱歉,定位失败");
			return;
		}
	}

	public void onGetRGCShareUrlResult(String str, int error) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		// Same failure handling as the driving callback.
		if (error != 0 || res == null) {
			ToastHelper.getInstance(NavigationActivity.this).showMessage("抱歉，未找到结果");
			mProDialog.dismiss();
			return;
		}
		// Stored before binding so the map button and row clicks can read it later.
		mTransitRouteResult = res;
		bindPlanToList(mTransitRouteResult);
		if (showList) {
			// 显示列表，隐藏出现
			listContainer.setVisibility(View.VISIBLE);
			listContainer.startAnimation(animListIn);
			showList = false;
			mNavigation.setVisible(false);
		}
		TransitOverlay transitOverlay = new TransitOverlay(this, mMapView);
		// 此处仅展示一个方案作为示例
		curPlanIndex = 0;
		// Each new transit result shows plan 0 and resets curPlanIndex, which calcZoomSpan reads
		// to size the map.
		transitOverlay.setData(mTransitRouteResult.getPlan(curPlanIndex));
		mMapView.getOverlays().clear();
		// The TransitOverlay sits at index 0, which onItemClick relies on when it switches the
		// shown plan.
		mMapView.getOverlays().add(transitOverlay);
		mMapView.getOverlays().add(myOverlay);
		mMapView.postInvalidate();
		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		int[] spans = null;
		spans = calcZoomSpan(mTransitRouteResult);
		if (null != spans) {
			resetMapView(spans[0], spans[1], spans[2], spans[3]);
		}
	}

	/**
	 * Index into mTransitRouteResult of the plan on the map; 0 for each new result, the clicked
	 * row after onItemClick.
	 */
	private int curPlanIndex = 0;

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		// Same flow as the driving callback, drawing the first route of the first walking plan.
		if (error != 0 || res == null) {
			ToastHelper.getInstance(NavigationActivity.this).showMessage("抱歉，未找到结果");
			mProDialog.dismiss();
			return;
		}
		RouteOverlay routeOverlay = new RouteOverlay(NavigationActivity.this,
				mMapView);
		// 此处仅展示一个方案作为示例
		routeOverlay.setData(res.getPlan(0).getRoute(0));
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(routeOverlay);
		mMapView.getOverlays().add(myOverlay);
		mMapView.refresh();
		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		int[] spans = null;
		spans = calcZoomSpan(res);
		if (null != spans) {
			resetMapView(spans[0], spans[1], spans[2], spans[3]);
		}
	}

	/**
	 * Handles a plan row: rebuilds the step list, points the map's transit overlay at that plan,
	 * opens the step panel and marks the row selected.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Animation anim_in = AnimationUtils.loadAnimation(this,
				R.anim.route_panel_in);

		if (mTransitRouteResult == null) {
			ToastHelper.getInstance(this).showMessage("路线加载失败，请稍后重试");
			return;
		}

		// Rejects a row index beyond the stored result's plans.
		if (position < mTransitRouteResult.getNumPlan()) {
			curPlanIndex = position;
			steps.clear();
			steps.addAll(getPlanSteps(mTransitRouteResult.getPlan(position)));
			mStepAdapter.notifyDataSetChanged();

			// After a driving or walking search index 0 holds a RouteOverlay, so the instanceof
			// check leaves the map unchanged.
			Overlay ol = mMapView.getOverlays().get(0);
			if (ol != null && ol instanceof TransitOverlay) {
				((TransitOverlay) ol).setData(mTransitRouteResult
						.getPlan(position));
				mMapView.postInvalidate();
			}
			 
			// 显示列表，隐藏出现
			naviLineContainer.setVisibility(View.VISIBLE);
			naviLineContainer.startAnimation(anim_in);
			// The row is marked in the plan adapter, then a REFRESHMAPVIEW message is posted to
			// mDelayHandler 1500 ms later.
			mPlanAdapter.setSelectedPosition(position);
			
			// 延迟1.5秒后发送刷新地图的消息
			mDelayHandler.sendEmptyMessageDelayed(REFRESHMAPVIEW, 1500);
		} else {
			ToastHelper.getInstance(this).showMessage("路线加载失败，请稍后重试");
		}

	}
	
	/**
	 * Message codes for mDelayHandler; REFRESHMAPVIEW is the one posted by onItemClick.
	 */
	public static final int DELAY_EXCUTE = 0;
	public static final int REFRESHMAPVIEW = 10000;
	Handler mDelayHandler = new TransitSearchHandler(this);

	/**
	 * Home follows the same layered closing as onBackPressed but finishes directly instead of the
	 * default back action; both branches return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (naviLineContainer.getVisibility() == View.VISIBLE) {
				Animation anim = AnimationUtils.loadAnimation(this,
						R.anim.route_panel_out);
				naviLineContainer.setVisibility(View.GONE);
				naviLineContainer.startAnimation(anim);
			} else if (listContainer.getVisibility() == View.VISIBLE) {
				Animation anim_in = AnimationUtils.loadAnimation(this,
						R.anim.list_out);
				listContainer.setVisibility(View.GONE);
				listContainer.startAnimation(anim_in);
				// 显示地图和导航图标
				if (mNavigation != null) {
					mNavigation.setVisible(true);
				}
			} else {
				this.finish();
			}
			return false;
		}
		return false;
	}

	@Override
	public void onPause() {
		// Location stops while paused and the compass enabled by showNaviTypeBar_new is turned
		// off; onResume restarts only the location client, so the compass stays off until the next
		// mode choice.
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.stop();
		}
		mMapView.onPause();
		myOverlay.disableCompass();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// Location updates stopped by onPause start again.
		if (mLocClient != null && !mLocClient.isStarted()) {
			mLocClient.start();
		}
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Starts a search in the given mode: shows the progress dialog that the route callbacks close,
	 * reveals the mode bar (animating only when it was hidden), highlights one mode button and
	 * shows the transit list button only for busline.
	 */
	public void showNaviTypeBar_new(int searchType) {
		mProDialog.show();
		myOverlay.enableCompass();// 開啓指南針指向
		if (naviType.getVisibility() != View.VISIBLE) {
			Animation showMenu = AnimationUtils.loadAnimation(this,
					R.anim.down_in);
			naviType.startAnimation(showMenu);
		}
		btnLocation.setVisibility(View.VISIBLE);
		naviType.setVisibility(View.VISIBLE);// 設置可見
		// An unknown type changes no selection, while search still runs a driving query for it.
		switch (searchType) {
		case NavigationActivity.NAVI_TYPE_DRIVING:
			naviType_Driving.setSelected(true);
			naviType_Walking.setSelected(false);
			naviType_Busline.setSelected(false);
			btnShowBus.setVisibility(View.GONE);
			break;
		case NavigationActivity.NAVI_TYPE_BUSLINE:
			naviType_Driving.setSelected(false);
			naviType_Walking.setSelected(false);
			naviType_Busline.setSelected(true);
			btnShowBus.setVisibility(View.VISIBLE);
			break;
		case NavigationActivity.NAVI_TYPE_WALKING:
			naviType_Driving.setSelected(false);
			naviType_Walking.setSelected(true);
			naviType_Busline.setSelected(false);
			btnShowBus.setVisibility(View.GONE);
			break;
		}
		search(searchType);
	}
}
