/*
 * Checks the branch list reached from deal 101's detail through its all-branches button: the
 * title, two rows each with a name, an address and a distance in kilometres, and the nearer branch
 * first. openBranches and row are shared with other tests that need a branch screen or a rendered
 * row.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alvatix.hotel.activitys.BusinessActivity;
import com.alvatix.hotel.activitys.HotelDetailActivity;

import org.junit.Test;

/** The branch list of a deal, nearest first from the located position (118.7969, 32.0603). */
public class BranchListTest extends AppTestCase {

    @Test
    public void allBranchesButtonListsBranchesNearestFirst() throws Exception {
        BusinessActivity branches = openBranches(101);
        assertEquals("分店列表", branches.getSupportActionBar().getTitle().toString());
        assertEquals(2, branches.getListView().getAdapter().getCount());
        View first = row(branches, 0);
        assertEquals("悦居酒店（珠江路店）", DealDetailTest.text(first, R.id.title));
        assertEquals("南京市玄武区珠江路120号", DealDetailTest.text(first, R.id.address));
        assertEquals("1千米", DealDetailTest.text(first, R.id.distance));
        View second = row(branches, 1);
        assertEquals("悦居酒店（新街口店）", DealDetailTest.text(second, R.id.title));
        assertEquals("2.3千米", DealDetailTest.text(second, R.id.distance));
    }

    /** The detail of the deal from the main list, then its "all branches" button. */
    static BusinessActivity openBranches(long did) throws Exception {
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(did);
        // The button belongs to the detail fragment's view, so it is looked up there.
        detail.mHotelDetailFragment.getView().findViewById(R.id.even_saleshops_btn).performClick();
        return open(detail, BusinessActivity.class);
    }

    static View row(BusinessActivity branches, int position) {
        ListView list = branches.getListView();
        // Builds the row straight from the adapter with no recycled view, so its texts can be read
        // without the list laying out its children.
        return list.getAdapter().getView(position, null, list);
    }
}
