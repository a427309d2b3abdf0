/*
 * A city picker. Cities are grouped into recently chosen cities, hot cities and one group per
 * uppercase first letter of the city URL, and shown in an expandable list with an index bar.
 * Typing in the action-bar search filters the cities: Latin-letter input matches as an ordered
 * subsequence of the city URL, and other input as a substring of the city name. Either way the
 * result becomes a single group. selectCity clears cached timestamps and spinner rows when the
 * city changes, saves the choice in AppPrefs, then either opens MainActivity or returns the city
 * as result 1013. Loading runs through a LoadCitysTask started in onCreate, and a location lookup
 * starts on every resume.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.j256.ormlite.dao.Dao;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.MainActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockActivity;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.service.UpdateCityService;
import com.alvatix.hotel.util.LocationHelper;
import com.alvatix.hotel.widget.common.IndexBar;
import com.alvatix.hotel.widget.common.IndexItemListener;
import com.alvatix.hotel.widget.common.NmExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class SelectCityActivity extends UMengSherlockActivity implements
		OnQueryTextListener {

	public static final String EXTRA_CITY_ID = "city_id";
	public static final String EXTRA_CITY_NAME = "city_name";
	public static final String EXTRA_CITY_SHORT_NAME = "city_short_name";
	public static final String EXTRA_NEEDTORESET = "spinnerdata_reset";
	public static final String TAG = SelectCityActivity.class.getSimpleName();
	CityExpandableListAdapter mExpandableListAdapter;
	/**
	 * The groups currently shown. onQueryTextChange replaces this list and notifies the adapter,
	 * and expandListView expands every group in it.
	 */
	List<CityGroup> groupData = new ArrayList<CityGroup>();
	/**
	 * The full city list; it is the input both for filtering and for the unfiltered grouping.
	 */
	List<City> citys = new ArrayList<City>();
	private final int columnSize = 3;
	/**
	 * Name of the single group that group() builds for search results; checkColumn3Usable compares
	 * names against it.
	 */
	private final String searchText = "搜索城市";
	TextView mTextViewCity;
	RelativeLayout mRelativeLayoutCity;
	TextView mLocatedCityRetry;
	City localCity = null;
	String localCityName;
	LinearLayout mLinearLayoutProgress;

	private boolean locate;
	private boolean mNeedResetSpinner;

	/**
	 * Returns false for an empty name, for a name made only of Latin letters such as a letter
	 * group "B", and for the search-result group name. It returns true for names such as "热门城市" or
	 * the recent-cities group.
	 */
	final boolean checkColumn3Usable(String name) {
		if (TextUtils.isEmpty(name) || Pattern.compile("^[a-zA-Z]+$").matcher(name).matches()
				|| name.equals(searchText)) {
			return false;
		}
		return true;
	}

	/**
	 * Expands each group index from 0 to groupData.size() - 1, so every group shows its children.
	 */
	final void expandListView() {
		int size = groupData.size();
		for (int i = 0; i < size; i++) {
			mExpandableListView.expandGroup(i);
		}
	}

	/**
	 * In browse mode the recent group comes first, but only when the first history entry has a
	 * non-empty name. This reads arr[0], so the history array must hold at least one element. The
	 * hot group follows, even when empty, then the letter groups. In search mode a single group
	 * named searchText holds all matches, even when there are none.
	 */
	final List<CityGroup> group(List<City> cities, boolean isSearch) {
		List<CityGroup> groups = new ArrayList<CityGroup>();
		if (!isSearch) {
			// A TreeMap keeps the letter keys in ascending order, so the letter groups are
			// appended alphabetically, for example A, B, C.
			Map map = new TreeMap<String, CityGroup>();
			CityGroup groupRecentny = new CityGroup();
			groupRecentny.name = "最近访问的城市";
			City[] arr = AppPrefs.getCitySearchHistory();
			for (City recentCity : arr) {
				groupRecentny.getCities().add(recentCity);
			}
			if (arr[0].cityName != null && !arr[0].cityName.equals("")) {
				groups.add(groupRecentny);
			}
			CityGroup groupHot = new CityGroup();
			groupHot.name = "热门城市";
			if (cities != null && cities.size() > 0) {
				for (City item : cities) {

					// A hot city is also placed in its letter group below, so it appears twice in
					// browse mode.
					if (item.getIshot() == 1) {
						groupHot.getCities().add(item);
					}
					// For example, cityUrl "beijing" files the city under "B". The cityUrl must be
					// non-empty for substring(0, 1) to succeed.
					String letter = item.getCityUrl().substring(0, 1)
							.toUpperCase();

					if (map.get(letter) == null) {
						CityGroup group = new CityGroup();
						group.setName(letter);
						group.getCities().add(item);
						map.put(letter, group);
					} else {
						((CityGroup) map.get(letter)).getCities().add(item);
					}
				}
			}
			groups.add(groupHot);

			Set<String> keys = map.keySet();

			for (Iterator<String> iter = keys.iterator(); iter.hasNext();) {
				groups.add((CityGroup) map.get(iter.next()));
			}
			return groups;
		} else {
			CityGroup group = new CityGroup();
			group.name = searchText;
			if (cities != null) {
				group.getCities().addAll(cities);
			}
			groups.add(group);
		}
		return groups;
	}

	private View.OnClickListener mOnClickListenerCity = new LocateCityClickListener(this);

	private IndexItemListener mOnIndexBarTouchListener = new CityIndexListener(this);

	final void hideInput() {
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Set lazily in initData. It stays null if the database call throws, and selectCity then skips
	 * the spinner cleanup.
	 */
	Dao<Spinneritem_F, Integer> allspinnerDao;
	NmExpandableListView mExpandableListView;

	/**
	 * Reads the "locate" extra with a default of false. The city row and the retry label share one
	 * click listener.
	 */
	private void initData() {
		if (allspinnerDao == null) {
			try {
				DatabaseManager.initInstance(this);
				allspinnerDao = DatabaseManager.getHelper().getAllSpinnerDao();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		locate = getIntent().getBooleanExtra("locate", false);
		mRelativeLayoutCity = (RelativeLayout) findViewById(R.id.controlCity1);
		mRelativeLayoutCity.setOnClickListener(mOnClickListenerCity);
		mTextViewCity = (TextView) findViewById(R.id.mTextViewCity);
		mLocatedCityRetry = (TextView) findViewById(R.id.mLocatedCityRetry);
		mLocatedCityRetry.setOnClickListener(mOnClickListenerCity);
		mLinearLayoutProgress = (LinearLayout) findViewById(R.id.mLinearLayoutProgress);
	}

	/**
	 * Shows the home-as-up arrow only when the "locate" extra is explicitly false, since the
	 * default here is true. It stores the saved located area in localCity before starting a new
	 * lookup.
	 */
	final void initLocalCity() {
		boolean isLocateArea = getIntent().getBooleanExtra("locate", true);
		if (!isLocateArea) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} else {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
		localCity = AppPrefs.getLocateArea();
		startLocate();
	}

	private ExpandableListView.OnGroupClickListener onGroupClickListener = new NoGroupClickListener(this);
	private ExpandableListView.OnChildClickListener onChildClickListener = new CityChildClickListener(this);

	SelectCityHandler handler;

	/**
	 * A null city is ignored. mNeedResetSpinner starts false on every call and becomes true only
	 * when stored spinner rows are deleted.
	 */
	final void selectCity(City city) {
		if (city != null) {
			if (city.getCityName() != null) {
				MobclickAgent.onEvent(this, "city_choice", city.getCityName());
			}
			mNeedResetSpinner = false;
			Intent intent = new Intent(this, UpdateCityService.class);
			intent.putExtra("param", 4);
			startService(intent);
			City area = AppPrefs.getSelectArea();
			// When there is no previous area or the city differs, both cached first-time values
			// are reset to -1; each editor commits separately.
			if (area == null || !area.equals(city)) {
				Editor todayEditor = EXApplication.getInstance().sharedPreferences
						.edit();
				todayEditor.putLong("today_first_time", -1);
				todayEditor.commit();
				Editor nearbyEditor = EXApplication.getInstance().sharedPreferences
						.edit();
				nearbyEditor.putLong("nearby_first_time", -1);
				nearbyEditor.commit();
			}
			// Spinner rows are cleared only when a previous area exists and differs, unlike the
			// timestamp reset above, which also runs when no previous area exists.
			if (area != null && !area.equals(city)) {

				if (allspinnerDao != null) {
					try {
						List<Spinneritem_F> list = allspinnerDao.queryForAll();
						if (list != null && list.size() > 0) {
							for (Spinneritem_F bl : list) {
								allspinnerDao.delete(bl);
							}
							mNeedResetSpinner = true;
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			// The coincide flag is set to 1 when the chosen city equals the located one and to 0
			// otherwise. It is left untouched when no located city is known.
			if (localCity != null) {
				if (!city.equals(localCity)) {
					AppPrefs.setCoincide(0);
				} else {
					AppPrefs.setCoincide(1);
				}
			}
			AppPrefs.saveSelectArea(city);
			AppPrefs.addCitySearch(city);
			// In locate mode the picker opens MainActivity. Otherwise it returns result code 1013
			// carrying the city id, name, short name and the spinner-reset flag.
			if (locate) {
				Intent mainIntent = new Intent(this, MainActivity.class);
				startActivity(mainIntent);
			} else {
				Intent data = new Intent();
				data.putExtra(EXTRA_CITY_ID, city.getCityId());
				data.putExtra(EXTRA_CITY_NAME, city.getCityName());
				data.putExtra(EXTRA_NEEDTORESET, mNeedResetSpinner);
				data.putExtra(EXTRA_CITY_SHORT_NAME, city.getShortName());
				setResult(1013, data);
			}
			finish();
		}
	}

	/**
	 * Starts a location lookup whose result goes to a LocateCallback that holds this activity.
	 */
	final void startLocate() {
		LocationHelper.requireInstance().getLocation(new LocateCallback(this),
				false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);

		initData();

		// The adapter is created before the list view is looked up and attached.
		mExpandableListAdapter = new CityExpandableListAdapter(this);

		mExpandableListView = ((NmExpandableListView) findViewById(R.id.mExpandableListView));
		mExpandableListView.setOnGroupClickListener(onGroupClickListener);
		mExpandableListView.setOnChildClickListener(onChildClickListener);
		mExpandableListView.setAdapter(mExpandableListAdapter);

		indexbar = (IndexBar) findViewById(R.id.indexbar);
		indexbar.addListener(mOnIndexBarTouchListener);

		// Starts loading cities in the background, passing an empty Void array.
		new LoadCitysTask(this).execute(new Void[0]);

		handler = new SelectCityHandler(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setTitle(R.string.title_currcity);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		SearchView mSearchView = new SearchView(getSupportActionBar()
				.getThemedContext());
		mSearchView.setQueryHint(getString(R.string.city_search_hint));
		mSearchView.setOnQueryTextListener(this);
		AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchView
				.findViewById(R.id.abs__search_src_text);
		searchTextView.setHintTextColor(this.getResources().getColor(
				R.color.cti_tv));

		// The search item collapses into an icon; unlike the hotel search screen it is not
		// expanded automatically.
		menu.add(0, 0, 0, "Search")
				.setIcon(R.drawable.abs__ic_search)
				.setActionView(mSearchView)
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_IF_ROOM
								| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItem searchItem = menu.getItem(0);
		searchItem.setOnActionExpandListener(new SelectCityMenuExpandListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		case android.R.id.home:

			// In locate mode the Up button opens MainActivity. Otherwise it returns RESULT_OK with
			// an empty intent, which carries none of the city extras sent with result 1013.
			if (locate) {
				Intent mainIntent = new Intent(this, MainActivity.class);
				startActivity(mainIntent);
			} else {
				Intent data = new Intent();
				setResult(RESULT_OK, data);
			}
			finish();

			flag = true;
			break;

		}

		return flag;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Resets the list's sticky group before the groups are rebuilt.
		mExpandableListView.resetStickyGroup();
		// Blank input restores the full browse grouping built from citys.
		if (newText.toString().trim().length() != 0) {
			List<City> matchCity = new ArrayList<City>();
			char[] arr = newText.toString().toCharArray();
			// Only input made entirely of Latin letters takes the subsequence branch; mixed input
			// such as "bj1" falls back to matching against the name.
			boolean isEnglish = newText.toString().matches("[a-zA-Z]+");
			for (City item : citys) {
				if (isEnglish) {
					int index = -1;
					boolean flag = false;
					for (int i = 0; i < arr.length; i++) {

						// each letter must appear after the previous match
						int indexItem = item.getCityUrl().indexOf(
								String.valueOf(arr[i]), index + 1);

						// For example, "bj" against "beijing" finds 'b' at 0 and then 'j' from 1
						// at 3, so it matches, while "jb" does not. indexOf is case-sensitive, so
						// the case of the input matters. Because the search starts at index + 1,
						// any hit also satisfies index < indexItem.
						if (indexItem >= 0 && index < indexItem) {
							index = indexItem;
							flag = true;
						} else {
							flag = false;
						}
						if (!flag) {
							break;
						}
					}

					if (flag) {
						matchCity.add(item);
					}
				} else {
					// Matches the untrimmed text, so a leading space in the query becomes part of
					// the substring searched for.
					if (item.getCityName().contains(newText)) {
						matchCity.add(item);
					}
				}
			}
			groupData = group(matchCity, true);
		} else {
			groupData = group(citys, false);
		}

		mExpandableListAdapter.notifyDataSetChanged();
		expandListView();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returns false, leaving submit to the SearchView's default handling, since filtering
		// already happens on each change.
		return false;
	}

	private IndexBar indexbar;

	@Override
	public void onResume() {
		super.onResume();
		// A new location lookup starts each time the screen returns to the foreground.
		startLocate();
	}

}
