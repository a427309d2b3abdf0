/*
 * Map SDK listener that turns network and permission state codes into long toasts. Permission code
 * 300 also turns off the application's enabled flag.
 */
package com.alvatix.hotel;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

public final class MapErrorListener
  implements MKGeneralListener
{
  @Override
  public final void onGetNetworkState(int paramInt)
  {
    // Code 2 shows the first message and then returns at the loop, since 2 is not 3. Only code 3
    // reaches the second message.
    if (paramInt == 2)
      Toast.makeText(EXApplication.getInstance().getApplicationContext(), "您的网络出错啦！", Toast.LENGTH_LONG).show();
    while (paramInt != 3)
      return;
    Toast.makeText(EXApplication.getInstance().getApplicationContext(), "输入正确的检索条件！", Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onGetPermissionState(int paramInt)
  {
    if (paramInt == 300)
    {
      Toast.makeText(EXApplication.getInstance().getApplicationContext(), "请在 DemoApplication.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
      EXApplication.getInstance().enabled = false;
    }
  }
}
