/*
 * Builds the trade page's sections as freshly inflated views and appends them to a caller's
 * LinearLayout. fillAllSections or fillBanner first checks network and page, then clears the
 * container and adds the banner, hot-goods list and newest-goods grid in that order, skipping any
 * empty list. Every view is inflated against the stored activity, which also serves as the context
 * for images, screen metrics and the network check. Clicks go two ways: banner taps are resolved
 * by position against the same banner list, and goods taps open a detail fragment through the
 * stored fragment's startForResult.
 */
package com.quavizo.app.aprajna.view.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalradex.tsgame.R;

import com.google.android.flexbox.FlexboxLayout;
import com.quavizo.app.aprajna.data.TransPage;
import com.quavizo.app.aprajna.view.trade.view.AopTransBannerBinder;
import com.quavizo.app.aprajna.view.trade.view.AopTransBannerView;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.utils.NetworkUtils2;

import app.home.GameItemViews;

import app.util.DensityUtils;

import icon.GameIconResolver;

import config.FeatureFlags;

import java.util.List;

/**
 * 交易页页面构建器
 *
 * - createBannerView/createHotGoodsView/createNewGoodsView：构建各区域视图
 * - fillAllSections：组装到容器
 */
public class TradePageBuilder {

    /**
     * Context for every inflation, image load, density calculation and network check; it must be
     * set before any create or fill method is called.
     */
    public BaseActivity activity;
    /**
     * Host fragment that detail screens are started from, so it can receive their result.
     */
    public BaseFragment fragment;

    public TradePageBuilder(BaseActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * 交易BANNER
     */
    public View createBannerView(List<MainPageData.BannerData> bannerData) {
        // Inflated with no parent, so the container it is later added to decides its layout
        // params.
        View viewPager = LayoutInflater.from(activity).inflate(R.layout.audit_bg_ll_white, null, false);
        ((TextView) viewPager.findViewById(R.id.title)).setVisibility(View.GONE);
        AopTransBannerView mBanner = viewPager.findViewById(R.id.banner_view);
        /***** banner处理 *************/
        AopTransBannerBinder aopTransBannerBinder = new AopTransBannerBinder(activity, bannerData, mBanner, false);
        // The lambda captures the same bannerData list, so the clicked position is looked up in
        // the list that built the banner.
        aopTransBannerBinder.bindBanner(position -> onBannerClicked(bannerData, position));
        return viewPager;
    }

    /**
     * 热门商品
     */
    public View createHotGoodsView(List<AuditTradeGoodInfoVo> hotList) {
        View hotGoodLayout = LayoutInflater.from(activity).inflate(R.layout.audit_main_trade_hot_good_layout, null, false);
        ((TextView) hotGoodLayout.findViewById(R.id.title)).setText("热门交易商品");
        LinearLayout mLinearLayout = hotGoodLayout.findViewById(R.id.ll_hot_good_layout);
        // Each item gets its own inflated row added straight into the LinearLayout with no
        // recycling, so long lists cost one view per item.
        for (int i = 0; i < hotList.size(); i++) {
            AuditTradeGoodInfoVo data = hotList.get(i);
            View goodLayout = LayoutInflater.from(activity).inflate(R.layout.audit_item_main_trade_hot_good_layout, null);
            ImageView iv_game_icon = goodLayout.findViewById(R.id.iv_game_icon);
            TextView tv_game_name = goodLayout.findViewById(R.id.tv_game_name);
            TextView tv_show_title = goodLayout.findViewById(R.id.tv_show_title);
            TextView info = goodLayout.findViewById(R.id.info);

            // The flag chooses between a local icon resolved from the numeric game id and a remote
            // icon URL with a placeholder; the first branch needs getGameid() to parse as an int.
            if (FeatureFlags.enabled) {
                iv_game_icon.setImageResource(GameIconResolver.resolve(activity, Integer.parseInt(data.getGameid())));
            } else {
                ImageLoader2.load(activity, data.gameicon, iv_game_icon, com.zalradex.tsgame.R.mipmap.ic_placeholder);
            }
            tv_game_name.setText(data.getGamename());
            tv_show_title.setText("¥" + data.getGoods_price());
            info.setText("小号累充" + DateUtils.formatAmount(data.getXh_pay_total()) + "元");
            // The text is still filled, but INVISIBLE keeps the row's space reserved while hiding
            // it.
            info.setVisibility(View.INVISIBLE);

            // data is a fresh local per iteration, so each row's listener opens its own item.
            goodLayout.setOnClickListener(v -> onHotGoodClicked(data, v));
            mLinearLayout.addView(goodLayout);
        }

        return hotGoodLayout;
    }

    /**
     * 最新商品
     */
    public View createNewGoodsView(List<AuditTradeGoodInfoVo> newList) {
        View goodDanamicLayout = LayoutInflater.from(activity).inflate(R.layout.audit_main_trade_good_danamic_layout, null, false);
        ((TextView) goodDanamicLayout.findViewById(R.id.title)).setText("最新上架游戏动态");
        FlexboxLayout mFlexboxLayout = goodDanamicLayout.findViewById(R.id.ll_make_money_layout);
        // Same per-item inflation as the hot list, but rows go into a Flexbox so they wrap into a
        // grid.
        for (int i = 0; i < newList.size(); i++) {
            AuditTradeGoodInfoVo data = newList.get(i);
            View goodLayout = LayoutInflater.from(activity).inflate(R.layout.audit_item_main_good_danamic_layout, null);
            ImageView iv_game_icon = goodLayout.findViewById(R.id.iv_game_icon);
            TextView tv_game_name = goodLayout.findViewById(R.id.tv_game_name);
            TextView tv_show_title = goodLayout.findViewById(2131297042);

            if (FeatureFlags.enabled) {
                iv_game_icon.setImageResource(GameIconResolver.resolve(activity, Integer.parseInt(data.getGameid())));
            } else {
                ImageLoader2.load(activity, data.gameicon, iv_game_icon, com.zalradex.tsgame.R.mipmap.ic_placeholder);
            }
            tv_game_name.setText(data.getGamename());
            tv_show_title.setText("¥" + data.getGoods_price());

            goodLayout.setOnClickListener(v -> onNewGoodClicked(data, v));
            //宽度为屏幕四分之一减去10dp
            int padding = DensityUtils.dpToPx(activity, 10);
            // Example: on a 1080 px wide screen where 10dp is 30 px, width is 270 and each item is
            // 240 px wide, leaving room for four items per row.
            int width = DensityUtils.getScreenWidth(activity) / 4;
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width - padding, ViewGroup.LayoutParams.WRAP_CONTENT);
            goodLayout.setLayoutParams(params);
            mFlexboxLayout.addView(goodLayout);
        }
        return goodDanamicLayout;
    }

