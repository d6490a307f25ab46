/*
 * Extends AudiosActivity with view binding, click wiring and intent building for the audio list
 * screen. onCreate registers this activity with its own notifier and sets mApp before
 * super.onCreate, then sets the activity_audio_list layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged. That method looks up the list, seek bar, time labels, play
 * controls and toolbar by id. It then attaches click listeners that forward to the base class's
 * handlers, and runs the after-views hooks last. intent() returns an IntentBuilder_ that can
 * launch the screen from a context, a framework fragment or a support fragment.
 */
package com.norvaro.ertiqaa.modules.Audios;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AudiosActivity_
    extends AudiosActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. It is the current notifier only between the two replaceNotifier
     * calls in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to whichever notifier is current, so the swap must come
        // first. Restoring the previous notifier afterwards leaves any enclosing notifier as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, yet it still reaches onViewChanged, because
        // the overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_audio_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the base onCreate can already use mApp.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the base call, so onViewChanged sees the newly attached
        // layout. Calling setContentView again rebinds every field and listener.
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
     * The three factories differ only in where a later startForResult delivers its result.
     */
    public static AudiosActivity_.IntentBuilder_ intent(Context context) {
        return new AudiosActivity_.IntentBuilder_(context);
    }

    public static AudiosActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AudiosActivity_.IntentBuilder_(fragment);
    }

    public static AudiosActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AudiosActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.findViewById(R.id.recycler));
        audio_seekbar = ((SeekBar) hasViews.findViewById(R.id.audio_seekbar));
        stat_time = ((TextView) hasViews.findViewById(R.id.stat_time));
        total_time = ((TextView) hasViews.findViewById(R.id.total_time));
        audio_play_title = ((TextView) hasViews.findViewById(R.id.audio_play_title));
        audio_play_layout = ((RelativeLayout) hasViews.findViewById(R.id.audio_play_layout));
        play_icon_progress = ((ProgressBar) hasViews.findViewById(R.id.play_icon_progress));
        // play_icon and the play/pause click target share the audio_play_pause id, so one
        // ImageView is both updated and clicked.
        play_icon = ((ImageView) hasViews.findViewById(R.id.audio_play_pause));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        View view_audio_play_pause = hasViews.findViewById(R.id.audio_play_pause);
        View view_audio_play_next = hasViews.findViewById(R.id.audio_play_next);
        View view_audio_play_previous = hasViews.findViewById(R.id.audio_play_previous);
        View view_audio_play_plus = hasViews.findViewById(R.id.audio_play_plus);
        View view_audio_play_minus = hasViews.findViewById(R.id.audio_play_minus);
        // Click targets are optional. An id missing from the layout gets no listener and causes no
        // exception.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.toolbar_back();
                }
            });
        }
        if (view_audio_play_pause!= null) {
            view_audio_play_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.audio_play_pause();
                }
            });
        }
        if (view_audio_play_next!= null) {
            view_audio_play_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.audio_play_next();
                }
            });
        }
        if (view_audio_play_previous!= null) {
            view_audio_play_previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.audio_play_previous();
                }
            });
        }
        if (view_audio_play_plus!= null) {
            view_audio_play_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.audio_play_plus();
                }
            });
        }
        if (view_audio_play_minus!= null) {
            view_audio_play_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudiosActivity_.this.audio_play_minus();
                }
            });
        }
        // The hooks run after every field and listener is set, so they can use any bound view. A
        // view missing from the layout is null at this point.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AudiosActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the constructor used. Both stay null when the builder
         * was made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AudiosActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AudiosActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AudiosActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then framework fragment, then an Activity
            // context. For intent(supportFragment).startForResult(7), the support fragment's
            // onActivityResult receives code 7. That path passes no options bundle.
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
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
