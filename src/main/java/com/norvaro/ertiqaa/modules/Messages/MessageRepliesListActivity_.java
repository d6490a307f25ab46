/*
 * Attaches MessageRepliesListActivity to its layout and hands it one Messages object. init_ reads
 * the "messages" extra before super.onCreate. setContentView then fires onViewChanged, which binds
 * the toolbar, reply list and message field, hooks the back, AddConsultations and send clicks, and
 * calls AfterViews. IntentBuilder_.messages stores the object as a Serializable under the same key
 * that injectExtras_ reads.
 */
package com.norvaro.ertiqaa.modules.Messages;

import java.io.Serializable;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.Messages;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers for MessageRepliesListActivity and injects the
 * messages extra (the opened message) before the views are bound.
 */
public final class MessageRepliesListActivity_
    extends MessageRepliesListActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This key is shared by the builder's messages() and injectExtras_; changing it on one side
     * alone loses the extra.
     */
    public final static String MESSAGES_EXTRA = "messages";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ registers the listener, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and AfterViews happen only here, after messages has already been injected.
        setContentView(R.layout.activity_message_replies_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        // Without a "messages" key the messages field is left unchanged.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload triggers a rebind and a new AfterViews call.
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

    public static MessageRepliesListActivity_.IntentBuilder_ intent(Context context) {
        return new MessageRepliesListActivity_.IntentBuilder_(context);
    }

    public static MessageRepliesListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessageRepliesListActivity_.IntentBuilder_(fragment);
    }

    public static MessageRepliesListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MessageRepliesListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.findViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        et_msg = ((EditText) hasViews.findViewById(R.id.et_msg));
        // The three clickable views are used only to attach listeners, so they stay local.
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        View view_AddConsultations = hasViews.findViewById(R.id.AddConsultations);
        View view_send_btn = hasViews.findViewById(R.id.send_btn);

        // Any of these ids missing from the layout leaves that action without a listener.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageRepliesListActivity_.this.toolbar_back();
                }
            });
        }
        if (view_AddConsultations!= null) {
            view_AddConsultations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageRepliesListActivity_.this.AddConsultations();
                }
            });
        }
        if (view_send_btn!= null) {
            view_send_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageRepliesListActivity_.this.send_btn();
                }
            });
        }
        // This runs after every field and listener is set.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(MESSAGES_EXTRA)) {
                // getSerializable returns the stored object; the cast fails with
                // ClassCastException if the extra under this key is not a Messages.
                messages = ((Messages) extras_.getSerializable(MESSAGES_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This re-reads messages from the new intent without calling AfterViews again, so views
        // built from the old message are not refreshed here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageRepliesListActivity_.IntentBuilder_>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageRepliesListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the builder's context.
            super(fragment.getActivity(), MessageRepliesListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageRepliesListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting tries a support fragment, then a platform fragment, then an Activity
            // context, so the result returns to the caller that built the intent; a plain Context
            // starts the activity with no result.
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
            return new PostActivityStarter(context);
        }

        /**
         * @param messages
         *     the value for this extra
         * @return
         *     the IntentBuilder to chain calls
         */
        public MessageRepliesListActivity_.IntentBuilder_ messages(Messages messages) {
            // The Serializable cast compiles for any Messages but succeeds at run time only if the
            // object is Serializable; null passes through and is stored as null.
            return super.extra(MESSAGES_EXTRA, ((Serializable) messages));
        }
    }
}
