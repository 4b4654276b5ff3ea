/*
 * Builds single item views for home and audit screens, namely game-type and genre tiles, server
 * rows and tiles, comment cards, info cards and banner cards. Each builder inflates a layout with
 * no parent and fills its fields from a data bean; all but the comment card also attach a click
 * listener. Clicks go through private open* helpers, which start a fragment in
 * FragmentHolderActivity, open BrowserActivity, or build an AppBaseJumpInfoBean for JumpHelper
 * through the public jump methods. Game-type icons come from fixed mipmaps, genre and cover images
 * from URLs, and game icons from GameIconResolver or a URL depending on
 * FeatureFlags.useLocalGameIcon. Flex tiles take a fixed fraction of the screen width minus a dp
 * margin.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.aprajna.data.ServerPage;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.game.AopGameItemListFragment;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.view.game.AuditGameMainFragment;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.utils.NetworkUtils2;
import com.quavizo.app.utils.TimeUtils;

import java.util.HashMap;

import app.util.DensityUtils;
import config.FeatureFlags;
import icon.GameIconResolver;

/**
 * Has no fields, so any instance can build any number of views; the two jump methods are static
 * and need no instance.
 */
public class GameItemViews {

    /**
     * Each private open* helper below is a click target; the View argument matches the listener
     * call and is not read.
     */
    private static void openAuditGameTypeFromCircle(Activity activity, ReGameCircleVo.GameTypeDataBean item, View v) {
        // Game-type clicks open AuditGameMainFragment for the item's game_type inside
        // FragmentHolderActivity.
        FragmentHolderActivity.startFragmentInActivity(activity, AuditGameMainFragment.newInstance(item.getGame_type()));
    }

