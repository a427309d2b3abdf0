/*
 * Handles the negative button of the refund confirmation. It does nothing, so no refund request is
 * sent.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class RefundCancelListener
  implements DialogInterface.OnClickListener
{
  RefundCancelListener(RefundActivity paramRefundActivity)
  {
    this.activity = paramRefundActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }

  final RefundActivity activity;
}
