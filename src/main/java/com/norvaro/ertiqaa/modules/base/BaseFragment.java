package com.norvaro.ertiqaa.modules.base;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * Base of every fragment.
 */
@EFragment
public abstract class BaseFragment extends Fragment {

    /** Runs after the views are bound, before the fragment's own AfterViews. */
    @AfterViews
    protected void onAfterViewsAnnotation() {
    }
}
