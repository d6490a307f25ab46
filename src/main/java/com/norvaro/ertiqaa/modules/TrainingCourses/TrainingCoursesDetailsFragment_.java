/*
 * Subclass of TrainingCoursesDetailsFragment that fills the base fragment's view fields, its
 * register-button click and its course argument. During onCreate it registers itself with a
 * per-instance notifier and reads the serialized course from the arguments. After onViewCreated
 * that notifier calls onViewChanged, which looks up each view in the inflated layout, attaches the
 * click handler and then runs the base class's after-view hooks. View lookups go through
 * contentView_, so they only succeed between onCreateView and onDestroyView. Instances are made
 * through builder(), which stores the course under TRAINING_COURSES_ARG.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.TrainingCourses;

import ralvolix.tagsedittext.TagsEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainingCoursesDetailsFragment_
    extends TrainingCoursesDetailsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The key is shared by the builder, which writes the course, and injectFragmentArguments_,
     * which reads it back.
     */
    public final static String TRAINING_COURSES_ARG = "trainingCourses";
    /**
     * Root view searched by findViewById; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Listeners registered while this notifier is installed are called from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier first makes the registration inside init_ land on
        // it. The previous notifier is put back after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class already sees
        // trainingCourses taken from the bundle.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view, every lookup yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. Only when it returns null is the layout
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_training_courses_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each view reference stops a fragment kept on the back stack from
        // holding the destroyed view tree. onViewChanged refills these fields when a new view is
        // created.
        contentView_ = null;
        title = null;
        trainer_name = null;
        type = null;
        to_date = null;
        registration_to_date = null;
        from_date = null;
        registration_from_date = null;
        desc_webview = null;
        objectives_webview = null;
        edt_targeted = null;
        edt_files = null;
        edt_recording_links = null;
        register_btn = null;
        layout_files = null;
        layout_recording_links = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate installs it first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so the lookups in onViewChanged go through
        // findViewById above against the contentView_ that has just been set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TrainingCoursesDetailsFragment_.FragmentBuilder_ builder() {
        return new TrainingCoursesDetailsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared widget type. An id bound to a different
        // widget class throws ClassCastException, and an id missing from the layout leaves the
        // field null.
        title = ((TextView) hasViews.findViewById(R.id.title));
        trainer_name = ((TextView) hasViews.findViewById(R.id.trainer_name));
        type = ((TextView) hasViews.findViewById(R.id.type));
        to_date = ((TextView) hasViews.findViewById(R.id.to_date));
        registration_to_date = ((TextView) hasViews.findViewById(R.id.registration_to_date));
        from_date = ((TextView) hasViews.findViewById(R.id.from_date));
        registration_from_date = ((TextView) hasViews.findViewById(R.id.registration_from_date));
        desc_webview = ((WebView) hasViews.findViewById(R.id.desc_webview));
        objectives_webview = ((WebView) hasViews.findViewById(R.id.objectives_webview));
        edt_targeted = ((TagsEditText) hasViews.findViewById(R.id.edt_targeted));
        edt_files = ((TagsEditText) hasViews.findViewById(R.id.edt_files));
        edt_recording_links = ((TagsEditText) hasViews.findViewById(R.id.edt_recording_links));
        register_btn = ((Button) hasViews.findViewById(R.id.register_btn));
        layout_files = ((LinearLayout) hasViews.findViewById(R.id.layout_files));
        layout_recording_links = ((LinearLayout) hasViews.findViewById(R.id.layout_recording_links));
        {
            // The listener is attached only if the button exists, and a click calls the base
            // class's register_btn.
            View view = hasViews.findViewById(R.id.register_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TrainingCoursesDetailsFragment_.this.register_btn();
                    }

                }
                );
            }
        }
        // Both hooks run after every field has been assigned, so they can use the views.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no matching key, trainingCourses keeps its current value.
        if (args_!= null) {
            if (args_.containsKey(TRAINING_COURSES_ARG)) {
                // A value of any other Serializable type stored under the key throws
                // ClassCastException here.
                trainingCourses = ((TrainingCourses) args_.getSerializable(TRAINING_COURSES_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TrainingCoursesDetailsFragment_.FragmentBuilder_, TrainingCoursesDetailsFragment>
    {


        @Override
        public TrainingCoursesDetailsFragment build() {
            // The subclass is instantiated so that argument injection and view binding run, even
            // though the declared return type is the base class.
            TrainingCoursesDetailsFragment_ fragment_ = new TrainingCoursesDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TrainingCoursesDetailsFragment_.FragmentBuilder_ trainingCourses(TrainingCourses trainingCourses) {
            // Returns the builder so calls can be chained before build().
            args.putSerializable(TRAINING_COURSES_ARG, trainingCourses);
            return this;
        }

    }

}
