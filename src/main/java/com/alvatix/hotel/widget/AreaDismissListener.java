/*
 * Clears the anchor view's selected state whenever the area popup built by showAreaPopup is
 * dismissed.
 */
package com.alvatix.hotel.widget;

import android.widget.PopupWindow;

final class AreaDismissListener implements PopupWindow.OnDismissListener
{

	final SpinnerPopup owner;
	
    AreaDismissListener(SpinnerPopup popup)
    {
      owner = popup;
    }

    @Override
    public final void onDismiss()
    {
      owner.anchorView.setSelected(false);
    }
}
