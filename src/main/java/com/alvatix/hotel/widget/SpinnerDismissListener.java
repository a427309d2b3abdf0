/*
 * Clears the anchor view's selected state whenever the nearby popup built by showNearbyPopup is
 * dismissed.
 */
package com.alvatix.hotel.widget;

import android.widget.PopupWindow;

final class SpinnerDismissListener implements PopupWindow.OnDismissListener
{

	final SpinnerPopup owner;
	
    SpinnerDismissListener(SpinnerPopup popup)
    {
      owner = popup;
    }

    @Override
    public final void onDismiss()
    {
      owner.anchorView.setSelected(false);
    }
}
