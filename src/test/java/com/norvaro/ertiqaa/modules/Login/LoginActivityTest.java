/*
 * Drives the login screen against the stub server. Correct credentials store the user and open
 * home, empty fields get a field error one at a time (the ID first), wrong credentials show a
 * toast and keep the screen open, and two links open pages in the browser. The activity is built
 * again before each test after the stub is reset, and the preferences are cleared after each test.
 */
package com.norvaro.ertiqaa.modules.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.modules.Home.HomeActivity_;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity_ login;

    @Before
    public void open() {
        StubServer.start().reset();
        login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    @After
    public void signOut() {
        MainApplication.sMyPrefs.clear();
    }

    /**
     * Fills both fields and taps the login button, as a user would.
     */
    private void logIn(String id, String password) {
        login.et_ID.setText(id);
        login.et_password.setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void theRightCredentialsStoreTheUserAndOpenHome() {
        logIn("1010101010", "pass1234");
        // Login completes after the server responds, and the screen finishes only on success, so
        // the test waits for that.
        Waits.until(() -> login.isFinishing());
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        // The stored ID is the one the stub returns for this user.
        assertEquals(7, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertEquals("1010101010", MainApplication.sMyPrefs.UserLoginNumber().get());
        assertEquals("تم تسجيل الدخول", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIdThenThePasswordMustBeGivenAndWrongOnesAreRefused() {
        logIn("", "");
        // With the ID empty, only the ID field gets an error and the password field's error stays
        // unset.
        assertEquals("يرجى ادخال رقم الهوية", login.et_ID.getError().toString());
        assertNull(login.et_password.getError());
        logIn("1010101010", "");
        assertEquals("يرجى ادخال كلمة المرور", login.et_password.getError().toString());

        logIn("1010101010", "wrong");
        // A wrong password brings a failure toast once the response arrives; nothing is stored and
        // the screen stays open.
        Waits.until(() -> "رقم الهوية أو كلمة المرور غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordAndNewUserOpenTheirPagesInTheBrowser() {
        // Both links start ACTION_VIEW intents with fixed addresses rather than in-app screens.
        login.findViewById(R.id.forget_password).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        assertEquals("https://auth.portal.example/Auth/ForgetPasswordByEmail", forgot.getDataString());
        login.new_user.performClick();
        assertEquals("https://registration.example/Registration/Form", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
