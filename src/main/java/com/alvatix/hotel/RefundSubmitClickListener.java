/*
 * Starts the refund only when checkBeforeRefund returns true; otherwise the click does nothing
 * here.
 */
package com.alvatix.hotel;

import android.view.View;

final class RefundSubmitClickListener
  implements View.OnClickListener
{
  RefundSubmitClickListener(RefundActivity paramRefundActivity)
  {
    this.activity = paramRefundActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.checkBeforeRefund())
      this.activity.doRefund();
  }

  final RefundActivity activity;
}
