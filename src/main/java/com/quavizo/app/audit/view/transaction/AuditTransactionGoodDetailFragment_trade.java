/*
 * Shows the detail page of one traded game-account listing and lets the viewer buy it or, as its
 * seller, manage it. initData reads the listing id, game id and picture from the arguments, binds
 * every view in initViews, then requests the detail through the view model. The success callback
 * hands the payload to bindGoodDetail, which fills the shared header fields and chooses a bottom
 * panel: the seller panel for sellers and for statuses 4 and 5, otherwise the buy panel. Seller
 * buttons open delist dialogs whose confirm path calls delistGood, which reloads the page. The buy
 * and pay buttons start the purchase fragment for a result.
 */
package com.quavizo.app.audit.view.transaction;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodDetailInfoVo;
import com.quavizo.app.audit.view.transaction.buy.AuditTransactionBuyFragment;
import com.quavizo.app.audit.view.transaction.holder.AuditTradePicHolder;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import config.FeatureFlags;
import icon.GameIconResolver;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled once in initViews and rewritten on every bind, so any view state a
 * bind sets must be reset by a later bind or it carries over into the next refresh.
 */
public class AuditTransactionGoodDetailFragment_trade extends BaseFragment<AuditTransactionViewModel> implements View.OnClickListener {
    /**
     * goodId comes only from the arguments and drives both the detail request and the buy flow.
     * gameId is overwritten by each bind. goodPic is kept from the arguments, or taken from the
     * first listed picture when it is null.
     */
    private String goodId, gameId, goodPic;
    private String gameName;
    
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout contentLayout;
    private ShapeableImageView gameIcon;
    private TextView gameTitle;
    private TextView sizeText;
    private View sizeRow;
    private TextView genreText;
    private TextView openGameText;
    private LinearLayout tradeLayout;
    private TextView timeLabel;
    private TextView timeText;
    private TextView pendingText;
    private TextView xhNameText;
    private TextView suffixText;
    private TextView serverText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView totalChargeText;
    private TextView statusText;
    private TextView goodTitleText;
    private TextView descriptionText;
    private LinearLayout passwordLayout;
    private TextView passwordText;
    private RelativeLayout picLayout;
    private LinearLayout extraLayout;
    private TextView gameNameText;
    private LinearLayout buyLayout;
    private RecyclerView extraRecycler;
    private FrameLayout extraFrame;
    private FrameLayout buyFrame;
    private Button buyButton;
    
    private FrameLayout sellerFrame;
    private TextView statusLabel;
    private TextView primaryButton;
    private TextView secondaryButton;
    private FrameLayout failFrame;
    private TextView failReasonText;
    private RecyclerView picRecycler;
    private BaseRecyclerAdapter picAdapter;
    /**
     * Holds the last bound payload. It stays null until the first successful load, and onClick
     * checks for that before starting a purchase.
     */
    private AuditTradeGoodDetailInfoVo.DataBean goodDetail;
    /**
     * Both purchase paths pass this code to startForResult, so any result handling must match on
     * this same value.
     */
    private final int REQUEST_CODE = 29777;
    private final int pageSizeLimit = 1876;

    /**
     * Becomes true after a delist request succeeds. It is set right after the reload is requested,
     * not after that reload finishes.
     */
    private boolean delistSucceeded = false;

    /**
     * The keys written here, "goodid", "gameid" and "good_pic", must match the keys that initData
     * reads back. Otherwise the fields stay null and the detail request is sent without an id.
     */
    public static AuditTransactionGoodDetailFragment_trade newInstance(String goodid, String gameid, String goodPic) {

        Bundle args = new Bundle();

        args.putString("goodid", goodid);
        args.putString("gameid", gameid);
        args.putString("good_pic", goodPic);
        AuditTransactionGoodDetailFragment_trade fragment = new AuditTransactionGoodDetailFragment_trade();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the fragment is created without newInstance there are no arguments, so goodId stays
        // null and is passed on as it is.
        if (getArguments() != null) {
            goodId = getArguments().getString("goodid");
            gameId = getArguments().getString("gameid");
            goodPic = getArguments().getString("good_pic");
        }
        super.initData(savedInstanceState);
        setTitleText("商品详情");
        
        // The order here matters. initViews must finish before reloadData, because the load
        // callback calls bindGoodDetail, which writes straight into the view fields that initViews
        // assigns.
        showSuccess();
        initViews();
        reloadData();
    }

