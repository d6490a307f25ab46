/*
 * Adds view binding, click wiring and a launch builder to the change-password screen. onCreate
 * registers this activity with its own notifier and sets mApp before the base onCreate. It then
 * restores the previous notifier and sets the layout, whose notify runs onViewChanged. That method
 * binds the old, new and confirm password fields and the toolbar views. It routes login_btn clicks
 * to login_btn() and back clicks to toolbar_back(), then runs onAfterViewsAnnotation and
 * AfterViews. IntentBuilder_ launches the screen from a Context or either kind of Fragment.
 */
package com.norvaro.ertiqaa.modules.Profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_
    extends ChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this notifier delivers onViewChanged, which is why init_ registers while it is the
     * current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept in place through the base onCreate so that listeners added there go to this
        // notifier, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The password fields stay null until this call binds them, so the base onCreate cannot
        // use them.
        setContentView(R.layout.activity_change_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call notifies, so another setContentView rebinds every field, attaches fresh click
        // listeners and reruns the hooks.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangePasswordActivity_.IntentBuilder_ intent(Context context) {
        return new ChangePasswordActivity_.IntentBuilder_(context);
    }

    public static ChangePasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChangePasswordActivity_.IntentBuilder_(fragment);
    }

    public static ChangePasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangePasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        // The three password fields are read by the base class. Any id missing from the layout
        // leaves its field null.
        et_old_password = ((EditText) hasViews.findViewById(R.id.et_old_password));
        et_new_password = ((EditText) hasViews.findViewById(R.id.et_new_password));
        et_confirm_password = ((EditText) hasViews.findViewById(R.id.et_confirm_password));
        // Both clickable views are looked up before either listener is attached, and each is
        // guarded separately, so one missing id does not block the other.
        View view_login_btn = hasViews.findViewById(R.id.login_btn);
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        if (view_login_btn!= null) {
            view_login_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the base class's login_btn() method.
                    ChangePasswordActivity_.this.login_btn();
                }
            });
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.toolbar_back();
                }
            });
        }
        // The hooks run after both click handlers are wired.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePasswordActivity_.IntentBuilder_>
    {

        /**
         * Filled only by the matching fragment constructor; both are null for a Context caller.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder uses the fragment's current host activity as its context.
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment was given, the result goes to it. Otherwise an Activity context gets
            // the result. The support-fragment call passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no way to receive a result, so requestCode is
                        // dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter over the same context for calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
