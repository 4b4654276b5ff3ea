/*
 * Shows the detail page of one trade listing passed in as a serialized TradeMainGoodInfoVo1, with
 * its pictures, texts, price and a buy or rent button. initView reads the argument, wires the
 * views through initViews, then either binds it directly or, when AppConfig.APP_MODE is 2, fetches
 * a fresh copy through the view model and binds that. Favorite state lives in LitePal rows matched
 * by user id and trade id: it is read when the views are set up and again on event codes 30000 and
 * 30001, and the collect button writes it. Buying is gated on the listing not being leased, a
 * login check, real-name data and the adult flag.
 */
package com.quavizo.app.aprajna.view.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.TradeMainGoodFindVo;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.holder.OyDeteilPicHolderMain;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.aprajna.view.other.AopKefuCenterFragment;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.glide.ImageLoader2;

import app.eventbus.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

import app.util.ToastUtils;

public class OYTransactionMainDetailsFragment extends BaseFragment<AopMainGetAccountViewModel> {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ShapeableImageView gameIcon;


    private RecyclerView picList;
    private LinearLayout tipsLayout;
    private TextView tipsText;

    private TextView kefuText;

    private TextView collectButton;

    private LinearLayout priceLayout;
    private TextView rentHourText;
    private TextView rentTenHourText;
    private TextView rentDayText;
    private TextView priceText;
    private TextView buyButton;

    private TextView gameName;

    private TextView gameSummary;
    private TextView tagText;

    private TextView introduceText;

    private TextView infoText;

    private TextView hotText;


    BaseRecyclerAdapter picAdapter;

    /**
     * Listing being shown; first the fragment argument, and in APP_MODE 2 replaced by the fetched
     * detail.
     */
    private TradeMainGoodInfoVo1 goodInfo;
    /**
     * Non-empty picture URLs in pic1 to pic6 order, filled by bindData and used to build the
     * full-screen preview list.
     */
    private ArrayList<String> picUrls;

    /**
     * Favorite flag for the current user and listing; it drives the collect button's icon and
     * label and is written to LitePal on toggle.
     */
    boolean isFavorite = false;
    /**
     * Stays 0 when nobody is logged in, which skips the favorite lookup.
     */
    int userId = 0;