    private void initViews() {
        // Each lookup is cast to a specific widget class, so the layout must declare every id with
        // a matching type. Otherwise the cast throws while the page is being set up.
        refreshLayout = (SwipeRefreshLayout) findView(R.id.multipleStatusView_good_detail_tab_trade);
        contentLayout = (LinearLayout) findView(R.id.multipleStatusView_content_container);
        gameIcon = (ShapeableImageView) findView(R.id.iv_user_head);
        gameTitle = (TextView) findView(R.id.tv_title);
        sizeText = (TextView) findView(R.id.tv_item_size);
        sizeRow = findView(R.id.ll_size);
        genreText = (TextView) findView(R.id.tv_genre);
        openGameText = (TextView) findView(R.id.tv_open_play);
        
        tradeLayout = (LinearLayout) findView(R.id.fl_trade);
        timeLabel = (TextView) findView(R.id.tv_trade_key);
        timeText = (TextView) findView(R.id.tv_trade_value);
        pendingText = (TextView) findView(R.id.tv_pending_audit);
        
        xhNameText = (TextView) findView(R.id.tv_xh_name);
        suffixText = (TextView) findView(R.id.tv_game_suffix);
        serverText = (TextView) findView(R.id.tv_server);
        priceText = (TextView) findView(R.id.tv_good_price);
        originalPriceText = (TextView) findView(R.id.tv_original_price);
        totalChargeText = (TextView) findView(R.id.tv_server_recharge);
        statusText = (TextView) findView(R.id.tv_good_status);
        goodTitleText = (TextView) findView(R.id.tv_good_title);
        descriptionText = (TextView) findView(R.id.tv_good_description);
        
        passwordLayout = (LinearLayout) findView(R.id.ll_role_password);
        passwordText = (TextView) findView(R.id.tv_role_password);
        
        picLayout = (RelativeLayout) findView(R.id.rl_pic_list);
        
        extraLayout = (LinearLayout) findView(R.id.ll_extra);
        gameNameText = (TextView) findView(R.id.game_name_textView3);
        buyLayout = (LinearLayout) findView(R.id.buy_super_group_container);
        extraRecycler = (RecyclerView) findView(R.id.extra_recyclerView);
        extraFrame = (FrameLayout) findView(R.id.extra_tab_trade);
        buyFrame = (FrameLayout) findView(R.id.buy_tab_trade);
        buyButton = (Button) findView(R.id.btn_buy);
        
        sellerFrame = (FrameLayout) findView(R.id.in_seller_tab_trade);
        statusLabel = (TextView) findView(R.id.in_sell_success);
        primaryButton = (TextView) findView(R.id.tv_modify);
        secondaryButton = (TextView) findView(R.id.tv_delist);
        failFrame = (FrameLayout) findView(R.id.fl_not_audited);
        failReasonText = (TextView) findView(R.id.tv_fail_reason);
        
        picRecycler = (RecyclerView) findView(R.id.pic_list_recyclerView);
        
        // The refresh spinner cycles through these five colours while a reload is running.
        refreshLayout.setColorSchemeResources(
                com.zalradex.tsgame.R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // SwipeRefreshLayout reads these offsets as raw pixels, not scaled by density. The spinner
        // starts 20 px above the top and settles 100 px down, scaling as it appears.
        refreshLayout.setProgressViewOffset(true, -20, 100);
        // A pull gesture reruns the same detail request. The spinner is turned off again in the
        // request's onAfter.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Listeners and button backgrounds are set only here, once. When bindGoodDetail later
        // replaces primaryButton's background, for status 2 or 4 with a closed game, a following
        // bind does not restore the rounded white one.
        setClickListeners();
        setupButtonBackgrounds();
    }

    /**
     * Reserves bottom padding under the content so the visible bottom bar does not cover it: 80 dp
     * for the buy bar and 60 dp for the seller bar. At density 3.0 these become 240 and 180
     * pixels. When both bars or neither are visible, the padding is left unchanged.
     */
    private void setPaddingHeightForButton() {
        if (buyFrame.getVisibility() == View.VISIBLE && sellerFrame.getVisibility() == View.GONE) {
            contentLayout.setPadding(0, 0, 0, (int) (80 * density));
        } else if (buyFrame.getVisibility() == View.GONE && sellerFrame.getVisibility() == View.VISIBLE) {
            contentLayout.setPadding(0, 0, 0, (int) (60 * density));
        }
    }

    /**
     * Both seller buttons get the same white pill with a thin outline. The stroke width is cast to
     * int, so it truncates: 0.8 at density 1.0 gives 0 pixels, and at density 2.0 it gives 1
     * pixel.
     */
    private void setupButtonBackgrounds() {
        GradientDrawable primaryDrawable = new GradientDrawable();
        primaryDrawable.setCornerRadius(25 * density);
        primaryDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.white));
        primaryDrawable.setStroke((int) ((0.8) * density), ContextCompat.getColor(_mActivity, R.color.text_placeholder_color));
        primaryButton.setBackground(primaryDrawable);

