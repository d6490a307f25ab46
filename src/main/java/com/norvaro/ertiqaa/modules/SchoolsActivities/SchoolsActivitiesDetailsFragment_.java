/*
 * Extends SchoolsActivitiesDetailsFragment to take a SchoolsActivities item from its arguments and
 * bind ten detail views each time its view is created. FragmentBuilder_ puts the item into the
 * argument Bundle and build attaches that Bundle to a new instance. In onCreate, init_ registers
 * the fragment with its own notifier and reads the arguments before super.onCreate runs.
 * onCreateView keeps the root view in contentView_, onViewCreated fires the notifier so
 * onViewChanged binds the views through findViewById, and onDestroyView clears the root and every
 * bound field.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.SchoolsActivities;

import ralvolix.tagsedittext.TagsEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchoolsActivitiesDetailsFragment_
    extends SchoolsActivitiesDetailsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by FragmentBuilder_.schoolsActivities and injectFragmentArguments_; both sides
     * must use the same value.
     */
    public final static String SCHOOLS_ACTIVITIES_ARG = "schoolsActivities";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Non-null only between onCreateView and onDestroyView; findViewById depends on it.
     */
    private View contentView_;

    public SchoolsActivitiesDetailsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ attaches to the current notifier, so this instance's
        // notifier has to be installed first and swapped back out afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the parent takes precedence; the fragment layout is inflated
        // only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment framework.
            contentView_ = inflater.inflate(R.layout.fragment_schools_activities_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the old hierarchy be released while the
        // fragment itself lives on. Until the next onCreateView these fields are null.
        contentView_ = null;
        type = null;
        brief = null;
        from_date = null;
        title = null;
        category = null;
        to_date = null;
        card_view_link = null;
        edt_files = null;
        desc_webview = null;
        objectives_webview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the arguments before super.onCreate means schoolsActivities is already set when
        // the parent's onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root view exists, so onViewChanged's lookups go through findViewById
        // into contentView_. This repeats each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SchoolsActivitiesDetailsFragment_.FragmentBuilder_ builder() {
        return new SchoolsActivitiesDetailsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        type = ((TextView) hasViews.findViewById(R.id.type));
        brief = ((TextView) hasViews.findViewById(R.id.brief));
        from_date = ((TextView) hasViews.findViewById(R.id.from_date));
        title = ((TextView) hasViews.findViewById(R.id.title));
        category = ((TextView) hasViews.findViewById(R.id.category));
        to_date = ((TextView) hasViews.findViewById(R.id.to_date));
        card_view_link = ((CardView) hasViews.findViewById(R.id.card_view_link));
        edt_files = ((TagsEditText) hasViews.findViewById(R.id.edt_files));
        desc_webview = ((WebView) hasViews.findViewById(R.id.desc_webview));
        objectives_webview = ((WebView) hasViews.findViewById(R.id.objectives_webview));
        // Both hooks run after all ten fields are bound.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // Without arguments, or without this key, schoolsActivities is left unchanged.
        if (args_!= null) {
            if (args_.containsKey(SCHOOLS_ACTIVITIES_ARG)) {
                schoolsActivities = ((SchoolsActivities) args_.getSerializable(SCHOOLS_ACTIVITIES_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SchoolsActivitiesDetailsFragment_.FragmentBuilder_, SchoolsActivitiesDetailsFragment>
    {


        @Override
        public SchoolsActivitiesDetailsFragment build() {
            // Only this subclass carries the injection and binding, so build always creates it
            // even though the declared return type is the parent.
            SchoolsActivitiesDetailsFragment_ fragment_ = new SchoolsActivitiesDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SchoolsActivitiesDetailsFragment_.FragmentBuilder_ schoolsActivities(SchoolsActivities schoolsActivities) {
            // Returns the builder itself so calls can be chained before build.
            args.putSerializable(SCHOOLS_ACTIVITIES_ARG, schoolsActivities);
            return this;
        }

    }

}
