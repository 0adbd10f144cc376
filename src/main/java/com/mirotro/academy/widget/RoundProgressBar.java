/*
 * Draws a ring fitted into the largest centred square of the content area and, over it, an arc
 * whose sweep follows a progress value clamped to 0 to 1.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, a fraction from 0 to 1.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp turned into pixels with the screen density; both paints share it so
        // the arc covers the ring exactly.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 1.4 draws a full ring and -0.2 an empty one;
        // invalidate schedules the redraw.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are inset by half the stroke so the stroke stays inside the view. Example: a 100
        // by 60 view, no padding, 6 px stroke: size 60, left 20, top 0, bounds (23, 3, 77, 57).
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(bounds, ringPaint);
        // -90 degrees is the top and a positive sweep runs clockwise, so 0.25 sweeps 90 degrees to
        // the right.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
