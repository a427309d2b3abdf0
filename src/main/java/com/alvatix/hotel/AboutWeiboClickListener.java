/*
 * Sends a Weibo request for the currently selected area when the bound view is clicked.
 * WeiboOpenRequestListener, which wraps this listener, handles the response.
 */
package com.alvatix.hotel;

import android.view.View;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.https.WeiboRequest;

final class AboutWeiboClickListener
  implements View.OnClickListener
{
  AboutWeiboClickListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeiboRequest localWeiboRequest = new WeiboRequest(this.activity);
    localWeiboRequest.addCityParams(AppPrefs.getSelectAreaId());
    localWeiboRequest.request(new WeiboOpenRequestListener(this));
  }

  final AboutActivity activity;
}
