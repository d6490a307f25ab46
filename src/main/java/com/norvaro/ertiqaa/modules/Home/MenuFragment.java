/*
 * Builds the home side menu as a vertical list of MenuItem rows and keeps it in step with the
 * stored login state. After the views are bound, initMenuItem fills menuItems from the ISLogin
 * flag, InitRecyclerView hands that list to a DataAdapter, and a BroadcastReceiver for the
 * UpdateList action rebuilds the list and refreshes the same adapter in place. The receiver is
 * unregistered in onPause and registered again in onResume, with the hosting activity as the
 * registering context.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.MenuItem;
import com.norvaro.ertiqaa.modules.base.BaseFragment;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_meun)
public class MenuFragment extends BaseFragment {
    /**
     * Created once in InitRecyclerView and reused by the receiver, so it must exist before any
     * UpdateList broadcast arrives.
     */
    DataAdapter adapter;
    @ViewById(R.id.recycler)
    RecyclerView recycler;
    /**
     * Replaced by a fresh ArrayList on every initMenuItem call, which is why the receiver passes
     * the new list to the adapter with setItems after rebuilding.
     */
    List<MenuItem> menuItems;
    @ViewById(R.id.toolbar_and_statusbar_layout)
    View toolbar_and_statusbar_layout;
    BroadcastReceiver receiver;
    /**
     * Intent action shared with MenuListRow, which broadcasts it after a logout so this fragment
     * rebuilds the menu for the logged-out state.
     */
    public static String UpdateList="UpdateList";

    @AfterViews
    protected void AfterViews() {
        //set height statusBar & Toolbar
        toolbar_and_statusbar_layout.getLayoutParams().height= Utils.getDp(getActivity(),75f);

        // The list has to be built first because InitRecyclerView passes menuItems straight into
        // the DataAdapter constructor.
        initMenuItem();
        InitRecyclerView();
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the bound RecyclerView is null when a broadcast arrives, the list is not
                // rebuilt and the adapter is left untouched.
                if (recycler!=null){
                    initMenuItem();
                    adapter.setItems(menuItems);
                    adapter.notifyDataSetChanged();

                }
            }
        };
        // Registration goes through the hosting activity, so the fragment must be attached when
        // its views are set up.
        getActivity().registerReceiver(receiver,new IntentFilter(UpdateList));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is null until AfterViews has run, so this check and the one in onResume
        // skip the activity calls before the menu is set up.
        if(receiver!=null){
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(receiver!=null){
            getActivity().registerReceiver(receiver,new IntentFilter(UpdateList));
        }
    }

    private void InitRecyclerView() {
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // With no item animator, notifyDataSetChanged after a login change redraws the rows
        // without change animations.
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the row layout, the current list and the RecyclerView itself.
        adapter = new DataAdapter(R.layout.row_menu_list, menuItems, recycler);
        recycler.setAdapter(adapter);

    }
    private void initMenuItem(){
        menuItems = new ArrayList<>();

        MenuItem profileMenuItem = new MenuItem("الملف الشخصي", R.drawable.ic_menu_profile, MenuItem.MenuEnum.PROFILE);
        MenuItem newsMenuItem = new MenuItem("الأخبار", R.drawable.ic_meun_news, MenuItem.MenuEnum.NEWS);
        MenuItem eventsMenuItem = new MenuItem("الفعاليات", R.drawable.ic_menu_events, MenuItem.MenuEnum.EVENT);
        MenuItem voiceMenuItem = new MenuItem("المكتبة السمعية", R.drawable.ic_menu_voise, MenuItem.MenuEnum.VOICE);
        MenuItem videoMenuItem = new MenuItem("المكتبة  المرئية", R.drawable.ic_menu_video, MenuItem.MenuEnum.VIDEO);
        MenuItem fileMenuItem = new MenuItem("الملفات", R.drawable.ic_menu_file, MenuItem.MenuEnum.FILE);
        MenuItem imageMenuItem = new MenuItem("الصور", R.drawable.ic_menu_image, MenuItem.MenuEnum.IMAGE);
        MenuItem pollsMenuItem = new MenuItem("استطلاعات الرأي", R.drawable.ic_menu_polls, MenuItem.MenuEnum.POLLS);
        MenuItem successPartnersMenuItem = new MenuItem("شركاء النجاح", R.drawable.ic_menu_success_partner, MenuItem.MenuEnum.SUCCESS_PARTNER);
        MenuItem partnershipUnitsMenuItem = new MenuItem("لجان الشراكة", R.drawable.ic_menu_partnershipunits, MenuItem.MenuEnum.PARTNERSHIP_UNITS);
        MenuItem schoolsActivitiesMenuItem = new MenuItem("الأنشطة المدرسية", R.drawable.ic_menu_new2, MenuItem.MenuEnum.SCHOOLS_ACTIVITIES);
        MenuItem trainingCoursesMenuItem = new MenuItem("الدورات التدريبية", R.drawable.ic_menu_new1, MenuItem.MenuEnum.TRAINING_COURSES);
        MenuItem workshopsMenuItem = new MenuItem("ورشات العمل", R.drawable.ic_menu_workshops, MenuItem.MenuEnum.WORKSHOPS);
        MenuItem consultationsMenuItem = new MenuItem("الاستشارات", R.drawable.ic_menu_consultations, MenuItem.MenuEnum.CONSULTATIONS);
        MenuItem aboutMenuItem = new MenuItem("عن مبادرة إرتقاء", R.drawable.ic_menu_about, MenuItem.MenuEnum.ABOUT);
        MenuItem changePasswordMenuItem = new MenuItem("تغيير كلمة المرور", R.drawable.ic_login_password_icon, MenuItem.MenuEnum.CHANGE_PASSWORD);
        // Both variants carry MenuEnum.LOGOUT and the same icon and differ only in label;
        // MenuListRow checks the login flag again at click time to choose between logging out and
        // opening the login screen.
        MenuItem logoutMenuItem;
        if(MainApplication.sMyPrefs.ISLogin().get()){
             logoutMenuItem = new MenuItem("تسجيل الخروج", R.drawable.ic_menu_logout, MenuItem.MenuEnum.LOGOUT);
        }else {
            logoutMenuItem = new MenuItem("تسجيل الدخول", R.drawable.ic_menu_logout, MenuItem.MenuEnum.LOGOUT);
        }


        // ISLogin is read again at each step: a logged-in user gets 17 entries, with profile first
        // and change password just before the last one, and a logged-out user gets 15.
        if(MainApplication.sMyPrefs.ISLogin().get()){
            menuItems.add(profileMenuItem);
        }
        menuItems.add(newsMenuItem);
        menuItems.add(eventsMenuItem);
        menuItems.add(voiceMenuItem);
        menuItems.add(videoMenuItem);
        menuItems.add(fileMenuItem);
        menuItems.add(imageMenuItem);
        menuItems.add(pollsMenuItem);
        menuItems.add(successPartnersMenuItem);
        menuItems.add(partnershipUnitsMenuItem);
        menuItems.add(schoolsActivitiesMenuItem);
        menuItems.add(trainingCoursesMenuItem);
        menuItems.add(workshopsMenuItem);
        menuItems.add(consultationsMenuItem);
        menuItems.add(aboutMenuItem);
        if(MainApplication.sMyPrefs.ISLogin().get()){
            menuItems.add(changePasswordMenuItem);
        }

        // The login or logout entry is always the last row.
        menuItems.add(logoutMenuItem);
    }

}
