/*
 * Wires MenuFragment's views after the fragment's view is created. onCreateView keeps the root
 * view, onViewCreated fires the notifier, and onViewChanged looks up recycler and
 * toolbar_and_statusbar_layout before calling AfterViews. onDestroyView clears those references,
 * and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MenuFragment that binds the menu's views and runs AfterViews once the view exists.
 * The home layout hosts it through a fragment tag.
 */
public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public MenuFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while init_ registers the listener; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView find no root view and return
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
            // The inflate runs only when the parent supplies no view; attachToRoot is false
            // because the fragment manager adds the returned view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_meun, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and bound views are dropped so the destroyed hierarchy is not held;
        // findViewById returns null from here until the next onCreateView.
        contentView_ = null;
        recycler = null;
        toolbar_and_statusbar_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here binds the views and runs AfterViews each time the view is recreated, for
        // example after returning from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MenuFragment_.FragmentBuilder_ builder() {
        return new MenuFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler = ((RecyclerView) hasViews.findViewById(R.id.recycler));
        toolbar_and_statusbar_layout = ((View) hasViews.findViewById(R.id.toolbar_and_statusbar_layout));
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MenuFragment_.FragmentBuilder_, MenuFragment>
    {


        @Override
        public MenuFragment build() {
            MenuFragment_ fragment_ = new MenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


    }

}
