/*
 * Sizes a FrameLayout to a fixed width-to-height ratio, which is given as a "width,height" XML
 * attribute. The constructors that take attributes parse the ratio through readAttributes.
 * onMeasure then derives the missing side from whichever side the parent fixed exactly, and
 * stretches each visible child to the result. While either value is 0, as after the one-argument
 * constructor or when the attribute cannot be parsed, FrameLayout's own measuring is used.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvovo.app.R;

/**
 * 宽高比例布局
 */

public class AspectRatioLayout extends FrameLayout {

    private float ratioWidth;
    private float ratioHeight;


    public AspectRatioLayout(@NonNull Context context) {
        super(context);
    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);

        // 比例格式为 "宽,高"
        String ratioWH = a.getString(0);

        // Only two whole numbers joined by a comma pass, so "16,9" gives 16 and 9, while "1.5,1"
        // leaves both fields at 0.
        if (ratioWH != null && ratioWH.matches("\\d+,\\d+")) {
            String[] wh = ratioWH.split(",");
            ratioWidth = Float.parseFloat(wh[0]);
            ratioHeight = Float.parseFloat(wh[1]);
        }

        a.recycle();
    }

    public float getAspectRatio() {
        return ratioWidth / ratioHeight;
    }

    public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize, heightSize;

        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width takes priority when both sides are exact; e.g. ratio 16,9 with an exact width of
        // 320 gives height (int)(320 * 9 / 16) = 180, with any fraction dropped.
        if (widthMode == MeasureSpec.EXACTLY) {
            heightSize = (int) (widthSize * (ratioHeight / ratioWidth));
        } else if (heightMode == MeasureSpec.EXACTLY) {
            widthSize = (int) (heightSize * (ratioWidth / ratioHeight));
        } else {
            // When neither side is exact there is no base for the ratio, so the layout and its
            // children measure as 0 by 0.
            widthSize = 0;
            heightSize = 0;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View owner = getChildAt(i);

            if (owner.getVisibility() == GONE) {
                continue;
            }

            // Exact specs with no used width or height make each child fill the derived size,
            // whatever size the child asked for.
            measureChildWithMargins(
                    owner,
                    MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    0,
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY),
                    0
            );
        }

        setMeasuredDimension(widthSize, heightSize);
    }
}
