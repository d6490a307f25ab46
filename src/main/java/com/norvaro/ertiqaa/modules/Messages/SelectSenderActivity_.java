/*
 * Attaches SelectSenderActivity to its layout and hands it the list of receivers already chosen.
 * Before super.onCreate, init_ fetches a LayoutInflater, sets mApp and reads the "sSelectUserList"
 * extra. setContentView then fires onViewChanged. That binds the search field, result list and
 * layout containers, hooks the search button, back, footer and keyboard search action, and calls
 * the parent's AfterView. IntentBuilder_.sSelectUserList stores the list under the same key.
 */
package com.norvaro.ertiqaa.modules.Messages;

import java.io.Serializable;
import java.util.ArrayList;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.SerchUser;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views, clicks and the search field's editor action for SelectSenderActivity,
 * and injects the sSelectUserList extra (the receivers already chosen); without it the field keeps
 * its empty list.
 */
public final class SelectSenderActivity_
    extends SelectSenderActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This key is shared by the builder and injectExtras_; both sides must use this constant for
     * the list to arrive.
     */
    public final static String S_SELECT_USER_LIST_EXTRA = "sSelectUserList";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register on this instance's notifier; the previous notifier returns
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, so views, listeners and AfterView exist only after this
        // call, with sSelectUserList already injected.
        setContentView(R.layout.activity_msg_sellect_sender);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inflater comes from the system service and is ready before super.onCreate or any
        // binding runs.
        mLayoutInflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a replaced layout is rebound and AfterView runs again.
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

    public static SelectSenderActivity_.IntentBuilder_ intent(Context context) {
        return new SelectSenderActivity_.IntentBuilder_(context);
    }

    public static SelectSenderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectSenderActivity_.IntentBuilder_(fragment);
    }

    public static SelectSenderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectSenderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.findViewById(R.id.status_bar);
        // The field tv_send_title is bound to the toolbar_title id and recyclerSearch to
        // recycler1; renaming a layout id means changing these lookups.
        tv_send_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        et_search = ((EditText) hasViews.findViewById(R.id.et_search));
        recyclerSearch = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler1));
        ll_root = ((LinearLayout) hasViews.findViewById(R.id.ll_root));
        rv_select_level = ((RelativeLayout) hasViews.findViewById(R.id.rv_select_level));
        View view_btn_search = hasViews.findViewById(R.id.btn_search);
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        View view_ll_footer = hasViews.findViewById(R.id.ll_footer);

        if (view_btn_search!= null) {
            view_btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectSenderActivity_.this.btn_search();
                }
            });
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back view calls iv_back in the parent, not a method named toolbar_back.
                    SelectSenderActivity_.this.iv_back();
                }
            });
        }
        if (view_ll_footer!= null) {
            view_ll_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectSenderActivity_.this.ll_footer();
                }
            });
        }
        // The search field is both bound and given an editor-action listener; if the layout lacks
        // it, neither happens.
        if (et_search!= null) {
            ((TextView) et_search).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    SelectSenderActivity_.this.onSearchKeyPressed(textView, actionId, event);
                    // Returning true marks every editor action as consumed, so the keyboard's
                    // default handling of that action does not run after onSearchKeyPressed.
                    return true;
                }
            });
        }
        onAfterViewsAnnotation();
        // The parent's hook here is AfterView, called after every field and listener is set.
        AfterView();
    }

    @SuppressWarnings("unchecked")
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(S_SELECT_USER_LIST_EXTRA)) {
                // A value that is not an ArrayList fails with ClassCastException here, but the
                // element type is not checked; a list holding other objects fails only when an
                // element is read as SerchUser.
                sSelectUserList = ((ArrayList<SerchUser> ) extras_.getSerializable(S_SELECT_USER_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This re-reads the list from the new intent without calling AfterView, so views built
        // from the earlier list are not redrawn here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectSenderActivity_.IntentBuilder_>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectSenderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the context.
            super(fragment.getActivity(), SelectSenderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectSenderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result is routed to a support fragment, a platform fragment or an Activity
            // context, in that order; a plain Context starts the activity with no result.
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
         * The selection passed in by the caller. It is added to or removed from here and returned as
         *  is.
         * 
         * @param sSelectUserList
         *     the value for this extra
         * @return
         *     the IntentBuilder to chain calls
         */
        public SelectSenderActivity_.IntentBuilder_ sSelectUserList(ArrayList<SerchUser> sSelectUserList) {
            // ArrayList is Serializable, so the cast always succeeds; each SerchUser must also be
            // serializable when the intent is written out.
            return super.extra(S_SELECT_USER_LIST_EXTRA, ((Serializable) sSelectUserList));
        }
    }
}
