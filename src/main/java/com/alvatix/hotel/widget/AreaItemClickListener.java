/*
 * Handles a tap in the area list: passes the position to the adapter, logs a Umeng analytics event
 * for it, then closes the popup.
 */
package com.alvatix.hotel.widget;

import android.view.View;
import android.widget.AdapterView;

import com.alvatix.hotel.adapter.FirstSpinnerAdapter;
import com.umeng.analytics.MobclickAgent;

final class AreaItemClickListener implements AdapterView.OnItemClickListener
{

	final SpinnerPopup owner;
	
    AreaItemClickListener(SpinnerPopup popup)
    {
      owner = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	FirstSpinnerAdapter adapter = (FirstSpinnerAdapter)parent.getAdapter();
        adapter.sendItemMessage(position);
        
        // Positions 0 to 4 match the five fixed entries SpinnerPopup adds in its constructor,
        // logged with labels area1 to area5; any other position logs nothing.
        switch (position) {
        case 0:
        	MobclickAgent.onEvent(owner.context, "nearby_fltr_area", "area1");
        	break;
        case 1:
        	MobclickAgent.onEvent(owner.context, "nearby_fltr_area", "area2");
        	break;
        case 2:
        	MobclickAgent.onEvent(owner.context, "nearby_fltr_area", "area3");
        	break;
        case 3:
        	MobclickAgent.onEvent(owner.context, "nearby_fltr_area", "area4");
        	break;
        case 4:
        	MobclickAgent.onEvent(owner.context, "nearby_fltr_area", "area5");
        	break;
        }
        // Dismissing also fires AreaDismissListener, which deselects the anchor.
        adapter.popupWindow.dismiss();
    }
}
