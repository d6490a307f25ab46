/*
 * Subclass that supplies HomeActivity's view binding, click wiring and launch intents. onCreate
 * installs this instance's OnViewChangedNotifier while init_ registers the activity as a listener,
 * then restores the previous notifier and calls setContentView. Each setContentView overload
 * notifies the listener, so onViewChanged looks up every view field and clickable view, attaches
 * the click listeners, and finally runs the AfterViews setup. The nested IntentBuilder_ starts
 * this class from a Context, a platform Fragment or a support Fragment.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
    extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered during onCreate are attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registrations made
        // then go to this activity's notifier, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the setContentView override below
        // triggers onViewChanged, which binds the fields before AfterViews uses them.
        setContentView(R.layout.activity_home_drawerlayout);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited mApp field from MainApplication_.getInstance().
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has set the content lets findViewById see the new views.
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
     * Static entry points for building a launch intent; the Fragment variants let a result come
     * back to that fragment.
     */
    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    public static HomeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeActivity_.IntentBuilder_(fragment);
    }

    public static HomeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id, and a missing id leaves the field null; the layout must
        // contain these ids because AfterViews uses several of them without null checks.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drowarLayout));
        toolbar_and_statusbar_layout = ((LinearLayout) hasViews.findViewById(R.id.toolbar_and_statusbar_layout));
        home_layout = ((FrameLayout) hasViews.findViewById(R.id.home_layout));
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        textSliderView = ((SliderLayout) hasViews.findViewById(R.id.slider));
        slider_announcement = ((SliderLayout) hasViews.findViewById(R.id.slider_announcement));
        circle_menu_layout = ((LinearLayout) hasViews.findViewById(R.id.circle_menu_layout));
        news_recyclerView = ((RecyclerView) hasViews.findViewById(R.id.news_recyclerView));
        educationNews_recyclerView = ((RecyclerView) hasViews.findViewById(R.id.educationNews_recyclerView));
        education_announcement_title_layout = ((RelativeLayout) hasViews.findViewById(R.id.education_announcement_title_layout));
        educationNews_title_layout = ((RelativeLayout) hasViews.findViewById(R.id.educationNews_title_layout));
        more_view_for_educationNews = ((LinearLayout) hasViews.findViewById(R.id.more_view_for_educationNews));
        empty_view = ((TextView) hasViews.findViewById(R.id.empty_view));
        progress_layout = ((LinearLayout) hasViews.findViewById(R.id.progress_layout));
        // Click-only views are kept as locals because HomeActivity has no fields for them.
        View view_meun_icon  = hasViews.findViewById(R.id.meun_icon);
        View view_hide_menu_view  = hasViews.findViewById(R.id.hide_menu_view);
        View view_toolbar_notification  = hasViews.findViewById(R.id.toolbar_notification);
        View view_toolbar_menu = hasViews.findViewById(R.id.toolbar_menu);
        View view_circul_video_icon = hasViews.findViewById(R.id.circul_video_icon);
        View view_circul_audio_icon = hasViews.findViewById(R.id.circul_audio_icon);
        View view_circul_image_icon = hasViews.findViewById(R.id.circul_image_icon);
        View view_circul_file_icon = hasViews.findViewById(R.id.circul_file_icon);
        View view_toolbar_message  = hasViews.findViewById(R.id.toolbar_message);
        // Each listener is attached only if its view exists in the layout, so an absent view is
        // skipped rather than throwing.
        if (view_meun_icon!= null) {
            view_meun_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.meun_icon();
                }

            });
        }
        if (view_hide_menu_view!= null) {
            view_hide_menu_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.hide_menu_view();
                }
            });
        }
        // Reuses the bound field instead of a local, since HomeActivity keeps a field for this
        // view.
        if (more_view_for_educationNews!= null) {
            more_view_for_educationNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.more_view_for_educationNews();
                }
            });
        }
        if (view_toolbar_notification!= null) {
            view_toolbar_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.Toolbar_notification();
                }
            });
        }
        if (view_toolbar_menu!= null) {
            view_toolbar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.toolbar_menu();
                }
            });
        }
        if (view_circul_video_icon!= null) {
            view_circul_video_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.circul_video_icon();
                }
            });
        }
        if (view_circul_audio_icon!= null) {
            view_circul_audio_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.circul_audio_icon();
                }
            });
        }
        if (view_circul_image_icon!= null) {
            view_circul_image_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.circul_image_icon();
                }
            });
        }
        if (view_circul_file_icon!= null) {
            view_circul_file_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.circul_file_icon();
                }
            });
        }
        if (view_toolbar_message!= null) {
            view_toolbar_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.toolbar_message();
                }
            });
        }
        // Runs last, so every field and click listener is in place before HomeActivity's
        // AfterViews starts sizing views and loading data.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult uses it
         * to decide which component launches and receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment constructors use the fragment's activity as the intent's context.
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then platform fragment, then an Activity
            // context. A non-Activity context cannot receive results, so it falls back to a plain
            // startActivity and the request code goes unused.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
