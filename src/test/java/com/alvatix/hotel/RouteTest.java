/*
 * Follows the branch list's map button into NavigationActivity, switching between driving, transit
 * and walking. For each mode it checks the type of the map's first overlay and which mode control
 * is selected. The transit answer lists two plans; tapping the second opens its seven-step list,
 * and back presses close the lists again. The activity controller is kept in a field so @After can
 * pause, stop and destroy the screen even when an assertion fails partway, which ends its location
 * client.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.BusinessActivity;
import com.alvatix.hotel.activitys.NavigationActivity;
import com.alvatix.hotel.db.model.NaviStep;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The route to a branch from the branch list's map button: driving, transit with plans and steps, walking. */
public class RouteTest extends AppTestCase {
    /**
     * Stays null when the test fails before building the screen; closeScreens checks for that.
     */
    private ActivityController<NavigationActivity> controller;

    @Test
    public void mapButtonOpensRouteByCarBusAndFoot() throws Exception {
        BusinessActivity branches = BranchListTest.openBranches(101);
        BranchListTest.row(branches, 0).findViewById(R.id.map_button).performClick();
        Intent intent = shadowOf(branches).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        NavigationActivity nav = controller.get();
        assertEquals("悦居酒店（珠江路店）", nav.getSupportActionBar().getTitle().toString());
        // Routes are requested from the current position, so the test waits until the location
        // client has set a nonzero latitude.
        waitFor(() -> nav.myLocate.getLatitudeE6() != 0);
        MapView map = (MapView) nav.findViewById(R.id.bmapView);

        nav.findViewById(R.id.icon_navibar_driving_layout).performClick();
        // Route answers arrive asynchronously; the list is checked for emptiness first so that
        // get(0) cannot throw while polling.
        waitFor(() -> !map.getOverlays().isEmpty() && map.getOverlays().get(0) instanceof RouteOverlay);
        assertTrue(nav.findViewById(R.id.icon_navibar_driving_layout).isSelected());

        nav.findViewById(R.id.icon_navibar_busline_layout).performClick();
        ListView plans = (ListView) nav.findViewById(R.id.transit_route_list);
        // The transit answer carries two plans; the overlay and plan container are checked after
        // they arrive.
        waitFor(() -> plans.getAdapter().getCount() == 2);
        assertTrue(map.getOverlays().get(0) instanceof TransitOverlay);
        assertEquals(View.VISIBLE, nav.findViewById(R.id.transit_list_container).getVisibility());
        // getView builds row 1 directly, without layout; the summary joins the legs of the plan
        // with "→".
        View secondPlan = plans.getAdapter().getView(1, null, plans);
        assertTrue(((TextView) secondPlan.findViewById(R.id.transitroute_item_summary)).getText().toString().contains("→"));

        // Taps plan 1 (the second) with a null row view and id 1.
        plans.performItemClick(null, 1, 1);
        ListView steps = (ListView) nav.findViewById(R.id.navi_step_list_view);
        assertEquals(View.VISIBLE, nav.findViewById(R.id.frame_navi_list_view).getVisibility());
        // The seven steps open with "我的位置", then a walking leg and a subway leg, and close with
        // the branch name at index 6.
        assertEquals(7, steps.getAdapter().getCount());
        assertEquals("我的位置", ((NaviStep) steps.getAdapter().getItem(0)).content);
        assertTrue(((NaviStep) steps.getAdapter().getItem(1)).content.startsWith("步行"));
        assertTrue(((NaviStep) steps.getAdapter().getItem(2)).content.startsWith("乘坐地铁"));
        assertEquals("悦居酒店（珠江路店）", ((NaviStep) steps.getAdapter().getItem(6)).content);

        // The first back press closes the step list and the second closes the plan list, so the
        // plan container is gone afterwards.
        nav.onBackPressed();
        nav.onBackPressed();
        assertEquals(View.GONE, nav.findViewById(R.id.transit_list_container).getVisibility());
        nav.findViewById(R.id.icon_navibar_walking_layout).performClick();
        waitFor(() -> map.getOverlays().get(0) instanceof RouteOverlay);
        assertTrue(nav.findViewById(R.id.icon_navibar_walking_layout).isSelected());

        controller.pause().resume(); // the user leaves the screen and comes back
        // Pausing and resuming must leave the location client running.
        assertTrue("locating goes on after a return", nav.mLocClient.isStarted());
    }

    @After
    public void closeScreens() {
        // Skipped when the test failed before building the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
