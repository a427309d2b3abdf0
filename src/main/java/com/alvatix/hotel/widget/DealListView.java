/*
 * Holds the state and request flow shared by one tab of hotel deal results: a pull-to-refresh
 * list, its adapter, and the loading, empty and error views. A first load or refresh asks
 * DeallistIdrequest for the whole ID list using the current sort type, keyword, sort mode and
 * nearby flag. Its callback stores dealIds, resets pageIndex, and then has Deallistrequest fetch
 * the deals for one page of those IDs. loadNextPage moves pageIndex forward and fetches the next
 * page of the same IDs. listView and adapter are only assigned in the subclasses' initView, so
 * every method that uses them needs initView to have run.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.adapter.SearchResultAdapter;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.DeallistIdrequest;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.util.DateFormatter;
import com.alvatix.hotel.util.IdListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class DealListView {
	/**
	 * Empty in this class; the subclasses shown override it to create the adapter, find their list
	 * view and attach listeners.
	 */
	public void initView() {}
	protected View parentView;
	protected Context context;
	SearchResultAdapter adapter;
	private View bottomBar;
    protected int cityId;
    protected String keyword;
    protected int sortType, sortMode;
    protected boolean nearbyOnly;
    /**
     * IdListDealCallback only shows the server's location text as the header keyword while this is
     * 0.
     */
    private int filterIndex = 0;
    public View loadingView;
    protected View emptyView, errorView;
    /**
     * The full ID list from the last ID request; pages are cut from it by IdListUtils.pageIds.
     * clearDealIds sets it to null, which makes loadNextPage return early and makes loadIfEmpty
     * request the IDs again.
     */
    public List<Long> dealIds;
    protected List<SearchDealItem> dealItems;
    protected PullToRefreshListView listView;
    /**
     * Future of the last next-page request. The load-more listeners call loadNextPage only when it
     * is null, cancelled or done, so only one page is fetched at a time.
     */
    protected Future<?> pendingRequest;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected Deallistrequest dealRequest;
    protected DeallistIdrequest idRequest;
    protected boolean listLoaded;
    /**
     * The ID callbacks reset it to 0, and it is incremented before each next-page fetch.
     */
    public int pageIndex = 0;
    public ProgressBar locateProgress;
    
    View.OnTouchListener touchListener =  new ListTouchListener(this);
    /**
     * Starts with empty lists, no pending request, sortType -1 and nearby off; each subclass
     * constructor then sets its own sortType.
     */
    public DealListView() {
    	pendingRequest = null;
    	dealIds = new ArrayList<Long>();
    	dealItems = new ArrayList<SearchDealItem>();
    	sortType = -1;
    	nearbyOnly = false;
    }
    
 
    
    public final void setSortMode(int mode) {
    	sortMode = mode;
    }
    
    public final void setBottomBar(View bottomBar) {
    	this.bottomBar = bottomBar;
    }
    
    public final void setKeyword(String keyword) {
    	this.keyword = keyword;
    }
    
    public final void setFilterIndex(int index) {
    	filterIndex = index;
    }

    /**
     * pageIndex is incremented first, so the first call after a refresh (pageIndex 0) requests
     * page 1. The analytics value follows the page number, so page 7 reports 5.
     */
    public final void loadNextPage() {
    	pageIndex ++;
    	// the tracked page count is capped at 5
    	if(pageIndex < 5) {
    		MobclickAgent.onEvent(context, "hlist_oprt", pageIndex);
        } else {
        	MobclickAgent.onEvent(context, "hlist_oprt", 5);
        }
    	// Reuses the request object and re-initialises it with the context instead of building a
    	// new one each time.
    	if (dealRequest == null) {
            dealRequest = new Deallistrequest(context);
        } else {
            dealRequest.init(context);
        }
    	// Returns when no IDs are held or pageIds returns null for this page; pageIndex stays
    	// incremented in that case.
    	if (dealIds == null || IdListUtils.pageIds(pageIndex, cityId, dealIds) == null) {
    		return;
        }
        dealRequest.addByDealIdsParams(IdListUtils.pageIds(pageIndex, cityId, dealIds), keyword, sortType, sortMode, nearbyOnly);
        // Keeps the Future so the load-more listeners can tell whether this fetch is still
        // running.
        pendingRequest = dealRequest.request(new NextPageCallback(this));
    }
    
    /**
     * Hides the empty and loading views, then re-requests the whole ID list; RefreshPageCallback
     * resets pageIndex and reloads page 0.
     */
    public void refresh() {
    	if (idRequest == null) {
    		idRequest = new DeallistIdrequest(context);
    	} else {
    		idRequest.init(context);
    	}
    	if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    	MobclickAgent.onEvent(context, "hlist_oprt", "refresh");
    	loadingView.setVisibility(View.GONE);
    	idRequest.addListParams(sortType, keyword, sortMode, nearbyOnly);
    	idRequest.request(new RefreshPageCallback(this));
    }
    
    /**
     * Returns while dealIds holds at least one ID. A null list (after clearDealIds) or an empty
     * one starts a new ID request that IdListCallback handles.
     */
    public void loadIfEmpty() {
    	if (dealIds != null && (dealIds == null || dealIds.size() != 0)) {
    		return;
    	}
    	if (idRequest == null) {
    		idRequest = new DeallistIdrequest(context);
        } else {
        	idRequest.init(context);
        }
    	idRequest.addListParams(sortType, keyword, sortMode, nearbyOnly);
    	idRequest.request(new IdListCallback(this));
    }

	/**
	 * Slides the bar only when one is set and its bottom margin is negative. The cast needs
	 * LinearLayout.LayoutParams; any other params type throws ClassCastException.
	 */
	public final void animateBottomBar() {
		if (bottomBar == null
				|| ((LinearLayout.LayoutParams) 
						bottomBar.getLayoutParams()).bottomMargin >= 0) {
			return;
		}
		SlideAnimation slide = new SlideAnimation(bottomBar);
		bottomBar.startAnimation(slide);
	}
	
	/**
	 * dealIds becomes null instead of empty, so the next loadIfEmpty fetches IDs again; dealItems
	 * is emptied in place.
	 */
	public final void clearDealIds() {
		dealIds = null;
		if (dealItems != null) {
			dealItems.clear();
		}
	}
	
	public final void showList() { 
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void hideList() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
	}
	
	public final void markListLoaded() {
		listLoaded = true;
	}
	
	/**
	 * Shows the current time as month-day hour:minute in the pull header's last-updated label.
	 */
	public final void updateRefreshTime() {
        String last = "上次更新时间: " + DateFormatter.formatDate(System.currentTimeMillis(), "MM-dd HH:mm");
        if (last != null) {
        	listView.setLastUpdatedLabel(last);
        } 
	}
	
	public final SearchResultAdapter getAdapter() { 
		return adapter;
	}
	
	public final View getBottomBar() {
		return bottomBar;
	}
	
	public final int getFilterIndex() {
		return filterIndex;
	}
	
	/**
	 * the location header is row 0 of the adapter: the text goes in as its keyword
	 */
	public final DealListView getLocationHeader() {
		return this;
	}

	/**
	 * Sets the adapter's keyword, the row 0 text, and redraws the list.
	 */
	public final void setLocationText(String text) {
		adapter.setKeyword(text);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Turns on the nearby flag that every later ID and page request sends.
	 */
	public final void setNearbyOnly() {
		nearbyOnly = true;
	}
}
