package com.torrilio.greekinterlinearbible.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children (the word columns) in rows, going on to the next row when one is full.
 * Rows run left to right, or right to left for Hebrew.
 */
public class FlowLayout extends ViewGroup {
    private final boolean isRightToLeft;

    public FlowLayout(final Context context, final boolean isRightToLeft, final AttributeSet attrs) {
        super(context, attrs);
        this.isRightToLeft = isRightToLeft;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(final int width, final int height) {
            super(width, height);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        final int height = placeChildren(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        placeChildren(right - left - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Goes through the measured children row by row, lays them out if asked, and returns the
     * height of all rows.
     */
    private int placeChildren(final int width, final boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                final int childLeft = getPaddingLeft() + (isRightToLeft ? width - x - childWidth : x);
                child.layout(childLeft, getPaddingTop() + y, childLeft + childWidth, getPaddingTop() + y + child.getMeasuredHeight());
            }
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight;
    }
}
