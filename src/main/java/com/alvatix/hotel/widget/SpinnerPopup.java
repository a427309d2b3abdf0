/*
 * Builds and shows two filter dropdowns at a given y offset of a parent view: the nearby list,
 * read from a local ORMLite table or fetched from the server when that table is empty, and the
 * area list of five fixed entries. Both share one popupView, popupWindow and adapter per instance,
 * so once either has been built, either show method just reshows that window until something nulls
 * it. clearPopup dismisses it, deletes the stored rows and drops the layout so the next show
 * rebuilds everything. The listener and callback classes read the package-private fields directly.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.j256.ormlite.dao.Dao;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.FirstSpinnerAdapter;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.https.Spinnerlistrequest;
import com.alvatix.hotel.util.DeviceInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class SpinnerPopup {
	
	public String tag = "SpinnerPop";

	Context context;
	LayoutInflater inflater;
	public View anchorView;
	public long areaId;

	PopupWindow popupWindow;

    View popupView;
    LinearLayout.LayoutParams popupParams;
    int itemHeight;
    private ListView listView;
    FirstSpinnerAdapter adapter;
    /**
     * The five fixed area entries, created once per instance and used only by showAreaPopup; their
     * order matches the area1 to area5 events.
     */
    List<Spinneritem_F> items = new ArrayList<Spinneritem_F>();

	/**
	 * Created on first use by showNearbyPopup or clearPopup and then reused.
	 */
	Dao<Spinneritem_F, Integer> spinnerDao;
	
	public SpinnerPopup(Context context, View view, long areaId)
    {
        this.context = context;
        anchorView = view;
        this.areaId = areaId;
        
        inflater = LayoutInflater.from(context);
        
        items.add(new Spinneritem_F(1000, "1Km", 0, null));
		items.add(new Spinneritem_F(3000, "3Km", 0, null));
		items.add(new Spinneritem_F(5000, "5Km", 0, null));
		items.add(new Spinneritem_F(8000, "8Km", 0, null));
        items.add(new Spinneritem_F(0, "全城", 0, null));
    }
	
	public final PopupWindow showNearbyPopup(int yOffset, View parent, Handler handler)
    {
		// Reuse path: an existing window is just shown again, keeping its list and selection.
		if (popupView != null && popupWindow != null) {
        	popupWindow.showAtLocation(parent, Gravity.TOP|Gravity.LEFT, 0, yOffset);
        	popupWindow.update();
        	return popupWindow;
        }
        if (popupView == null) {
            popupView = inflater.inflate(R.layout.layout_popup, null);
        }
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        
        popupParams = (LinearLayout.LayoutParams)popupView.findViewById(R.id.popup_container).getLayoutParams();
        // For a 720 px wide screen the container is 180 px wide.
        popupParams.width = DeviceInfo.getExistingInstance().getWidthPixels() / 4;
        itemHeight = DeviceInfo.getExistingInstance().getHeightPixels() / 8;
        // keep the item height even
        if (itemHeight % 2 != 0) {
        	// For a 1279 px tall screen, 1279 / 8 = 159 becomes 160.
        	itemHeight = itemHeight + 1;
        }
        popupView.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        // The container holds five rows, so that screen gets 800 px.
        popupParams.height = itemHeight * 5;
        popupView.findViewById(R.id.popup_container).setLayoutParams(popupParams);
        
        // The window is shown before the data is ready; the loading view set above covers it until
        // the adapter is filled.
        popupWindow.showAtLocation(parent, Gravity.TOP|Gravity.LEFT, 0, yOffset);
        listView = (ListView)popupView.findViewById(R.id.popup_list);
        listView.setDivider(null);
        // The adapter starts with no items; the cached rows or SpinnerListCallback fill it later.
        adapter = new FirstSpinnerAdapter(context, null, popupWindow, popupView, popupParams.height, itemHeight, handler);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
        popupWindow.update();
        popupWindow.setOnDismissListener(new SpinnerDismissListener(this));
        
        List<Spinneritem_F> spinnerItems = new ArrayList<Spinneritem_F>();
		// A SQLException leaves the list empty, which falls through to the server request.
		try {
			if (spinnerDao == null) {
				DatabaseManager.initInstance(context);
				spinnerDao = DatabaseManager.getHelper().getAllSpinnerDao();
			}
			spinnerItems = spinnerDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// nothing cached locally: load the list from the server
		if (spinnerItems == null || spinnerItems.size() <= 0) {
			// The request is scoped to areaId, and SpinnerListCallback finishes filling the popup.
			Spinnerlistrequest request = new Spinnerlistrequest(context);
			request.addCityParams(areaId);
			request.request(new SpinnerListCallback(this));
		} else {
			adapter.setItems(spinnerItems);
			adapter.notifyDataSetChanged();
	        adapter.selectItem(0);
	        popupView.findViewById(R.id.loading_view).setVisibility(View.GONE);
	        popupWindow.update();
		}
        
        return null;
    }
	
	/**
	 * 关闭弹窗并删除数据库中缓存的筛选项数据
	 */
    public final void clearPopup()
    {
    	// popupWindow is nulled only when it was showing; popupView is nulled regardless at the
    	// end, which is enough to make the next show rebuild.
    	if (popupWindow != null && popupWindow.isShowing()) {
    		popupWindow.dismiss();
    		popupWindow = null;
    	}
    	List<Spinneritem_F> spinnerItems = new ArrayList<Spinneritem_F>();
		try {
			if (spinnerDao == null) {
				DatabaseManager.initInstance(context);
				spinnerDao = DatabaseManager.getHelper().getAllSpinnerDao();
			}
			spinnerItems = spinnerDao.queryForAll();
			if (spinnerItems != null && spinnerItems.size() > 0) {
				for (Spinneritem_F item : spinnerItems) {
					try {
						// Rows are deleted one at a time, and a failed delete is logged without
						// stopping the loop.
						spinnerDao.delete(item);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		popupView = null;
    }
    
    public final PopupWindow showAreaPopup(int yOffset, View parent, Handler handler)
    {
    	if (popupView != null && popupWindow != null) {
        	popupWindow.showAtLocation(parent, Gravity.TOP|Gravity.LEFT, 0, yOffset);
        	popupWindow.update();
        	return popupWindow;
        }
        if (popupView == null) {
            popupView = inflater.inflate(R.layout.layout_popup, null);
        }
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        
        popupParams = (LinearLayout.LayoutParams)popupView.findViewById(R.id.popup_container).getLayoutParams();
        // Division comes first in integer math: 720 / 8 = 90, times 3 gives 270 px.
        popupParams.width = DeviceInfo.getExistingInstance().getWidthPixels() / 8 * 3;
        // Rows here are half as tall as in the nearby list, for example 1280 / 16 = 80 px, giving
        // a 400 px container for the five entries.
        itemHeight = DeviceInfo.getExistingInstance().getHeightPixels() / 16;
        // keep the item height even
        if (itemHeight % 2 != 0) {
        	itemHeight = itemHeight + 1;
        }
        popupView.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        popupParams.height = itemHeight * 5;
        popupView.findViewById(R.id.popup_container).setLayoutParams(popupParams);
        
        popupWindow.showAtLocation(parent, Gravity.TOP|Gravity.LEFT, 0, yOffset);
        listView = (ListView)popupView.findViewById(R.id.popup_list);
        listView.setDivider(null);
        // Unlike the nearby list, the adapter gets the fixed items at once, so the loading view is
        // hidden right after setup.
        adapter = new FirstSpinnerAdapter(context, items, popupWindow, popupView, popupParams.height, itemHeight, handler);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AreaItemClickListener(this));
        popupWindow.update();
        popupWindow.setOnDismissListener(new AreaDismissListener(this));
        
        adapter.resetSelection(1);
        popupView.findViewById(R.id.loading_view).setVisibility(View.GONE);
        
        return null;
    }
}
