/*
 * Builds the workshop details screen on top of WorkshopsDetailsFragment. It creates the view,
 * binds each widget and the register click, and fills workshops from the arguments bundle.
 * onCreate installs this instance's notifier, and init_ registers the fragment as its listener and
 * reads the arguments. onViewCreated then fires the notifier, which calls onViewChanged to look up
 * every view through this class's findViewById and then run onAfterViewsAnnotation and AfterViews.
 * FragmentBuilder_ writes the workshop under the same key that injectFragmentArguments_ reads
 * back.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Workshops;

import ralvolix.tagsedittext.TagsEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsDetailsFragment_
    extends WorkshopsDetailsFragment
    implements HasViews, OnViewChangedListener
{

    public final static String WORKSHOPS_ARG = "workshops";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so that
        // registerOnViewChangedListener in init_ attaches to this fragment's own notifier; the
        // earlier one is put back once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so workshops is already set when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; only when it returns null is fragment_workshops_details
        // inflated, unattached, since the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_workshops_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and every bound widget lets the old hierarchy go; the fields are bound
        // again on the next onViewCreated.
        contentView_ = null;
        title = null;
        type = null;
        location = null;
        from_date = null;
        to_date = null;
        desc_webview = null;
        objectives_webview = null;
        edt_files = null;
        edt_targeted = null;
        steps_webview = null;
        register_btn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super so the layout from onCreateView is in place before onViewChanged looks
        // views up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WorkshopsDetailsFragment_.FragmentBuilder_ builder() {
        return new WorkshopsDetailsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        type = ((TextView) hasViews.findViewById(R.id.type));
        location = ((TextView) hasViews.findViewById(R.id.location));
        from_date = ((TextView) hasViews.findViewById(R.id.from_date));
        to_date = ((TextView) hasViews.findViewById(R.id.to_date));
        desc_webview = ((WebView) hasViews.findViewById(R.id.desc_webview));
        objectives_webview = ((WebView) hasViews.findViewById(R.id.objectives_webview));
        edt_files = ((TagsEditText) hasViews.findViewById(R.id.edt_files));
        edt_targeted = ((TagsEditText) hasViews.findViewById(R.id.edt_targeted));
        steps_webview = ((WebView) hasViews.findViewById(R.id.steps_webview));
        register_btn = ((Button) hasViews.findViewById(R.id.register_btn));
        {
            // The button is looked up again for the click; if the layout has no register_btn, no
            // listener is set and nothing fails.
            View view = hasViews.findViewById(R.id.register_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WorkshopsDetailsFragment_.this.register_btn();
                    }

                }
                );
            }
        }
        // The base hook runs first, then the screen's AfterViews, both after every field above is
        // bound.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no "workshops" key, workshops keeps its current value, which is
        // null on a new instance.
        if (args_!= null) {
            if (args_.containsKey(WORKSHOPS_ARG)) {
                workshops = ((Workshops) args_.getSerializable(WORKSHOPS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WorkshopsDetailsFragment_.FragmentBuilder_, WorkshopsDetailsFragment>
    {


        @Override
        public WorkshopsDetailsFragment build() {
            WorkshopsDetailsFragment_ fragment_ = new WorkshopsDetailsFragment_();
            // The bundle filled by workshops() becomes the fragment's arguments and is read back
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public WorkshopsDetailsFragment_.FragmentBuilder_ workshops(Workshops workshops) {
            args.putSerializable(WORKSHOPS_ARG, workshops);
            return this;
        }

    }

}
