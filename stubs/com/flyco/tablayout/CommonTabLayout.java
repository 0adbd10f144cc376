// Stand-in for FlycoTabLayout com.flyco.tablayout.CommonTabLayout: a row of tabs built from
// CustomTabEntity items (title, selected / unselected icon), not tied to a ViewPager: a tap on a
// tab selects it and tells the OnTabSelectListener; setCurrentTab selects without telling it.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Draws no indicator or underline and reads none of the library's tl_ XML attributes, unlike
 * FlycoTabLayout's CommonTabLayout; each tab is a plain TextView with fixed colours.
 */
public class CommonTabLayout extends TabRow {

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        int count = tabEntities.size();
        String[] titles = new String[count];
        int[] selectedIcons = new int[count];
        int[] unselectedIcons = new int[count];
        for (int i = 0; i < count; i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles[i] = entity.getTabTitle();
            selectedIcons[i] = entity.getTabSelectedIcon();
            unselectedIcons[i] = entity.getTabUnselectedIcon();
        }
        buildTabs(titles, selectedIcons, unselectedIcons);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }
}
