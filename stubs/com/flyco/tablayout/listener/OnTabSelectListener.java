// Stand-in for FlycoTabLayout com.flyco.tablayout.listener.OnTabSelectListener: told when the
// user taps a tab other than the current one (onTabSelect) or the current one (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
