/*
 * Stand-in for the forked slider's PagerIndicator (see BaseSliderView): shows which slide is current
 * as "n / total".
 */
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class PagerIndicator extends TextView {

    public enum IndicatorVisibility {Visible, Invisible}

    public PagerIndicator(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setShadowLayer(2, 0, 0, Color.BLACK);
    }

    public void show(int current, int total) {
        setText(total == 0 ? "" : (current + 1) + " / " + total);
    }
}
