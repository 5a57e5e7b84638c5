// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served here; replaces its OnTabSelectListener.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
