/*
 * Replaces the sale-volume list's deal ids with a longer list, scrolls its pull-to-refresh view to
 * the end, and checks that the second page of ids is fetched and appended below the rows already
 * shown.
 */
package com.alvatix.hotel.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ListView;

import com.alvatix.hotel.AppTestCase;
import com.alvatix.hotel.MainActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.StartTest;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.widget.SaleVolumeDealListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Scrolling to the last row of a deal list asks hotellist/bydealids for the next 20 ids and appends them. */
public class LoadMoreTest extends AppTestCase {

    @Test
    public void lastRowLoadsTheNextPageOfIds() throws Exception {
        MainActivity main = StartTest.openMain(3);
        SaleVolumeDealListView sales = main.mSearchDealsFragment.mSubItemView_SaleVolume;
        // The first page of this city shows six deals.
        waitFor(() -> sales.getAdapter().getCount() == 6);
        settle(); // no answer left to overwrite the ids set here

        // an id list as long as a bigger city's: the second page starts at the 21st id
        List<Long> ids = new ArrayList<Long>(sales.dealIds);
        // Filler ids take positions 1 to 20, so page 1 holds exactly 107 and 201.
        while (ids.size() < 20) {
            ids.add(9999L);
        }
        ids.add(107L);
        ids.add(201L);
        sales.dealIds = ids;
        PullToRefreshListView pull = (PullToRefreshListView) main.mSearchDealsFragment.getView().findViewById(R.id.ListViewPrice);
        ListView list = pull.getRefreshableView();
        // Reports rows 0 to 7 of 8 as visible, so the last row is on screen, then an idle scroll
        // state; together they ask for the next page.
        pull.onScroll(list, 0, 8, 8);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> sales.getAdapter().getCount() == 8);
        // Six rows plus two gives 8; pageIndex 1 and row 7 holding 201 show that page 1 was
        // appended rather than page 0 reloaded.
        assertEquals(1, sales.pageIndex);
        assertEquals(201L, ((SearchDealItem) sales.getAdapter().getItem(7)).getDid());
    }
}
