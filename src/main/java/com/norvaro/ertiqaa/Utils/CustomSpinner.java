package com.norvaro.ertiqaa.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The app's Spinner, inflated from layouts; the screens call only the platform Spinner's members.
 */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
