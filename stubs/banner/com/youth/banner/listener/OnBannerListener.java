// Stand-in for the Banner 1.4 library (com.youth.banner), not served here; replaces its OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