    @Override
    public Object getBinding() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.oy_fragment_main_transaction_details;
    }


    /**
     * The listing goes into the "info" argument, which initView reads back before any view is
     * wired.
     */
    public static OYTransactionMainDetailsFragment newInstance(TradeMainGoodInfoVo1 goodInfo) {
        OYTransactionMainDetailsFragment fragment = new OYTransactionMainDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", goodInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        gameIcon = (ShapeableImageView) findViewById(R.id.iv_gamedetail_icon);

        picList = (RecyclerView) findViewById(R.id.rv_oy_detail_ft);
        tipsLayout = (LinearLayout) findViewById(R.id.lay_tips_oy_detail_ft);
        tipsText = (TextView) findViewById(R.id.tv_tips_oy_detail_ft);
        kefuText = (TextView) findViewById(R.id.tv_kefu_oy_detail_ft);

        collectButton = (TextView) findViewById(R.id.tv_detail_collect);

        priceLayout = (LinearLayout) findViewById(R.id.ly_price_oy_detail_ft);
        rentHourText = (TextView) findViewById(R.id.tv_rent_h_oy_detail_ft);
        rentTenHourText = (TextView) findViewById(R.id.tv_rent_10h_oy_detail_ft);
        rentDayText = (TextView) findViewById(R.id.tv_rent_dat_oy_detail_ft);

        priceText = (TextView) findViewById(R.id.tv_price_oy_detail_ft);
        buyButton = (TextView) findViewById(R.id.tv_buy_btn_oy_detail_ft);

        gameName = (TextView) findViewById(R.id.tv_gamedetail_gamename_ft);
        gameSummary = (TextView) findViewById(R.id.tv_gamedetail_gamesummary_ft);
        tagText = (TextView) findViewById(R.id.tv_gamedetail_tag_ft);
        hotText = (TextView) findViewById(R.id.tv_gamedetail_hot_ft);
        introduceText = (TextView) findViewById(R.id.tv_introduce_oy_detail_ft);
        infoText = (TextView) findViewById(R.id.tv_gameinfo_oy_detail_ft);


        findViewById(R.id.titlebar_left_iv).setOnClickListener(v -> {
            onBackClick(v);
        });

        buyButton.setOnClickListener(v -> {
            onBuyClick(v);
        });

        // goodInfo must already be set here, since its trade id is compared; initView reads it
        // from the arguments before calling initViews.
        List<TradeMainGoodInfoVo1> allFavorites = LitePal.findAll(TradeMainGoodInfoVo1.class);
        if (UserInfoManager.getInstance().isLoggedIn()) {
            userId = UserInfoManager.getInstance().getUserInfo().getUid();
        }
        // Every stored row is scanned and the last one matching both uid and trade id sets
        // isFavorite; with no match the flag keeps its false default.
        if (allFavorites.size() != 0 && userId != 0) {
            for (TradeMainGoodInfoVo1 favorite : allFavorites) {
                if (favorite.getUid() == userId && Objects.equals(favorite.getTradeId(), goodInfo.getTradeId())) {
                    isFavorite = favorite.isFavorite();
                }
            }
        }
        updateCollectState();
        collectButton.setOnClickListener(v -> {
            onCollectClick(v);
        });

        // Pictures scroll horizontally, one String URL per item.
        picList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(String.class, new OyDeteilPicHolderMain(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        picList.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((view, position, data) -> onPicClick(view, position, data));

        kefuText.setOnClickListener(v -> {
            onKefuClick(v);
        });
    }

    private void onBackClick(View view) {
        pop();
    }

    private void onBuyClick(View view) {
        // A listing with is_lease equal to 1 is the one labelled "租赁中" in bindData, and tapping
        // its button does nothing.
        if (goodInfo.getIs_lease() == 1) {
            return;
        }
        if (checkLogin()) {
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
            final String realName = userInfo.getReal_name();
            final String idCard = userInfo.getIdcard();
            // Missing real name or ID number sends the user to certification with whatever values
            // exist, prefilled.
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                // 请先实名
                ToastUtils.showError("请先实名");
                startFragment(AuditCertificationFragment.newInstance(realName, idCard));
                return;
            }
            // Only the exact value "no" blocks buying; any other adult value, including null,
            // passes.
            if ("no".equals(userInfo.getAdult())) {
                ToastUtils.showError("未成年不能购买");
                return;
            }

            _mActivity.start(BuyOrderFragmentMain.newInstance(goodInfo));
        }
    }

    private void onCollectClick(View view) {
        if (checkLogin()) {
            // Toggles the flag before saving, so the stored value is the new state.
            if (!isFavorite) {
                // 收藏
                isFavorite = true;
            } else {
                isFavorite = false;
            }
            Integer tradeId = goodInfo.getTradeId();
            // The lookup matches only records whose uid and tradeId are equal to these ids.
            TradeMainGoodInfoVo1 goodVo = LitePal.where("uid = ? AND tradeId = ?", String.valueOf(userId), String.valueOf(tradeId)).findFirst(TradeMainGoodInfoVo1.class);
            // An existing row is updated in place; otherwise the listing object itself is saved
            // with the user id, making it the row future lookups find.
            if (goodVo != null) {
                goodVo.setFavorite(isFavorite);
                goodVo.save();
            } else {
                goodInfo.setUid(userId);
                goodInfo.setFavorite(isFavorite);
                goodInfo.save();
            }
            updateCollectState();
        }
    }
    private void onPicClick(View view, int position, Object data) {
        // Only String items open the preview; the list is built from all of picUrls, not just the
        // tapped URL, and the adapter position goes with it.
        if (data instanceof String) {
            if (picUrls == null) {
                return;
            }
            ArrayList<Image> images = new ArrayList<>();
            for (String s : picUrls) {
                Image image = new Image();
                image.g(1);
                image.e(s);
                image.f(s);
                images.add(image);
            }
            PreviewActivity.A(_mActivity, images, true, position, true);
        }
    }

    private void onKefuClick(View view) {
        start(new AopKefuCenterFragment());
    }


    /**
     * Pull-to-refresh only stops the spinner; it does not reload the listing.
     */
    private void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getTitleBarId() {
        return R.id.layout_titlebar_oy_detail_ft;
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        int eventCode = event.getCode();
        // On these two codes the favorite flag is read again from LitePal with the same last-match
        // scan as initViews; if no row matches, isFavorite keeps its previous value.
        if (eventCode == 30000 || eventCode == 30001) {
            // 更新收藏状态
            List<TradeMainGoodInfoVo1> allFavorites = LitePal.findAll(TradeMainGoodInfoVo1.class);
            if (UserInfoManager.getInstance().isLoggedIn()) {
                // userId is refreshed here too, so a login after the page opened is picked up.
                userId = UserInfoManager.getInstance().getUserInfo().getUid();
            }
            if (allFavorites.size() != 0 && userId != 0) {
                for (TradeMainGoodInfoVo1 favorite : allFavorites) {
                    if (favorite.getUid() == userId && Objects.equals(favorite.getTradeId(), goodInfo.getTradeId())) {
                        isFavorite = favorite.isFavorite();
                    }
                }
            }
            updateCollectState();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // goodInfo is read before super.initView and initViews because the favorite lookup in
        // initViews and both binding paths use it.
        if (getArguments() != null) {
            goodInfo = (TradeMainGoodInfoVo1) getArguments().getSerializable("info");
        }
        super.initView(savedInstanceState);
        // The page shows its content at once; in APP_MODE 2 the fields fill in later, when
        // loadDetail succeeds.
        showSuccess();


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_oy_detail_ft);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_main_blue,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Offsets are in pixels: the spinner starts 20 above the top and ends 100 below it,
        // scaling as it moves.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });

        initViews();

        // In APP_MODE 2 the argument serves only for its trade id and the fetched detail is bound;
        // in other modes the argument is bound as is.
        if (AppConfig.APP_MODE == 2) {
            loadDetail();
        } else {
            bindData();
        }

    }

    private void updateCollectState() {
        // Guards against being called from onEvent before initViews has found the button.
        if (collectButton != null) {
            Drawable drawable = getResources().getDrawable(isFavorite == true ? R.mipmap.ic_oy_game_collection_selected : R.mipmap.ic_oy_game_collection_unselect);
            collectButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            collectButton.setText(isFavorite ? "已收藏" : "收藏");
        }
    }

    private void bindData() {
        // With no listing a warning is shown and every view keeps its layout defaults.
        if (goodInfo == null) {
            ToastUtils.showWarning("数据异常");
            return;
        }
        // Sets up the purchase layout first; the APP_MODE branch at the end then overrides
        // visibility, texts and the button for the mode in use.
        ImageLoader2.loadImage(_mActivity, goodInfo.getGameicon(), gameIcon);
        findViewById(R.id.ll_detail_right_1).setVisibility(View.GONE);

        findViewById(R.id.tv_price_oy_detail_ft_2).setVisibility(View.GONE);
        findViewById(R.id.tv_price_oy_detail_ft_1).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_detail_right_2).setVisibility(View.GONE);
        TextView newValueTextView = (TextView) findViewById(R.id.tv_tips_oy_detail_ft_new);
        newValueTextView.setText("禁止未满18岁的用户进行交易等相关操作");
        ImageView newValueIcon = (ImageView) findViewById(R.id.iv_tips_oy_detail_ft);
        newValueIcon.setImageResource(R.mipmap.audit_oy_ic_gamedetail_tips_1);
        hotText.setVisibility(View.GONE);
        // The heat figure is price / 3 plus the trade id, truncated to int: price 30 and trade id
        // 5 give "15热度". The view is hidden just above, so the text is not shown.
        hotText.setText((int) (goodInfo.getPrice() / 3.0f + goodInfo.getTradeId()) + "热度");

        gameName.setText(goodInfo.getGamename());
        gameSummary.setText(goodInfo.getGameSummary());
        // Introduce, info and the six picture fields are called with isEmpty, so the listing must
        // supply non-null strings; an empty text hides its whole section.
        if (goodInfo.getIntroduce().isEmpty()) {
            findViewById(R.id.lay_introduce_oy_detail_ft).setVisibility(View.GONE);
        } else {
            introduceText.setText(Html.fromHtml(goodInfo.getIntroduce()));
        }
        if (goodInfo.getInfo().isEmpty()) {
            findViewById(R.id.lay_gameinfo_oy_detail_ft).setVisibility(View.GONE);
        } else {
            infoText.setText(Html.fromHtml(goodInfo.getInfo()));
        }
        picUrls = new ArrayList<>();
        if (!goodInfo.getPic1().isEmpty()) {
            picUrls.add(goodInfo.getPic1());
        }
        if (!goodInfo.getPic2().isEmpty()) {
            picUrls.add(goodInfo.getPic2());
        }
        if (!goodInfo.getPic3().isEmpty()) {
            picUrls.add(goodInfo.getPic3());
        }
        if (!goodInfo.getPic4().isEmpty()) {
            picUrls.add(goodInfo.getPic4());
        }
        if (!goodInfo.getPic5().isEmpty()) {
            picUrls.add(goodInfo.getPic5());
        }
        if (!goodInfo.getPic6().isEmpty()) {
            picUrls.add(goodInfo.getPic6());
        }
        // The adapter is appended to, not cleared; each bindData call adds the URLs again.
        picAdapter.addAll(picUrls);

        priceLayout.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);
        buyButton.setText("立即购买");
        buyButton.setBackgroundResource(R.drawable.rectangle_solid_blue_radius50);
        if (AppConfig.APP_MODE == 2) {
            // Rent mode shows the hourly price and switches on the rent layout; the button reads
            // "租赁中" with the grey pressed background while is_lease is 1, matching the early
            // return in onBuyClick.
            priceText.setText("¥" + String.format("%.2f", goodInfo.getRent_price())+"/时");
            findViewById(R.id.ll_detail_right_1).setVisibility(View.VISIBLE);

            findViewById(R.id.tv_price_oy_detail_ft_2).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_price_oy_detail_ft_1).setVisibility(View.GONE);
            findViewById(R.id.ll_detail_right_2).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_other).setVisibility(View.GONE);
            if (goodInfo.getIs_lease() == 1) {
                buyButton.setText("租赁中");
                buyButton.setBackgroundResource(R.drawable.rectangle_solid_blue_radius50_pressed_grey);
            } else {
                buyButton.setText("立即租号");
                buyButton.setBackgroundResource(R.drawable.rectangle_solid_blue_radius50);
            }


            TextView newValueTextView2 = (TextView) findViewById(R.id.tv_tips_oy_detail_ft_new);
            newValueTextView2.setText("禁止未满18岁的用户进行租号等相关操作");
            // Package prices come from the hourly rate times 1, 5 and 10: a rate of 2.5 gives "1h
            // 2.50元", "10h 12.50元" and "包日 25.00元".
            rentHourText.setText("1h " + String.format("%.2f", goodInfo.getRent_price())+"元");
            rentTenHourText.setText("10h " + String.format("%.2f", goodInfo.getRent_price() * 5)+"元");
            rentDayText.setText("包日 " + String.format("%.2f", goodInfo.getRent_price() * 10)+"元");
            ImageView newValueIcon2 = (ImageView) findViewById(R.id.iv_tips_oy_detail_ft);
            newValueIcon2.setImageResource(R.mipmap.audit_oy_ic_gamedetail_tips_1);
        } else {
            // Purchase mode shows the sale price with two decimals and keeps the rent rows hidden.
            priceText.setText("¥" + String.format("%.2f", goodInfo.getPrice()));
            findViewById(R.id.ll_detail_right_1).setVisibility(View.GONE);

            findViewById(R.id.tv_price_oy_detail_ft_2).setVisibility(View.GONE);
            findViewById(R.id.tv_price_oy_detail_ft_1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_right_2).setVisibility(View.GONE);
            findViewById(R.id.ll_detail_other).setVisibility(View.GONE);
            buyButton.setText("立即购买");

            TextView newValueTextView2 = (TextView) findViewById(R.id.tv_tips_oy_detail_ft_new);
            newValueTextView2.setText("禁止未满18岁的用户进行交易等相关操作");
            ImageView newValueIcon2 = (ImageView) findViewById(R.id.iv_tips_oy_detail_ft);
            newValueIcon2.setImageResource(R.mipmap.audit_oy_ic_gamedetail_tips_1);
        }
    }

    private void loadDetail() {
        if (viewModel != null) {
            // The trade id is sent as a string; only an OK response with non-null data replaces
            // goodInfo and binds, so on any other result the views stay unbound.
            viewModel.queryAccountDetail(String.valueOf(goodInfo.getTradeId()), new OnBaseCallback<TradeMainGoodFindVo>() {
                @Override
                public void onSuccess(TradeMainGoodFindVo data) {
                    if (data != null && data.isStateOK()) {
                        if (data.getData() != null) {
                            goodInfo = data.getData();
                            bindData();
                        }
                    }
                }
            });
        }
    }
}
