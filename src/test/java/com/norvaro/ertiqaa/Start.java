/*
 * Boots the app under Robolectric with the stub server running, opens one activity, lets its
 * asynchronous work settle, then prints its visible texts and renders its window to
 * target/screen.png. The activity is named by the activity system property when that is set and
 * not empty; otherwise the package's launch intent picks it. The fixed screen qualifiers decide
 * the size of the rendered image.
 */
package com.norvaro.ertiqaa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the stub server, boots the app and opens the manifest's launcher (or the activity
 * that -Dactivity names), then prints the screen's texts and saves target/screen.png.
 * Run with: mvn -B test -Dtest=Start [-Dactivity=com.norvaro.ertiqaa.modules.News.NewsListActivity_]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("Stub server: " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name != null && !name.isEmpty()
                ? new Intent().setClassName(context, name)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The component's class is loaded by name, so an unknown name throws
        // ClassNotFoundException. With no property and no launcher activity, the intent is null.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The main looper is idled every 50 ms for three seconds, so results posted back from
        // background work are applied before the screen is read.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + type.getSimpleName() + ":");
        print(root);
        // The bitmap takes the decor view's laid-out size, so a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
