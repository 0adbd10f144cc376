/*
 * Draws a title above a subtitle in one colour, each line centred horizontally, with the texts,
 * sizes, colour and gap read from styled attributes. onMeasure sizes the view to the wider line
 * plus the two line heights, the gap and the padding. onDraw lays the lines out with those same
 * heights. Both methods switch the shared Paint from the title size to the subtitle size in that
 * order.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvovo.app.R;

public class RewardValueView extends View {

    private CharSequence title;
    private CharSequence subtitle;
    private int titleSize;
    private int subtitleSize;
    private Paint paint;
    private int textColor;
    private int spacing;

    public RewardValueView(Context context) {
        this(context, null);
    }

    public RewardValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardValueView);
        title = a.getText(3);
        subtitle = a.getText(5);
        // The defaults are 16 px for both text sizes, opaque black for the colour and 0 for the
        // gap between the lines.
        titleSize = a.getDimensionPixelSize(4, 16);
        subtitleSize = a.getDimensionPixelSize(6, 16);
        textColor = a.getColor(0, 0xff000000);
        spacing = a.getDimensionPixelSize(2, 0);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
    }

    /**
     * Returns 0 for null so measuring works without text; onDraw skips drawing a null title or
     * subtitle.
     */
    float textWidth(Paint paint, CharSequence text) {
        if (text == null)
            return 0;
        return paint.measureText(text, 0, text.length());
    }

    /**
     * Gives the full line height, from top to bottom of the font metrics, at the paint's current
     * text size, so the caller must set the size first.
     */
    float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(textColor);
        paint.setTextSize(titleSize);
        float firstTextWidth = textWidth(paint, title);
        // Centred over the whole measured width with padding ignored; e.g. a width of 200 and a
        // text width of 60 give x = 70.
        int firstTextX = (int) ((getMeasuredWidth() - firstTextWidth) / 2);
        // ascent() is negative, so subtracting it places the baseline one ascent below the top
        // padding.
        int firstTextY = (int) (getPaddingTop() + -paint.ascent());
        if (title != null)
            canvas.drawText(title, 0, title.length(), firstTextX, firstTextY, paint);

        int spacing = this.spacing;
        // Computed while the title size is still set, so the subtitle block starts one title line
        // plus the gap below the top padding; the size is switched only after this.
        int secondTextY = (int) (getPaddingTop() + spacing + textHeight(paint));
        paint.setTextSize(subtitleSize);
        float secondTextWidth = textWidth(paint, subtitle);
        int secondTextX = (int) ((getMeasuredWidth() - secondTextWidth) / 2);
        secondTextY = (int) (secondTextY - paint.ascent());
        if (subtitle != null)
            canvas.drawText(subtitle, 0, subtitle.length(), secondTextX, secondTextY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        int paddingBottom = getPaddingBottom();

        paint.setTextSize(titleSize);
        float height = textHeight(paint);
        float firstWidth = textWidth(paint, title);
        paint.setTextSize(subtitleSize);
        height += textHeight(paint);
        float secondWidth = textWidth(paint, subtitle);

        int spacing = this.spacing;
        height += spacing;
        float width = Math.max(firstWidth, secondWidth);
        height += paddingTop + paddingBottom;
        width += paddingLeft + paddingRight;

        // resolveSize keeps the wanted size unless the parent spec is exact or caps it at a
        // smaller size.
        int measuredWidth = resolveSize((int) width, widthMeasureSpec);
        int measuredHeight = resolveSize((int) height, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
