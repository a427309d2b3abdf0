/*
 * Supplies the three registration pages to the pager. Each position gets a new
 * RegisterStepFragment with the position as its step: 0 is phone, 1 is code, 2 is password.
 */
package com.alvatix.hotel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class RegisterPagerAdapter extends FragmentStatePagerAdapter
{

    public RegisterPagerAdapter(RegisterActivity registeractivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = registeractivity;
    }

    public final int getCount()
    {
        return 3;
    }

    public final Fragment getItem(int j)
    {
        return new RegisterStepFragment(activity, j);
    }

    final RegisterActivity activity;
}
