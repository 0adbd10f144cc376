// Part of the FlycoTabLayout stand-in (not a class of the library): the row of equal-width
// TextView tabs shared by CommonTabLayout and SlidingTabLayout. The current tab's text takes the
// selected colour, the others the unselected one; a tap on a tab calls onTabClick(index).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class TabRow extends LinearLayout {

    static final int TEXT_SELECT_COLOR = 0xFFFF5252;
    static final int TEXT_UNSELECT_COLOR = 0xFF999999;

    int currentTab;
    int dividerColor;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Rebuilds the tabs: one per title, with top icons when the ids are not 0. */
    void buildTabs(CharSequence[] titles, int[] selectedIcons, int[] unselectedIcons) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            tab.setTag(new int[]{selectedIcons == null ? 0 : selectedIcons[i],
                    unselectedIcons == null ? 0 : unselectedIcons[i]});
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    abstract void onTabClick(int position);

    void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            int[] icons = (int[]) tab.getTag();
            int icon = selected ? icons[0] : icons[1];
            Drawable drawable = icon != 0 ? ContextCompat.getDrawable(getContext(), icon) : null;
            tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    /** Colour of the dividers between tabs; like the library's default, dividers have no width. */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }
}
