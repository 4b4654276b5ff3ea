/*
 * Connects a banner list to an AopTransBannerView. A null or empty list hides the view; otherwise
 * the view gets the banners, a five-second auto-scroll interval and the click listener.
 */
package com.quavizo.app.aprajna.view.trade.view;

import android.view.View;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.vm.main.data.MainPageData;

import java.util.List;

/**
 * 轮播图帮助类
 */
public class AopTransBannerBinder {
    private BaseActivity activity;
    private List<MainPageData.BannerData> banners;
    private AopTransBannerView bannerView;
    private boolean showTitle;
    public AopTransBannerBinder(BaseActivity activity, List<MainPageData.BannerData> banners, AopTransBannerView bannerView,
                                boolean showTitle
    ) {
        this.showTitle = showTitle;
        this.activity = activity;
        this.banners = banners;
        this.bannerView = bannerView;

    }

    public void bindBanner(AopTransBannerView.OnBannerItemClickListener clickListener) {
        if (banners == null || banners.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setIntervalSeconds(5).self().setBanners(banners, showTitle);
        // The view reads this listener only when a page is tapped, so setting it after setBanners
        // still takes effect.
        bannerView.setOnBannerItemClickListener(clickListener);
    }
}
