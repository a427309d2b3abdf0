package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.BusinessActivity;
import com.alvatix.hotel.activitys.HotelDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The branch list of a deal, nearest first from the located position (118.7969, 32.0603). */
public class BranchListTest extends AppTestCase {

    @Test
    public void allBranchesButtonListsBranchesNearestFirst() throws Exception {
        BusinessActivity branches = openBranches(101);
        assertEquals("分店列表", branches.getSupportActionBar().getTitle().toString());
        assertEquals(2, branches.getListView().getAdapter().getCount());
        View first = row(branches, 0);
        assertEquals("悦居酒店（珠江路店）", text(first, R.id.title));
        assertEquals("南京市玄武区珠江路120号", text(first, R.id.address));
        assertEquals("1千米", text(first, R.id.distance));
        View second = row(branches, 1);
        assertEquals("悦居酒店（新街口店）", text(second, R.id.title));
        assertEquals("2.3千米", text(second, R.id.distance));
    }

    /** The detail of the deal from the main list, then its "all branches" button. */
    static BusinessActivity openBranches(long did) throws Exception {
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(did);
        detail.mHotelDetailFragment.getView().findViewById(R.id.even_saleshops_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
    }

    static View row(BusinessActivity branches, int position) {
        ListView list = branches.getListView();
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
