/*
 * Robolectric tests of the change-password screen, run against the stub server. Each test resets
 * the stub, stores a signed-in user 7 in the shared preferences and builds the activity. It then
 * fills the three password fields and clicks the button through submit. Results are read from
 * field errors, toasts and the stub's users data, which storedPassword reads back. Waits.until is
 * used only where the outcome depends on the stub's reply; validation errors are asserted right
 * after the click.
 */
package com.norvaro.ertiqaa.modules.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity activity;

    @Before
    public void signInAndOpen() {
        // The reset runs before the activity is built, so an earlier test's password change does
        // not carry over. aWrongCurrentPasswordIsToastedAndChangesNothing relies on the seeded
        // password being back in place.
        StubServer.start().reset();
        // The login flag, ID and number are stored before the activity is built, so the screen
        // starts as signed-in user 7.
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
        activity = Robolectric.buildActivity(ChangePasswordActivity_.class,
                ChangePasswordActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    /**
     * All three fields are set on every call, so each submit fully replaces the values left by the
     * one before.
     */
    private void submit(String old, String neu, String confirm) {
        activity.et_old_password.setText(old);
        activity.et_new_password.setText(neu);
        activity.et_confirm_password.setText(confirm);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** The stored password of the signed-in user, which login checks. */
    private static String storedPassword() {
        // This reads the first entry of the stub's users array, so it assumes the signed-in user
        // is seeded at index 0.
        return StubServer.start().data("users").get("users").get(0).get("Password").asText();
    }

    private static String error(EditText field) {
        // It returns null when the field has no error, which lets assertNull show that a later
        // check never ran.
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void changingThePasswordStoresTheNewOneInPlaceOfTheOld() {
        submit("pass1234", "newPass99", "newPass99");
        // The toast only appears once the stub has answered, so the cleared fields and the stored
        // password are checked after it.
        Waits.until(() -> "تم تغيير كلمة المرور بنجاح".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", activity.et_old_password.getText().toString());
        assertEquals("", activity.et_new_password.getText().toString());
        assertEquals("", activity.et_confirm_password.getText().toString());
        assertEquals("newPass99", storedPassword());
    }

    @Test
    public void theFourChecksRunInOrderAndSendNothing() {
        // Each submit fills one more field, and the next field's error must still be null
        // afterwards. This shows the checks stop at the first failure, in the order current, new,
        // confirm, then match.
        submit("", "", "");
        assertEquals("يرجى ادخال كلمة المرور الحالية", error(activity.et_old_password));
        assertNull(error(activity.et_new_password));

        submit("pass1234", "", "");
        assertEquals("يرجى ادخال كلمة المرور الجديدة", error(activity.et_new_password));
        assertNull(error(activity.et_confirm_password));

        submit("pass1234", "newPass99", "");
        assertEquals("يرجى ادخال ناكيد كلمة المرور الجديدة", error(activity.et_confirm_password));

        // Both new fields are filled but differ in their last character, which gives the mismatch
        // error on the confirm field.
        submit("pass1234", "newPass99", "newPass98");
        assertEquals("كلمة المرور غير متطابقة مع كلمة المرور الجديدة", error(activity.et_confirm_password));

        // A request would show the waiting dialog first.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongCurrentPasswordIsToastedAndChangesNothing() {
        // Unlike the validation cases, this submit reaches the stub. On rejection the new-password
        // field keeps its text and the stored password keeps its seeded value.
        submit("wrong", "newPass99", "newPass99");
        Waits.until(() -> "كلمة المرور الحالية غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("newPass99", activity.et_new_password.getText().toString());
        assertEquals("pass1234", storedPassword());
    }
}
