/*
 * A hotel keyword search screen. The action-bar search view submits a query, and search() checks
 * it, records it in a pipe-separated history string stored in shared preferences under
 * "searchhotel_cache", and sends a SearchDealrequest whose callback is a SearchResultCallback. A
 * history list sits above the results and is rebuilt from that same preference string each time it
 * is shown. It is hidden again through the mask view and the listener classes that receive this
 * activity. Tapping a result opens HotelDetailActivity with the chosen SearchDealItem.
 */
package com.alvatix.hotel.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockActivity;
import com.alvatix.hotel.adapter.SearchResultAdapter;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.SearchDealrequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchHotelActivity extends UMengSherlockActivity implements
		OnItemClickListener, OnQueryTextListener {
	/**
	 * Backing data for searchResultAdapter, handed to the adapter in onCreate.
	 */
	List<SearchDealItem> searchResults = new ArrayList<SearchDealItem>();
	private ListView mSearchHistory;
	SearchResultAdapter searchResultAdapter;
	ListView SearchResultlistview;
	TextView mErrorTextView;
	SearchView mSearchView;
	AutoCompleteTextView searchTextView;
	ArrayAdapter<String> mHistoryAdapter;

	/**
	 * Backing list of mHistoryAdapter. refreshHistoryData clears and refills this same object
	 * rather than replacing it, so the ArrayAdapter built over it shows the new rows after
	 * notifyDataSetChanged.
	 */
	private List<String> mData = new ArrayList<String>();

	/**
	 * Closes the soft keyboard for the focused view. It does nothing when no view has focus,
	 * because getCurrentFocus() would then return null.
	 */
	final void hideInput() {
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Rebuilds mData from the stored history. A blank or missing string gives no rows at all, not
	 * even the clear row. For example, "hilton|hyatt" gives ["hilton", "hyatt", clear label], so
	 * whenever history exists the clear-history label is the last row.
	 */
	private void refreshHistoryData() {
		mData.clear();
		String[] arr = new String[0];
		String cases = EXApplication.getInstance().sharedPreferences.getString(
				"searchhotel_cache", "");
		if (cases.trim().length() > 0) {
			// The pipe is escaped because String.split takes a regular expression; an unescaped
			// "|" would split between every character.
			arr = cases.split("\\|");
		}
		if (arr != null && arr.length > 0) {
			for (int i = 0; i < arr.length; i++) {
				mData.add(arr[i]);
			}
			mData.add(getString(R.string.searchhistory_clear));
		}
	}

	/**
	 * Dispatches a back-key down/up pair to the search field through the pre-IME path, which the
	 * field sees before the soft keyboard does. searchTextView is assigned in onCreateOptionsMenu,
	 * so this must run only after the menu exists.
	 */
	final void sendBackKeyEvent() {
		KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK);
		searchTextView.dispatchKeyEventPreIme(event1);
		KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK);
		searchTextView.dispatchKeyEventPreIme(event2);
	}

	/**
	 * Reloads history from preferences before showing it, so the list reflects the latest saved
	 * searches. It does nothing until onCreate has assigned mSearchHistory.
	 */
	final void showHistoryList(boolean isShow) {
		if (mSearchHistory != null) {
			if (isShow) {
				refreshHistoryData();
				mHistoryAdapter.notifyDataSetChanged();
				mSearchHistory.setVisibility(View.VISIBLE);
			} else {
				mSearchHistory.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_searchhotel);

		findViewById(R.id.mask).setOnClickListener(
				new HistoryHideClickListener(this));

		findViewById(R.id.addr_tips).setVisibility(View.GONE);
		SearchResultlistview = (ListView) findViewById(R.id.list);
		searchResultAdapter = new SearchResultAdapter(this, searchResults, null);
		SearchResultlistview.setAdapter(searchResultAdapter);
		SearchResultlistview.setOnItemClickListener(this);

		mErrorTextView = (TextView) findViewById(R.id.ErrorNull);
		mErrorTextView.setVisibility(View.GONE);
		SearchResultlistview.setVisibility(View.VISIBLE);

		// The handler field is declared further down, next to search().
		handler = new FinishHandler(this);

		mSearchHistory = (ListView) findViewById(R.id.history);
		// Loads the history before the adapter is built, so the adapter starts with the stored
		// entries.
		refreshHistoryData();

		mHistoryAdapter = new ArrayAdapter<String>(this,
				R.layout.item_searchhistory, R.id.mTextViewHistory, mData);
		mSearchHistory.setAdapter(mHistoryAdapter);
		mSearchHistory.setOnItemClickListener(new HistoryItemClickListener(this));
		// Raises the history list above the result list in the layout so it overlays the results.
		mSearchHistory.bringToFront();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setTitle(R.string.title_search_hotel);
		// The SearchView uses the action bar's themed context so it matches the bar's styling.
		mSearchView = new SearchView(getSupportActionBar().getThemedContext());
		mSearchView.setQueryHint(getString(R.string.search_hint));
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setPadding(0, 0, 8, 0);
		// Looks up the text field inside ActionBarSherlock's SearchView by its internal id, so
		// that its hint colour, threshold and listeners can be set.
		searchTextView = (AutoCompleteTextView) mSearchView
				.findViewById(R.id.abs__search_src_text);
		searchTextView.setHintTextColor(getResources().getColor(
				R.color.dark_yellow));
		searchTextView.setThreshold(0);
		searchTextView.setOnFocusChangeListener(new HistoryFocusListener(this));
		searchTextView.setOnClickListener(new HistoryShowClickListener(this));

		MenuItem item = menu.add(0, 0, 0, "Search");
		item.setIcon(R.drawable.abs__ic_search)
				.setActionView(mSearchView)
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_IF_ROOM
								| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// Fetches the item just added so the expand listener can be attached and the search field
		// opened at once.
		MenuItem searchItem = menu.getItem(0);
		searchItem.setOnActionExpandListener(new SearchActionExpandListener(this));
		searchItem.expandActionView();

		// Together with expandActionView, this keeps the query field open instead of collapsing to
		// an icon.
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setIconified(false);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes the result adapter returns SearchDealItem objects; a null item is
		// ignored.
		SearchDealItem dealItem = (SearchDealItem) parent.getAdapter()
				.getItem(position);
		if (dealItem != null) {
			Intent intent = new Intent(this, HotelDetailActivity.class);
			intent.putExtra(HotelDetailActivity.SEARCHITEM, dealItem);
			startActivity(intent);
			MobclickAgent.onEvent(this, "hdetail_pre", "search");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		}

		return flag;
	}

	/**
	 * Returns true without acting, so typing does no live filtering; only a submit searches.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		return true;
	}

	/**
	 * 搜索事件
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Order on submit: hide the history, hide the keyboard, send a back key to the field, then
		// search.
		showHistoryList(false);
		hideInput();
		sendBackKeyEvent();
		search(query);
		return true;
	}

	FinishHandler handler;

	public void search(String query) {
		MobclickAgent.onEvent(this, "search_keyword", query);
		// A null query or one shorter than two characters, such as "a", only shows an alert; it is
		// neither saved nor sent. Length counts spaces, so "  " passes here, then fails the trim
		// test below and is sent without being saved.
		if (query == null || query.length() < 2) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.title_prompt)
					.setMessage(R.string.error_search_null)
					.setPositiveButton(R.string.btn_confirm,
							new DismissDialogListener(this)).show();
			return;
		} else {
			if (query.trim().length() > 0) {
				String values = query;
				String cases = EXApplication.getInstance().sharedPreferences
						.getString("searchhotel_cache", "");
				// With no stored history, values stays equal to the query alone.
				if (cases.length() != 0) {
					String[] arr = cases.split("\\|");
					boolean flagItem = false;
					// A repeat query is swapped with the first entry, not moved. For example,
					// "a|b|c" searched again with "c" becomes "c|b|a".
					for (int i = 0; i < arr.length; i++) {
						if (arr[i].equals(query)) {
							String c = arr[0];
							arr[0] = arr[i];
							arr[i] = c;
							flagItem = true;
							break;
						}
					}
					if (flagItem) {
						StringBuilder list = new StringBuilder();
						for (int i = 0; i < arr.length; i++) {
							list.append(arr[i]);
							if (i < (arr.length - 1)) {
								list.append("|");
							}
						}
						values = list.toString();
					} else {
						// A new query is prepended while fewer than 50 entries exist. At 50 the
						// text after the last pipe is cut off, so a new entry replaces the oldest
						// and the count stays at 50.
						if (arr.length < 50) {
							values = query + "|" + cases;
						} else {
							values = query
									+ "|"
									+ cases.substring(0,
											cases.lastIndexOf("|"));
						}
					}
				}
				Editor editor = EXApplication.getInstance().sharedPreferences
						.edit();
				editor.putString("searchhotel_cache", values);
				// commit writes synchronously, so the next refreshHistoryData reads the updated
				// string.
				editor.commit();
			}
			// The request is sent even when the query was not saved to history.
			SearchDealrequest request = new SearchDealrequest(this);
			request.addSearchParams(query);
			request.request(new SearchResultCallback(this));
		}
	}
}
