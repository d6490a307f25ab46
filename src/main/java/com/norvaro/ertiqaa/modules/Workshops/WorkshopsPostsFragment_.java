/*
 * Builds the posts fragment on top of WorkshopsPostsFragment. It creates its view, binds the
 * recycler and the add-post click, reads workshops from the arguments, and routes picker results.
 * onCreate installs this instance's notifier while init_ registers the listener and reads the
 * arguments; onViewCreated fires the notifier, and onViewChanged binds then runs
 * onAfterViewsAnnotation and AfterViews. FragmentBuilder_ writes the workshop under the key that
 * injectFragmentArguments_ reads.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Workshops;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsPostsFragment_
    extends WorkshopsPostsFragment
    implements HasViews, OnViewChangedListener
{

    public final static String WORKSHOPS_ARG = "workshops";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registration attach to this fragment's notifier; the earlier one
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no content view, every lookup gives null, so onViewChanged would bind recycler to
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_workshops_posts, unattached, only when the superclass gave no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_workshops_posts, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and recycler lets the old hierarchy go; both are set again on the next
        // onViewCreated.
        contentView_ = null;
        recycler = null;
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

    public static WorkshopsPostsFragment_.FragmentBuilder_ builder() {
        return new WorkshopsPostsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        {
            // If the layout has no add_post view, no click handler is set.
            View view = hasViews.findViewById(R.id.add_post);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WorkshopsPostsFragment_.this.add_post();
                    }

                }
                );
            }
        }
        onAfterViewsAnnotation();
        // AfterViews runs on each view creation, so the list is set up and loaded again each time.
        AfterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches PICK_FILE's value; any other request code is left to the superclass call
            // above.
            case  707 :
            {
                WorkshopsPostsFragment_.this.onResult(resultCode, data);
                break;
            }
        }
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // With no arguments or no "workshops" key, workshops keeps its current value, and
            // loadData then sends id 0.
            if (args_.containsKey(WORKSHOPS_ARG)) {
                workshops = ((Workshops) args_.getSerializable(WORKSHOPS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WorkshopsPostsFragment_.FragmentBuilder_, WorkshopsPostsFragment>
    {


        @Override
        public WorkshopsPostsFragment build() {
            WorkshopsPostsFragment_ fragment_ = new WorkshopsPostsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WorkshopsPostsFragment_.FragmentBuilder_ workshops(Workshops workshops) {
            args.putSerializable(WORKSHOPS_ARG, workshops);
            return this;
        }

    }

}
