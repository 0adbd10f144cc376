/*
 * Text view that renders its text in a font loaded from the iconfont.ttf asset, so its characters
 * display as that font's glyphs.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 字体图标
 */
public class IconFontTextView extends AppCompatTextView {

    private Context context;

    public IconFontTextView(Context context) {
        super(context);
        this.context = context;
        applyIconFont();
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyIconFont();
    }

    private void applyIconFont() {
        // createFromAsset throws a RuntimeException when the asset is missing, and each instance
        // creates its own Typeface.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(font);
    }

}
