/*
 * Binds the send-message screen's views and click handlers onto the SendMsgActivity base and
 * offers a builder for launching it. onCreate makes this instance's notifier the current one while
 * init_ and the parent onCreate run, then restores the previous notifier and sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up views, attach
 * listeners and then run the parent's after-view hooks. Because binding happens only inside
 * setContentView, the bound fields are still null while the parent onCreate runs. The
 * IntentBuilder_ picks how to start the activity from the support fragment, framework fragment or
 * context it was built with.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers for SendMsgActivity and hands the result of the
 * receiver picker (request 505) to onResult.
 */
public final class SendMsgActivity_
    extends SendMsgActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; onViewChanged reaches this activity through it only because init_
     * registered the activity while this notifier was the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the static current one and returns the prior one, so
        // the registration in init_ attaches here; restoring it afterwards keeps later
        // registrations by other objects off this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApp is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, and the setContentView override below then
        // triggers all view binding.
        setContentView(R.layout.activity_send_msg);
    }

    /**
     * Attaches this activity to whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_, and takes mApp from the MainApplication_ singleton.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
    }

    /**
     * Each overload calls super first so the views exist before notifyViewChanged runs
     * onViewChanged; calling setContentView a second time rebinds every field and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Use the overload matching the caller, so that startForResult can deliver the result to that
     * fragment or activity.
     */
    public static SendMsgActivity_.IntentBuilder_ intent(Context context) {
        return new SendMsgActivity_.IntentBuilder_(context);
    }

    public static SendMsgActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SendMsgActivity_.IntentBuilder_(fragment);
    }

    public static SendMsgActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SendMsgActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs through the notifier after each setContentView; any id missing from the layout leaves
     * its field null, and a listener is attached only when its view was found, so a missing view
     * just leaves that action unbound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        status_bar = hasViews.findViewById(R.id.status_bar);
        recycler_user_sender = ((RecyclerView) hasViews.findViewById(R.id.recycler_user_sender));
        tv_send_title = ((TextView) hasViews.findViewById(R.id.tv_send_title));
        ll_sender_view = ((RelativeLayout) hasViews.findViewById(R.id.ll_sender_view));
        iv_more = ((ImageView) hasViews.findViewById(R.id.iv_more));
        iv_m_image = ((ImageView) hasViews.findViewById(R.id.iv_m_image));
        iv_n_image = ((ImageView) hasViews.findViewById(R.id.iv_n_image));
        iv_s_image = ((ImageView) hasViews.findViewById(R.id.iv_s_image));
        tv_mail = ((TextView) hasViews.findViewById(R.id.tv_mail));
        tv_notafication = ((TextView) hasViews.findViewById(R.id.tv_notafication));
        tv_sms = ((TextView) hasViews.findViewById(R.id.tv_sms));
        et_title = ((EditText) hasViews.findViewById(R.id.et_title));
        et_msg = ((EditText) hasViews.findViewById(R.id.et_msg));
        // These three views are kept only as locals because only their clicks are routed to the
        // parent.
        View view_iv_add = hasViews.findViewById(R.id.iv_add);
        View view_ll_footer = hasViews.findViewById(R.id.ll_footer);
        View view_iv_back = hasViews.findViewById(R.id.iv_back);

        if (view_iv_add!= null) {
            view_iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendMsgActivity_.this.iv_add_sender();
                }
            });
        }
        // iv_more is both a bound field and a click target.
        if (iv_more!= null) {
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendMsgActivity_.this.iv_more();
                }
            });
        }
        if (view_ll_footer!= null) {
            view_ll_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendMsgActivity_.this.ll_footer();
                }
            });
        }
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendMsgActivity_.this.iv_back();
                }
            });
        }
        // The hooks run last, after every field and listener is set, so parent code in them can
        // use any view found in the layout.
        onAfterViewsAnnotation();
        AfterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the framework's own result handling still happens.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 505 is forwarded to onResult, with resultCode and data passed
            // unchanged (data may be null); any other code gets no handling here.
            case  505 :
            {
                SendMsgActivity_.this.onResult(resultCode, data);
                break;
            }
        }
    }

    /**
     * Holds at most one fragment; the constructor used decides which, and the other stays null.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SendMsgActivity_.IntentBuilder_>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SendMsgActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent, so the fragment has to
            // be attached when the builder is created.
            super(fragment.getActivity(), SendMsgActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SendMsgActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routing order: support fragment, then framework fragment, then an Activity context, then
         * a plain context. The support fragment path does not pass lastOptions. A plain context
         * uses startActivity, so requestCode is ignored and no result ever comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context for calls chained after the start.
            return new PostActivityStarter(context);
        }
    }
}
