/*
 * Robolectric test of the profile screen. After resetting the stub and signing in with number
 * 1010101010, it builds the activity and waits for the progress view to hide. It then compares the
 * read-only fields and the centres list with the stub's data. Next it stores a login number the
 * stub does not know and opens a second activity, which must show the empty view.
 */
package com.norvaro.ertiqaa.modules.Profile;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void signIn() {
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /**
     * A fresh activity is built on each call, so the test can change the stored login number in
     * between and open the screen again.
     */
    private ProfileActivity open() {
        return Robolectric.buildActivity(ProfileActivity_.class,
                ProfileActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    @Test
    public void profileShowsTheUsersFieldsAndCentresAndAnUnknownNumberShowsTheEmptyView() {
        ProfileActivity activity = open();
        Waits.until(() -> activity.progress_view.getVisibility() == View.GONE);

        assertEquals("سارة أحمد العتيبي", activity.et_name.getText().toString());
        assertEquals("1010101010", activity.et_InternationalNumber.getText().toString());
        assertEquals("1990/05/14", activity.et_BirthDate.getText().toString());
        assertEquals("sara@school.example", activity.et_email.getText().toString());
        assertEquals("أنثى", activity.et_gender.getText().toString());
        assertEquals("معلمة", activity.et_JobTitle.getText().toString());
        assertEquals("متزوجة", activity.et_MaritalStatus.getText().toString());
        assertEquals("0500000001", activity.et_Phone.getText().toString());
        // The shown fields are not editable; only et_name's focusability is checked.
        assertEquals(false, activity.et_name.isFocusable());

        assertEquals(View.VISIBLE, activity.center_view.getVisibility());
        RecyclerView recycler = activity.recycler;
        // The recycler is measured and laid out at a fixed 1000 by 2000 size so that its rows
        // exist as children before getChildCount is called.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        assertEquals(2, recycler.getChildCount());
        // Child index 1 is the second of the two centres.
        View row = recycler.getChildAt(1);
        assertEquals("مركز الجنوب", text(row, R.id.centername));
        assertEquals("2", text(row, R.id.centerid));
        assertEquals("إدارة تعليم الرياض", text(row, R.id.educationmanagmentname));

        MainApplication.sMyPrefs.edit().UserLoginNumber().put("9999999999").apply();
        ProfileActivity unknown = open();
        // For the unknown number, the empty view becomes visible. The progress view itself stays
        // visible, and only its progress bar is hidden.
        Waits.until(() -> unknown.empty_view.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unknown.progress_view.getVisibility());
        assertEquals(View.GONE, unknown.progress_bar.getVisibility());
    }
}
