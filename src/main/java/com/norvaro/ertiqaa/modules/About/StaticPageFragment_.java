/*
 * Extends StaticPageFragment so it reads the "Type" argument and binds its progress frame and
 * WebView once the fragment's view exists. onCreate makes this fragment's own notifier current
 * while init_ registers the fragment and copies the argument. onCreateView keeps the root view,
 * onViewCreated fires the notifier, and onViewChanged looks up both views by id before running the
 * after-views hooks. onDestroyView clears the root and the bound fields, so lookups return null
 * until a new view is created.
 */
package com.norvaro.ertiqaa.modules.About;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of StaticPageFragment that binds its views and reads the "Type" argument. Create it
 * through builder() so that argument is set.
 */
public final class StaticPageFragment_
    extends StaticPageFragment
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_ARG = "Type";
    /**
     * Owned by this fragment. init_ registers the fragment with it and onViewCreated fires it, so
     * binding happens once for each created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView. findViewById searches only inside it.
     */
    private View contentView_;

    public StaticPageFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in first makes the registration in init_ attach to it. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root, so every id lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // A view supplied by the base class is kept. Only a null result falls back to
            // inflating fragment_static_page, without attaching it to container.
            contentView_ = inflater.inflate(R.layout.fragment_static_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the bound views releases the destroyed hierarchy. onViewChanged sets them again
        // on the next onViewCreated.
        progres_view = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StaticPageFragment_.FragmentBuilder_ builder() {
        return new StaticPageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids are a FrameLayout and a WebView in the layout. A missing id
        // leaves the field null for the hooks.
        progres_view = ((FrameLayout) hasViews.findViewById(R.id.progres_view));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // Without a "Type" argument, Type stays null and the page shows the no-data text.
        if (args_!= null) {
            if (args_.containsKey(TYPE_ARG)) {
                Type = args_.getString(TYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StaticPageFragment_.FragmentBuilder_, StaticPageFragment>
    {


        @Override
        public StaticPageFragment build() {
            StaticPageFragment_ fragment_ = new StaticPageFragment_();
            // args holds whatever Type() stored. For builder().Type("x").build(), the fragment's
            // onCreate later sets Type to "x".
            fragment_.setArguments(args);
            return fragment_;
        }

        public StaticPageFragment_.FragmentBuilder_ Type(String Type) {
            args.putString(TYPE_ARG, Type);
            return this;
        }

    }

}
