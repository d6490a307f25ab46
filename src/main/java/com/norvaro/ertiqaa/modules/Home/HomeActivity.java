/*
 * Builds the home screen. AfterViews sizes the toolbar and both sliders, sets up a right-side
 * drawer that shifts the content as it opens, and then getHomeData fetches the home payload
 * asynchronously. On success the response sections are copied into the shared fields
 * announcements, news, educationNews and sliderImages. The bind and init methods read those fields
 * to fill two image sliders, a two-column news grid and an education news list, and they hide each
 * section when its data is null or empty. Click handlers open a circular menu overlay, the drawer,
 * and the media, notification, news and message screens.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.HomeController;
import com.norvaro.ertiqaa.model.Announcement;
import com.norvaro.ertiqaa.model.HomeBaseModel;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.modules.Audios.AudiosActivity_;
import com.norvaro.ertiqaa.modules.Files.FilesActivity_;
import com.norvaro.ertiqaa.modules.Messages.MessagesListActivity_;
import com.norvaro.ertiqaa.modules.News.NewsListActivity_;
import com.norvaro.ertiqaa.modules.Notification.NotificationListActivity_;
import com.norvaro.ertiqaa.modules.Photos.PhotosActivity_;
import com.norvaro.ertiqaa.modules.Video.VideoActivity_;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;
import com.norvaro.ertiqaa.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the activity_home_drawerlayout layout, and acts as the click listener that both sliders
 * register on every slide.
 */
@EActivity(R.layout.activity_home_drawerlayout)
public class HomeActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener
{
    /**
     * The drawer is opened and closed on the right edge (Gravity.RIGHT) by toolbar_menu and
     * onBackPressed.
     */
    @ViewById(R.id.drowarLayout)
    public DrawerLayout drawerLayout;
    @ViewById(R.id.toolbar_and_statusbar_layout)
    protected LinearLayout toolbar_and_statusbar_layout;
    /**
     * Main content container that is translated horizontally while the drawer slides.
     */
    @ViewById(R.id.home_layout)
    protected FrameLayout home_layout;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    /**
     * Top image slider, filled from sliderImages by bindSlider.
     */
    @ViewById(R.id.slider)
    protected SliderLayout textSliderView;
    @ViewById(R.id.slider_announcement)
    protected SliderLayout slider_announcement;
    /**
     * Overlay holding the circular media menu; meun_icon shows it, and hide_menu_view hides it,
     * including before each media screen opens.
     */
    @ViewById(R.id.circle_menu_layout)
    protected LinearLayout circle_menu_layout;
    @ViewById(R.id.news_recyclerView)
    protected RecyclerView news_recyclerView;
    @ViewById(R.id.educationNews_recyclerView)
    protected RecyclerView educationNews_recyclerView;
    @ViewById(R.id.education_announcement_title_layout)
    protected RelativeLayout education_announcement_title_layout;
    @ViewById(R.id.educationNews_title_layout)
    protected RelativeLayout educationNews_title_layout;
    @ViewById(R.id.more_view_for_educationNews)
    protected LinearLayout more_view_for_educationNews;
    @ViewById(R.id.empty_view)
    protected TextView empty_view;
    /**
     * Made visible when a request starts and hidden only when a response with a body arrives.
     */
    @ViewById(R.id.progress_layout)
    protected LinearLayout progress_layout;


    /**
     * Home payload sections, null until getHomeData's response arrives; the bind and init methods
     * read them, so they must be assigned before those methods run.
     */
    List<Announcement> announcements;
    List<News> news,educationNews;
    /**
     * Only the map's values are used, as image paths; the keys are ignored.
     */
    Map<String, String> sliderImages;
    private DataAdapter adapter;
    ActionBarDrawerToggle toogle;
    /**
     * Last X offset applied on the pre-Honeycomb path, used as the start of the next zero-length
     * animation so the content does not jump back to zero between frames.
     */
    private float lastTranslate = 0.0f;




    @AfterViews
    protected void AfterViews()
    {

        // The second call replaces the first mode, so the soft keyboard starts hidden and the
        // window pans instead of resizing when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The toolbar plus status bar area is fixed at 75 dp, converted to pixels by Utils.getDp.
        toolbar_and_statusbar_layout.getLayoutParams().height= Utils.getDp(this,75);


        LinearLayout.LayoutParams sliderParams = (LinearLayout.LayoutParams)textSliderView.getLayoutParams();
        // Slider height is 51% of the stored screen width, truncated to int; for example, a width
        // of 1080 gives 550 (1080 × 0.51 = 550.8).
        sliderParams.height = (int)(MainApplication.sMyPrefs.Screenwidth().get()*0.51);
        textSliderView.setLayoutParams(sliderParams);

        LinearLayout.LayoutParams announcementParams = (LinearLayout.LayoutParams)slider_announcement.getLayoutParams();
        // The announcement slider uses the same ratio, so both sliders have equal height.
        announcementParams.height = (int) (MainApplication.sMyPrefs.Screenwidth().get()*0.51);
        slider_announcement.setLayoutParams(announcementParams);


        initDrawerLayout();
        // Returns immediately; the results are bound later inside its Retrofit callback.
        getHomeData();

    }


