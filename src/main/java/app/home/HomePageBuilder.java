/*
 * Builds the home, circle and server-list screens by inflating one section view per module and
 * appending the sections to a LinearLayout that the caller supplies. Each of the four render
 * methods first checks network availability and the fragment, then clears the container. It then
 * walks the page data in order and dispatches on the module id and the "a"/"b" name to a private
 * builder. Each builder inflates a layout, sets or hides its title, and fills the layout with item
 * views from a fresh GameItemViews or, for trade blocks, from a RecyclerView adapter. Clicks go
 * through the shared activity and fragment fields: banners through
 * GameItemViews.jumpToServerTarget, menu cards through ItemAction, and trade items through
 * onBlockItemClick. Login-only menus are gated by checkLoggedIn.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.aprajna.data.ServerPage;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.game.AopGameItemListFragment;
import com.quavizo.app.aprajna.view.main.AopMoreGamelFragment;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder10;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder11;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder12;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder13;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder14;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder15;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder6;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder7;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder8;
import com.quavizo.app.aprajna.view.main.holder.moduletype.AopMainTrade4ItemHolder9;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.information.AuditInformationListFragment;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.utils.NetworkUtils2;
import com.quavizo.app.aprajna.view.trade.view.AopTransBannerBinder;
import com.quavizo.app.aprajna.view.trade.view.AopTransBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.FeatureFlags;
import app.util.DensityUtils;

/**
 * 首页内容构建器，负责根据 MainPage 数据在首页动态追加对应模块的 View。
 */
public class HomePageBuilder {
    /**
     * Menu cards and trade items navigate through this fragment's startFragment. Every render
     * method returns before touching the container when it is null.
     */
    private BaseFragment fragment;
    /**
     * Serves as the Context for every inflation and item view, as the host for start() and
     * jumpToServerTarget, and as the Activity that ItemAction hands to the login check.
     */
    private BaseActivity activity;

    /**
     * Both references are stored as given, with no null check. A null fragment only shows up
     * later, when the render methods return without drawing anything.
     */
    public HomePageBuilder(BaseFragment fragment, BaseActivity activity) {
        this.activity = activity;
        this.fragment = fragment;
    }

    // ====== 按钮点击跳转 ======

    private void onBannerClick(MainPageData.BannerData bannerData, View view) {
        // The view argument is ignored, and the banner data alone decides where jumpToServerTarget
        // goes.
        GameItemViews.jumpToServerTarget(activity, bannerData);
    }

    /**
     * Click callback for the carousel. The binder reports an index, which is looked up in the list
     * passed in, cast from the raw List, and skipped when the entry is null. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    private void onBannerPageClick(List list, int integer) {
        MainPageData.BannerData bannerData = (MainPageData.BannerData) list.get(integer);
        if (bannerData != null) {
            GameItemViews.jumpToServerTarget(activity, bannerData);
        }
    }

    /**
     * Opens a new AopMoreGamelFragment on every click, through the activity rather than the
     * fragment. The clicked view is unused.
     */
    private void onMoreGameClick(View view) {
        AopMoreGamelFragment fragment = new AopMoreGamelFragment();
        activity.start(fragment);
    }

    // ====== Banner 轮播图 ======

