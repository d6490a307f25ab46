/*
 * Attaches MessagesListActivity to its layout. After the layout is set, onViewChanged binds the
 * message list, status bar and toolbar title, hooks the back button and the btn_send_msg view to
 * the parent's toolbar_back and AddConsultations methods, and calls AfterViews. No extras are
 * read, so the parent's fields start from their own defaults and IntentBuilder_ only chooses how
 * the activity is started.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers for MessagesListActivity. Intents must target
 * MessagesListActivity_, since the bindings and AfterViews run only here.
 */
public final class MessagesListActivity_
    extends MessagesListActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * This instance notifier receives this activity's view-changed events once init_ has
     * registered it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so registration in init_ reaches it; the old one is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged; views, listeners and the AfterViews call exist only after
        // it.
        setContentView(R.layout.activity_messages_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is assigned before super.onCreate and before binding, so both see it set.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so swapping the layout rebinds views and runs AfterViews again.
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

    public static MessagesListActivity_.IntentBuilder_ intent(Context context) {
        return new MessagesListActivity_.IntentBuilder_(context);
    }

    public static MessagesListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessagesListActivity_.IntentBuilder_(fragment);
    }

    public static MessagesListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MessagesListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        status_bar = hasViews.findViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        // The clickable views are kept local because they are used only to attach listeners.
        View view_btn_send_msg = hasViews.findViewById(R.id.btn_send_msg);

        // Ids absent from the layout are skipped, leaving that action without a listener.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessagesListActivity_.this.toolbar_back();
                }
            });
        }
        if (view_btn_send_msg!= null) {
            view_btn_send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The btn_send_msg view calls AddConsultations, the same parent method name
                    // that the AddConsultations view triggers on the replies screen.
                    MessagesListActivity_.this.AddConsultations();
                }
            });
        }
        // This is called after all fields and listeners are set.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessagesListActivity_.IntentBuilder_>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessagesListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, as its activity is the context.
            super(fragment.getActivity(), MessagesListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessagesListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority runs support fragment, then platform fragment, then Activity context; only
            // the last fallback, a plain Context, starts without a request code, so no result
            // comes back.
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
    }
}
