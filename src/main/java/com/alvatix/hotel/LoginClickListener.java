/*
 * Click handler on LoginActivity that logs an analytics event and opens RegisterActivity in
 * register mode, waiting for its result.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class LoginClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  LoginClickListener(LoginActivity paramLoginActivity)
  {
    activity = paramLoginActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    MobclickAgent.onEvent(this.activity, "login_click", "login_reg");
    Intent localIntent = new Intent(this.activity, RegisterActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt(RegisterActivity.REQUEST_TYPE, RegisterActivity.REQUEST_TYPE_REGISTER);
    localIntent.putExtras(localBundle);
    // The outcome comes back to LoginActivity.onActivityResult under REQUEST_CODE_REGISTER.
    this.activity.startActivityForResult(localIntent, LoginActivity.REQUEST_CODE_REGISTER);
  }
}