    private View buildBannerSection(List<MainPageData.BannerData> bannerInfos, String pageTitle, boolean isFirstModule) {
        // Inflating with a null parent and attachToRoot false returns the layout root detached, so
        // the render method can addView it later. Any layout params declared on that XML root are
        // dropped, and the container's defaults apply. Every builder in this class inflates this
        // way.
        View bannerView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner, null, false);
        TextView bannerTitleTv = bannerView.findViewById(R.id.title);
        // Only the module that sits first on the page hides its heading. The others show the
        // server title, or a fixed default when the title is null or empty, because
        // TextUtils.isEmpty treats both the same.
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pageTitle)) {
                bannerTitleTv.setText(pageTitle);
            } else {
                bannerTitleTv.setText("人气看点");
            }
        }
        // Each builder creates its own GameItemViews, so nothing is shared between sections.
        GameItemViews gameItemViews = new GameItemViews();
        FlexboxLayout rvBanner = bannerView.findViewById(R.id.fl_banner);
        // Adds one clickable item per banner, in list order. The lambda captures the final item,
        // so each view jumps to its own banner rather than the last one. renderModules only calls
        // this with a non-null, non-empty list.
        for (int i = 0; i < bannerInfos.size(); i++) {
            final MainPageData.BannerData item = bannerInfos.get(i);
            View itemView = gameItemViews.createBannerItem(activity, item);
            itemView.setOnClickListener(view -> onBannerClick(item, view));
            rvBanner.addView(itemView);
        }

        return bannerView;
    }

    /**
     * Carousel variant of the banner module. It follows the same title rules as the flex grid, but
     * AopTransBannerBinder handles the paging and the item views.
     */
    private View buildBannerCarousel(List<MainPageData.BannerData> bannerInfos, String pageTitle, boolean isFirstModule) {
        View bannerView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner2, null, false);
        TextView bannerTitleTv = bannerView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pageTitle)) {
                bannerTitleTv.setText(pageTitle);
            } else {
                bannerTitleTv.setText("人气看点");
            }
        }

        AopTransBannerView banner1 = bannerView.findViewById(R.id.banner);
        // The binder receives the same bannerInfos list that the click callback indexes into. If
        // they were different lists, a reported index would point at the wrong banner.
        AopTransBannerBinder pager = new AopTransBannerBinder(activity, bannerInfos, banner1, false);
        // The binder reports clicks as positions, and onBannerPageClick maps each position back
        // into bannerInfos.
        pager.bindBanner(index -> onBannerPageClick(bannerInfos, index));

        return bannerView;
    }

    // ====== 评测区域 ======

    private View buildReviewSection(List<AuditCommentVo> auditCommentVos, String title, boolean isFirstModule) {
        // Lists the comments vertically in ll_container. renderModules passes either the whole
        // dianping list or a subList view of at most two entries.
        View reviewView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_review, null, false);
        LinearLayout ll_container = reviewView.findViewById(R.id.ll_container);
        TextView bannerTitleTv = reviewView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("安利评测");
            }
        }

        GameItemViews gameItemViews = new GameItemViews();
        // There is no null check because callers only reach this with a non-empty list. Each
        // comment becomes one row, in list order.
        for (int i = 0; i < auditCommentVos.size(); i++) {
            View itemView = gameItemViews.createCommentItem(activity, auditCommentVos.get(i));
            ll_container.addView(itemView);
        }

        return reviewView;
    }

    // ====== 游戏圈区域（精选游戏圈） ======

    private View buildCircleTagSection(List<ReGameCircleVo.GameTypeDataBean> gameType_config, List<ReGameCircleVo.GenreDataBean> genre_config, String title, boolean isFirstModule) {
        // Unlike the banner builders, either list may be null here, because renderModules only
        // requires the two lists' combined size to be positive.
        View circleTagView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_circle_tag, null, false);
        TextView bannerTitleTv = circleTagView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("游戏圈·讨论");
            }
        }
        GameItemViews gameItemViews = new GameItemViews();
        LinearLayout ll_container = circleTagView.findViewById(R.id.ll_container);
        // Game-type rows are appended before genre rows, so the vertical order is always all
        // types, then all genres, whatever the module config says.
        if (gameType_config != null){
            for (int i = 0; i < gameType_config.size(); i++) {
                final ReGameCircleVo.GameTypeDataBean dataBean = gameType_config.get(i);
                View itemView = gameItemViews.createGameTypeGridItem(activity, dataBean);
                ll_container.addView(itemView);
            }
        }

        // A null genre list skips this loop and leaves only the game-type rows. If both lists are
        // non-null but empty, the section is just a title.
        if (genre_config != null){
            for (int i = 0; i < genre_config.size(); i++) {
                final ReGameCircleVo.GenreDataBean dataBean = genre_config.get(i);
                View itemView = gameItemViews.createGenreGridItem(activity, dataBean);
                ll_container.addView(itemView);
            }
        }

        return circleTagView;
    }

    /**
     * Reuses the banner's flex layout for circle tags. renderCircleModules calls this with null
     * game types to show genres only, which the null guards allow.
     */
    private View buildCircleFlexSection(List<ReGameCircleVo.GameTypeDataBean> game_type_data, List<ReGameCircleVo.GenreDataBean> genre_data, String title, boolean isFirstModule) {
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner, null, false);
        TextView bannerTitleTv = layoutView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("精选游戏圈");
            }
        }
        GameItemViews gameItemViews = new GameItemViews();
        FlexboxLayout rvBanner = layoutView.findViewById(R.id.fl_banner);
        if (game_type_data != null) {
            for (int i = 0; i < game_type_data.size(); i++) {
                final ReGameCircleVo.GameTypeDataBean dataBean = game_type_data.get(i);
                // Game types use the flex-item factory here, while the tag section above uses the
                // grid-item factory for the same beans.
                View itemView = gameItemViews.createGameTypeFlexItem(activity, dataBean);
                rvBanner.addView(itemView);
            }
        }

        if (genre_data != null) {
            for (int i = 0; i < genre_data.size(); i++) {
                final ReGameCircleVo.GenreDataBean dataBean = genre_data.get(i);
                // Genres use createGenreItem here, which is a different factory from the grid and
                // slider variants.
                View itemView = gameItemViews.createGenreItem(activity, dataBean);
                rvBanner.addView(itemView);
            }
        }

        return layoutView;
    }

    // ====== 题材区域 ======

    private View buildGenreSection(List<ReGameCircleVo.GenreDataBean> genre_data, String title, boolean isFirstModule) {
        // Uses the same flex layout as the banner, filled only with genre slider items. A null
        // list yields just the titled, empty container.
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner, null, false);
        TextView bannerTitleTv = layoutView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("精选游戏圈");
            }
        }
        GameItemViews gameItemViews = new GameItemViews();
        FlexboxLayout rvBanner = layoutView.findViewById(R.id.fl_banner);
        if (genre_data != null) {
            for (int i = 0; i < genre_data.size(); i++) {
                final ReGameCircleVo.GenreDataBean dataBean = genre_data.get(i);
                View itemView = gameItemViews.createGenreSliderItem(activity, dataBean);
                rvBanner.addView(itemView);
            }
        }

        return layoutView;
    }

    // ====== 游戏类型 ======

    private View buildGameTypeSection(List<ReGameCircleVo.GameTypeDataBean> game_type_data, String title, boolean isFirstModule) {
        // game_type_data is dereferenced without a null check. renderCircleModules only calls this
        // when the list is non-null and non-empty.
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner, null, false);
        TextView bannerTitleTv = layoutView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("精选圈子");
            }
        }

        // Each game type becomes a banner-style item in the flex container, in list order. These
        // items get no click listener here.
        GameItemViews gameItemViews = new GameItemViews();
        FlexboxLayout rvBanner = layoutView.findViewById(R.id.fl_banner);
        for (int i = 0; i < game_type_data.size(); i++) {
            final ReGameCircleVo.GameTypeDataBean item = game_type_data.get(i);
            View itemView = gameItemViews.createGameTypeBannerItem(activity, item);
            rvBanner.addView(itemView);
        }

        return layoutView;
    }

    // ====== 游戏类型列表（评测样式） ======

    private View buildGameTypeListSection(List<ReGameCircleVo.GameTypeDataBean> game_type_data, String title, boolean isFirstModule) {
        // Reuses the review layout to list game types vertically, one createGameTypeItem view
        // each, with the same default title as the flex variant.
        View reviewView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_review, null, false);
        LinearLayout ll_container = reviewView.findViewById(R.id.ll_container);
        TextView bannerTitleTv = reviewView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("精选圈子");
            }
        }

        GameItemViews gameItemViews = new GameItemViews();
        for (int i = 0; i < game_type_data.size(); i++) {
            View itemView = gameItemViews.createGameTypeItem(activity, game_type_data.get(i));
            ll_container.addView(itemView);
        }

        return reviewView;
    }

    // ====== 菜单区域 ======

    public class ItemAction {
        /**
         * The icon is a drawable resource chosen by the menu id in buildMenuSection, and unknown
         * ids get the placeholder. ItemAction is an inner class, so each instance also holds a
         * reference to its builder.
         */
        public int iconRes;
        public String title;
        /**
         * Only set for menu ids 2 and 3. It is passed to the list fragment as an argument and is
         * never shown on the card itself.
         */
        public String subtitle;
        /**
         * Only menu id 4 sets this to true. Ids 1 to 3 set it to false, and unknown ids leave it
         * at the boolean default of false.
         */
        public boolean requiresLogin;
        /**
         * bind copies this into the navigation map under the key "api".
         */
        public String api;
        /**
         * Set when the menu's api_flag equals exactly 1. It overrides both the login rule and the
         * item-list destination.
         */
        public boolean opensInfoList;

        /**
         * Picks the destination in a fixed order. The information list comes first. Next, a
         * login-gated menu opens the item list only when checkLoggedIn returns true; on false,
         * that method has already launched the login screen and nothing else happens. Any other
         * menu opens the item list directly. The view argument is unused.
         */
        private void onClick(BaseFragment fragment, BaseActivity activity, HashMap map, View view) {
            final ItemAction self = this;
            if (self.opensInfoList) {
                fragment.startFragment(new AuditInformationListFragment());
                return;
            }
            if (self.requiresLogin) {
                if (checkLoggedIn(activity)) {
                    fragment.startFragment(AopGameItemListFragment.newInstance(title, subtitle, map));
                }
            } else {
                fragment.startFragment(AopGameItemListFragment.newInstance(title, subtitle, map));
            }
        }

        /**
         * Call this once per card slot: it fills in the title and icon and installs the click
         * listener. The map is built here, so it holds the api value current at bind time, and
         * later changes to the field do not reach it.
         */
        public void bind(BaseFragment fragment, BaseActivity activity, View card, TextView titleView, ImageView iconView) {
            HashMap map = new HashMap();
            map.put("api", api);
            titleView.setText(title);
            iconView.setImageResource(iconRes);

            card.setOnClickListener(view -> onClick(fragment, activity, map, view));
        }
    }

    private View buildMenuSection(List<MainPage.Menu> menuList, String title, boolean isFirstModule) {
        // Turns up to four menu entries into the fixed card slots container1 to container4, each
        // with its own title and icon view.
        View moduleView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_module_board, null, false);
        TextView bannerTitleTv = moduleView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("栏目");
            }
        }

        View section1 = moduleView.findViewById(R.id.container1);
        View section2 = moduleView.findViewById(R.id.container2);
        View section3 = moduleView.findViewById(R.id.container3);
        View section4 = moduleView.findViewById(R.id.container4);
        TextView tv1 = moduleView.findViewById(R.id.tv1);
        ImageView image1 = moduleView.findViewById(R.id.image1);
        TextView tv2 = moduleView.findViewById(R.id.tv2);
        ImageView image2 = moduleView.findViewById(R.id.image2);
        TextView tv3 = moduleView.findViewById(R.id.tv3);
        ImageView image3 = moduleView.findViewById(R.id.image3);
        TextView tv4 = moduleView.findViewById(R.id.tv4);
        ImageView image4 = moduleView.findViewById(R.id.image4);
        // The list is a raw ArrayList, which is why the calls below cast each entry back to
        // ItemAction before calling bind.
        ArrayList<ItemAction> actions = new ArrayList();

        for (int i = 0; i < menuList.size(); i++) {
            final MainPage.Menu item = menuList.get(i);
            ItemAction action = new ItemAction();
            action.title = item.name;
            action.api = item.api;
            // The comparison is exact, so any api_flag other than 1, including 0 or 2, keeps the
            // normal item-list navigation.
            action.opensInfoList = item.api_flag == 1;

            // The menu id, not the position in the list, picks the icon, subtitle and login rule.
            // For example, an entry with id 4 at position 0 still gets the fourth icon and
            // requires login, but it is bound to slot 1.
            switch (menuList.get(i).id) {
                case 1:
                    action.iconRes = R.mipmap.ic_aop_menu1;
                    action.requiresLogin = false;
                    break;
                case 2:
                    action.iconRes = R.mipmap.ic_aop_menu2;
                    action.subtitle = "为您搜罗知名大神独家犀利测评；新游神预测，玩游戏，再也不花冤枉钱！更有省钱秘笈，带你上线满V，领无限元宝，享GM特权！";
                    action.requiresLogin = false;
                    break;
                case 3:
                    action.iconRes = R.mipmap.ic_aop_menu3;
                    action.subtitle = "      游戏大佬云集，在线解答！从小白进化成大神，玩游戏随便上线满V，得无限元宝，享GM特权！\n" +
                            "      ——不怕你菜，就怕你不敢问！";
                    action.requiresLogin = false;
                    break;
                case 4:
                    action.iconRes = R.mipmap.ic_aop_menu4;
                    action.requiresLogin = true;
                    break;
                default:
                    action.iconRes = R.mipmap.ic_placeholder;
                    break;
            }
            actions.add(action);
        }

        // Slots are filled by list position. With one entry, slot 2 is set INVISIBLE so it keeps
        // its space, while slots 3 and 4 collapse with GONE. With three entries, only slot 4 is
        // INVISIBLE. A size of zero, or anything above four, matches no case: nothing is bound,
        // and the containers keep whatever visibility the layout declares.
        switch (actions.size()) {
            case 1:
                ((ItemAction) actions.get(0)).bind(fragment, activity, section1, tv1, image1);
                section1.setVisibility(View.VISIBLE);
                section2.setVisibility(View.INVISIBLE);
                section3.setVisibility(View.GONE);
                section4.setVisibility(View.GONE);
                break;
            case 2:
                ((ItemAction) actions.get(0)).bind(fragment, activity, section1, tv1, image1);
                ((ItemAction) actions.get(1)).bind(fragment, activity, section2, tv2, image2);
                section1.setVisibility(View.VISIBLE);
                section2.setVisibility(View.VISIBLE);
                section3.setVisibility(View.GONE);
                section4.setVisibility(View.GONE);
                break;
            case 3:
                ((ItemAction) actions.get(0)).bind(fragment, activity, section1, tv1, image1);
                ((ItemAction) actions.get(1)).bind(fragment, activity, section2, tv2, image2);
                ((ItemAction) actions.get(2)).bind(fragment, activity, section3, tv3, image3);
                section1.setVisibility(View.VISIBLE);
                section2.setVisibility(View.VISIBLE);
                section3.setVisibility(View.VISIBLE);
                section4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                ((ItemAction) actions.get(0)).bind(fragment, activity, section1, tv1, image1);
                ((ItemAction) actions.get(1)).bind(fragment, activity, section2, tv2, image2);
                ((ItemAction) actions.get(2)).bind(fragment, activity, section3, tv3, image3);
                ((ItemAction) actions.get(3)).bind(fragment, activity, section4, tv4, image4);
                section1.setVisibility(View.VISIBLE);
                section2.setVisibility(View.VISIBLE);
                section3.setVisibility(View.VISIBLE);
                section4.setVisibility(View.VISIBLE);
                break;
        }

        return moduleView;
    }

    // ====== 交易区域（商品列表：分类 6-15） ======

    /**
     * @param isShow_price true 显示价格 false不显示
     */
    private View buildTradeBlockSection(List<MainPage.BlockItemVo> m4Mainlist, String categoryTitle, int category, boolean isShow_price) {
        // Trade block for module ids 6 to 15. The category number picks the item holder class, the
        // list orientation, the accent colour and the header artwork. isShow_price is forwarded to
        // both the holder and the click handler.
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.audit_fragment_main_holder_base_4, null, false);
        ImageView image = layoutView.findViewById(R.id.image);
        View api_lin = layoutView.findViewById(R.id.api_lin);
        TextView category_name6 = layoutView.findViewById(R.id.title);
        RecyclerView mainRecyclerView = layoutView.findViewById(R.id.recycler_view);
        // The more button opens the more-games list whatever the category. It may still be hidden
        // at the end by FeatureFlags.hideMoreButton.
        layoutView.findViewById(R.id.more_btn).setOnClickListener(view -> onMoreGameClick(view));
        TextView more = layoutView.findViewById(R.id.tv_more);
        ImageView jiantou = layoutView.findViewById(R.id.main_jiantou);

        // When AppConfig.useRentalTitles is on, exactly two server titles are replaced with fixed
        // strings, matched by exact string comparison. Every other title, and every title when the
        // flag is off, is shown unchanged.
        if (AppConfig.useRentalTitles) {
            if ("领号".equals(categoryTitle)) {
                category_name6.setText("特价号");
            } else if ("热门领号".equals(categoryTitle)) {
                category_name6.setText("热门租号");
            } else {
                category_name6.setText(categoryTitle);
            }
        } else {
            category_name6.setText(categoryTitle);
        }

        RecyclerView recyclerView = mainRecyclerView;
        // This one manager is shared by every category except 10, which installs a two-column
        // GridLayoutManager instead.
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        // Nested scrolling is turned off so this inline list does not take part in nested
        // scrolling with the page's scrolling parent. The background is cleared here, and only
        // category 13 sets it again.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setBackground(null);
        BaseRecyclerAdapter adapter = null;
        Log.d("GameCreator", "initInfoTrade:" + category);
        // The int is turned into a string so the switch can match on it. A category outside 6 to
        // 15 matches no case, so the adapter stays null, no click listener is attached and the
        // RecyclerView stays empty.
        String code = "" + category;
        switch (code) {
            case "6":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                // Setting the header image to INVISIBLE keeps its space. Categories 6 to 11 show
                // the api_lin bar and tint the more text, with colours and drawables that differ
                // per category.
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#6B38FA"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more6);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more6);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder6(activity, isShow_price))
                        .build();
                mgr.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setAdapter(adapter);

                // The adapter was just created, so clearItems has nothing to remove. addAll
                // followed by notifyDataSetChanged fills it with the full list.
                adapter.clearItems();
                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;

            case "7":
            {

                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                mgr.setOrientation(RecyclerView.VERTICAL);
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#6B38FA"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more6);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more7);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder7(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                // Categories 7, 10 and 12 first drop every item whose gameid equals either of the
                // two listed values; the other categories bind the list as received. For example,
                // items with gameids 100, 14447 and 200 leave two items here.
                adapter.clearItems();

                // 过滤 gameid 为 14447、15445 的商品
                List<MainPage.BlockItemVo> list = new ArrayList<>();
                for (MainPage.BlockItemVo blockItemVo : m4Mainlist) {
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // gameid, and the exception propagates out of this builder. A null m4Mainlist
                    // throws NullPointerException in this loop.
                    int gameid = Integer.parseInt(blockItemVo.getGameid());
                    if (!(gameid == 14447 || gameid == 15445)) {
                        list.add(blockItemVo);
                    }
                }
                adapter.addAll((List) list);
                adapter.notifyDataSetChanged();
                break;
            }
            case "8":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                // Category 8 scrolls horizontally, as do categories 12 and 14. Categories 6, 7, 9,
                // 11, 13 and 15 are vertical, and 10 is a grid.
                mgr.setOrientation(RecyclerView.HORIZONTAL);
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#4E76FF"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more8);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more8);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder8(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
            case "9":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#22B1ED"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more9);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more9);
                mgr.setOrientation(RecyclerView.VERTICAL);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder9(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
            case "10": {
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#000000"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more10);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more10);
                // Two-column grid. For example, five items fill three rows, with one cell empty in
                // the last. mgr is never attached in this category, so its smooth-scrollbar
                // setting does not apply.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder10(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                List<MainPage.BlockItemVo> list = new ArrayList<>();
                for (MainPage.BlockItemVo blockItemVo : m4Mainlist) {
                    // This is the same two-id filter and parse as in category 7, with the same
                    // NumberFormatException on a gameid that is not an integer.
                    int gameid = Integer.parseInt(blockItemVo.getGameid());
                    if (!(gameid == 14447 || gameid == 15445)) {
                        list.add(blockItemVo);
                    }
                }
                adapter.addAll((List) list);
                adapter.notifyDataSetChanged();
                break;
            }
            case "11":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                image.setVisibility(View.INVISIBLE);
                api_lin.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#FF590F"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more11);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more11);
                mgr.setOrientation(RecyclerView.VERTICAL);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder11(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
            case "12": {
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                // Categories 12 to 15 swap the roles of the two header elements: api_lin is hidden
                // and the header image is shown with a per-category picture.
                api_lin.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more6);
                api_lin.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_item_bg_main_more6);
                image.setImageResource(R.mipmap.audit_item_main_trade4_base_12);
                mgr.setOrientation(RecyclerView.HORIZONTAL);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder12(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();


                List<MainPage.BlockItemVo> list = new ArrayList<>();
                for (MainPage.BlockItemVo blockItemVo : m4Mainlist) {
                    // The filter runs after clearItems and before addAll, so the holder only ever
                    // sees items that passed it.
                    int gameid = Integer.parseInt(blockItemVo.getGameid());
                    if (!(gameid == 14447 || gameid == 15445)) {
                        list.add(blockItemVo);
                    }
                }
                adapter.addAll((List) list);
                adapter.notifyDataSetChanged();
                break;
            }
            case "13":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                api_lin.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#000000"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more10);
                image.setImageResource(R.mipmap.audit_item_main_trade4_base_13);
                mgr.setOrientation(RecyclerView.VERTICAL);
                // Only category 13 gives the RecyclerView its own background, replacing the null
                // set before the switch.
                recyclerView.setBackgroundResource(com.zalradex.tsgame.R.drawable.audit_fragment_main_item_bg13);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder13(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
            case "14":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                api_lin.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
                more.setTextColor(Color.parseColor("#000000"));
                jiantou.setImageResource(com.zalradex.tsgame.R.mipmap.audit_fragment_main_more10);
                image.setImageResource(R.mipmap.audit_item_main_trade4_base_14);
                mgr.setOrientation(RecyclerView.HORIZONTAL);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder14(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();

                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
            // Categories 12 and 15 do not set the more-text colour. Category 15 also leaves the
            // arrow image at its layout value.
            case "15":
                recyclerView.setLayoutManager(mgr);
                mgr.setSmoothScrollbarEnabled(true);
                api_lin.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.audit_item_main_trade4_base_15);
                mgr.setOrientation(RecyclerView.VERTICAL);
                adapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(MainPage.BlockItemVo.class, new AopMainTrade4ItemHolder15(activity, isShow_price))
                        .build();
                recyclerView.setAdapter(adapter);

                adapter.clearItems();
                adapter.addAll(m4Mainlist);

                adapter.notifyDataSetChanged();
                break;
        }

        // Every category from 6 to 15 leaves a non-null adapter, so this single listener covers
        // them all. The item arrives as an Object and is type-checked in onBlockItemClick.
        if (adapter != null) {
            adapter.setOnItemClickListener((itemView, position, item) -> onBlockItemClick(isShow_price, itemView, position, item));
        }

        // This check runs after the click listener is set, so hiding only takes the button out of
        // view.
        if (FeatureFlags.hideMoreButton) {
            layoutView.findViewById(R.id.more_btn).setVisibility(View.GONE);
        }

        return layoutView;
    }

    /**
     * When prices are shown, the item opens the trade detail page with its gid, its gameid, and
     * the first picture's path, or an empty string when the picture list is null or empty. When
     * prices are hidden, it opens the game detail page for the numeric gameid, with a fixed second
     * argument of 1. Items of any other type are ignored.
     */
    private void onBlockItemClick(boolean isShow_price, View itemView, int position, Object item) {
        if (item instanceof MainPage.BlockItemVo) {
            MainPage.BlockItemVo blockItemVo = ((MainPage.BlockItemVo) item);
            if (isShow_price) {
                if (blockItemVo.getPic() != null && !blockItemVo.getPic().isEmpty()) {
                    // Only the first entry of the picture list is used, cast to PicListBean. A
                    // list whose first element has another type throws ClassCastException.
                    fragment.startFragment(AuditTransactionGoodDetailFragment_trade.newInstance(blockItemVo.getGid(), blockItemVo.getGameid(),
                            ((MainPage.PicListBean)blockItemVo.getPic().get(0)).getPic_path()));
                } else {
                    fragment.startFragment(AuditTransactionGoodDetailFragment_trade.newInstance(blockItemVo.getGid(), blockItemVo.getGameid(), ""));
                }
            } else {
                // parseInt throws NumberFormatException here if gameid is not a plain integer.
                fragment.startFragment(AopGameDetailInfoFragment.newInstance(Integer.parseInt(blockItemVo.getGameid()), 1));
            }
        }
    }

    // ====== 资讯列表 ======

    /** 使用 aop_item_main_govern_review 布局，每第三项使用另一种样式 */
    private View buildInfoListSection(List<MainPage.Info> zixun, String title, boolean isFirstModule) {
        View infoView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_review, null, false);
        LinearLayout ll_container = infoView.findViewById(R.id.ll_container);
        TextView bannerTitleTv = infoView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("资讯看点");
            }
        }

        GameItemViews gameItemViews = new GameItemViews();
        for (int i = 0; i < zixun.size(); i++) {
            // Every third entry gets the alternate style flag. (i + 1) % 3 == 0 is true for i = 2,
            // 5 and 8, so with seven items only the third and sixth use it.
            View itemView = gameItemViews.createInfoItem(activity, zixun.get(i), (i + 1) % 3 == 0 ? true : false);
            ll_container.addView(itemView);
        }

        return infoView;
    }

    // ====== 资讯网格展示 ======

    /** 使用 aop_item_main_govern_information 布局，多列网格样式 */
    private View buildInfoGridSection(List<MainPage.Info> zixun, String title, boolean isFirstModule) {
        View infoGridView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_information, null, false);
        TextView bannerTitleTv = infoGridView.findViewById(R.id.title);
        if (isFirstModule) {
            bannerTitleTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                bannerTitleTv.setText(title);
            } else {
                bannerTitleTv.setText("资讯看点");
            }
        }

        // Rows are added to this container after they have been filled, one per group of four
        // items.
        LinearLayout containerLayout = infoGridView.findViewById(R.id.ll_container);

        // 计算布局参数，每行最多 4 个
        List<View> rowViews = new ArrayList<>();
        // This is ceiling division by four. Ten items give 10 / 4 = 2, plus one for the remainder,
        // so 3 rows; eight items give exactly 2. An empty list gives no rows, but renderModules
        // only calls this when zixun is non-empty.
        int rowNumber = zixun.size() / 4;
        if (zixun.size() % 4 != 0) {
            ++rowNumber;
        }
        for (int r = 0; r < rowNumber; r++) {
            View rowView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_information_item, null, false);
            // Every row is 90% of the screen width except the last, which takes the full width.
            // With a single row, that row is the last, so it is full width.
            int width = (int) (DensityUtils.getScreenWidth(activity) * 0.9);
            if (r == rowNumber - 1) {
                width = DensityUtils.getScreenWidth(activity);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowView.setLayoutParams(layoutParams);
            rowViews.add(rowView);
        }

        GameItemViews gameItemViews = new GameItemViews();
        for (int i = 0; i < zixun.size(); i++) {
            // Item i goes into row i / 4, in list order. For example, item 9 lands in row 2 as its
            // second entry. Every row exists before this loop runs, so the index is always in
            // range.
            int rowIndex = i / 4;
            int itemIndex = i % 4;
            MainPage.Info info = zixun.get(i);
            // Unlike the list variant, the grid always passes false, so no item gets the alternate
            // style.
            View itemView = gameItemViews.createInfoItem(activity, info, false);
            LinearLayout parentLayout = rowViews.get(rowIndex).findViewById(R.id.ll_parent);
            parentLayout.addView(itemView);
        }

        for (int i = 0; i < rowViews.size(); i++) {
            containerLayout.addView(rowViews.get(i));
        }

        return infoGridView;
    }

    // ====== 主构建方法 ======

    public void renderModules(LinearLayout moduleContainer, MainPage mainPage) {
        // Public entry point for the main page. Each call starts from an empty container, so the
        // result reflects only this mainPage. The method returns early, before clearing, when
        // NetworkUtils2.isAvailable reports false or no fragment is set.
        if (!NetworkUtils2.isAvailable(activity)) {
            return;
        }
        if (fragment == null) {
            return;
        }

        // The container is cleared only after both checks pass, so an early return leaves the
        // previous content on screen.
        moduleContainer.removeAllViews();

        // Sections are added in the order of mainPage.module. A module whose data is missing or
        // empty adds nothing and does not shift the others.
        List<MainPage.Module> module = mainPage.module;
        if (module != null && module.size() > 0) {
            for (int step = 0; step < module.size(); step++) {

                MainPage.Module moduleInfo = module.get(step);
                // isFirst follows the module's position, not what was actually drawn. If module 0
                // is skipped for lack of data, the next section still shows its title, and no
                // section hides one.
                boolean isFirst = (step == 0);

                switch (moduleInfo.id) {
                    case 1: // banner
                        if (mainPage.tutui != null && mainPage.tutui.size() > 0) {
                            // moduleInfo.name must be non-null, because equals is called on it.
                            // Names other than "a" and "b" add nothing for this id.
                            if (moduleInfo.name.equals("a")) {
                                moduleContainer.addView(buildBannerSection(mainPage.tutui, moduleInfo.title, isFirst));
                            } else if (moduleInfo.name.equals("b")) {
                                moduleContainer.addView(buildBannerCarousel(mainPage.tutui, moduleInfo.title, isFirst));
                            }
                        }
                        break;

                    case 2: // menu
                        if (mainPage.daohang != null && mainPage.daohang.size() > 0) {
                            moduleContainer.addView(buildMenuSection(mainPage.daohang, moduleInfo.title, isFirst));
                        }
                        break;

                    case 3: // circle tag / tag list
                        // Either list alone is enough. totalCount adds up the sizes of the
                        // non-empty lists: for example, 0 genres and 3 game types gives 3, and the
                        // section is built.
                        if (mainPage.game_type_data != null || mainPage.genre_data != null) {
                            int totalCount = 0;
                            if (mainPage.genre_data != null && mainPage.genre_data.size() > 0) {
                                totalCount += mainPage.genre_data.size();
                            }
                            if (mainPage.game_type_data != null && mainPage.game_type_data.size() > 0) {
                                totalCount += mainPage.game_type_data.size();
                            }
                            if (totalCount > 0) {
                                if (moduleInfo.name.equals("a")) {
                                    moduleContainer.addView(buildCircleTagSection(mainPage.game_type_data, mainPage.genre_data, moduleInfo.title, isFirst));
                                } else if (moduleInfo.name.equals("b")) {
                                    moduleContainer.addView(buildCircleFlexSection(mainPage.game_type_data, mainPage.genre_data, moduleInfo.title, isFirst));
                                }
                            }
                        }
                        break;

                    case 4: // review / comment
                        if (mainPage.dianping != null && mainPage.dianping.size() > 0) {
                            if (moduleInfo.name.equals("a")) {
                                // Variant "a" shows at most the first two comments through a
                                // subList view, with Math.min covering a list of one. Variant "b"
                                // shows them all.
                                moduleContainer.addView(buildReviewSection(mainPage.dianping.subList(0, Math.min(2, mainPage.dianping.size())), moduleInfo.title, isFirst));
                            } else if (moduleInfo.name.equals("b")) {
                                moduleContainer.addView(buildReviewSection(mainPage.dianping, moduleInfo.title, isFirst));
                            }
                        }
                        break;

                    case 5: // information
                        if (mainPage.zixun != null && mainPage.zixun.size() > 0) {
                            if (moduleInfo.name.equals("a")) {
                                moduleContainer.addView(buildInfoListSection(mainPage.zixun, moduleInfo.title, isFirst));
                            } else if (moduleInfo.name.equals("b")) {
                                moduleContainer.addView(buildInfoGridSection(mainPage.zixun, moduleInfo.title, isFirst));
                            }
                        }
                        break;

                    case 6: // trade block
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        // Trade blocks get no emptiness check. They use the module's own items
                        // rather than a page-level list, together with the page's isShow_price
                        // flag.
                        moduleContainer.addView(buildTradeBlockSection(moduleInfo.getItems(), moduleInfo.title, moduleInfo.id, mainPage.isShow_price()));
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Circle-page variant. Here module ids 1 and 2 mean game types and genres, and they use
     * different builders from renderModules. The early returns and the clearing work the same way.
     */
    public void renderCircleModules(LinearLayout moduleContainer, MainPage mainPage) {
        if (!NetworkUtils2.isAvailable(activity)) {
            return;
        }
        if (fragment == null) {
            return;
        }

        moduleContainer.removeAllViews();

        boolean hasModuleTitle = true;
        // When group_text is present, a header view comes first and hasModuleTitle becomes false.
        // isFirst && hasModuleTitle is then false, so the first module keeps its title under the
        // header. Without group_text, the first module's title is hidden, as on the main page.
        if (!TextUtils.isEmpty(mainPage.group_text)) {
            View titleView = buildHeaderSection(mainPage.group_text);
            moduleContainer.addView(titleView);
            hasModuleTitle = false;
        }

        List<MainPage.Module> module = mainPage.module;
        if (module != null && module.size() > 0) {
            for (int step = 0; step < module.size(); step++) {

                MainPage.Module moduleInfo = module.get(step);
                boolean isFirst = (step == 0);

                switch (moduleInfo.id) {
                    case 1:
                        if (mainPage.game_type_data != null && mainPage.game_type_data.size() > 0) {
                            if (moduleInfo.name.equals("a")) {
                                // Variant "a" lays the game types out as flex banner items, and
                                // variant "b" lists them vertically in the review layout.
                                moduleContainer.addView(buildGameTypeSection(mainPage.game_type_data, moduleInfo.title, isFirst && hasModuleTitle));
                            } else if (moduleInfo.name.equals("b")) {
                                moduleContainer.addView(buildGameTypeListSection(mainPage.game_type_data, moduleInfo.title, isFirst && hasModuleTitle));
                            }
                        }
                        break;

                    case 2:
                        if (mainPage.genre_data != null && mainPage.genre_data.size() > 0) {
                            if (moduleInfo.name.equals("a")) {
                                moduleContainer.addView(buildGenreSection(mainPage.genre_data, moduleInfo.title, isFirst && hasModuleTitle));
                            } else if (moduleInfo.name.equals("b")) {
                                // Passing null game types makes the shared flex builder show
                                // genres only.
                                moduleContainer.addView(buildCircleFlexSection(null, mainPage.genre_data, moduleInfo.title, isFirst && hasModuleTitle));
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows today's servers and then tomorrow's, each only when its list is non-empty. A
     * ServerPage with neither list leaves the container empty but cleared.
     */
    public void renderTodayServers(LinearLayout moduleContainer, ServerPage serverPage) {
        if (!NetworkUtils2.isAvailable(activity)) {
            return;
        }
        if (fragment == null) {
            return;
        }
        moduleContainer.removeAllViews();

        // 今日开服 section
        if (serverPage.today != null && serverPage.today.size() > 0) {
            moduleContainer.addView(buildTodayServerSection(serverPage.today));
        }

        // 明日开服 section
        if (serverPage.tomorrow != null && serverPage.tomorrow.size() > 0) {
            moduleContainer.addView(buildTomorrowServerSection(serverPage.tomorrow));
        }
    }

    /**
     * Shows the newest servers as a flex grid first, then today's servers built with
     * createServerTomorrowItem and flag true. renderTodayServers uses createServerItem for today's
     * servers instead.
     */
    public void renderNewServers(LinearLayout moduleContainer, ServerPage serverPage) {
        if (!NetworkUtils2.isAvailable(activity)) {
            return;
        }
        if (fragment == null) {
            return;
        }
        moduleContainer.removeAllViews();

        // 最新开服 section
        if (serverPage.newList != null && serverPage.newList.size() > 0) {
            moduleContainer.addView(buildNewServerSection(serverPage.newList));
        }

        // 今日开服 section
        if (serverPage.today != null && serverPage.today.size() > 0) {
            moduleContainer.addView(buildTodayServerListSection(serverPage.today));
        }
    }

    private View buildHeaderSection(String header) {
        // Inflated detached like the other sections, and used only by renderCircleModules for the
        // group_text header.
        View titleView = LayoutInflater.from(activity).inflate(R.layout.aop_item_game_header, null, false);
        ((TextView) titleView.findViewById(R.id.header_title)).setText(header);
        return titleView;
    }

    // ====== 服务器开服 section builders ======

    private View buildNewServerSection(List<ServerPage.ServerItem> items) {
        // Server sections always show their fixed titles. They take no isFirstModule argument, so
        // the title is never hidden, even on the first section.
        View sectionView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_banner, null, false);
        TextView titleTv = sectionView.findViewById(R.id.title);
        titleTv.setText("最新开服");
        GameItemViews gameItemViews = new GameItemViews();
        FlexboxLayout flContainer = sectionView.findViewById(R.id.fl_banner);
        for (int i = 0; i < items.size(); i++) {
            View itemView = gameItemViews.createServerTimedItem(activity, (ServerPage.ServerItem) items.get(i));
            flContainer.addView(itemView);
        }
        return sectionView;
    }

    private View buildTodayServerSection(List<ServerPage.ServerItem> items) {
        // Builds today's list for renderTodayServers, with one createServerItem row per server, in
        // list order.
        View sectionView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_server, null, false);
        TextView titleTv = sectionView.findViewById(R.id.title);
        titleTv.setText("今日开服");
        GameItemViews gameItemViews = new GameItemViews();
        LinearLayout llContainer = sectionView.findViewById(R.id.ll_container);
        for (int i = 0; i < items.size(); i++) {
            View itemView = gameItemViews.createServerItem(activity, (ServerPage.ServerItem) items.get(i));
            llContainer.addView(itemView);
        }
        return sectionView;
    }

    private View buildTodayServerListSection(List<ServerPage.ServerItem> items) {
        // Uses the same layout and title as buildTodayServerSection, but each row comes from
        // createServerTomorrowItem with flag true. buildTomorrowServerSection passes false to the
        // same factory.
        View sectionView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_server, null, false);
        TextView titleTv = sectionView.findViewById(R.id.title);
        titleTv.setText("今日开服");
        GameItemViews gameItemViews = new GameItemViews();
        LinearLayout llContainer = sectionView.findViewById(R.id.ll_container);
        for (int i = 0; i < items.size(); i++) {
            View itemView = gameItemViews.createServerTomorrowItem(activity, (ServerPage.ServerItem) items.get(i), true);
            llContainer.addView(itemView);
        }
        return sectionView;
    }

    private View buildTomorrowServerSection(List<ServerPage.ServerItem> items) {
        // Rows come from the same factory as the list variant, with the flag set to false, under
        // its own fixed title.
        View sectionView = LayoutInflater.from(activity).inflate(R.layout.aop_item_main_govern_server, null, false);
        TextView titleTv = sectionView.findViewById(R.id.title);
        titleTv.setText("明日开服");
        GameItemViews gameItemViews = new GameItemViews();
        LinearLayout llContainer = sectionView.findViewById(R.id.ll_container);
        for (int i = 0; i < items.size(); i++) {
            View itemView = gameItemViews.createServerTomorrowItem(activity, (ServerPage.ServerItem) items.get(i), false);
            llContainer.addView(itemView);
        }
        return sectionView;
    }

    /**
     * 登录校验，未登录时跳转登录页
     *
     * @return false: 未登录   true: 已登录
     */
    public boolean checkLoggedIn(Activity activity) {
        // Reads the login state from the UserInfoManager singleton on every call. When it reports
        // false, this launches AuditLoginActivity and returns false so the caller skips its
        // navigation. The activity parameter shadows the field, and ItemAction.onClick passes the
        // builder's activity.
        boolean loggedIn = UserInfoManager.getInstance().isLoggedIn();
        if (!loggedIn) {
            activity.startActivity(new Intent(activity, AuditLoginActivity.class));
            return false;
        } else {
            return true;
        }
    }
}
