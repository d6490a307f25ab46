/*
 * Checks the notification list for a signed-in user and its empty and refused cases, against a
 * stub server that is reset before each test. Each test builds the screen with open and waits for
 * the asynchronous load to finish before asserting.
 */
package com.norvaro.ertiqaa.modules.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    private static NotificationListActivity_ open() {
        return Robolectric.buildActivity(NotificationListActivity_.class,
                NotificationListActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    @Test
    public void showsTheSignedInUsersNotifications() {
        // Signing in as user 7 makes the screen fetch that user's three notifications.
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7).UserLoginNumber().put("1010101010").apply();
        NotificationListActivity_ activity = open();
        RecyclerView list = activity.recycler.getRecyclerView();
        // Waiting for a child view as well as the count ensures the first row has been laid out.
        Waits.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("التنبيهات", activity.toolbar_title.getText().toString());
        View first = list.getChildAt(0);
        assertEquals("تمت الموافقة على تسجيلك في ورشة التخطيط الاستراتيجي",
                ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The post time is shown as a Hijri-format date.
        assertEquals("1445/09/01", ((TextView) first.findViewById(R.id.post_time)).getText().toString());
    }

    @Test
    public void noNotificationsShowTheEmptyViewAndARefusalIsToasted() {
        // Nobody signed in: the app asks for user -1, who has none.
        SuperRecyclerView empty = open().recycler;
        // With no one signed in, the list is empty. The empty view shows once the progress view is
        // gone, and no toast appears because an empty reply is not an error.
        Waits.until(() -> empty.getEmptyView().getVisibility() == View.VISIBLE && empty.getProgressView().getVisibility() != View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());

        ((ObjectNode) server.data("notifications")).remove("notifications");
        // The stub's notifications node was removed, so this load is refused and shows a toast
        // along with the empty view.
        SuperRecyclerView refused = open().recycler;
        Waits.until(() -> "التنبيهات غير متاحة حاليا".equals(ShadowToast.getTextOfLatestToast()));
        Waits.until(() -> refused.getEmptyView().getVisibility() == View.VISIBLE);
    }
}
