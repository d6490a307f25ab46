/*
 * Keeps a calendar day cell square and paints its optional circle from two settings that callers
 * change at any time. setmType picks the day kind, and setHasCircle turns the circle on or off.
 * Both setters call invalidate, so the next onDraw chooses the fill or ring style and the colour
 * resource from the current kind, then draws the text over it.
 */
package com.norvaro.ertiqaa.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

/**
 * A calendar day cell: as tall as it is wide, with a circle behind its text whose colour and style
 * (filled or a ring) tell the day's type apart.
 */
public class SquareTextView extends TextView {

    public static final int NORMAL = 0;
    public static final int SELECTED_DATES = 1;
    public static final int TODY = 2;
    public static final int EVENT = 3;
    public static final int FRIDAY = 4;
    public static final int FRIDAY_NOT_IN_MONTH = 5;

    public int mType = NORMAL;
    private boolean mHasCircle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmType(int type) {
        mType = type;
        invalidate();
    }

    public void setHasCircle(boolean hasCircle) {
        mHasCircle = hasCircle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec makes the measured height follow the
        // width, which keeps the cell square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHasCircle) {
            float stroke = Utils.getDp(getContext(), 2);
            // Only SELECTED_DATES and EVENT are filled; every other kind, NORMAL included, gets a
            // ring of the stroke width.
            boolean filled = mType == SELECTED_DATES || mType == EVENT;
            mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(getResources().getColor(circleColor()));
            // Subtracting the stroke keeps a ring inside the bounds; for example, a 48 px cell at
            // density 2 has a 4 px stroke and a radius of 24 - 4 = 20.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - stroke, mPaint);
        }
        // Drawing the circle before super.onDraw puts the text on top of it.
        super.onDraw(canvas);
    }

    private int circleColor() {
        switch (mType) {
            case SELECTED_DATES:
                return R.color.events_cell_selected;
            case TODY:
                return R.color.events_cell_today;
            case EVENT:
                return R.color.events_cell_event;
            case FRIDAY:
                return R.color.events_cell_friday;
            default:
                // NORMAL, FRIDAY_NOT_IN_MONTH and any unknown kind all fall through to this
                // colour.
                return R.color.events_cell_friday_not_in_month;
        }
    }
}
