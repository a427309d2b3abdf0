/*
 * Drives the unpaid-orders list. start attaches a PayListAdapter and fills it from the cached
 * PayData table, newest orderTime first, then requests the first page from the server;
 * UnpaidDealsCallback writes the result into payDatas, the adapter and the cache. Selection is
 * kept in the adapter, and deleteSelected sends one request per selected id, each handled by
 * UnpaidOptCallback. progressDialog, listView, adapter and payDatas are package-private so those
 * callbacks can update them.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.dao.Dao;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.PayListAdapter;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.https.UnpaidDealsOptRequest;
import com.alvatix.hotel.https.UnpaidDealsRequest;
import com.alvatix.hotel.model.UserModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 未支付订单列表控制器.
 * 
 */
public final class UnpaidDealsController {
    private static final Object TAG = "UnpaidDealsViewController";
    Context context;
    /**
     * The list of orders shown; start may replace it with the cached query result, which then
     * reaches the adapter through setPayDataList.
     */
    List<PayData> payDatas = new ArrayList<PayData>();
    private List<Long> selectedIds = new ArrayList<Long>();
    private Dao<PayData, Long> dao = null;
    protected HttpRequestBase request;
    ProgressDialog progressDialog;
    PullToRefreshListView listView;
    PayListAdapter adapter;
    private EmptyView emptyView;
    /**
     * Static, so offset and pageSize are shared by every instance of this controller; reset puts
     * offset back to 0 for all of them.
     */
    private static int offset = 0;
    private static int pageSize = 20;

    /**
     * 构造一个订单列表控制器.
     * 
     * @param context 上下文
     * @param listView 订单列表视图
     */
    public UnpaidDealsController(Context context, PullToRefreshListView listView) {
        if (context == null || listView == null) {
            throw new IllegalArgumentException("context,listView and adapter cannot be null");
        }
        this.context = context;
        this.listView = listView;
        // The adapter receives the initial payDatas list; start and UnpaidDealsCallback later pass
        // lists through setPayDataList.
        adapter = new PayListAdapter(this.context, payDatas);
    }

    /**
     * 开始显示团购列表.
     */
    public void start() {
        listView.setAdapter(adapter);
        // The DAO is created once; a SQLException during creation is only printed.
        if(dao==null) {
            try {
                DatabaseManager.initInstance(context);
                dao = DatabaseManager.getHelper().getAllUnPayDatasDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try {
            // Cached orders are shown, newest first, before the network page arrives.
            payDatas = dao.queryBuilder().orderBy("orderTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(payDatas != null && payDatas.size() >0) {
            for (int i = 0;i < payDatas.size();i ++) {
                payDatas.get(i).setOptions();
                payDatas.get(i).setBuyoptions();
            }
            adapter.setPayDataList(payDatas);
            adapter.notifyDataSetChanged();
        }
        // showProgress is true so the first load shows the dialog; reset passes false.
        loadPage(offset, pageSize, true);
    }

    private void loadPage(int offset, int size, boolean showProgress) {
        // Requires a logged-in user, because getUser() is dereferenced directly.
        long userId = UserModel.getInstance().getUser().getUserId();
        String ticket = UserModel.getInstance().getUser().getTicket();
        request = new UnpaidDealsRequest(context);
        ((UnpaidDealsRequest)request).addPagedParams(userId, ticket, offset, size);
        request.request(new UnpaidDealsCallback(this, showProgress, true));
    }

    /**
     * Wipes the whole unpaid table, then inserts each item with createIfNotExists. A null or empty
     * list therefore only empties the table, and a 2-order page leaves exactly those 2 rows unless
     * an insert fails.
     */
    protected void cacheList(List<PayData> dealItems) {
        try {
            DatabaseManager.initInstance(context);
            DatabaseManager.getHelper().CleanUnPayDatasDaoTable();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The condition reduces to non-null and non-empty.
        if (dealItems != null && (dealItems == null || dealItems.size() != 0)) {

            if (dao == null) {
                try {
                    DatabaseManager.initInstance(context);
                    dao = DatabaseManager.getHelper().getAllUnPayDatasDao();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            for (PayData item : dealItems) {
                try {
                    dao.createIfNotExists(item);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重载数据.
     */
    public void reset() {
        // Resets the static offset, so every controller starts from the first page on its next
        // load.
        offset = 0;
        selectedIds.clear();
        loadPage(offset, pageSize, false);
    }

    /**
     * 切换指定项目的选中状态.
     * 
     * @param itemId 项目唯一标识
     */
    public void toggleSelection(long itemId) {
        adapter.toggleSelection(itemId);
    }

    /**
     * 清空选中的项目.
     */
    public void clearSelection() {
        adapter.clearSelectedIds();
    }

    public List<Long> getSelectedIds() {
        return adapter.getSelectedIds();
    }

    /**
     * 删除选中的项目.
     */
    public void deleteSelected() {
        // The adapter's id list is passed as each callback's pendingIds and shrinks as requests
        // end. The local failedIds list collects ids whose request took the error path.
        List<Long> ids = adapter.getSelectedIds();
        // failedIds is new for each call, so the first-failure toast in UnpaidOptCallback appears
        // once per batch.
        List<Long> failedIds = new ArrayList<Long>();
        if (ids == null || ids.size() == 0) {
            return;
        }
        User user = UserModel.getInstance().getUser();
        // With no logged-in user nothing is sent and the selection is left unchanged.
        if (user != null) {
            for (Long id : ids) {
                UnpaidDealsOptRequest request = new UnpaidDealsOptRequest(context);
                request.addOrderParams(user.getUserId(), user.getTicket(),id);
                request.request(new UnpaidOptCallback(this, id, ids, failedIds));
            }
        }
    }

    protected void updateEmptyView() {
        // The empty view is created once and reused; when orders are present it is removed from
        // the list view.
        if (payDatas.size() == 0) {
            //show empty view
            if (emptyView == null) {
                emptyView = new EmptyView(context);
            }
            emptyView.setMessageRes(R.string.nouse_result);
            listView.setEmptyView(emptyView);
        } else if (emptyView != null) {
            listView.removeView(emptyView);
        }
    }
}
