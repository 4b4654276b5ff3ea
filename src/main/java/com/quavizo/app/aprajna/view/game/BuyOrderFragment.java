/*
 * Shows a purchase screen for timed use of one game: it reads an AuditGameInfoVo from its
 * arguments, fills in prices derived from its need_rmb, and lets the user pick a one, five or ten
 * hour option, a quantity (one-hour option only), a payment method and agreement consent. The
 * click handlers share the selectedHours, quantity, isAgree and payMethod state. initView wires
 * the views and listeners, then bindGameInfo fills the text and selects the ten-hour option by
 * simulating a click. The pay button goes through requestPay to the ViewModel; on success the
 * returned pay URL opens in BrowserActivity and a dialog offers the way to the account page.
 */
package com.quavizo.app.aprajna.view.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.AopMyAccountFragment;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.core.data.model.user.PayInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.AbsPayBuyFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.glide.ImageLoader2;

import config.FeatureFlags;
import ui.dialog.BottomInputDialog;
import app.util.ToastUtils;

/**
 * @description: 购买页面
 */
public class BuyOrderFragment extends AbsPayBuyFragment<AuditGameViewModel> {

    //游戏信息
    private AuditGameInfoVo gameInfo;
    //游戏图标
    private ImageView gameIcon;
    //游戏名称
    private TextView gameName;
    //游戏价格
    private TextView priceText;
    //一小时选择🔘
    private LinearLayout optionOneLayout;
    //一小时文本
    private TextView tipText;
    //一小时价格文本
    private TextView oneHourPriceText;
    //五个小时选择🔘
    private LinearLayout optionFiveLayout;
    private TextView fiveHourTipText;
    private TextView fiveHourPriceText;
    private TextView fiveHourOriginalText;
    private TextView oneHourOriginalText;

    //10个小时选择🔘
    private LinearLayout optionTenLayout;
    private TextView tenHourTipText;
    private TextView tenHourPriceText;
    private TextView dayOriginalText;

    //数量选择🔘
    private LinearLayout quantityLayout;
    //减号
    private ImageView decreaseButton;
    //数量文本
    private TextView quantityText;
    //增号
    private ImageView increaseButton;

    //总价文本
    private TextView totalPriceText;
    //总价人民币文本
    private TextView totalPriceRmbText;

    //用户协议文本
    private TextView agreementCheckText;

    //👉支付选项 第一个
    private LinearLayout payOptionOneLayout;
    private ImageView payOptionOneIcon;

    //支付选项 第二个
    private LinearLayout payOptionTwoLayout;
    private ImageView payOptionTwoIcon;


    private TextView payButton;

    //选择的小时数
    private int selectedHours = 1;
    //选择的数量
    private int quantity = 1;
    //是否同意协议
    private boolean isAgree = false;

    /**
     * Stores the game info under the "gameInfoVo" key, the same key initView reads back; the
     * object must be Serializable to fit in the Bundle.
     */
    public static BuyOrderFragment newInstance(AuditGameInfoVo gameInfoVo) {
        BuyOrderFragment fragment = new BuyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameInfoVo", gameInfoVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getTitle() {
        return "";
    }

    @Override
    public int getTitleBarId() {
        return 2131297605;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_order;
    }

