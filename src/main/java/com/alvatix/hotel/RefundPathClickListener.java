package com.alvatix.hotel;

import android.view.View;

final class RefundPathClickListener
  implements View.OnClickListener
{
  /**
   * Behaves as a two-way radio choice for where the refund goes.
   */
  RefundPathClickListener(RefundActivity paramRefundActivity)
  {
    this.activity = paramRefundActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only the Alvatix path view selects that option; any other view selects the same-way path.
    // Icons are swapped so exactly one looks selected.
    if (paramView.getId() == this.activity.mRefundPathAlvatix.getId())
    {
      this.activity.mIsBacktoAlvatix = true;
      this.activity.mRadioAlvatix.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_on));
      this.activity.mRadioSameWay.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_off));
    }
    else
    {
      this.activity.mIsBacktoAlvatix = false;
      this.activity.mRadioAlvatix.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_off));
      this.activity.mRadioSameWay.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.refund_radio_on));
    }
  }

  final RefundActivity activity;
}
