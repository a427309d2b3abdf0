/*
 * Refills the BuyOptionView count field with its minimum when focus leaves it blank, and reports
 * that count to the price listener.
 */
package com.alvatix.hotel.widget;

import android.text.TextUtils;
import android.view.View;

final class BuyOptionFocusListener implements View.OnFocusChangeListener {
	
	final BuyOptionView owner;
	
	BuyOptionFocusListener(BuyOptionView buyOptionView)
    {
      owner = buyOptionView;
    }
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus)
    {
      // Restore the minimum count when the field loses focus empty
      if ((!owner.countEdit.hasFocus()) && (TextUtils.isEmpty(owner.countEdit.getText().toString())))
      {
        owner.countEdit.setText(String.valueOf(owner.minCount));
        // Recomputes the price for the restored count so the shown total matches the field.
        owner.priceListener.changePrice(owner.dealId, owner.minCount);
      }
    }
}
