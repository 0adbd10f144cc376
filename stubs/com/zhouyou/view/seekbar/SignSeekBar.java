// Stand-in for SignSeekBar (com.zhouyou.view.seekbar.SignSeekBar, by zhou-you): a seek bar over
// a float range (0 to 100 unless configured) that shows its current value in a sign above the
// thumb. It is set up through getConfigBuilder()...build() and read with getProgressFloat().
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {

    private float min = 0f;
    private float max = 100f;
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SignConfigBuilder configBuilder;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setColor(0xFFFF5252);
        signPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        int signHeight = (int) (signPaint.getFontSpacing() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop() + signHeight, getPaddingRight(), getPaddingBottom());
        applyRange(min, max, min);
    }

    /** A builder holding this bar's current settings; its build() applies them to the bar. */
    public SignConfigBuilder getConfigBuilder() {
        if (configBuilder == null) {
            configBuilder = new SignConfigBuilder(this);
        }
        configBuilder.min = min;
        configBuilder.max = max;
        configBuilder.progress = getProgressFloat();
        return configBuilder;
    }

    void config(SignConfigBuilder builder) {
        applyRange(builder.min, builder.max, builder.progress);
    }

    private void applyRange(float min, float max, float progress) {
        if (max < min) {
            max = min;
        }
        this.min = min;
        this.max = max;
        setMax(Math.round(max - min));
        float clamped = Math.max(min, Math.min(max, progress));
        setProgress(Math.round(clamped - min));
    }

    /**
     * Progress moves only in whole steps here, since it is SeekBar's int progress offset by min.
     * SignSeekBar itself keeps a float progress, so a fractional setting comes back rounded:
     * progress 12.5 on a 0–100 bar becomes Math.round(12.5) = 13 in applyRange, and this returns
     * 13.0.
     */
    public float getProgressFloat() {
        return min + getProgress();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) return;
        Rect thumb = getThumb().getBounds();
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        float y = getPaddingTop() - signPaint.getFontMetrics().descent - signPaint.getFontSpacing() * 0.25f;
        canvas.drawText(String.valueOf(Math.round(getProgressFloat())), x, y, signPaint);
    }
}
