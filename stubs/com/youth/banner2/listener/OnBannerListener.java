// Stand-in for the relocated youth5201314 Banner 2 (vendored, not served): page click callback.
package com.youth.banner2.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