    @Override
    protected int getPayType() {
        return 1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // gameInfo is read before super.initView, so it is already set if the base class's
            // setup calls back into this fragment.
            gameInfo = (AuditGameInfoVo) getArguments().getSerializable("gameInfoVo");
        }
        // The order matters: initViews must bind the view fields before bindGameInfo writes to
        // them and clicks the ten-hour option.
        super.initView(savedInstanceState);
        hideLoading();
        // 初始化视图
        initViews();
        // 显示游戏信息
        bindGameInfo();
    }

    private void initViews() {
        findView(R.id.iv_title_back).setOnClickListener(this::onBackClick);
        // 绑定视图
        gameIcon = (ImageView) findView(R.id.iv_game_icon);
        gameName = (TextView) findView(R.id.tv_game_name);
        priceText = (TextView) findView(R.id.tv_game_point);
        optionOneLayout = (LinearLayout) findView(R.id.ll_option_one);
        tipText = (TextView) findView(R.id.tv_one_hour_text);
        oneHourPriceText = (TextView) findView(R.id.tv_option_one_price);
        optionFiveLayout = (LinearLayout) findView(R.id.ll_option_five);
        fiveHourTipText = (TextView) findView(R.id.tv_five_hours_text);
        fiveHourPriceText = (TextView) findView(R.id.tv_option_five_price);
        fiveHourOriginalText = (TextView) findView(R.id.tv_option_five_original);

        oneHourOriginalText = (TextView) findView(R.id.tv_one_hour_original);
        optionTenLayout = (LinearLayout) findView(R.id.ll_option_ten);
        tenHourTipText = (TextView) findView(R.id.tv_ten_hours_text);
        tenHourPriceText = (TextView) findView(R.id.tv_option_ten_price);
        dayOriginalText = (TextView) findView(R.id.tv_ten_hours_original);
        quantityLayout = (LinearLayout) findView(R.id.ll_quantity_section);
        decreaseButton = (ImageView) findView(R.id.iv_decrease_button);
        quantityText = (TextView) findView(R.id.tv_quantity);
        increaseButton = (ImageView) findView(R.id.iv_increase_button);
        totalPriceText = (TextView) findView(R.id.tv_total_price);
        totalPriceRmbText = (TextView) findView(R.id.tv_total_price_rmb);
        agreementCheckText = (TextView) findView(R.id.tv_agreement_check);
        payOptionOneLayout = (LinearLayout) findView(R.id.ll_pay_option_one);
        payOptionOneIcon = (ImageView) findView(R.id.iv_pay_option_one_icon);
        payOptionTwoLayout = (LinearLayout) findView(R.id.ll_pay_option_two);
        payOptionTwoIcon = (ImageView) findView(R.id.iv_pay_option_two_icon);
        payButton = (TextView) findView(R.id.tv_pay_button);
        // 设置监听器
        payOptionOneLayout.setOnClickListener(this::selectPayOptionOne);
        payOptionTwoLayout.setOnClickListener(this::selectPayOptionTwo);
        optionOneLayout.setOnClickListener(this::selectOneHour);
        optionFiveLayout.setOnClickListener(this::selectFiveHours);
        optionTenLayout.setOnClickListener(this::selectTenHours);
        decreaseButton.setOnClickListener(this::decreaseQuantity);
        increaseButton.setOnClickListener(this::increaseQuantity);
        // 用户协议点击事件
        SpannableString spannableString = new SpannableString("我已阅读并同意《平台服务协议》");
        // The span covers only the bracketed agreement title, from the end of the "我已阅读并同意" prefix
        // to the end of the text; tapping it opens the agreement page in BrowserActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserActivity.start(_mActivity, "https://mobile.platform.example/index.php/Index/view/?id=189742", false, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#808080"));
            }
        };
        spannableString.setSpan(clickableSpan, "我已阅读并同意".length(), spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        agreementCheckText.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps inside the TextView.
        agreementCheckText.setMovementMethod(LinkMovementMethod.getInstance());

        // A tap on the agreement text outside the link toggles consent.
        agreementCheckText.setOnClickListener(this::toggleAgreement);
        quantityText.setText(String.valueOf(quantity));
        payButton.setOnClickListener(this::onPayButtonClick);


    }

    private void onBackClick(View view) {
        pop();
    }

    private void bindGameInfo() {
        if (gameInfo != null) {
            ImageLoader2.load(_mActivity, gameInfo.getGameicon(), gameIcon);
            gameName.setText(gameInfo.getGamename());
            // Every price shows two decimals. For example, need_rmb 3.5 gives 3.50 for one hour,
            // 17.50元 for five hours and 35.00元 for ten hours; the totals start at the one-hour
            // price until the ten-hour click below replaces them.
            priceText.setText(String.format("%.2f", gameInfo.getNeed_rmb()));
            totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb()));
            totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb()));
            oneHourPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb()) + "元");
            fiveHourPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 5) + "元");
            tenHourPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 10) + "元");
            // With discountEnabled the struck-through original prices are larger multiples of
            // need_rmb, and the one-hour original is only set in this branch.
            if (FeatureFlags.discountEnabled) {
                oneHourOriginalText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 1 * 100) + "元");
                fiveHourOriginalText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 5 * 100) + "元");
                dayOriginalText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 24 * 80) + "元");
            } else {
                fiveHourOriginalText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 10) + "元");
                dayOriginalText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 24) + "元");
            }
            // setPaintFlags replaces the view's paint flags with strike-through alone.
            oneHourOriginalText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            fiveHourOriginalText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            dayOriginalText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // 默认选中 10小时
        optionTenLayout.performClick();
        payMethod = 1;
        // 默认选中第一个支付选项
        updatePayOptionUi();
    }

    private void selectPayOptionOne(View view) {
        payMethod = 1;
        updatePayOptionUi();
    }

    private void selectPayOptionTwo(View view) {
        payMethod = 2;
        updatePayOptionUi();
    }

    /**
     * payMethod 1 marks the first option as selected and 2 the second; any other value leaves both
     * icons as they were.
     */
    private void updatePayOptionUi() {
        if (payMethod == 1) {
            payOptionOneIcon.setImageResource(R.mipmap.aop_ic_pay_selected);
            payOptionTwoIcon.setImageResource(R.mipmap.aop_ic_pay_unselect);
        } else if (payMethod == 2) {
            payOptionOneIcon.setImageResource(R.mipmap.aop_ic_pay_unselect);
            payOptionTwoIcon.setImageResource(R.mipmap.aop_ic_pay_selected);
        }
    }

    /**
     * Reads gameInfo directly, so it relies on gameInfo having been set. Only this option shows
     * the quantity section, and its total is need_rmb times the current quantity, which keeps its
     * last value after switching between options.
     */
    private void selectOneHour(View view) {
        quantityLayout.setVisibility(View.VISIBLE);
        optionOneLayout.setBackgroundResource(R.drawable.bg_option_selected);
        optionFiveLayout.setBackgroundResource(R.drawable.bg_option_default);
        optionTenLayout.setBackgroundResource(R.drawable.bg_option_default);
        totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
        totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
        selectedHours = 1;
    }

    /**
     * Hides the quantity section and charges a fixed five times need_rmb. quantity is left as it
     * is but not shown.
     */
    private void selectFiveHours(View view) {
        quantityLayout.setVisibility(View.GONE);
        optionOneLayout.setBackgroundResource(R.drawable.bg_option_default);
        optionFiveLayout.setBackgroundResource(R.drawable.bg_option_selected);
        optionTenLayout.setBackgroundResource(R.drawable.bg_option_default);
        totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 5));
        totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb() * 5));
        selectedHours = 5;
    }

    /**
     * Same as the five-hour handler, but with a fixed multiple of ten.
     */
    private void selectTenHours(View view) {
        quantityLayout.setVisibility(View.GONE);
        optionOneLayout.setBackgroundResource(R.drawable.bg_option_default);
        optionFiveLayout.setBackgroundResource(R.drawable.bg_option_default);
        optionTenLayout.setBackgroundResource(R.drawable.bg_option_selected);
        totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * 10));
        totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb() * 10));
        selectedHours = 10;
    }

    /**
     * quantity never drops below 1; a click at 1 does nothing and shows no message.
     */
    private void decreaseQuantity(View view) {
        if (quantity > 1) {
            quantity--;
            quantityText.setText(String.valueOf(quantity));
            totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
            totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
        }
    }

    /**
     * quantity is capped at 5. From 4 a click gives 5, and with need_rmb 2.00 the total becomes
     * 10.00; a further click leaves it at 5 and shows the limit message. Both quantity buttons are
     * only visible while the one-hour option is selected.
     */
    private void increaseQuantity(View view) {
        if (quantity < 5) {
            quantity++;
            quantityText.setText(String.valueOf(quantity));
            totalPriceText.setText(String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
            totalPriceRmbText.setText("¥" + String.format("%.2f", gameInfo.getNeed_rmb() * quantity));
        } else {
            ToastUtils.showError("时租最多5小时");
        }
    }

    /**
     * isAgree starts false, so the first tap shows the checked icon as the left drawable; the
     * drawable is the only visible sign of consent.
     */
    private void toggleAgreement(View view) {
        isAgree = !isAgree;
        if (isAgree) {
            agreementCheckText.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_login_check), null , null, null);
        } else {
            agreementCheckText.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_login_un_check), null, null, null);
        }
    }

    /**
     * Without gameInfo the click does nothing. Without consent it shows a message and sends no
     * request.
     */
    private void onPayButtonClick(View view) {
        if (gameInfo == null) return;
        if (!isAgree) {
            ToastUtils.showError("请先阅读并同意协议");
            return;
        }
        requestPay();

    }

    /**
     * The request carries the game id, selectedHours and payMethod; quantity is not passed here.
     * The loading indicator shown here is hidden again in both callback paths.
     */
    private void requestPay() {
        showLoading();
        if (mViewModel != null) {
            mViewModel.getGameBanners(gameInfo.getGameid(), selectedHours, payMethod, new ResultCallback<PayInfoVo>() {
                @Override
                public void onSuccess(PayInfoVo vo) {
                    hideLoading();
                    // A null result only hides the loading indicator; nothing else happens.
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            if (vo.getData() != null) {
                                // The pay page opens in BrowserActivity, and the success dialog is
                                // shown right away, not after any payment result comes back.
                                BrowserActivity.start(_mActivity, vo.getData().getPay_url(), false, true);
                                showPaySuccessDialog();
                            }
                        } else {
                            // When the state is not OK, the server's message is shown as a toast.
                            ToastUtils.showNormal(_mActivity, vo.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The base callback runs first, then the loading indicator is hidden and the
                    // failure text is shown.
                    super.onFailure(msg);
                    hideLoading();
                    ToastUtils.showError(msg);
                }
            });

        }
    }

    /**
     * Inflates the pay-success layout into a centered dialog that is full width and as tall as its
     * content; its two buttons lead either to the account page or just close the dialog.
     */
    private void showPaySuccessDialog() {
        // 实现支付成功弹窗
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_pay_success, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.findViewById(R.id.bt_go_to_my_account).setOnClickListener(v -> goToMyAccount(dialog,v));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissPopup(dialog,v));
        dialog.show();
    }

    /**
     * The dialog is dismissed first. The account page opens only if checkLogin returns true;
     * otherwise only the dismissal happens.
     */
    private void goToMyAccount(BottomInputDialog dialog,View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (checkLogin()) {
            _mActivity.start(new AopMyAccountFragment());
        }
    }

    /**
     * Dismisses only a dialog that is still showing, so a repeated tap does nothing.
     */
    private static void dismissPopup(BottomInputDialog dialog,View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
