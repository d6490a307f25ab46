/*
 * Sets up the evaluation list fragment. builder() stores training courses, school activities and
 * workshops as serializable arguments, and onCreate copies them into fields before the base
 * onCreate runs. onCreateView inflates fragments_evalution_list unless the base class returns its
 * own view. onViewCreated fires the notifier, so onViewChanged binds the title, details, send
 * button and recycler, attaches the send handler, and runs onAfterViewsAnnotation then AfterViews.
 * onDestroyView releases the root view and every bound view field so they do not outlive the
 * fragment's view.
 */
package com.norvaro.ertiqaa.modules.Evalution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.model.TrainingCourses;
import com.norvaro.ertiqaa.model.Workshops;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of EvalutionListFragment that injects its arguments and binds its views. Create it
 * through builder(), because instances of the base class get neither.
 */
public final class EvalutionListFragment_
    extends EvalutionListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the FragmentBuilder_ setters that write them and
     * injectFragmentArguments_ that reads them back.
     */
    public final static String TRAINING_COURSES_ARG = "trainingCourses";
    public final static String SCHOOLS_ACTIVITIES_ARG = "schoolsActivities";
    public final static String WORKSHOPS_ARG = "workshops";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before the view exists and again after
     * onDestroyView, and findViewById relies on that.
     */
    private View contentView_;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment after a
     * configuration change or process restore.
     */
    public EvalutionListFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returning null here, rather than failing, means lookups made before onCreateView or
        // after onDestroyView yield null views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class wins. Only on null is the default layout inflated,
        // with attachToRoot false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragments_evalution_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared only after super.onDestroyView, so base-class teardown still sees
        // the views.
        super.onDestroyView();
        contentView_ = null;
        title = null;
        detailes = null;
        send_evaluation = null;
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate before super.onCreate, so the fields are filled before
        // any base-class creation code runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification follows super.onViewCreated, so views are bound and AfterViews runs
        // each time a new view is created, for example when returning from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EvalutionListFragment_.FragmentBuilder_ builder() {
        return new EvalutionListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        detailes = ((TextView) hasViews.findViewById(R.id.detailes));
        send_evaluation = ((Button) hasViews.findViewById(R.id.send_evaluation));
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        // send_evaluation is null if the layout has no such button, and then no handler is
        // attached.
        if (send_evaluation!= null) {
            send_evaluation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EvalutionListFragment_.this.send_evaluation();
                }

            }
            );
        }
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            // Each key is checked separately: an absent key leaves its field unchanged, while a
            // key stored with a null value sets the field to null. A value of another Serializable
            // type makes the cast throw.
            if (args_.containsKey(TRAINING_COURSES_ARG)) {
                trainingCourses = ((TrainingCourses) args_.getSerializable(TRAINING_COURSES_ARG));
            }
            if (args_.containsKey(SCHOOLS_ACTIVITIES_ARG)) {
                schoolsActivities = ((SchoolsActivities) args_.getSerializable(SCHOOLS_ACTIVITIES_ARG));
            }
            if (args_.containsKey(WORKSHOPS_ARG)) {
                workshops = ((Workshops) args_.getSerializable(WORKSHOPS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EvalutionListFragment_.FragmentBuilder_, EvalutionListFragment>
    {


        @Override
        public EvalutionListFragment build() {
            // The concrete subclass is built but returned as EvalutionListFragment, and it
            // receives the arguments collected by the setters.
            EvalutionListFragment_ fragment_ = new EvalutionListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes into the same args bundle and returns this for chaining. Calling one
         * twice keeps the last value.
         */
        public EvalutionListFragment_.FragmentBuilder_ trainingCourses(TrainingCourses trainingCourses) {
            args.putSerializable(TRAINING_COURSES_ARG, trainingCourses);
            return this;
        }

        public EvalutionListFragment_.FragmentBuilder_ schoolsActivities(SchoolsActivities schoolsActivities) {
            args.putSerializable(SCHOOLS_ACTIVITIES_ARG, schoolsActivities);
            return this;
        }

        public EvalutionListFragment_.FragmentBuilder_ workshops(Workshops workshops) {
            args.putSerializable(WORKSHOPS_ARG, workshops);
            return this;
        }

    }

}
