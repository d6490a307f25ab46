/*
 * Opens the news details screen with the first stub news item and checks the title, the
 * Hijri-format date, the HTML body handed to the WebView, and the image load.
 */
package com.norvaro.ertiqaa.modules.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    @Test
    public void showsTheNewsWithItsHijriDateAndHtmlBody() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        // Converts the first stub news JSON into the News model, the same extra the list screen
        // passes to this screen.
        News news = StubServer.JSON.treeToValue(server.array("news", "news").get(0), News.class);
        Intent intent = NewsDetailsActivity_.intent(RuntimeEnvironment.getApplication()).news(news).get();
        NewsDetailsActivity_ activity = Robolectric.buildActivity(NewsDetailsActivity_.class, intent).setup().get();

        assertEquals("تفاصيل الخبر", activity.toolbar_title.getText().toString());
        assertEquals("انطلاق برنامج تطوير المدارس في الفصل الدراسي الثاني (23)", activity.title.getText().toString());
        assertEquals("1445/09/01", activity.txt_date.getText().toString());
        // The body is loaded with loadDataWithBaseURL, and the shadow keeps the last data passed
        // to it.
        String page = shadowOf(activity.detailes).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>تبدأ المدارس المشاركة في البرنامج تنفيذ خططها التطويرية للفصل الدراسي الثاني.</p>"));
        // The generated page refers to a font bundled in the app's assets.
        assertTrue(page.contains("file:///android_asset/fonts/bbc-nassim-regular.otf"));
        // The image loads asynchronously; it is done once a drawable is set and the progress view
        // is gone.
        Waits.until(() -> activity.image.getDrawable() != null && activity.progress.getVisibility() == View.GONE);
    }
}
