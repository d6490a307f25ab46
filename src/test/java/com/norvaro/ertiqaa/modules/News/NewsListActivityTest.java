/*
 * Covers the news list in its general and educational modes against a stub server that is reset
 * before each test. The isEducationalNews extra given to open selects the list that is loaded and
 * the toolbar title. The tests cover paging by 20 without duplicates when the server data shifts,
 * pull-to-refresh, opening a row's details, an empty list and a refused response.
 */
package com.norvaro.ertiqaa.modules.News;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    /**
     * The server is kept in a field so tests can edit its data before opening a screen or while it
     * is open.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    private NewsListActivity_ open(boolean educational) {
        Intent intent = NewsListActivity_.intent(RuntimeEnvironment.getApplication()).isEducationalNews(educational).get();
        return Robolectric.buildActivity(NewsListActivity_.class, intent).setup().get();
    }

    private static RecyclerView list(NewsListActivity activity) {
        return activity.recycler.getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<News> shown(RecyclerView list) {
        return ((DataAdapter<News>) list.getAdapter()).getItem();
    }

    @Test
    public void newsComeInPagesOf20WithoutRepeatsAndRefreshReloadsTheFirst() {
        NewsListActivity_ activity = open(false);
        RecyclerView list = list(activity);
        // Waiting for child views as well as the count ensures the first row has been laid out.
        Waits.until(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        assertEquals("الأخبار", activity.toolbar_title.getText().toString());
        View first = list.getChildAt(0);
        assertEquals("انطلاق برنامج تطوير المدارس في الفصل الدراسي الثاني (23)", text(first, R.id.news_title));
        assertEquals("1445/09/01", text(first, R.id.news_date));

        // A news published meanwhile shifts the pages by one: page 2 repeats the last shown news.
        ObjectNode breaking = server.array("news", "news").get(0).deepCopy();
        breaking.put("NewsId", 24).put("NewsTitle", "خبر عاجل");
        server.array("news", "news").insert(0, breaking);
        // Scrolling to the last row triggers loading the next page.
        list.scrollToPosition(19);
        Waits.until(() -> list.getAdapter().getItemCount() == 23);
        Set<Integer> ids = new HashSet<>();
        for (News news : shown(list)) ids.add(news.getNewsId());
        // 23 distinct ids across 23 rows, so no row repeats. Id 24 is absent because it was
        // inserted after page 1 loaded.
        assertEquals(23, ids.size());
        assertTrue(!ids.contains(24) && ids.contains(1));

        // Refresh reloads page 1 alone, now headed by id 24.
        activity.onRefresh();
        Waits.until(() -> list.getAdapter().getItemCount() == 20 && shown(list).get(0).getNewsId() == 24);
    }

    @Test
    public void educationalNewsListAndARowOpensItsNews() {
        NewsListActivity_ activity = open(true);
        RecyclerView list = list(activity);
        // More than one child is needed so row 1 exists to be clicked.
        Waits.until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        assertEquals("اخبار الإدارات التعليمية", activity.toolbar_title.getText().toString());
        View row = list.getChildAt(1);
        assertEquals("إدارة تعليم جدة تطلق مبادرة القراءة الصيفية", text(row, R.id.news_title));

        // The click starts the details screen and passes the row's News as the "news" extra, here
        // id 102.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(102, ((News) next.getSerializableExtra("news")).getNewsId());
    }

    @Test
    public void noNewsShowsTheEmptyViewAndARefusalIsToasted() {
        // Empties the general news list on the stub server.
        server.array("news", "news").removeAll();
        SuperRecyclerView empty = open(false).recycler;
        // An empty but valid reply shows the empty view with its text and no toast.
        Waits.until(() -> empty.getEmptyView().getVisibility() == View.VISIBLE && empty.getProgressView().getVisibility() != View.VISIBLE);
        assertEquals("لا يوجد بيانات لعرضها", ((TextView) empty.getEmptyView().findViewById(R.id.text)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        ((ObjectNode) server.data("news")).remove("educationalNews");
        SuperRecyclerView refused = open(true).recycler;
        Waits.until(() -> "الأخبار غير متاحة حاليا".equals(ShadowToast.getTextOfLatestToast()));
        Waits.until(() -> refused.getEmptyView().getVisibility() == View.VISIBLE);
    }
}
