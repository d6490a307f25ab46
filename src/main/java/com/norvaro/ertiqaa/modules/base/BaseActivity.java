package com.norvaro.ertiqaa.modules.base;

import android.support.v7.app.AppCompatActivity;

import com.norvaro.ertiqaa.app.MainApplication;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;

/**
 * Base of every screen. The screens draw their own toolbar under a spacer as tall as the status bar.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    @App
    protected MainApplication mApp;

    /** Runs after the views are bound, before the screen's own AfterViews. */
    @AfterViews
    protected void onAfterViewsAnnotation() {
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
