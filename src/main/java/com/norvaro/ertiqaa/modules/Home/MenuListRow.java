/*
 * One row of the home menu: it shows a MenuItem's name and icon and, when tapped, opens the screen
 * matching the item's enum value. bindViews stores the item so onClick can read it later; a click
 * first calls onBackPressed on a HomeActivity host, then walks a chain of case-insensitive
 * comparisons between MenuEnum values and the item's enum string and acts on the first match.
 * Several targets require a logged-in user and show a login dialog otherwise, and the logout entry
 * clears the stored login data and broadcasts MenuFragment.UpdateList so the menu is rebuilt.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.MenuItem;
import com.norvaro.ertiqaa.modules.About.AboutTabsActivity_;
import com.norvaro.ertiqaa.modules.Audios.AudiosActivity_;
import com.norvaro.ertiqaa.modules.Consultations.ConsultationsListActivity_;
import com.norvaro.ertiqaa.modules.Events.EventsActivity_;
import com.norvaro.ertiqaa.modules.Files.FilesActivity_;
import com.norvaro.ertiqaa.modules.Login.LoginActivity_;
import com.norvaro.ertiqaa.modules.Messages.MessagesListActivity_;
import com.norvaro.ertiqaa.modules.News.NewsListActivity_;
import com.norvaro.ertiqaa.modules.PartnershipUnits.PartnershipUnitsActivity_;
import com.norvaro.ertiqaa.modules.Photos.PhotosActivity_;
import com.norvaro.ertiqaa.modules.Poll.PollActivity_;
import com.norvaro.ertiqaa.modules.Profile.ChangePasswordActivity_;
import com.norvaro.ertiqaa.modules.Profile.ProfileActivity_;
import com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesActivity_;
import com.norvaro.ertiqaa.modules.SuccessPartners.SuccessPartnersActivity_;
import com.norvaro.ertiqaa.modules.TrainingCourses.TrainingCoursesActivity_;
import com.norvaro.ertiqaa.modules.Video.VideoActivity_;
import com.norvaro.ertiqaa.modules.Workshops.WorkshopsActivity_;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class MenuListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.title)
    protected TextView title;
    /**
     * Kept from the constructor and used by the logout branch to send the UpdateList broadcast.
     */
    Context context;
    AlertDialog dialog;
    /**
     * Set by bindViews and read by onClick; while it is still null a click only performs the back
     * press.
     */
    MenuItem menuItem;

    public MenuListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        Init();
    }

    public MenuListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    private void Init() {
        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object viewBindModel, int position) {
        // The model must be a MenuItem or null; any other type makes this cast throw a
        // ClassCastException.
        menuItem= (MenuItem) viewBindModel;
        if (menuItem!=null){
            // Relies on the image and title fields having been looked up from the row's layout
            // before the first bind.
            title.setText(menuItem.getMenu_Name());
            image.setImageResource(menuItem.getMenu_Icon());

        }
    }

    @Override
    public void onClick(View v) {
        // let HomeActivity handle a back press before navigating
        if (getContext() instanceof HomeActivity){
            ((HomeActivity) getContext()).onBackPressed();
        }

        if (menuItem!=null){

            // Each branch compares a MenuEnum value with the item's enum string ignoring case; the
            // chain stops at the first match, and an item that matches none of them does nothing.
            if (MenuItem.MenuEnum.NEWS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                // News opens the list with isEducationalNews set to false, the same call
                // NewsListRow makes for its placeholder tile.
                NewsListActivity_.intent(getContext()).isEducationalNews(false).start();
            } else if (MenuItem.MenuEnum.PROFILE.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                // Profile is only listed for logged-in users, but the flag is checked again here;
                // when logged out, Utils.LoginDialog is shown, and the cast needs the row's
                // context to be a BaseActivity.
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    ProfileActivity_.intent(getContext()).start();
                }
            } else if (MenuItem.MenuEnum.CHANGE_PASSWORD.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    ChangePasswordActivity_.intent(getContext()).start();
                }
            } else if (MenuItem.MenuEnum.EVENT.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                EventsActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.VOICE.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                AudiosActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.VIDEO.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                VideoActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.FILE.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                FilesActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.IMAGE.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                PhotosActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.POLLS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                PollActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.ADVERTISING.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                // advertising has no screen
            }
            else if (MenuItem.MenuEnum.SUCCESS_PARTNER.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                SuccessPartnersActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.PARTNERSHIP_UNITS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                PartnershipUnitsActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.ABOUT.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                AboutTabsActivity_.intent(getContext()).start();
            }
            else if (MenuItem.MenuEnum.WORKSHOPS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                // Workshops, consultations, messages, school activities and training courses use
                // the same gate as profile: the login dialog when logged out, their screen
                // otherwise.
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    WorkshopsActivity_.intent(getContext()).start();
                }

            }
            else if (MenuItem.MenuEnum.CONSULTATIONS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    ConsultationsListActivity_.intent(getContext()).start();
                }
            }
            else if (MenuItem.MenuEnum.MESSAGES.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    MessagesListActivity_.intent(getContext()).start();
                }
            }
            else if (MenuItem.MenuEnum.LOGOUT.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {

                // Stored poll answer IDs are cleared on every tap of this entry, whether the user
                // is logging out or being sent to log in.
                MainApplication.sMyPrefs.PollAnswerIDs().put("");
                if(MainApplication.sMyPrefs.ISLogin().get()){
                    MainApplication.sMyPrefs.ISLogin().put(false);
                    // Together with the login flag, the stored user ID is reset to -1 and the
                    // stored number to an empty string.
                    MainApplication.sMyPrefs.UserLoginID().put(-1);
                    MainApplication.sMyPrefs.UserLoginNumber().put("");
                    MainApplication.Toast("تم تسجيل الخروج",2);
                    // MenuFragment's receiver answers this broadcast by rebuilding the list, which
                    // drops profile and change password and relabels this entry; it only does so
                    // while that receiver is registered.
                    Intent intent=new Intent(MenuFragment.UpdateList);
                    context.sendBroadcast(intent);
                }else{
                    // With nobody logged in this entry carries the login label, so the tap opens
                    // the login screen instead of changing any stored values.
                    LoginActivity_.intent(getContext()).start();
                }

            }
            else if (MenuItem.MenuEnum.SCHOOLS_ACTIVITIES.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    SchoolsActivitiesActivity_.intent(getContext()).start();
                }
            }
            else if (MenuItem.MenuEnum.TRAINING_COURSES.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
                if(!MainApplication.sMyPrefs.ISLogin().get()){
                    Utils.LoginDialog((BaseActivity) getContext());
                }else{
                    TrainingCoursesActivity_.intent(getContext()).start();
                }
            }

        }
    }

}