    /**
     * 仅填充Banner区域
     */
    public void fillBanner(LinearLayout llContainer, TransPage page) {
        // With no network or a null page, nothing is removed, so the container keeps whatever it
        // showed before.
        if (NetworkUtils2.isNetworkAvailable(activity) && page != null) {
            llContainer.removeAllViews();
            // If the banner list is null or empty, the container ends up empty after the clear.
            if (page.tutui != null && page.tutui.size() > 0) {
                llContainer.addView(createBannerView(page.tutui));
            }
        }
    }

    /**
     * 填充全部区域（Banner/热门/最新）
     */
    public void fillAllSections(LinearLayout llContainer, TransPage page) {
        // Sections are appended in banner, hot, new order; each one is skipped when its list is
        // null or empty.
        if (NetworkUtils2.isNetworkAvailable(activity) && page != null) {
            llContainer.removeAllViews();
            if (page.tutui != null && page.tutui.size() > 0) {
                llContainer.addView(createBannerView(page.tutui));
            }
            if (page.hotlist != null && page.hotlist.size() > 0) {
                llContainer.addView(createHotGoodsView(page.hotlist));
            }
            if (page.newList != null && page.newList.size() > 0) {
                llContainer.addView(createNewGoodsView(page.newList));
            }
        }
    }

    // ========== 点击处理 ==========

    private void onBannerClicked(List<MainPageData.BannerData> bannerData, int position) {
        // Position comes from the banner binder and must be within bannerData; a null entry is
        // ignored.
        MainPageData.BannerData data = bannerData.get(position);
        if (data != null) {
            GameItemViews.jumpToBannerTarget(activity, data);
        }
    }

    /**
     * Hot and new items share one path to the detail screen.
     */
    private void onHotGoodClicked(AuditTradeGoodInfoVo data, View view) {
        openGoodDetail(data);
    }

    private void onNewGoodClicked(AuditTradeGoodInfoVo data, View view) {
        openGoodDetail(data);
    }

    private void openGoodDetail(AuditTradeGoodInfoVo data) {
        // Passes the goods id, game id and goods picture to the detail fragment, which is started
        // for a result from the stored fragment.
        fragment.startForResult(
                AuditTransactionGoodDetailFragment_trade.newInstance(data.getGid(), data.getGameid(), data.getGoods_pic()), 1382
        );
    }
}
