package com.norvaro.ertiqaa.app;

import android.app.Application;
import android.text.TextUtils;

import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.androidannotations.annotations.EApplication;

@EApplication
public class MainApplication extends Application {

    /** The app's preferences, built once from the application context. */
    public static MyPrefs_ sMyPrefs;
    public static ImageLoader mImageLoader;
    private static MainApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMyPrefs = new MyPrefs_(this);
        // Images and tiles are sized from the screen width.
        sMyPrefs.Screenwidth().put(getResources().getDisplayMetrics().widthPixels);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
        mImageLoader = ImageLoader.getInstance();
    }

    public static void Toast(String message) {
        android.widget.Toast.makeText(sInstance, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A toast for a result of the given kind (2 a success, 3 something already done), shown longer. */
    public static void Toast(String message, int type) {
        android.widget.Toast.makeText(sInstance, message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The full URL of an image: a server path is put under the site root, a full URL stays. */
    public static String GetImagePath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return RetrofitHelper.getSiteUrl() + path.replaceFirst("^~?/+", "");
    }
}
