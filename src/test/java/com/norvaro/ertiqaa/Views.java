/*
 * Test helpers that read a TextView's text by id; a missing id or a view of another type ends in
 * an exception.
 */
package com.norvaro.ertiqaa;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** Reads what a screen shows. */
public class Views {

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
