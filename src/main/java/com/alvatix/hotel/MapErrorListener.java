package com.alvatix.hotel;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

public final class MapErrorListener
  implements MKGeneralListener
{
  @Override
  public final void onGetNetworkState(int paramInt)
  {
    // Toast duration 1 is Toast.LENGTH_LONG.
    if (paramInt == 2)
      Toast.makeText(EXApplication.getInstance().getApplicationContext(), "您的网络出错啦！", 1).show();
    // Returns for every state but 3, so state 2 gets only the network toast.
    while (paramInt != 3)
      return;
    Toast.makeText(EXApplication.getInstance().getApplicationContext(), "输入正确的检索条件！", 1).show();
  }

  @Override
  public final void onGetPermissionState(int paramInt)
  {
    // Besides the toast, code 300 clears the application's enabled flag.
    if (paramInt == 300)
    {
      Toast.makeText(EXApplication.getInstance().getApplicationContext(), "请在 DemoApplication.java文件输入正确的授权Key！", 1).show();
      EXApplication.getInstance().enabled = false;
    }
  }
}
