/*
 * Shows one event in three swipeable tabs: images, map location and details, each a fragment built
 * with the same event. AfterViews fills the tab titles first, because the pager adapter reads its
 * page count from that list. It then attaches the adapter, links the tab strip to it and finally
 * opens the last tab. Selecting a tab jumps the pager to that page without animation.
 */
package com.norvaro.ertiqaa.modules.Events;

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
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_events_details)
public class EventsDetailsActivity extends BaseActivity {

    /**
     * Passed unchanged to each of the three page fragments.
     */
    @Extra
    Event event;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.tabs)
    TabLayout tabLayout;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    ViewPagerAdapter mAdapter;
    /**
     * Tab titles; their count is also the page count.
     */
    List<String> items;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This call replaces the one above, adding adjust-pan to the hidden keyboard state.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        toolbar_title.setText("تفاصيل الفعالية");


        items = new ArrayList<>();

        items.add("صور الفعالية");
        items.add("موقع الفعالية");
        items.add("تفاصيل الفعالية");



        InitViewPager();
        onCreateTabLayout();
        // Opens on the last page, the details fragment; selecting the tab also fires the listener,
        // which moves the pager there again.
        switchContent(tabLayout.getTabCount() - 1);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
    }

    private void onCreateTabLayout() {
        // setupWithViewPager creates one tab per adapter page, so it must run before getTabAt(i)
        // below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i <= (items.size() - 1); i++) {
            LinearLayout tab = (LinearLayout) LayoutInflater.from(EventsDetailsActivity.this).inflate(R.layout.item_tab, null, false);
            TextView txt_title = (TextView) tab.findViewById(R.id.item_title);
            txt_title.setText((items.get(i)));
            // Each tab shows the inflated item_tab layout with its title instead of the default
            // tab text.
            tabLayout.getTabAt(i).setCustomView(tab);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                EventsDetailsActivity.this.switchContent(tab.getPosition());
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
        // A limit of 4 is more than three pages need, so all three are created and kept together.
        viewPager.setOffscreenPageLimit(4);

    }

    public void switchContent(final int pos) {
        try {

            // Passing false switches pages without the slide animation.
            viewPager.setCurrentItem(pos,false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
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


            // Positions 0 and 1 are the images and the map; any other position gives the details
            // fragment, and each is built with this event as its argument.
            if (position == 0)
                return EventsImageFragment_.builder().event(event).build();
            else if (position == 1)
                return EventMapViewFragment_.builder().event(event).build();
            else
                return EventsDetailsFragment_.builder().event(event).build();

        }

    }

}
