/*
 * Shows the "about" screen as three swipeable tabs, each holding a StaticPageFragment. AfterViews
 * sizes the status-bar spacer, sets the toolbar title and fills items with the three tab labels.
 * It then attaches the adapter before linking the TabLayout, because the tabs are created from the
 * adapter's count, which is items.size(). The items list is shared by the tab loop and the
 * adapter, so both always agree on three pages. The screen opens on the last tab.
 */
package com.norvaro.ertiqaa.modules.About;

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
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_tabs)
public class AboutTabsActivity extends BaseActivity {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.tabs)
    TabLayout tabLayout;

    List<String> items;

    ViewPagerAdapter mAdapter;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This second call replaces the mode set just above: the keyboard stays hidden and the
        // window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        toolbar_title.setText("عن مبادرة إرتقاء");


        items = new ArrayList<>();
        items.add("الرؤية");
        items.add("الرسالة");
        items.add("من نحن");

        InitViewPager();
        onCreateTabLayout();

        // With three labels the tab count is 3, so index 2, the ABOUTUS page, is shown first
        // without a scroll animation; selecting the tab then moves the indicator to match.
        switchContent(tabLayout.getTabCount() - 1);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
    }

    /**
     * Must run after InitViewPager: setupWithViewPager builds one tab per adapter page, and
     * getTabAt(i) below relies on those tabs existing.
     */
    private void onCreateTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i <= items.size() - 1; i++) {
            // Each tab gets its own inflated view holding the label at the same index, so the
            // labels must stay in the adapter's page order.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
            ((TextView) tab.findViewById(R.id.item_title)).setText(items.get(i));
            tabLayout.getTabAt(i).setCustomView(tab);
        }


        // Tab taps jump the pager straight to the tapped page; unselect and reselect events are
        // ignored.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        // The limit of 4 is above the page count of 3, so once created, no page is destroyed while
        // swiping and each fragment keeps its loaded content.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Jumps without animation; any exception is only printed, so a bad position leaves the current
     * page in place.
     */
    public void switchContent(int pos) {
        try {
            viewPager.setCurrentItem(pos, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so getCount reads the activity's items list, which must be filled before the
     * adapter is attached.
     */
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
            // Position 0 maps to VISION and 1 to MISSION, and every other position falls to
            // ABOUTUS. A fresh fragment is built on each call, carrying its type as a fragment
            // argument.
            if (position == 0)
                return StaticPageFragment_.builder().Type(StaticPageFragment.VISION).build();
            else if (position == 1)
                return StaticPageFragment_.builder().Type(StaticPageFragment.MISSION).build();
            else
                return StaticPageFragment_.builder().Type(StaticPageFragment.ABOUTUS).build();
        }
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // Calls the superclass's back handling directly, so the toolbar arrow acts like the system
        // back key.
        super.onBackPressed();
    }

}
