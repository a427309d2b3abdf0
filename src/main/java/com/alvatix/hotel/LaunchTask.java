/*
 * Decides the launch path in the background. When no area is selected, prepareApp schedules
 * DelayedCityLocator and returns false, so onPostExecute does nothing. Otherwise it may clear the
 * cache and returns true, and onPostExecute then opens MainActivity. onCancelled only dismisses
 * the launcher's dialog.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.AsyncTask;

import com.alvatix.hotel.clock.AppPrefs;

final class LaunchTask extends AsyncTask
{
  LaunchTask(AlvatixHotelLauncher paramAlvatixHotelLauncher)
  {
    this.launcher = paramAlvatixHotelLauncher;
  }

  private Boolean prepareApp()
  {
    boolean bool = false;
    Math.min((int)Runtime.getRuntime().maxMemory() / 5, 9437184);
    Runtime.getRuntime().totalMemory();
    String str = this.launcher.getString(R.string.app_version_name);
    EXApplication localEXApplication = EXApplication.getInstance();
    localEXApplication.sharedPreferences.getBoolean("wizard" + str, false);
    // On this path bool stays false, so the city screen opened by DelayedCityLocator is the only
    // navigation from the launcher.
    if (AppPrefs.getSelectArea() == null)
    {
      // no area chosen yet: open the city selection shortly
      this.launcher.delayHandler.postDelayed(new DelayedCityLocator(this), 500L);
    }
    else
    {
      // A missing clear_time reads as 0, so the first launch with an area set always exceeds the
      // week and clears the cache.
      long l2 = EXApplication.getInstance().sharedPreferences.getLong("clear_time", 0L);
      // last clear is more than a week ago
      if (System.currentTimeMillis() - l2 > 604800000L)
      {
        EXApplication localEXApplication2 = (EXApplication)this.launcher.getApplication();
        long l7 = System.currentTimeMillis();
        // The cache is cleared on this background thread, and clearCache is passed the current
        // time.
        localEXApplication2.clearCache(l7);
      }
      else
      {
        long l3 = System.currentTimeMillis();
        long l4 = System.currentTimeMillis() - l3;
        // keep the launcher visible for at least 500 ms
        if (l4 < 500L)
        {
          try
          {
            long l8 = 500L - l4;
            Thread.sleep(l8);
          }
          catch (Exception localException)
          {
          }
        }
      }
      bool = true;
    }

    return Boolean.valueOf(bool);
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Runs on the AsyncTask worker thread, and its Boolean becomes the argument to onPostExecute
    // on the main thread.
    return prepareApp();
  }

  @Override
  protected final void onCancelled()
  {
    // Any exception from dismissing is swallowed so cancellation never throws.
    try
    {
      if (this.launcher.dialog != null)
        this.launcher.dialog.dismiss();
      return;
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // On true, MainActivity opens with no transition animation (0, 0) and the launcher finishes,
    // so Back does not return to it.
    if (((Boolean)paramObject).booleanValue())
    {
      this.launcher.startActivity(new Intent(this.launcher, MainActivity.class));
      this.launcher.overridePendingTransition(0, 0);
      this.launcher.finish();
    }
  }

  final AlvatixHotelLauncher launcher;
}
