/*
 * Clamps the quantity typed into a BuyOptionView to the range minCount..maxCount, shows a toast
 * when the value had to change, and reports the final count to priceListener after every edit.
 */
package com.alvatix.hotel.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvatix.hotel.R;
import com.alvatix.hotel.util.ToastHelper;

final class QuantityTextWatcher implements TextWatcher {
    final BuyOptionView owner;

    @Override
    public void afterTextChanged(Editable editable) {
        // Text that is not an integer, including empty text, makes Integer.valueOf throw; the
        // catch swallows it, value stays 0, and 0 is reported to changePrice.
        int value=0;
        try {
            value=Integer.valueOf(editable.toString());
            // updateButtons gets the raw typed value, before clamping.
            owner.updateButtons(value);
            if(value<owner.minCount){
                value = owner.minCount;
               // setText re-enters afterTextChanged with the clamped text, which then passes the
               // check. For example, with a minimum of 1, typing 0 reports 1 to changePrice from
               // both the inner and the outer call.
               owner.countEdit.setText(String.valueOf(owner.minCount));
                ToastHelper.getInstance(owner.context).showMessage(
                        owner.getResources().getString(R.string.lowest_count_restriction, owner.minCount));
            }
            else if(value>owner.maxCount){
                value = owner.maxCount;
                owner.countEdit.setText(String.valueOf(owner.maxCount));
                ToastHelper.getInstance(owner.context).showMessage(
                        owner.getResources().getString(R.string.highest_count_restriction, owner.maxCount));
            }
        } catch (Exception e) {
        }
        owner.priceListener.changePrice(owner.dealId, value);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    QuantityTextWatcher(BuyOptionView buyOptionView) {
        this.owner = buyOptionView;
    }

}
