/*
 * Toggles one refund item in or out of mSelectedKeyIds, keyed by the clicked view's tag. It swaps
 * the item's radio icon to match and then calls refreshCoupon.
 */
package com.alvatix.hotel;

import android.view.View;
import android.widget.ImageView;

final class RefundItemClickListener
  implements View.OnClickListener
{
  RefundItemClickListener(RefundActivity paramRefundActivity)
  {
    this.activity = paramRefundActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.radio_icon);
    if (this.activity.mSelectedKeyIds.contains(paramView.getTag()))
    {
      localImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_off));
      this.activity.mSelectedKeyIds.remove(paramView.getTag());
    }
    else
    {
      localImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_on));
      // Adding casts the tag to Long, so each item view's tag must be a Long.
      this.activity.mSelectedKeyIds.add((Long)paramView.getTag());
    }
    this.activity.refreshCoupon();
  }

  final RefundActivity activity;
}
