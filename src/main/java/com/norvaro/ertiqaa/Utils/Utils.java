/*
 * Static helpers shared by the screens: converting dp to pixels, hiding the soft keyboard, and a
 * dialog that sends a signed-out user to the login screen.
 */
package com.norvaro.ertiqaa.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvaro.ertiqaa.modules.Login.LoginActivity_;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

public class Utils {

    /** Pixels for the given density-independent size. */
    public static int getDp(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 2 dp at density 1.5 gives 3.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Tells a signed-out user that the screen needs a login, and offers to open the login screen. */
    public static void LoginDialog(final BaseActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("يجب تسجيل الدخول للوصول إلى هذه الخدمة")
                .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the login screen over the given activity; the negative button has
                        // a null listener, so it only dismisses the dialog.
                        LoginActivity_.intent(activity).start();
                    }
                })
                .setNegativeButton("إلغاء", null)
                .show();
    }
}