        GradientDrawable secondaryDrawable = new GradientDrawable();
        secondaryDrawable.setCornerRadius(25 * density);
        secondaryDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.white));
        secondaryDrawable.setStroke((int) ((0.8) * density), ContextCompat.getColor(_mActivity, R.color.text_placeholder_color));
        secondaryButton.setBackground(secondaryDrawable);
    }

    /**
     * The buy container is also registered here, but onClick acts only on the btn_buy id. A tap
     * that lands on the container alone therefore does nothing.
     */
    private void setClickListeners() {
        buyButton.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
    }

    /**
     * When data is null every binding step is skipped and only the padding is recalculated.
     * Otherwise the header, price, pictures and password are bound first. The seller controls are
     * then reset, and finally one branch picks the bottom panel from is_seller and goods_status.
     */
    private void bindGoodDetail(AuditTradeGoodDetailInfoVo.DataBean data) {
        if (null != data) {
            goodDetail = data;
            gameName = data.getGamename();
            gameId = data.getGameid();

            // With the local icon flag on, gameid must be a decimal integer string. Otherwise
            // parseInt throws here and the rest of the bind does not run.
            if (FeatureFlags.useLocalGameIcon) {
                gameIcon.setImageResource(GameIconResolver.getIconRes(_mActivity, Integer.parseInt(data.getGameid())));
            } else {
                ImageLoader2.loadImage(_mActivity, data.getGameicon(), gameIcon, R.mipmap.ic_placeholder);
            }
            gameTitle.setText(data.getGamename1());
            gameNameText.setText(data.getGamename1());
            // One drawable serves both branches. At size zero it becomes an outlined chip with
            // padding. For any other size it stays empty and the padding is zeroed, which clears a
            // chip look left over from an earlier bind.
            GradientDrawable background = new GradientDrawable();
            // The comparison is exact, so only a size of exactly 0.0 counts as the H5 case. A size
            // of 0.01 is shown as "0.01M".
            if (data.getPackage_size() == 0.0f) {
                sizeRow.setVisibility(View.GONE);
                background.setCornerRadius(12 * density);
                background.setStroke((int) ((0.8) * density), ContextCompat.getColor(_mActivity, R.color.text_placeholder_color));
                sizeText.setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
                sizeText.setBackground(background);
                sizeText.setText("H5游戏");
            } else {
                sizeRow.setVisibility(View.VISIBLE);
                // The float is turned into text by string concatenation, so a size of 125.5 shows
                // as "125.5M" and 100 shows as "100.0M".
                sizeText.setText(data.getPackage_size() + "M");
                sizeText.setPadding(0, 0, 0, 0);
                sizeText.setBackground(background);
            }
            genreText.setText(data.getGenre_list());

            // Both branches hide this link. A click listener is attached only when the game is not
            // closed.
            if (data.getGame_is_close() == 1) {
                openGameText.setText("已下架");
                openGameText.setVisibility(View.GONE);
            } else {
                openGameText.setText("查看游戏 >");
                openGameText.setVisibility(View.GONE);
                openGameText.setOnClickListener(View -> onOpenGameClick(data, View));
            }
            timeLabel.setText("上架时间：");
            // verify_time is multiplied by the long literal 1000L, so the seconds-to-milliseconds
            // conversion is done in long arithmetic. An int multiply would overflow for
            // present-day timestamps.
            timeText.setText(DateUtils.formatTime(data.getVerify_time() * 1000L, "MM-dd HH:mm"));
            xhNameText.setText(data.getXh_showname());
            if (AppConfig.hideGameSuffix) {
                suffixText.setVisibility(View.INVISIBLE);
            } else {
                // The pattern is a regex with the dot escaped, so only the literal "0.1" matches.
                // For example, "x0.1" becomes "x0.01"; a null suffix shows no text.
                suffixText.setText(data.getGame_suffix() == null ? "" : data.getGame_suffix().replaceAll("0\\.1", "0.01"));
            }

            // This check runs after the hideGameSuffix branch. When both flags are set, GONE wins
            // over INVISIBLE and the suffix gives up its space as well.
            if (FeatureFlags.removeGameSuffix) {
                suffixText.setVisibility(View.GONE);
            }
            serverText.setText(data.getServer_info());
            priceText.setText(String.valueOf(data.getGoods_price()));
            // The price string is parsed and multiplied by 100, so "12.5" shows "原价：1250.0". A
            // null price makes parseFloat throw a NullPointerException, and a non-numeric price
            // makes it throw a NumberFormatException. Either one ends the bind at this point.
            originalPriceText.setText("原价：" + Float.parseFloat(data.getGoods_price()) * 100);
            // Strike-through is set on the view's own paint, so it stays on for every later text
            // set on this view.
            originalPriceText.getPaint().setStrikeThruText(true);

            String xh_pay_total = data.getXh_pay_total();
            // The total is shown exactly as the server sent it. A null value would appear as the
            // text "null" through string concatenation.
            totalChargeText.setText("¥" + xh_pay_total + "（所有区服总充值）");
    
            // The badge is touched only for statuses 3, 4, 5 and 10. For status 10 it is restyled
            // as a grey outlined label. For the others it gets a leading icon. Any other status
            // leaves the badge as the layout or an earlier bind left it.
            if (data.getGoods_status() == 3 || data.getGoods_status() == 4 || data.getGoods_status() == 5 || data.getGoods_status() == 10) {
                if (data.getGoods_status() == 10) {
                    GradientDrawable statusBackground = new GradientDrawable();
                    statusBackground.setCornerRadius(25 * density);
                    statusBackground.setColor(ContextCompat.getColor(_mActivity, R.color.white));
                    statusBackground.setStroke((int) ((0.8) * density), ContextCompat.getColor(_mActivity, R.color.color_989898));
                    statusText.setBackground(statusBackground);
                    statusText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_989898));
                    statusText.setVisibility(View.GONE);
                    statusText.setText("已出售");
                } else {
                    statusText.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_fragment_audit_transaction_good_detail_trade_1), null, null, null);
                }
                statusText.setVisibility(View.VISIBLE);
            }
            // The title is always wrapped in corner brackets, so an empty title still shows the
            // two brackets.
            goodTitleText.setText("【" + data.getGoods_title() + "】");
            // TextUtils.isEmpty treats both null and "" as empty, so a missing description hides
            // the row rather than showing blank text.
            if (TextUtils.isEmpty(data.getGoods_description())) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(data.getGoods_description());
            }


            // goodPic is filled only while it is null. A picture passed in the arguments, or the
            // first picture taken on an earlier bind, stays in place across refreshes.
            List<AuditTradeGoodDetailInfoVo.PicListBean> picList = data.getPic_list();
            if (picList != null && picList.size() != 0) {
                if (goodPic == null) {
                    goodPic = picList.get(0).getPic_path();
                }

                picLayout.setVisibility(View.VISIBLE);
                // A new four-column layout manager and adapter are created on every bind that has
                // pictures, so each refresh replaces the previous ones rather than updating them.
                GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
                picRecycler.setLayoutManager(layoutManager);
                picAdapter = new BaseRecyclerAdapter.Builder<>()
                        .bind(AuditTradeGoodDetailInfoVo.PicListBean.class,
                                new AuditTradePicHolder(_mActivity))
                        .build();
                picRecycler.setAdapter(picAdapter);

                // The preview list is built in the same order as picList. The position the adapter
                // reports can then index straight into mImageList.
                ArrayList<Image> mImageList = new ArrayList<>();
                for (AuditTradeGoodDetailInfoVo.PicListBean item : picList) {
                    Image image = new Image();
                    image.g(1);
                    image.f(item.getPic_path());
                    mImageList.add(image);
                }
                picAdapter.setOnItemClickListener((View, Position, o) -> onPicItemClick(mImageList, View, Position, o));

                picAdapter.setItems(picList);
                picAdapter.notifyDataSetChanged();
            } else {
                picLayout.setVisibility(View.GONE);
            }

            // Resets the seller controls and the time row before branching, so buttons or a hidden
            // time row from the previous status do not carry over into this bind.
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            failFrame.setVisibility(View.GONE);
            statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_272727));

            tradeLayout.setVisibility(View.VISIBLE);
            pendingText.setVisibility(View.GONE);

            // Buyers see a placeholder here. The seller branch and the status 5 branch overwrite
            // it with the real value when that value is non-empty.
            if (data.getHas_xh_passwd() == 1) {
                passwordLayout.setVisibility(View.VISIBLE);
                passwordText.setText("购买后查看");
            } else {
                passwordLayout.setVisibility(View.GONE);
            }

            // Clears any old handler. Only status -1 attaches a new one below, so for every other
            // status the label does not respond to taps.
            statusLabel.setOnClickListener(null);
            // The order of the checks decides the panel. A seller is caught here for every status,
            // so a seller with status 4 goes to switch case 4, not to the pay branch further down.
            if (data.getIs_seller() == 1) {
                buyFrame.setVisibility(View.GONE);
                sellerFrame.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.getXh_passwd())) {
                    passwordText.setText(data.getXh_passwd());
                }
                // status -2 keeps this label
                String statusMessage = "已下架";

                // Each case sets the label colour, the buttons and the message. Statuses with no
                // case, such as 0 or 5, get an empty label. For cases 1 to 4, a closed game
                // replaces the message and mostly hides or reroutes primaryButton.
                switch (data.getGoods_status()) {
                    case -2:
                        statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_FF5454));

                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("修改");
                        primaryButton.setOnClickListener(aView -> onRetryClick(data, aView));
                        break;
                    case -1:
                        // setFlags replaces the whole flag set, so the label's paint then carries
                        // only the underline flag. Nothing resets it, so it persists on later
                        // binds of other statuses.
                        statusLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        // The failure reason is written into failReasonText while failFrame stays
                        // hidden in this case.
                        failFrame.setVisibility(View.GONE);
                        failReasonText.setText(data.getFail_reason());
                        statusLabel.setOnClickListener(aView -> onFailReasonClick(aView));

                        statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_0c82ff));

                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("修改");
                        primaryButton.setOnClickListener(aView -> onFailRetryClick(data, aView));

                        statusMessage = "审核未通过";
                        break;
                    case 1:
                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("修改");
                        primaryButton.setOnClickListener(aView -> onModifyClick(data, aView));

                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("下架");
                        secondaryButton.setOnClickListener(aView -> onDelistRetryClick(data, aView));

                        // For a closed game the modify button is hidden again, but the delist
                        // button stays available.
                        if (data.getGame_is_close() == 1) {
                            statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.add_mulit));
                            primaryButton.setVisibility(View.GONE);
                            statusMessage = "该游戏暂不支持账号交易";
                        } else {
                            statusMessage = "待审核";
                        }
                        // In cases 1 and 2 the listing time row is swapped for the pending text.
                        tradeLayout.setVisibility(View.GONE);
                        pendingText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_FF5454));
                        tradeLayout.setVisibility(View.GONE);
                        pendingText.setVisibility(View.VISIBLE);
                        if (data.getGame_is_close() == 1) {
                            statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.add_mulit));

                            primaryButton.setVisibility(View.VISIBLE);
                            primaryButton.setText("下架");
                            primaryButton.setOnClickListener(aView -> onDelistClick(data, aView));

                            // This outlined primary-colour pill replaces the background set in
                            // setupButtonBackgrounds. At density 2.0 the 0.5 stroke truncates to 1
                            // pixel, and at density 1.0 it truncates to 0.
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadius(32 * density);
                            drawable.setStroke((int) ((0.5) * density), ContextCompat.getColor(_mActivity, com.zalradex.tsgame.R.color.colorPrimary));
                            primaryButton.setBackground(drawable);
                            primaryButton.setTextColor(ContextCompat.getColor(_mActivity, com.zalradex.tsgame.R.color.colorPrimary));
                            statusMessage = "该游戏暂不支持账号交易";
                        } else {
                            statusMessage = "审核中";
                        }
                        break;
                    // In this case the delist button goes through the warning dialog rather than
                    // the plain confirmation.
                    case 3:
                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("改价");
                        primaryButton.setVisibility(View.GONE);
                        primaryButton.setOnClickListener(aView -> onModifyPriceClick(data, aView));

                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("下架");
                        secondaryButton.setOnClickListener(aView -> onDelistWithWarningClick(data, aView));

                        if (data.getGame_is_close() == 1) {
                            statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.add_mulit));
                            primaryButton.setVisibility(View.GONE);
                            statusMessage = "该游戏暂不支持账号交易";
                        } else {
                            statusMessage = "出售中";
                        }
                        break;
                    case 4:
                        statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_989898));
                        if (data.getGame_is_close() == 1) {
                            statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.add_mulit));
                            primaryButton.setVisibility(View.VISIBLE);
                            primaryButton.setText("下架");
                            primaryButton.setOnClickListener(aView -> onDelistConfirmClick(data, aView));

                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadius(32 * density);
                            drawable.setStroke((int) ((0.5) * density), ContextCompat.getColor(_mActivity, com.zalradex.tsgame.R.color.colorPrimary));
                            primaryButton.setBackground(drawable);
                            primaryButton.setTextColor(ContextCompat.getColor(_mActivity, com.zalradex.tsgame.R.color.colorPrimary));
                            statusMessage = "该游戏暂不支持账号交易";
                        } else {
                            statusMessage = "交易中";
                        }
                        break;
                    // Sold listings show the trade time instead of the listing time. Like
                    // verify_time, it is converted from seconds using long arithmetic.
                    case 10:
                        statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_0c82ff));
                        timeLabel.setText("成交时间：");
                        timeText.setText(DateUtils.formatTime(data.getTrade_time() * 1000L, "MM-dd HH:mm"));
                        statusMessage = "已出售";
                        break;
                    default:
                        statusMessage = "";
                        break;
                }
                statusLabel.setText(statusMessage);
            } else if (data.getGoods_status() == 5) {
                buyFrame.setVisibility(View.GONE);
                sellerFrame.setVisibility(View.VISIBLE);
                statusLabel.setText("已购买");

                if (!TextUtils.isEmpty(data.getXh_passwd())) {
                    passwordText.setText(data.getXh_passwd());
                }

                primaryButton.setVisibility(View.GONE);
                // The button gets its text and listener while it stays hidden, so they take effect
                // only if the button is later made visible.
                primaryButton.setText("如何使用");
                primaryButton.setOnClickListener(aView -> onHowToUseClick(aView));

                timeLabel.setText("成交：");
                timeText.setText(DateUtils.formatTime(data.getTrade_time() * 1000L, "MM-dd HH:mm"));
            } else if (data.getGoods_status() == 4) {
                buyFrame.setVisibility(View.GONE);
                sellerFrame.setVisibility(View.VISIBLE);
                statusLabel.setText("交易中");
                statusLabel.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_989898));

                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("立即付款");
                primaryButton.setOnClickListener(aView -> onPayClick(data, aView));
            } else {
                sellerFrame.setVisibility(View.GONE);
                buyFrame.setVisibility(View.VISIBLE);
                if (data.getGoods_status() == 10) {
                    buyButton.setEnabled(false);

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(45 * density);
                    drawable.setColor(ContextCompat.getColor(_mActivity, R.color.text_placeholder_color));
                    buyButton.setBackground(drawable);
                    buyButton.setText("角色已售出");
                    timeLabel.setText("成交：");
                    timeText.setText(DateUtils.formatTime(data.getTrade_time() * 1000L, "MM-dd HH:mm"));
                } else {
                    // The enabled state and background are restored here because an earlier bind
                    // with status 10 may have disabled the button and replaced its background.
                    buyButton.setEnabled(true);
                    buyButton.setBackgroundResource(R.drawable.drawable_buy_super_bg);
                    buyButton.setText("立即购买");
                }
            }
        }
        // This runs outside the null check, so it also runs when data is null, using whatever
        // panel visibility is already in place.
        setPaddingHeightForButton();
    }

    /**
     * Does nothing for closed games. When client_type is 2 it shows a warning toast. Otherwise
     * both ids are parsed, and any exception from parsing or navigation is caught and printed, so
     * a bad id never crashes the click.
     */
    private void onOpenGameClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        if (data.getGame_is_close() != 1) {
            if (data.getClient_type() == 2) {
                ToastUtils.showWarning(_mActivity, "请使用iOS设备" + App.getAppName());
            } else {
                try {
                    goGameDetail(Integer.parseInt(data.getGameid()),
                            Integer.parseInt(data.getGame_type()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void openUsageGuide() {
    }

    public void modifyPrice(String gid, String oldPrice) {
    }

    public void startEdit(String gid) {
    }

    /**
     * This is the handler for a closed game in case 2. It asks for confirmation before delisting.
     */
    private void onDelistClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        showDelistDialog(data.getGid());
    }

    private void onModifyPriceClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        modifyPrice(data.getGid(), data.getGoods_price());
    }

    /**
     * This is the handler for case 3. It uses the dialog that warns about the waiting period
     * before the listing can be resubmitted.
     */
    private void onDelistWithWarningClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        showDelistWarningDialog(data.getGid());
    }

    private void onDelistConfirmClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        showDelistDialog(data.getGid());
    }

    private static void onFailReasonClick(View view) {
    }

    private void onFailRetryClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        startEdit(data.getGid());
    }

    private void onModifyClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        startEdit(data.getGid());
    }

    private void onDelistRetryClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        showDelistDialog(data.getGid());
    }

    private void onRetryClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        startEdit(data.getGid());
    }

    private void onHowToUseClick(View view) {
        openUsageGuide();
    }

    /**
     * Collects the listing fields from the bound data but takes the picture from the goodPic
     * field. It then calls newInstanceWithType with a trailing argument of 1, where the buy button
     * calls newInstance without one.
     */
    private void onPayClick(AuditTradeGoodDetailInfoVo.DataBean data, View view) {
        String dataGid = data.getGid();
        String dataGoodsTitle = data.getGoods_title();
        String dataGamename = data.getGamename();
        String dataGoods_price = data.getGoods_price();
        String dataGameid = data.getGameid();
        String dataGame_type = data.getGame_type();
        startForResult(AuditTransactionBuyFragment.newInstanceWithType(dataGid, goodPic, dataGoodsTitle, dataGamename, dataGoods_price, dataGameid, dataGame_type, 1), REQUEST_CODE);
    }

    /**
     * Only picture rows open the preview. Position is the adapter position, which lines up with
     * mImageList because both lists were built from picList in the same order.
     */
    private void onPicItemClick(ArrayList mImageList, View View, int Position, Object o) {
        if (o instanceof AuditTradeGoodDetailInfoVo.PicListBean) {
            showImagePreview(mImageList, Position);
        }
    }

    private void onRefresh() {
        reloadData();
    }

    /**
     * The destructive action sits on the negative button and cancel sits on the positive one.
     * Their colours are set after show(), because AlertDialog creates its buttons only when shown
     * and getButton returns null before that.
     */
    public void showDelistDialog(String id) {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).create();
        dialog.setTitle("提示");
        dialog.setMessage("确定下架商品吗？");
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "下架", (new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog parameter of this anonymous listener shadows the outer dialog
                // variable. Dismissing and delisting both act on the dialog that was clicked.
                confirmDelist(id, dialog, which);
            }
        }));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "暂不下架", ((DialogInterface.OnClickListener) (dialog1, which) -> dismissDialog(dialog1, which)));
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

        setDialogStyle(dialog);
    }

    /**
     * The dialog is closed before the request is sent, so the request's result toast appears
     * without the dialog on screen.
     */
    private void confirmDelist(String id, DialogInterface dialog, int which) {
        dialog.dismiss();
        delistGood(id);
    }

    private static void dismissDialog(DialogInterface dialog1, int which) {
        dialog1.dismiss();
    }

    /**
     * Same layout and button colours as showDelistDialog, but the message warns about a 24-hour
     * wait before resubmitting and points to the price-change option instead.
     */
    public void showDelistWarningDialog(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        AlertDialog dialog = builder.create();

        dialog.setTitle("确定要下架商品吗？");
        dialog.setMessage("①下架商品后，再次提交出售需等待24小时,请慎重操作！\n②若只需修改出售价格，可点击“改价”操作。");

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "下架",
                ((DialogInterface.OnClickListener) (dialog1, which) -> confirmDelistWithWarning(id, dialog1, which)));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "暂不下架", (DialogInterface.OnClickListener) (dialog12, which) -> dismissWarningDialog(dialog12, which));

        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        setDialogStyle(dialog);
    }

    private void confirmDelistWithWarning(String id, DialogInterface dialog, int which) {
        dialog.dismiss();
        delistGood(id);
    }

    private static void dismissWarningDialog(DialogInterface dialog12, int which) {
        dialog12.dismiss();
    }

    /**
     * A purchase starts only when checkLogin passes and a detail has been bound. A tap before the
     * first successful load does nothing. The listing id comes from the arguments, not from the
     * payload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            if (checkLogin()) {

                if (null != goodDetail) {
                    startForResult(AuditTransactionBuyFragment.newInstance(
                            goodId,
                            goodPic,
                            goodDetail.getGoods_title(),
                            goodDetail.getGamename(),
                            goodDetail.getGoods_price(),
                            goodDetail.getGameid(),
                            goodDetail.getGame_type()
                    ), REQUEST_CODE);
                }

            }

        }
    }

    /**
     * This is the single reload entry used by the first load, pull-to-refresh and a successful
     * delist.
     */
    private void reloadData() {
        loadGoodDetail();
    }

    /**
     * Does nothing when mViewModel is null. A null response is ignored silently. A response that
     * is not OK shows its message and leaves the current views as they are.
     */
    private void loadGoodDetail() {
        if (null != mViewModel) {
            mViewModel.updateTransactionStatus(goodId, "", new ResultCallback<AuditTradeGoodDetailInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // The check on isRefreshing means the spinner is stopped only when a pull
                    // started it. The first load from initData never shows the spinner at all.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(AuditTradeGoodDetailInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            bindGoodDetail(data.getData());
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the delist request for the given id. On success it shows a toast and reloads the page
     * so the new status is rebound. On failure it shows the server message, and a null response
     * changes nothing.
     */
    private void delistGood(String id) {
        if (null != mViewModel) {
            mViewModel.loadTransactionDispute(id, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, "下架成功");
                            reloadData();
                            delistSucceeded = true;
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_transaction_goods_detail_trade;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_audit_transaction_good_detail_trade;
    }

    @Override
    public Object createViewModel() {
        return null;
    }
}
