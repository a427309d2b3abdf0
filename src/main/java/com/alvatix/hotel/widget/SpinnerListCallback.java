/*
 * Receives the server reply to the nearby-list request that showNearbyPopup sends when its local
 * table is empty. A non-empty list fills the popup's adapter, selects the first entry, hides the
 * loading view and is saved row by row through spinnerDao; an empty list or an HTTP error shows a
 * toast, then dismisses and drops the window.
 */
package com.alvatix.hotel.widget;

import android.content.SharedPreferences;
import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.R;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.https.SpinnerItemParser;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

final class SpinnerListCallback extends SpinnerItemParser {

	final SpinnerPopup owner;
	
    SpinnerListCallback(SpinnerPopup popup)
    {
      owner = popup;
    }

    @Override
    public final void onJsonResult(HttpException e, JSONObject content)
    {
    	ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
    	owner.popupWindow.dismiss();
    	// Nulling the window makes the next showNearbyPopup build a new one rather than reshow
    	// this one.
    	owner.popupWindow = null;
    }

    @Override
    public final void onSuccess(Object result)
    {
    	long time = ServerClock.getInstance().getServerTime();
    	// Only a positive server time is saved under getspinner_time.
    	if (time > 0) {
	  		   SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
	  		   editor.putLong("getspinner_time", time);
	  		   editor.commit();
    	 }
    	if (result != null && ((List<Spinneritem_F>)result).size() > 0) {
    		owner.adapter.setItems((List<Spinneritem_F>)result);
        	owner.adapter.notifyDataSetChanged();
            owner.adapter.selectItem(0);
            owner.popupView.findViewById(R.id.loading_view).setVisibility(View.GONE);
            owner.popupWindow.update();
            
            // cache the loaded items locally
            owner.spinnerDao.clearObjectCache();
            // clearObjectCache empties only ORMLite's in-memory cache, not the table; each insert
            // has its own try, so one failed row is logged and the rest are still written.
            for (int i = 0; i < ((List<Spinneritem_F>)result).size(); i++)
            	try {
					owner.spinnerDao.create(((List<Spinneritem_F>)result).get(i));
				} catch (SQLException e) {
					e.printStackTrace();
				}
    	} else {
    		ToastHelper.getInstance(owner.context).showMessage("本地区无数据");
        	owner.popupWindow.dismiss();
        	owner.popupWindow = null;
    	}
    }
}
