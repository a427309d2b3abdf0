/*
 * Exercises CollectionActivity: the list of collected deals, edit mode entered by a long press,
 * deletion behind a confirmation dialog, and the login detour when signed out. Collections are set
 * up and removed through the app's own HTTP requests (collect, send) against the server, so each
 * reload of the list shows the server's current state. The private helpers reach the inner
 * ListView of the pull-to-refresh view and the buttons in the action bar's custom view.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.CollectionAddRequest;
import com.alvatix.hotel.https.CollectionDeleteRequest;
import com.alvatix.hotel.https.HttpRequestBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My collection, from the my-deals tab's collection row. */
public class CollectionTest extends AppTestCase {

    @Test
    public void collectionRowListsCollectedDealsAndDeletesTheSelectedOne() throws Exception {
        // signIn is needed because the signed-out screen sends the user to LoginActivity instead,
        // as the last test shows.
        User user = signIn();
        collect(user, 101);
        collect(user, 103);
        CollectionActivity collection = MyDealsTest.openFromTab(R.id.rl_collect, CollectionActivity.class);
        ListView list = list(collection);
        // 103 was collected last and is listed first, so the list runs newest first.
        waitFor(() -> Arrays.asList(103L, 101L).equals(DealListsTest.dids(list)));

        // The long press enters edit mode. The tap then selects 101, so the count shows 1.
        longPress(list, 101);
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        assertEquals("1", collection.mSelectedCount.getText().toString());
        bar(collection, R.id.btn_delete).performClick();
        // Confirming sends the delete. The list reloads with only 103, a toast confirms the
        // removal, and edit mode ends.
        StartTest.dialogSaying("确定删除所选的收藏吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Arrays.asList(103L).equals(DealListsTest.dids(list)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collection.mIsEditing);
    }

    @Test
    public void editModeSelectsInsteadOfOpeningAndDoneOrBackLeaveIt() throws Exception {
        User user = signIn();
        collect(user, 101);
        CollectionActivity collection = MyDealsTest.openFromTab(R.id.rl_collect, CollectionActivity.class);
        ListView list = list(collection);
        PullToRefreshListView ptr = (PullToRefreshListView) collection.findViewById(R.id.collection_list);
        waitFor(() -> DealListsTest.dids(list).size() == 1);

        longPress(list, 101);
        assertTrue(collection.mIsEditing);
        // In edit mode pull-to-refresh is disabled and the cancel button is shown.
        assertEquals(PullToRefreshBase.Mode.DISABLED, ptr.getMode());
        assertEquals(View.VISIBLE, bar(collection, R.id.btn_cancel_delete).getVisibility());
        bar(collection, R.id.btn_delete).performClick();
        // With nothing selected, the delete button asks nothing and does nothing.
        assertNull("nothing selected: no question", StartTest.dialogSaying("确定删除所选的收藏吗？"));
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        // A second tap unselects the deal again, so the count goes 1 and then 0.
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        assertEquals("0", collection.mSelectedCount.getText().toString());
        // A third tap selects the deal again. In edit mode a tap never opens the detail screen.
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        assertNull(shadowOf(collection).getNextStartedActivity());

        // In edit mode, back leaves edit mode instead of finishing. It clears the selection and
        // restores PULL_FROM_START.
        collection.onBackPressed();
        assertFalse(collection.mIsEditing);
        assertFalse(collection.isFinishing());
        assertTrue(collection.mController.getSelectedIds().isEmpty());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());

        longPress(list, 101);
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        // The cancel button ends edit mode the same way back does, and also empties the selection.
        bar(collection, R.id.btn_cancel_delete).performClick();
        assertFalse(collection.mIsEditing);
        assertTrue(collection.mController.getSelectedIds().isEmpty());

        // Out of edit mode a tap opens the deal; the list reloads on return (here the deal was removed meanwhile).
        list.performItemClick(null, DealListsTest.positionOf(list, 101), 101);
        ShadowActivity.IntentForResult open = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(HotelDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        // The detail screen is opened for a result with request code 2, and the RESULT_OK that
        // comes back triggers the reload.
        assertEquals(2, open.requestCode);
        // Deal 101 is removed on the server behind the screen's back, so the reload on return
        // finds an empty collection.
        CollectionDeleteRequest delete = new CollectionDeleteRequest(RuntimeEnvironment.getApplication());
        delete.addDeleteParams(user.getUserId(), user.getTicket(), "101");
        send(delete);
        shadowOf(collection).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> DealListsTest.dids(list).isEmpty());
    }

    @Test
    public void signedOutOpensLoginAndClosesWhenStillSignedOut() throws Exception {
        // Without signIn, opening the screen starts LoginActivity for a result at once, and a
        // cancelled login finishes the screen.
        CollectionActivity collection = MyDealsTest.openFromTab(R.id.rl_collect, CollectionActivity.class);
        ShadowActivity.IntentForResult login = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(collection).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(collection.isFinishing());
    }


    /** Adds a deal to the user's collection through the app's own request. */
    static void collect(User user, long did) {
        // The request is built with the application context and the signed-in user's id and
        // ticket, so the server files the deal under that user.
        CollectionAddRequest add = new CollectionAddRequest(RuntimeEnvironment.getApplication());
        add.addDealParams(user.getUserId(), user.getTicket(), did);
        send(add);
    }

    /**
     * The one-element array lets the anonymous handler set a flag that the waitFor lambda can
     * read. Only onSuccess sets it, so a request that never succeeds leaves waitFor waiting.
     */
    private static void send(HttpRequestBase request) {
        boolean[] done = new boolean[1];
        request.request(new FallbackJsonHandler() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    private static ListView list(CollectionActivity collection) {
        // getRefreshableView returns the ListView inside the pull-to-refresh wrapper. Its adapter
        // holds the rows that dids and positionOf read.
        return ((PullToRefreshListView) collection.findViewById(R.id.collection_list)).getRefreshableView();
    }

    private static View bar(CollectionActivity collection, int id) {
        // The action bar buttons are looked up inside the custom view the screen sets on its
        // action bar.
        return collection.getSupportActionBar().getCustomView().findViewById(id);
    }

    private static void longPress(ListView list, long did) {
        // Calls the listener directly with a null view and the deal id as the row id. The position
        // comes from the deal's row, so the gesture needs no laid-out child.
        list.getOnItemLongClickListener().onItemLongClick(list, null, DealListsTest.positionOf(list, did), did);
    }
}
