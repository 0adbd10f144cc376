/*
 * Draws a single-line label with an optional leading icon, an optional badge on the right and an
 * optional chevron arrow, without any child views. The constructor reads styled attributes into
 * fields. onMeasure sizes the icon from the font height, fills badgeBounds from the badge when
 * unset, and stores the total size in contentBounds. onDraw then paints the icon, text, arrow and
 * badge from those rects, so it relies on a prior measure pass. The setters swap drawables, text
 * or color filters, and request a new layout and redraw where the size can change.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.pelvovo.app.R;

public class IconTextView extends View {
    private final int textColor;
    private Drawable icon;
    private Drawable badge;
    private CharSequence text;
    private int textSize;
    private int gravity;
    private Paint textPaint;
    private Rect contentBounds;
    private Rect iconBounds;
    private Rect badgeBounds;
    /**
     * The gap between the icon area and the text; it is added to both the measured width and the
     * text's x position.
     */
    private int startOffset;
    private int badgeMargin;
    /**
     * A value of -1 means no filter color; the field is shared by the icon and badge setters. As
     * an ARGB int, -1 is opaque white, so passing that color reads as unset.
     */
    private int filterColor = -1;
    /**
     * Set from iconBounds during onDraw and used as the text's x offset; it stays 0 until an icon
     * has been drawn.
     */
    private int iconWidth = 0;
    private boolean showArrow;
    private int iconTintColor;


    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.IconTextView);
        icon = a.getDrawable(9);
        badge = a.getDrawable(6);
        text = a.getText(3);
        textColor = a.getColor(1,
                0xff000000);
        textSize = a.getDimensionPixelSize(0, dpToPx(14));
        gravity = a.getInteger(2, Gravity.START);
        startOffset = a.getDimensionPixelOffset(8, dpToPx(8));
        badgeMargin = a.getDimensionPixelOffset(5, dpToPx(8));
        showArrow = a.getBoolean(11, false);
        int badgeWidth = a.getDimensionPixelSize(7, -1);
        int badgeHeight = a.getDimensionPixelSize(4, -1);

        // The tint applies only when the attribute is present and an icon was given. It goes
        // through setIconFilterColor, so it also becomes filterColor for later setIcon and
        // setBadge calls.
        if (a.hasValue(10) && null != icon) {
            iconTintColor = a.getColor(10, Color.GRAY);
            setIconFilterColor(iconTintColor);
        }
        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        iconBounds = new Rect();
        contentBounds = new Rect();
        badgeBounds = new Rect();
        // An explicit badge size is halved: 24 by 16 px gives a 12 by 8 rect. Unless both values
        // are given, the rect stays empty until onMeasure fills it from the badge.
        if (badgeWidth > 0 && badgeHeight > 0) {
            badgeBounds.set(0, 0, badgeWidth / 2, badgeHeight / 2);
        }

        // On API 21 and later, the outline follows the view bounds, and content is not clipped to
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
            setClipToOutline(false);
        }


    }

    private int dpToPx(float dpValue) {
        // Rounds to the nearest pixel: 14 dp at density 2.0 gives 28 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getContext()
                        .getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int canvasCount = canvas.save();
        // Only an exact Gravity.CENTER shifts the content: a measured width of 300 and a content
        // width of 200 move everything right by 50.
        if (gravity == Gravity.CENTER) {
            int diff = getMeasuredWidth() - contentBounds.width();
            canvas.translate(diff / 2, 0);
        }
        if (icon != null) {
            int saveCount = canvas.save();
            icon.setBounds(iconBounds);
            int iconHeight = iconBounds.height();
            // Centers the icon inside the padding: height 60, paddings 10 and 10 and icon 20 give
            // (60 - 20 - 20) / 2 = 10, so the icon is drawn 20 px down.
            int height = (getMeasuredHeight() - getPaddingTop()
                    - getPaddingBottom() - iconHeight) / 2;
            canvas.translate(getPaddingLeft(), height + getPaddingTop());
            icon.draw(canvas);
            iconWidth = iconBounds.right - iconBounds.left;
            canvas.restoreToCount(saveCount);
        }

        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int fontHeight = metrics.bottom - metrics.top;
        // Half the view height plus half the font's top-to-bottom extent, minus the descent,
        // places the text's middle near the vertical center.
        int baseline = getMeasuredHeight() / 2 + fontHeight / 2
                - Math.abs(metrics.descent);
        /**
         * ********什么情况下应该使用baseline呢？****** 通俗的讲：baseline就是文字平躺的时候，文字依赖的平面。比较专业点说，
         * baseline是"四线三格"基准线，就是中间的那条线。（不知道"四线三格"？）
         * 所以，简单的讲就是为了便于中英文的度量，统一成baseline来作为文字的依赖线。
         * ********那什么情况下应该使用top呢？********** 说明了baseline，也就不难理解为什么有top，
         * bottom，垂直对齐的时候，基本上都是和baseline打交道。 但是这样带来了一个问题：
         * 就是Y轴要转换成baseline的位移，这个转换要放才能正确啊？ 这个就是为什么会有top和bottom了。一个就是baseline的上方，一个是baseline的下方。
         * 至于baseline的绝对距离，是由于指定了文字的大小，系统自己算出来的。
         */
        if (text != null) {
            // The text starts after the left padding, startOffset and the icon width recorded
            // above.
            canvas.drawText(text, 0, text.length(), getPaddingLeft() + startOffset + iconWidth, baseline, textPaint);
        }
        if (showArrow) {
            // The stroke width stays on textPaint afterwards. drawText fills its glyphs, so later
            // text is unaffected.
            textPaint.setStrokeWidth(2);
            // Two lines meet at a point 20 dp from the right edge at mid-height, forming a '>'
            // shape. A height of 64 puts their ends 8 px to the left, at y 24 and 40.
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() / 2,
                    getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8, getMeasuredHeight() * 3 / 8, textPaint);
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() / 2,
                    getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8, getMeasuredHeight() * 5 / 8, textPaint);
        }
        // draw badge
        if (badge != null) {
            int saveCount = canvas.save();

            badge.setBounds(badgeBounds);
            // Right-aligns the badge inside the right padding and badgeMargin. The y offset
            // centers it within the height minus both paddings, counted from the top edge.
            canvas.translate(
                    getMeasuredWidth() - getPaddingRight() - badgeMargin - badgeBounds.width(),
                    (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - badgeBounds
                            .height()) / 2);
            badge.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        // Undoes the centering translation, returning the canvas to its state on entry.
        canvas.restoreToCount(canvasCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int paddingBottom = getPaddingBottom();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int fontHeight = Math.abs(metrics.bottom - metrics.top);
        // Example: font height 38, 4 dp = 8 px and bottom padding 0 give 54, so the icon is 54 * 6
        // / 10 = 32 px square. Because the height adds paddingBottom back, the measured height is
        // the font height plus 8 dp plus the top padding.
        int availableHeight = fontHeight + dpToPx(4) * 2 - paddingBottom;
        iconBounds.set(0, 0, availableHeight * 6 / 10, availableHeight * 6 / 10);

        int textWidth;
        // The full available height is reserved for the icon area in the width even though the
        // icon is drawn narrower; null text measures as zero width.
        textWidth = (int) (paddingLeft + availableHeight + paddingRight
                + (text == null ? 0 : textPaint.measureText(text, 0, text.length())));
        textWidth += startOffset;
        // measured content bounds
        if (badgeBounds.isEmpty() && badge != null) {
            badgeBounds.set(0, 0, badge.getIntrinsicWidth(),
                    badge.getIntrinsicHeight());
        }
        // badgeMargin is counted even without a badge, in which case the empty rect adds 0 width.
        int width = textWidth + badgeMargin + badgeBounds.width();
        int height = availableHeight + paddingTop + paddingBottom;
        contentBounds.set(0, 0, width, height);

        // resolveSize keeps the content size unless the spec is exact or sets a smaller AT_MOST
        // limit.
        setMeasuredDimension(resolveSize(contentBounds.width(), widthMeasureSpec),
                resolveSize(contentBounds.height(), heightMeasureSpec));
    }

    /**
     * Resource id 0 is ignored. The stored filterColor is reapplied to the new drawable, and a
     * relayout follows because the badge width enters onMeasure.
     */
    public void setBadge(@DrawableRes int badgeResId) {
        if (badgeResId != 0) {
            this.badge = AppCompatResources.getDrawable(getContext(), badgeResId);
            if (filterColor != -1) {
                // A multiply of 0 plus an add of the color replaces each pixel's RGB with that
                // color while keeping its alpha.
                this.badge.setColorFilter(new LightingColorFilter(0x00000000, filterColor));
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Also updates the shared filterColor used by setIcon, not only the badge. No redraw is
     * requested here.
     */
    public void setBadgeFilterColor(int color) {
        if (badge != null) {
            badge.setColorFilter(new LightingColorFilter(0x00000000, color));
        }
        filterColor = color;
    }

    /**
     * Follows the same flow as setBadge: id 0 is ignored, filterColor is reapplied, and the view
     * is relaid out and redrawn.
     */
    public void setIcon(@DrawableRes int iconResId) {
        if (iconResId != 0) {
            this.icon = AppCompatResources.getDrawable(getContext(), iconResId);
            if (filterColor != -1) {
                this.icon.setColorFilter(new LightingColorFilter(0x00000000, filterColor));
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Shares filterColor with setBadgeFilterColor, so the color also applies to badges set later.
     */
    public void setIconFilterColor(int color) {
        if (icon != null) {
            icon.setColorFilter(new LightingColorFilter(0x00000000, color));
        }
        filterColor = color;
    }

    public void setIconTintColor(int color) {
        iconTintColor = color;
        // A drawable holds one color filter, so this replaces any lighting filter set earlier.
        if (icon != null) {
            // SRC_IN mode fills the icon's opaque pixels with the color; this tint is not
            // reapplied by setIcon.
            icon.setColorFilter(new PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_IN));
        }
    }

    public void setText(CharSequence text) {
        // The measured width depends on the text, so a new layout is requested before the redraw.
        this.text = text;
        requestLayout();
        invalidate();
    }
}
