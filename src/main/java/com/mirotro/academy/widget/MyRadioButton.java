/*
 * A radio button that sizes its compound drawables to a fixed icon size and, unlike a normal radio
 * button, can be unchecked by tapping it again. The icon size comes from styled attributes and
 * falls back to 25 converted by DisplayUtils.densityToPx.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.pelvovo.app.R;
import com.mirotro.academy.util.DisplayUtils;

public class MyRadioButton extends AppCompatRadioButton {

    private float iconWidth, iconHeight;

    public MyRadioButton(Context context) {
        super(context);
        iconWidth = DisplayUtils.densityToPx(25);
        iconHeight = DisplayUtils.densityToPx(25);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 1 supplies the width and index 0 the height, and each falls back to the 25 default
        // when its attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        iconWidth = a.getDimension(1, DisplayUtils.densityToPx(25));
        iconHeight = a.getDimension(0, DisplayUtils.densityToPx(25));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are set after the super measure pass, each drawable getting (0, 0, iconWidth,
        // iconHeight); setCompoundDrawables keeps these bounds rather than the intrinsic size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable left = getCompoundDrawables()[0];
        Drawable top = getCompoundDrawables()[1];
        Drawable right = getCompoundDrawables()[2];
        Drawable bottom = getCompoundDrawables()[3];

        if (left != null) {
            left.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            this.setCompoundDrawables(left, null, null, null);
        }
        if (right != null) {
            right.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            this.setCompoundDrawables(null, null, right, null);
        }
        if (top != null) {
            top.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            this.setCompoundDrawables(null, top, null, null);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            this.setCompoundDrawables(null, null, null, bottom);
        }
    }

    @Override
    public void toggle() {
        // Flips the checked state instead of only checking. When this leaves the button unchecked,
        // the parent, which must be a RadioGroup or the cast fails, has its check cleared as well.
        setChecked(!isChecked());
        if (!isChecked()) {
            ((RadioGroup) getParent()).clearCheck();
        }
    }
}
