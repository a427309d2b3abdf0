/*
 * PayLaunchTask posts this runnable 500 ms later when no area is selected. It opens
 * SelectCityActivity with "locate" set to true and finishes the launcher.
 */
package com.alvatix.hotel;

import android.content.Intent;

import com.alvatix.hotel.activitys.SelectCityActivity;

final class DelayedCityLocator
  implements Runnable
{
  DelayedCityLocator(LaunchTask paramLaunchTask)
  {
    this.task = paramLaunchTask;
  }

  @Override
  public final void run()
  {
    Intent localIntent = new Intent(this.task.launcher, SelectCityActivity.class);
    localIntent.putExtra("locate", true);
    this.task.launcher.startActivity(localIntent);
    this.task.launcher.finish();
  }

  final LaunchTask task;
}
