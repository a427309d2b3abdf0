/*
 * Drives a list of the user's collected deals. start attaches a CollectionAdapter to the
 * pull-to-refresh list and asks the server for every collected id of the logged-in user.
 * loadNextPage then requests deal details for up to pageSize of those ids, starting at offset. The
 * ids, offset, adapter and listView fields are package-private and reachable from
 * DealListLoadCallback and DealPageLoadCallback, which are given this controller. Selection lives
 * in the adapter, and deleteSelected sends all selected ids in one delete request.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.adapter.CollectionAdapter;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.CollectionAllIdsRequest;
import com.alvatix.hotel.https.CollectionDeleteRequest;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表控制器.
 * 
 */
public final class CollectionListController {
	Context context;
	private CollectionAllIdsRequest allIdsRequest;
	private Deallistrequest dealRequest;
	ProgressDialog progressDialog;
	CollectionAdapter adapter;
	PullToRefreshListView listView;

	/**
	 * At most 20 ids go into one page request.
	 */
	private int pageSize = 20;
	/**
	 * Index in ids of the first id of the next page; within this class only reset writes it.
	 */
	int offset = 0;
	List<Long> ids = new ArrayList<Long>();

	/**
	 * 构造一个我的收藏列表控制器.
	 * 
	 * @param context 上下文
	 * @param listView 我的收藏列表视图
	 */
	public CollectionListController(Context context, PullToRefreshListView listView) {
		if (context == null || listView == null) {
			throw new IllegalArgumentException("context,listView and adapter cannot be null");
		}
		this.context = context;
		this.listView = listView;
		this.allIdsRequest = new CollectionAllIdsRequest(context);
		this.dealRequest = new Deallistrequest(context);
		adapter = new CollectionAdapter(context);
	}

	/**
	 * Without a logged-in user nothing is requested, but a running pull-to-refresh is still ended
	 * so its indicator does not stay.
	 */
	private void requestAllIds() {
		User user = UserModel.getInstance().getUser();
		if (user != null) {
			allIdsRequest.addUserParams(user.getUserId(), user.getTicket());
			allIdsRequest.request(new DealListLoadCallback(this));
		} else if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	final void loadNextPage() {
		// Nothing left to page (no ids, or offset at or past the end): the refresh indicator is
		// stopped, and when there are no ids at all the selection is dropped and the list redrawn
		// so no stale checks remain.
		if (ids == null || ids.size() == 0 || offset >= ids.size()) {
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			if (ids == null || ids.size() == 0) {
				adapter.clearSelection();
				adapter.notifyDataSetChanged();
			}
			return;
		}
		// 拼接当前页的 id, 以逗号分隔
		int start = offset;
		String dealIds;
		if (ids != null && ids.size() > start && pageSize > 0) {
			if (start < 0) {
				start = 0;
			}
			StringBuffer buffer = new StringBuffer();
			// Example: with 45 ids and offset 40 this takes ids 40 to 44, five entries joined as
			// "a,b,c,d,e,"; with offset 0 it takes ids 0 to 19.
			for (int i = start; i < ids.size() && i - start < pageSize; i++) {
				buffer.append(String.valueOf(ids.get(i).longValue()) + ",");
			}
			String joined = buffer.toString();
			// Drops the trailing comma; the loop always appends at least one id here because start
			// is below ids.size().
			dealIds = joined.substring(0, joined.length() - 1);
		} else {
			dealIds = null;
		}
		dealRequest.addByDealIdsParams(dealIds, null, 0, 0, false);
		dealRequest.request(new DealPageLoadCallback(this));
	}

	/**
	 * 加载数据并显示.
	 */
	public void start() {
		listView.setAdapter(adapter);
		requestAllIds();
	}

	/**
	 * 切换指定项目的选中状态.
	 * 
	 * @param dealId 项目唯一标识
	 */
	public void toggleSelection(long dealId) {
		adapter.toggleSelection(dealId);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 清除所选项目.
	 */
	public void clearSelection() {
		adapter.clearSelection();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载更多数据.
	 */
	public void loadMore() {
		loadNextPage();
	}

	/**
	 * 重载数据.
	 */
	public void reset() {
		offset = 0;
		ids.clear();
		adapter.clear();
		adapter.notifyDataSetChanged();
		requestAllIds();
	}

	/**
	 * 清除全部数据项.
	 */
	public void clearItems() {
		adapter.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取已选选项列表.
	 * 
	 * @return 已选的项目唯一标识列表
	 */
	public List<Long> getSelectedIds() {
		return adapter.getSelectedIds();
	}

	/**
	 * 删除所选项目.
	 */
	public void deleteSelected() {
		List<Long> dealIds = adapter.getSelectedIds();
		if (dealIds == null || dealIds.size() == 0) {
			return;
		}

		User user = UserModel.getInstance().getUser();
		// Without a logged-in user the delete is skipped and nothing is reported.
		if (user != null) {
			String strIds = "";
			// Each id is followed by a comma, so ids [3, 7] become "3,7,"; unlike loadNextPage,
			// the trailing comma is kept.
			for (Long item : dealIds) {
				strIds += (String.valueOf(item) + ",");
			}
			CollectionDeleteRequest req = new CollectionDeleteRequest(context);
			req.addDeleteParams(user.getUserId(), user.getTicket(), strIds);
			req.request(new ActionResultCallback(this));
		}
	}

	/**
	 * 显示错误页面.
	 */
	public void showError() {
		HttpRequestBase.prepare(context);
	}

}
