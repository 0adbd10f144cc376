/*
 * An image view whose measured height is its measured width multiplied by a ratio that can be set.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RatioImageView extends AppCompatImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float ratio = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A ratio of 0 or less keeps the normal measurement; e.g. a width of 300 with a ratio of
        // 0.5 gives a height of 150, truncated to int.
        if (ratio > 0) {
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    public void  setRatio(float ratio) {
        this.ratio = ratio;
        // Requests a new measure pass so the height follows the new ratio straight away.
        requestLayout();
    }
}