    private static void openGenreListFromCircle(ReGameCircleVo.GenreDataBean item, Activity activity, View v) {
        // Genre clicks build a query map with api set to gamelist and genre_id from getGanere_id,
        // and pass it to AopGameItemListFragment together with the genre name.
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "gamelist");
        map.put("genre_id", item.getGanere_id());
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameItemListFragment.newInstance(item.getGenre_name(), map));
    }

    private static void openAuditGameTypeFromGrid(Activity activity, ReGameCircleVo.GameTypeDataBean item, View v) {
        FragmentHolderActivity.startFragmentInActivity(activity, AuditGameMainFragment.newInstance(item.getGame_type()));
    }

    private static void openGenreListFromGrid(ReGameCircleVo.GenreDataBean item, Activity activity, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "gamelist");
        map.put("genre_id", item.getGanere_id());
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameItemListFragment.newInstance(item.getGenre_name(), map));
    }

    private static void openGenreListFromSlider(ReGameCircleVo.GenreDataBean item, Activity activity, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "gamelist");
        map.put("genre_id", item.getGanere_id());
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameItemListFragment.newInstance(item.getGenre_name(), map));
    }

    private static void openServerDetailFromList(Activity activity, ServerPage.ServerItem item, View v) {
        // Server clicks open AopGameDetailInfoFragment keyed by the row's gameid and game_type
        // fields.
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameDetailInfoFragment.newInstance(item.gameid, item.game_type));
    }

    private static void openServerDetailFromTomorrow(Activity activity, ServerPage.ServerItem item, View v) {
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameDetailInfoFragment.newInstance(item.gameid, item.game_type));
    }

    private static void openServerDetailFromTimed(Activity activity, ServerPage.ServerItem item, View v) {
        FragmentHolderActivity.startFragmentInActivity(activity, AopGameDetailInfoFragment.newInstance(item.gameid, item.game_type));
    }

    private static void openBannerUrl(Activity activity, MainPage.Info info, View v) {
        // Info cards go straight to BrowserActivity with their url field instead of through
        // JumpHelper.
        BrowserActivity.start(activity, info.url);
    }

    private static void openBannerTarget(Activity activity, MainPageData.BannerData item, View v) {
        // Banner cards delegate to jumpToBannerTarget, so page_type and param, not the view,
        // decide the destination.
        jumpToBannerTarget(activity, item);
    }

    private static void openAuditGameTypeFromBanner(Activity activity, ReGameCircleVo.GameTypeDataBean item, View v) {
        FragmentHolderActivity.startFragmentInActivity(activity, AuditGameMainFragment.newInstance(item.getGame_type()));
    }

    private static void openAuditGameTypeFromIcon(Activity activity, ReGameCircleVo.GameTypeDataBean item, View v) {
        FragmentHolderActivity.startFragmentInActivity(activity, AuditGameMainFragment.newInstance(item.getGame_type()));
    }

    /**
     * 跳转到指定页面
     */
    public static void jumpToBannerTarget(Activity activity, MainPageData.BannerData data) {
        // Copies game_list_id, game_type, gameid, newsid and target_url from data.param into a
        // fresh ParamBean, leaving it empty when param is null, then pairs it with page_type and
        // lets JumpHelper route. data itself must be non-null; with a null activity the bean is
        // built but nothing opens.
        AppBaseJumpInfoBean.ParamBean paramBean = new AppBaseJumpInfoBean.ParamBean();
        if (null != data.param) {
            paramBean.setGame_list_id(data.param.game_list_id);
            paramBean.setGame_type(data.param.game_type);
            paramBean.setGameid(data.param.gameid);
            paramBean.setNewsid(data.param.newsid);
            paramBean.setTarget_url(data.param.target_url);
        }
        AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(data.page_type, paramBean);

        if (null != activity) {
            JumpHelper jumpHelper = new JumpHelper(activity);
            jumpHelper.jump(jumpInfoBean);
        }
    }

    /**
     * 跳转到指定页面
     */
    public static void jumpToServerTarget(Activity activity, MainPageData.BannerData data) {
        // Only target_url is filled, taken from data.servername, and the other param fields stay
        // unset; routing still follows data.page_type, and a null activity opens nothing.
        AppBaseJumpInfoBean.ParamBean paramBean = new AppBaseJumpInfoBean.ParamBean();
        paramBean.setTarget_url(data.servername);
        AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(data.page_type, paramBean);

        if (null != activity) {
            JumpHelper jumpHelper = new JumpHelper(activity);
            jumpHelper.jump(jumpInfoBean);
        }
    }

    public View createGameTypeItem(Activity activity, ReGameCircleVo.GameTypeDataBean item) {
        // Inflating with a null root discards the layout root's own params, so the LinearLayout
        // params set below are the ones the parent sees.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_circle_type_2, null);
        ImageView ivIcon = view.findViewById(R.id.iv_type_icon);
        TextView tvTitle = view.findViewById(R.id.tv_type_name);
        tvTitle.setText(item.getGame_type_name());
        // Maps the four known icon keys to bundled mipmaps and anything else to ic_placeholder; a
        // null key throws NullPointerException, since a String switch calls hashCode first. The
        // same mapping repeats in the grid, flex and banner game-type builders.
        switch (item.getIcon()) {
            case "game_type_icon_1":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_bt);
                break;
            case "game_type_icon_2":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_discount);
                break;
            case "game_type_icon_3":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_h5);
                break;
            case "game_type_icon_4":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_single);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.ic_placeholder);
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setOnClickListener(v -> openAuditGameTypeFromIcon(activity, item, v));
        return view;
    }

    public View createGameTypeFlexItem(Activity activity, ReGameCircleVo.GameTypeDataBean item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_circle_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_type_icon);
        TextView tvTitle = view.findViewById(R.id.tv_type_name);
        tvTitle.setText(item.getGame_type_name());
        switch (item.getIcon()) {
            case "game_type_icon_1":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_bt);
                break;
            case "game_type_icon_2":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_discount);
                break;
            case "game_type_icon_3":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_h5);
                break;
            case "game_type_icon_4":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_single);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.ic_placeholder);
                break;
        }
        view.setOnClickListener(v -> openAuditGameTypeFromCircle(activity, item, v));
        int itemWidth = 4;
        // Four tiles per row: on a 1080 px wide screen where dp2px gives 30 px for 10 dp, 1080 / 4
        // = 270 minus 30 leaves 240 px. Integer division drops any remainder.
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 10f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public View createGenreItem(Activity activity, ReGameCircleVo.GenreDataBean item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_circle_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_type_icon);
        TextView tvTitle = view.findViewById(R.id.tv_type_name);
        tvTitle.setText(item.getGenre_name());
        // Genre icons come from the item's icon URL through ImageLoader2 with ic_placeholder,
        // unlike game types, which use fixed mipmaps.
        ImageLoader2.loadRoundImage(activity, item.getIcon(), ivIcon, R.mipmap.ic_placeholder, 4, R.color.white);
        view.setOnClickListener(v -> openGenreListFromCircle(item, activity, v));
        int itemWidth = 4;
        // Same four-per-row width rule as createGameTypeFlexItem, so genre and game-type tiles get
        // equal widths.
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 10f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public View createGameTypeGridItem(Activity activity, ReGameCircleVo.GameTypeDataBean item) {
        // No layout params are set, so the parent supplies its default params when the view is
        // added and decides the size.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_game_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_pic);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        tvTitle.setText(item.getGame_type_name());
        switch (item.getIcon()) {
            case "game_type_icon_1":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_bt);
                break;
            case "game_type_icon_2":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_discount);
                break;
            case "game_type_icon_3":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_h5);
                break;
            case "game_type_icon_4":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_single);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.ic_placeholder);
                break;
        }
        view.setOnClickListener(v -> openAuditGameTypeFromGrid(activity, item, v));
        return view;
    }

    public View createGenreGridItem(Activity activity, ReGameCircleVo.GenreDataBean item) {
        // Grid variant of createGenreItem: same image loading, but the grid layout and no explicit
        // size.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_game_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_pic);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        tvTitle.setText(item.getGenre_name());
        ImageLoader2.loadRoundImage(activity, item.getIcon(), ivIcon, R.mipmap.ic_placeholder, 4, R.color.white);
        view.setOnClickListener(v -> openGenreListFromGrid(item, activity, v));
        return view;
    }

    public View createGenreSliderItem(Activity activity, ReGameCircleVo.GenreDataBean item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_game_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_pic);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        tvTitle.setText(item.getGenre_name());
        ImageLoader2.loadRoundImage(activity, item.getIcon(), ivIcon, R.mipmap.ic_placeholder, 4, R.color.white);
        view.setOnClickListener(v -> openGenreListFromSlider(item, activity, v));
        int itemWidth = 3;
        // Three per row with a 15 dp margin: on a 1080 px screen where 15 dp is 45 px, 1080 / 3 =
        // 360 minus 45 gives 315 px.
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 15f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public View createServerItem(Activity activity, ServerPage.ServerItem item) {
        // Server rows carry no layout params, so the parent sizes them; the row shows game name,
        // server name, genre string and start time.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_server_list, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvGenre = view.findViewById(R.id.tv_genre);
        TextView tvTime = view.findViewById(R.id.tv_time);
        tvTitle.setText(item.getGamename());
        tvContent.setText(item.servername);
        tvGenre.setText(item.genre_str);
        // The long literal makes the product a long, so a begintime of 1,700,000,000 becomes
        // 1,700,000,000,000 instead of overflowing int; HH:mm shows only the start hour and
        // minute.
        String startTime = TimeUtils.formatTime(item.begintime * 1000L, "HH:mm");
        tvTime.setText(startTime);
        // The flag is read on each build, so the icon source follows its value when each row is
        // created; the local path resolves a resource from gameid, the remote one loads gameicon
        // with ic_placeholder.
        if (FeatureFlags.useLocalGameIcon) {
            ivIcon.setImageResource(GameIconResolver.getIconRes(activity, item.gameid));
        } else {
            ImageLoader2.loadImage(activity, item.gameicon, ivIcon, R.mipmap.ic_placeholder);
        }
        view.setOnClickListener(v -> openServerDetailFromList(activity, item, v));
        return view;
    }

    public View createServerTomorrowItem(Activity activity, ServerPage.ServerItem item, boolean today) {
        // This variant folds the time and server name into one content line instead of a separate
        // time view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_server_list_1, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvGenre = view.findViewById(R.id.tv_genre);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(item.getGamename());
        tvGenre.setText(item.genre_str);
        // The day label comes from the caller's today argument, not from begintime; it is
        // prepended to the pattern handed to TimeUtils.formatTime.
        String str = today ? "今日-" : "明日-";
        String startTime = TimeUtils.formatTime(item.begintime * 1000L, str + "HH:mm");
        // If formatTime keeps the non-pattern characters as literals, today=true with a 14:30
        // start gives 今日-14:30, a space, then the server name.
        tvContent.setText(startTime + " " + item.servername);
        if (FeatureFlags.useLocalGameIcon) {
            ivIcon.setImageResource(GameIconResolver.getIconRes(activity, item.gameid));
        } else {
            ImageLoader2.loadImage(activity, item.gameicon, ivIcon, R.mipmap.ic_placeholder);
        }
        view.setOnClickListener(v -> openServerDetailFromTomorrow(activity, item, v));
        return view;
    }

    public View createServerTimedItem(Activity activity, ServerPage.ServerItem item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_server_timed, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTime = view.findViewById(R.id.tv_time);
        tvTitle.setText(item.getGamename());
        tvContent.setText(item.servername);
        long time = item.begintime * 1000L;
        // Here the label is derived from the timestamp: offset 0 gives the today prefix with
        // HH:mm, 1 the tomorrow prefix, and any other value, past or later, shows month and day
        // with no time.
        int code = TimeUtils.getDayOffset(time);
        if (code == 0) {
            tvTime.setText(TimeUtils.formatTime(time, "今日-HH:mm"));
        } else if (code == 1) {
            tvTime.setText(TimeUtils.formatTime(time, "明日-HH:mm"));
        } else {
            tvTime.setText(TimeUtils.formatTime(time, "MM月dd日"));
        }
        if (FeatureFlags.useLocalGameIcon) {
            ivIcon.setImageResource(GameIconResolver.getIconRes(activity, item.gameid));
        } else {
            ImageLoader2.loadImage(activity, item.gameicon, ivIcon, R.mipmap.ic_placeholder);
        }
        view.setOnClickListener(v -> openServerDetailFromTimed(activity, item, v));
        int itemWidth = 3;
        // Same three-per-row sizing as createGenreSliderItem, so timed server tiles and genre
        // slider tiles share one width.
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 15f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public View createCommentItem(Activity activity, AuditCommentVo item) {
        // Comment cards set neither a click listener nor layout params; with attach set to false
        // the inflated root is returned unattached.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_audit_circle_comment, null, false);
        TextView tv_time = view.findViewById(R.id.tv_play_count);
        TextView tv_genre = view.findViewById(R.id.tv_comment_genre);
        TextView tv_content = view.findViewById(R.id.tv_comment);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_user_icon = view.findViewById(R.id.iv_user_icon);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_time.setText(DateUtils.formatCount(item.play_count));
        tv_genre.setText(item.getGenre_str() + "·");
        tv_content.setText(item.getContent());
        tv_title.setText(item.getGamename());
        // getCommunity_info() is read for both the avatar and the nickname, so it must be
        // non-null.
        ImageLoader2.loadAvatar(activity, item.getCommunity_info().getUser_icon(), iv_user_icon, R.mipmap.ic_user_login);
        if (FeatureFlags.useLocalGameIcon) {
            // The local icon path parses getGameid as an int, so a non-numeric or null id throws
            // NumberFormatException here.
            iv_icon.setImageResource(GameIconResolver.getIconRes(activity, Integer.parseInt(item.getGameid())));
        } else {
            ImageLoader2.loadImage(activity, item.getGameicon(), iv_icon, R.mipmap.ic_placeholder);
        }
        tv_user_name.setText(item.getCommunity_info().getUser_nickname());
        return view;
    }

    public View createInfoItem(Activity activity, MainPage.Info item, boolean large) {
        // large switches to the alternative layout; both layouts must contain title, iv_pic and
        // tv_hint, since the lookups below assume them.
        int layoutId = R.layout.item_audit_index_info_v;
        if (large) {
            layoutId = R.layout.item_audit_index_info_v1;
        }
        View view = LayoutInflater.from(activity)
                .inflate(layoutId, null, false);
        TextView tv_title = view.findViewById(R.id.title);
        ImageView iv_icon = view.findViewById(R.id.iv_pic);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        // The cover image is only requested when NetworkUtils2.isAvailable returns true; otherwise the view
        // keeps whatever the layout defines and no placeholder from these options is applied.
        if (NetworkUtils2.isAvailable(activity)) {
            // Options are built per call: img_placeholder_v_1 while loading, centerCrop to fill
            // the view, then RoundedCornerTransform.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .centerCrop()
                    .transform(new RoundedCornerTransform(activity, 5));
            // Glide.with(activity) ties the load to the activity's lifecycle, and asBitmap decodes
            // the pic URL as a still image before the options apply.
            Glide.with(activity)
                    .asBitmap()
                    .load(item.pic)
                    .apply(options)
                    .into(iv_icon);
        }
        tv_title.setText(item.title);
        tv_hint.setText(DateUtils.formatCount(item.num) + "人阅读");
        view.setOnClickListener(v -> openBannerUrl(activity, item, v));
        return view;
    }

    public View createBannerItem(Activity activity, MainPageData.BannerData item) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_audit_index_game_v1, null, false);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        ImageView iv_icon = view.findViewById(R.id.iv_pic);
        TextView tv_title = view.findViewById(R.id.tv_game_name);
        // Same network-gated cover load as createInfoItem; offline, the image view keeps what the
        // layout defines.
        if (NetworkUtils2.isAvailable(activity)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .centerCrop()
                    .transform(new RoundedCornerTransform(activity, 5));
            Glide.with(activity)
                    .asBitmap()
                    .load(item.pic)
                    .apply(options)
                    .into(iv_icon);
        }
        tv_hint.setVisibility(View.GONE);
        // AppConfig.FORMAT_GAME_NAME is read per call and chooses between the formatted and the
        // raw gamename.
        if (AppConfig.FORMAT_GAME_NAME) {
            tv_title.setText(DateUtils.formatGameName(item.gamename));
        } else {
            tv_title.setText(item.gamename);
        }

        view.setOnClickListener(v -> openBannerTarget(activity, item, v));
        int itemWidth = 2;
        // Two per row with a 15 dp margin: on a 1080 px screen where 15 dp is 45 px, 1080 / 2 =
        // 540 minus 45 gives 495 px.
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 15f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public View createGameTypeBannerItem(Activity activity, ReGameCircleVo.GameTypeDataBean item) {
        // Banner-style game-type tile: same icon mapping as createGameTypeItem, sized two per row
        // like createBannerItem, and opens AuditGameMainFragment for the game_type on click.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_audit_banner_type, null);
        ImageView ivIcon = view.findViewById(R.id.iv_type_icon);
        TextView tvTitle = view.findViewById(R.id.tv_type_name);
        tvTitle.setText(item.getGame_type_name());
        switch (item.getIcon()) {
            case "game_type_icon_1":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_bt);
                break;
            case "game_type_icon_2":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_discount);
                break;
            case "game_type_icon_3":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_h5);
                break;
            case "game_type_icon_4":
                ivIcon.setImageResource(R.mipmap.ic_audit_circle_single);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.ic_placeholder);
                break;
        }
        view.setOnClickListener(v -> openAuditGameTypeFromBanner(activity, item, v));
        int itemWidth = 2;
        int width = (DensityUtils.getScreenWidth(activity) / itemWidth) - DensityUtils.dp2px(activity, 15f);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }
}
