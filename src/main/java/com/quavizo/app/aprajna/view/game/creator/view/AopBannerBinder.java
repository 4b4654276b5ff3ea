/*
 * Connects a list of video items to one of two banner views. The constructor chosen decides which
 * view field is set, and the matching bind method must then be used, because the other field stays
 * null. Each bind method hides its view when the list is null or empty. Otherwise it sets a
 * five-second interval, hands over the data and registers the click listener.
 */
package com.quavizo.app.aprajna.view.game.creator.view;

import android.view.View;

import com.quavizo.app.aprajna.data.VideoPage;

import java.util.List;

public class AopBannerBinder {
    private com.quavizo.app.base.BaseActivity activity;
    private List<VideoPage.VideoItem> videoItems;
    private boolean showPlayCount;
    private com.quavizo.app.aprajna.view.game.creator.view.AopBannerView bannerView;
    private com.quavizo.app.aprajna.view.game.creator.view.AopBannerView2 bannerView2;

    public AopBannerBinder(com.quavizo.app.base.BaseActivity activity, List<VideoPage.VideoItem> items, com.quavizo.app.aprajna.view.game.creator.view.AopBannerView bannerView, boolean showPlayCount) {
        this.showPlayCount = showPlayCount;
        this.activity = activity;
        this.videoItems = items;
        this.bannerView = bannerView;

    }
    public AopBannerBinder(com.quavizo.app.base.BaseActivity activity, List<VideoPage.VideoItem> items, com.quavizo.app.aprajna.view.game.creator.view.AopBannerView2 bannerView2, boolean showPlayCount) {
        this.showPlayCount = showPlayCount;
        this.activity = activity;
        this.videoItems = items;
        this.bannerView2 = bannerView2;

    }

    public void bindBanner(com.quavizo.app.aprajna.view.game.creator.view.AopBannerView.BannerItemClickListener listener) {
        // An empty or missing list hides the banner instead of reaching setData.
        if (videoItems == null || videoItems.isEmpty()) {
            bannerView.setVisibility(View.GONE);

        } else {
            // The interval is set before setData because setData starts the timer with whatever
            // interval is current at that moment.
            bannerView.setInterval(5).self().setData(videoItems, showPlayCount);
            bannerView.setOnBannerItemClickListener(listener);
        }
    }
    public void bindBannerV2(com.quavizo.app.aprajna.view.game.creator.view.AopBannerView2.BannerItemClickListenerV2 listener) {
        if (videoItems == null || videoItems.isEmpty()) {
            bannerView2.setVisibility(View.GONE);

        } else {
            bannerView2.setInterval(5).self().setData(videoItems, showPlayCount);
            bannerView2.setOnBannerItemClickListener(listener);
        }
    }

}