    protected void initDrawerLayout()
    {

        // Toggle subclass in which only onDrawerSlide adds behaviour; the open and close overrides
        // defer entirely to the parent.
        toogle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close) {

            public void onDrawerClosed(View view)
            {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }


            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {

                super.onDrawerSlide(drawerView, slideOffset);
                // The offset grows linearly with slideOffset (0 closed, 1 open); with a slid_menu
                // dimension of 240 px, a half-open drawer gives 120, negated to -120 so the
                // content moves left, away from the right-side drawer.
                float moveFactor = (getResources().getDimension(R.dimen.slid_menu) * slideOffset);
                float moveFactorm=-moveFactor;
                // API 11 and later set translationX directly; older versions fall back to a
                // zero-duration TranslateAnimation that stays applied through setFillAfter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    home_layout.setTranslationX(moveFactorm);
                else
                {
                    TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactorm, 0.0f, 0.0f);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    home_layout.startAnimation(anim);
                    lastTranslate = moveFactorm;
                }


            }
        };



        drawerLayout.addDrawerListener(toogle);
        // syncState is posted so it runs after the current setup pass, letting the toggle read the
        // drawer's actual open or closed state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                toogle.syncState();
            }
        });

        // With a transparent scrim the content is not dimmed while the drawer is open; the
        // content's translation shows the drawer state instead.
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

    }


    //get Home Data
    private void getHomeData()
    {
        // Shows loading and hides any earlier empty message before the request starts.
        progress_layout.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);

        HomeController homeController= RetrofitHelper.getRetrofit().create(HomeController.class);
        // Retrofit runs the request off the main thread and delivers these callbacks on the
        // Android main thread, so views are updated directly here.
        homeController.GetHomeData().enqueue(new Callback<HomeBaseModel>() {
            @Override
            public void onResponse(Call<HomeBaseModel> call, Response<HomeBaseModel> response)
            {
                // A missing body, such as on an HTTP error status, shows the empty view and a
                // fixed error toast, and leaves the progress layout visible.
                if(response.body()==null)
                {
                    progress_layout.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.VISIBLE);
                    MainApplication.Toast("حدث خطأ");
                }else
                {
                    progress_layout.setVisibility(View.GONE);
                    // The server message is toasted only when the status flag is false and the
                    // message is non-empty; processing continues even then, so any home data is
                    // still shown.
                    if(response.body().getResponse()!=null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                        MainApplication.Toast(response.body().getResponse().getMessage());

                    // A missing home model is treated like a failed load.
                    if(response.body().getHomeModel()==null)
                    {
                        progress_layout.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.VISIBLE);
                    }else
                    {
                        // The fields are assigned first because the four bind and init calls below
                        // read them instead of taking parameters.
                        sliderImages=response.body().getHomeModel().getSliderImages();
                        announcements=response.body().getHomeModel().getAnnouncements();
                        news=response.body().getHomeModel().getNews();
                        educationNews=response.body().getHomeModel().getEducationNews();

                        bindSlider();
                        bindSliderAnnouncement();
                        InitNewsRecyclerView();
                        InitEducationNewRecyclerView();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeBaseModel> call, Throwable t) {
                // On a network or conversion failure the message is only logged, and the same
                // empty state as a missing body is shown, without a toast.
                Log.d("onFailure", "" + t.getMessage());
                progress_layout.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.VISIBLE);
            }
        });
    }


    private void InitNewsRecyclerView()
    {
        // The grid is hidden for null or empty news, but the adapter below is still built.
        if(news==null || (news!=null && news.isEmpty()))
            news_recyclerView.setVisibility(View.GONE);
        else
            news_recyclerView.setVisibility(View.VISIBLE);

        // The grid holds at most three news items plus a trailing placeholder with id -1. For
        // example, five news give items 0, 1, 2 and the placeholder (two rows of two), one news
        // gives that item plus the placeholder, and null or empty gives only the placeholder.
        List<News> GridNews=new ArrayList<>();
        News Moreitem=new News();
        Moreitem.setNewsId(-1);

        if(news==null)
            GridNews.add(Moreitem);
        else
        {
            if(news.size()>=3)
            {
                GridNews.add(news.get(0));
                GridNews.add(news.get(1));
                GridNews.add(news.get(2));
                GridNews.add(Moreitem);
            }else
            {
                for(News news_item:news)
                    GridNews.add(news_item);
                GridNews.add(Moreitem);

            }
        }



        news_recyclerView.setHasFixedSize(true);
        // Two columns with 3 dp spacing; nested scrolling is disabled so the grid scrolls with the
        // enclosing page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeActivity.this, 2);
        news_recyclerView.setItemAnimator(null);
        news_recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new DataAdapter(R.layout.row_news_grid,GridNews,news_recyclerView);
        news_recyclerView.setAdapter(adapter);
        news_recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.getDp(HomeActivity.this, 3), false));
        news_recyclerView.setNestedScrollingEnabled(false);

    }




    //slider images
    private void bindSlider()
    {
        // The slider is hidden when there are no images; otherwise one slide is added per map
        // value, in the map's iteration order.
        if(sliderImages==null ||(sliderImages!=null && sliderImages.isEmpty()))
            textSliderView.setVisibility(View.GONE);
        else
            textSliderView.setVisibility(View.VISIBLE);
        List<String> strings=new ArrayList<>();
        if (sliderImages != null)
            for (String value : sliderImages.values())
                strings.add(MainApplication.GetImagePath(value));
        for (int i=0;i < strings.size(); i++)
        {
            String  ImgeUrl=strings.get(i);
            TextSliderView slide = new TextSliderView(this);
            slide.image(ImgeUrl).ShowTitle(false).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
            slide.bundle(new Bundle());
            // The slide's bundle carries its position index under "extra", starting at 0.
            slide.getBundle().putInt("extra", i);
            textSliderView.addSlider(slide);
        }
        textSliderView.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        textSliderView.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Auto-cycling is stopped, so slides change only when the user swipes.
        textSliderView.stopAutoCycle();
    }

    //slider announcement
    private void bindSliderAnnouncement()
    {
        // The announcement slider and its title are shown or hidden together.
        if(announcements==null ||(announcements!=null && announcements.isEmpty()))
        {
            slider_announcement.setVisibility(View.GONE);
            education_announcement_title_layout.setVisibility(View.GONE);
        }else
        {
            slider_announcement.setVisibility(View.VISIBLE);
            education_announcement_title_layout.setVisibility(View.VISIBLE);
        }
        if (announcements != null)
        for (Announcement announcement : announcements)
        {
            String ImgeUrl= MainApplication.GetImagePath(announcement.getAnnouncementImage());
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(ImgeUrl).ShowTitle(false).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            // Unlike bindSlider, the "extra" value here is the announcement id, not the slide
            // position.
            textSliderView.getBundle().putInt("extra", announcement.getAnnouncementId());
            slider_announcement.addSlider(textSliderView);
        }
        slider_announcement.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        slider_announcement.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider_announcement.stopAutoCycle();
    }


    private void InitEducationNewRecyclerView()
    {
        // The list, its title and the "more" link are shown or hidden as one group.
        if(educationNews==null||(educationNews!=null && educationNews.isEmpty()))
        {
            educationNews_recyclerView.setVisibility(View.GONE);
            educationNews_title_layout.setVisibility(View.GONE);
            more_view_for_educationNews.setVisibility(View.GONE);
        }else
        {
            educationNews_recyclerView.setVisibility(View.VISIBLE);
            educationNews_title_layout.setVisibility(View.VISIBLE);
            more_view_for_educationNews.setVisibility(View.VISIBLE);
        }
        educationNews_recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
        educationNews_recyclerView.setItemAnimator(null);
        educationNews_recyclerView.setLayoutManager(linearLayoutManager);
        educationNews_recyclerView.setNestedScrollingEnabled(false);
        // Rows use row_education_news_list, and the list is passed as received, without the
        // placeholder that the news grid appends.
        adapter = new DataAdapter(R.layout.row_education_news_list,educationNews,news_recyclerView);
        educationNews_recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSliderClick(BaseSliderView slider)
    {
    }






    @Click(R.id.meun_icon)
    protected void meun_icon() {circle_menu_layout.setVisibility(View.VISIBLE);}

    @Click(R.id.hide_menu_view)
    protected void hide_menu_view() {circle_menu_layout.setVisibility(View.GONE);}

    /**
     * Opens the news list in educational mode.
     */
    @Click(R.id.more_view_for_educationNews)
    protected void more_view_for_educationNews() {NewsListActivity_.intent(this).isEducationalNews(true).start();}


    @Click(R.id.toolbar_notification)
    protected void Toolbar_notification(){NotificationListActivity_.intent(this).start();}

    /**
     * The drawer sits on the right edge, which matches the content shifting left in onDrawerSlide.
     */
    @Click(R.id.toolbar_menu)
    protected void toolbar_menu(){drawerLayout.openDrawer(Gravity.RIGHT);}


    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back normally.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }


    @Click(R.id.circul_video_icon)
    protected void circul_video_icon() {
        // Each media icon hides the circular menu first, so the menu is closed on return.
        hide_menu_view();
        VideoActivity_.intent(this).start();
    }

    @Click(R.id.circul_audio_icon)
    protected void circul_audio_icon() {
        hide_menu_view();
        AudiosActivity_.intent(this).start();
    }

    @Click(R.id.circul_image_icon)
    protected void circul_image_icon() {
        hide_menu_view();
        PhotosActivity_.intent(this).start();
    }

    @Click(R.id.circul_file_icon)
    protected void circul_file_icon() {
        hide_menu_view();
        FilesActivity_.intent(this).start();
    }
    @Click(R.id.toolbar_message)
    protected void toolbar_message()
    {
        // Messages need a signed-in user; otherwise the login dialog is shown instead.
        if(!MainApplication.sMyPrefs.ISLogin().get())
            Utils.LoginDialog(this);
        else
            MessagesListActivity_.intent(this).start();
    }

}
