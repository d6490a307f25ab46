/*
 * Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager), which can't be had: written for
 * this project from its callers. A RecyclerView layout manager that puts the items one after another
 * in a row and wraps to a new row when the next item does not fit, rows starting from the side that
 * setAlignment gives. It lays out every item (the lists it serves are short).
 */
package com.xiaofeng.flowlayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Alignment alignment = Alignment.LEFT;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int rowWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (x > 0 && x + width > rowWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = alignment == Alignment.RIGHT ? getWidth() - getPaddingRight() - x - width : getPaddingLeft() + x;
            layoutDecoratedWithMargins(child, left, y, left + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
