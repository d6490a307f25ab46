/*
 * Shows one SchoolsActivities record, passed in as an intent extra, across swipeable tabs.
 * AfterViews builds the tab titles in items: evaluation first, location only when the record
 * exists and its type is not 2, and details last. ViewPagerAdapter takes its page count from items
 * and maps positions to fragments using the same condition, so tabs and pages stay in step. After
 * setup, the last tab (details) is selected.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.modules.Evalution.EvalutionListFragment_;
import com.norvaro.ertiqaa.modules.Events.EventMapViewFragment_;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_schools_activities_details)
public class SchoolsActivitiesDetailsActivity extends BaseActivity {
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.tabs)
    TabLayout tabLayout;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    ViewPagerAdapter mAdapter;
    List<String> items;

    @Extra
    SchoolsActivities schoolsActivities;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This second call replaces the first, so the window ends up with the keyboard hidden and
        // pan adjustment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        toolbar_title.setText("تفاصيل النشاط");
        items = new ArrayList<>();
        items.add("التقييم");
        // With a null record or type 2 there are only two tabs, evaluation and details.
        if (schoolsActivities != null && schoolsActivities.getActivityType() != 2)
            items.add("الموقع");
        items.add("تفاصيل النشاط");
        InitViewPager();
        onCreateTabLayout();
        // Opens on the details tab. For example, with 3 tabs this selects index 2, and with 2 tabs
        // it selects index 1.
        switchContent(tabLayout.getTabCount() - 1);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
    }

    private void onCreateTabLayout() {
        // setupWithViewPager creates one tab per adapter page. It must run after InitViewPager,
        // otherwise getTabAt(i) below has no tab to return.
        tabLayout.setupWithViewPager(viewPager);
        // items.size() equals the adapter's getCount, so every index has a tab to receive its
        // custom view.
        for (int i = 0; i <= items.size() - 1; i++) {
            LinearLayout tab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
            TextView tab_title = (TextView) tab.findViewById(R.id.item_title);
            tab_title.setText(items.get(i));
            tabLayout.getTabAt(i).setCustomView(tab);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without animation, matching the initial selection.
                switchContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void InitViewPager() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of 4 is above the maximum of three pages, so every fragment is kept alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    public void switchContent(int pos) {
        try {
            viewPager.setCurrentItem(pos, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return EvalutionListFragment_.builder().schoolsActivities(schoolsActivities).build();
            } else if (position == 1) {
                // Repeats the condition used to build items. When it fails there is no location
                // tab, so position 1 is the last tab and gets the details fragment; for example,
                // type 2 gives evaluation at 0 and details at 1.
                if (schoolsActivities != null && schoolsActivities.getActivityType() != 2) {
                    return EventMapViewFragment_.builder().GoogleLocation(schoolsActivities != null ? schoolsActivities.getActivityGoogleMap() : "").build();
                } else {
                    return SchoolsActivitiesDetailsFragment_.builder().schoolsActivities(schoolsActivities).build();
                }
            } else {
                return SchoolsActivitiesDetailsFragment_.builder().schoolsActivities(schoolsActivities).build();
            }
        }
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }
}
