/*
 * Fragment subclass that wires the training-courses list to AndroidAnnotations. Arguments are read
 * in onCreate, before the base fragment's own onCreate runs. onCreateView keeps a reference to the
 * root view, and onViewCreated sends it to onViewChanged, which binds recycler and then runs the
 * base class hooks. FragmentBuilder_ stores the MyTrainings flag in the argument Bundle that
 * injectFragmentArguments_ later reads back.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainingCoursesFragment_
    extends TrainingCoursesFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes this Bundle key and injectFragmentArguments_ reads it, so both sides
     * always agree on the key.
     */
    public final static String MY_TRAININGS_ARG = "MyTrainings";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public TrainingCoursesFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, the registration in init_ goes to this fragment's
        // notifier. The previous one is put back afterwards, so other components built later are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so lookups return
        // null instead of searching a stale tree.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own root view. Only when it returns null is the list
        // layout inflated, with attachToRoot false because the fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_training_courses_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references releases the old view tree. recycler is bound again on the next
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
        // This fires onViewChanged on this fragment, so view binding and AfterViews run only once
        // the root view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TrainingCoursesFragment_.FragmentBuilder_ builder() {
        return new TrainingCoursesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recycler must be bound before the two hooks run, because AfterViews in the base class
        // may use it.
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            // The field is only overwritten when the key is present, so a fragment built without
            // the flag keeps the field's initial value.
            if (args_.containsKey(MY_TRAININGS_ARG)) {
                MyTrainings = args_.getBoolean(MY_TRAININGS_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TrainingCoursesFragment_.FragmentBuilder_, TrainingCoursesFragment>
    {


        @Override
        public TrainingCoursesFragment build() {
            TrainingCoursesFragment_ fragment_ = new TrainingCoursesFragment_();
            // The arguments are set before the fragment is returned, so they are already in place
            // when onCreate reads them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TrainingCoursesFragment_.FragmentBuilder_ MyTrainings(boolean MyTrainings) {
            args.putBoolean(MY_TRAININGS_ARG, MyTrainings);
            return this;
        }

    }

}
