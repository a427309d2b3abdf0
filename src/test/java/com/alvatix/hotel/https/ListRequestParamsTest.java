/*
 * Checks the id paging and id-list parsing in IdListUtils, and the query string DeallistIdrequest
 * builds from addListParams: sort, spot and the selected city for a normal list, and sort, radius
 * and the located city for a nearby one.
 */
package com.alvatix.hotel.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvatix.hotel.AppTestCase;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.StartTest;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.util.IdListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules the deal lists rest on: ids paged 20 at a time, and the sort, spot, radius and city sent with each list request. */
public class ListRequestParamsTest extends AppTestCase {

    @Test
    public void idsArePagedTwentyAtATime() {
        List<Long> ids = new ArrayList<Long>();
        for (long i = 1; i <= 45; i++) {
            ids.add(i);
        }
        // 45 ids in pages of 20: page 0 is ids 1 to 20, page 1 starts at 21, page 2 is the last
        // five, and page 3 lies past the end and gives null.
        assertEquals(20, IdListUtils.pageIds(0, 20, ids).split(",").length);
        assertTrue(IdListUtils.pageIds(1, 20, ids).startsWith("21,"));
        assertEquals("41,42,43,44,45", IdListUtils.pageIds(2, 20, ids));
        assertNull(IdListUtils.pageIds(3, 20, ids));
        // Zero ids are dropped, and an empty list gives null rather than an empty list.
        assertEquals(Arrays.asList(3L, 7L), IdListUtils.parseIdList("[3,0,7]"));
        assertNull(IdListUtils.parseIdList("[]"));
    }

    @Test
    public void sortSpotRadiusAndCityGoWithTheRequests() throws Exception {
        // Different selected and located cities show which one each request takes.
        AppPrefs.saveSelectArea(StartTest.city(3));
        AppPrefs.saveLocateArea(StartTest.city(2));
        EXApplication app = EXApplication.getInstance();

        DeallistIdrequest ids = new DeallistIdrequest(app);
        ids.addListParams(1, "3011", 0, false);
        // Wrapping in & makes each contains match a whole pair, so cityid=3 can't be matched by
        // cityid=30.
        String sent = "&" + ids.params + "&";
        assertTrue(sent.contains("&orderby=1&") && sent.contains("&spotid=3011&") && sent.contains("&cityid=3&"));

        DeallistIdrequest nearby = new DeallistIdrequest(app);
        // With a null spot and the last flag true, the request must use the located city 2 and
        // send no spotid at all.
        nearby.addListParams(2, null, 5000, true);
        sent = "&" + nearby.params + "&";
        assertTrue(sent.contains("&orderby=2&") && sent.contains("&distance=5000&") && sent.contains("&cityid=2&"));
        assertFalse(sent.contains("spotid="));
    }
}
