/*
 * Checkout screen for one traded game account. It shows the account's price for each rental
 * option, lets the user pick hours, quantity and a payment method, and submits an order through
 * the view model. initView reads the serialized goods info from the arguments, then initViews
 * binds the views and click handlers, then bindGoodInfo fills in the prices and clicks a default
 * option. The fields rentHours, quantity and agreed, plus the inherited payMethod, are written by
 * click handlers and read by submitOrder. AppConfig.tradeMode 2 gives a rental layout and
 * tradeMode 3 a purchase layout; the mode also changes the price source, the default option, the
 * labels and the agreement page.
 */
package com.quavizo.app.aprajna.view.main;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.MainGameOrder;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment_main;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.AbsPayBuyFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.glide.ImageLoader2;

import config.FeatureFlags;
import ui.dialog.BottomInputDialog;
import app.util.ToastUtils;

public class BuyOrderFragmentMain extends AbsPayBuyFragment<AopMainGetAccountViewModel> {


    /**
     * Request code passed to startForResult when the transaction record screen is opened from the
     * success dialog.
     */
    private final int requestCode = 1366;

    private ImageView      gameIcon;
    private TextView       gameNameText;
    private TextView       accountText;
    private LinearLayout   rentOption;
    private TextView       priceLabel;
    private TextView       priceText;
    private LinearLayout   option5Layout;
    private TextView       option5Label;
    private TextView       option5Price;
    private LinearLayout   option10Layout;
    private TextView       option10Label;
    private TextView       option10Price;
    private TextView       option10Total;
    private TextView       option24Price;
    private LinearLayout   countLayout;
    private ImageView      decreaseButton;
    private TextView       countText;
    private ImageView      increaseButton;
    private TextView       totalPriceText;
    private TextView       agreementCheck;
    private TextView       submitText;

    private LinearLayout payBalanceLayout;
    private LinearLayout payAlipayLayout;
    private ImageView payBalanceIcon;
    private ImageView payAlipayIcon;


    /**
     * Stays null when the fragment was created without arguments; onBuyClick then does nothing.
     */
    private TradeMainGoodInfoVo1 goodInfo;
    /**
     * rentHours is 1, 5 or 10, as set by the selectHours handlers. quantity stays within 1..5 and
     * is used in the charged hours only while the one-hour option is chosen.
     */
    private int   rentHours = 1;
    private int   quantity  = 1;
    private boolean agreed    = false;

    /**
     * Caps quantity at 5. At the cap a tap only shows a toast. Otherwise the total becomes price
     * times quantity; for example, a price of 2.50 with quantity 3 shows "¥7.50".
     */
    private void increaseCount(View view) {
        if (quantity < 5) {
            quantity++;
            countText.setText(String.valueOf(quantity));
            totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice() * quantity));
        }else {
            ToastUtils.showError("时租最多5小时");
        }
    }

    /**
     * Flips the flag and swaps the left drawable between the checked and unchecked icons.
     * onBuyClick refuses to submit while the flag is false.
     */
    private void toggleAgreement(View view) {
        agreed = !agreed;
        if (agreed) {
            agreementCheck.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_login_check), null, null, null);
        } else {
            agreementCheck.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_login_un_check), null, null, null);
        }
    }


    /**
     * Runs the purchase gates in order: goods present, agreement accepted, logged in, real-name
     * data present, not a minor, payment enabled. Each failure returns before submitOrder is
     * reached.
     */
    private void onBuyClick(View view) {
        if (goodInfo == null) {
            return;
        }
        if (!agreed) {
            ToastUtils.showError("请先阅读并同意协议");
            return;
        }
        if (!checkLogin()){
            return;
        }

        LhhUserInfoVo.DataBean dataBean = UserInfoManager.getInstance().getUserInfo();

        String realname = dataBean.getReal_name();
        String idcard = dataBean.getIdcard();

        // If either the real name or the ID number is empty, the certification screen opens,
        // prefilled with whatever values exist.
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(idcard)) {
            ToastUtils.showError("请先实名");
            startFragment(AuditCertificationFragment.newInstance(realname, idcard));
            return;
        }
        // Only the exact value "no" blocks the purchase; any other adult value passes.
        if ("no".equals(dataBean.getAdult())) {
            ToastUtils.showError("未成年不能购买");
            return;
        }

        if (!FeatureFlags.payEnabled){
            ToastUtils.showError("未开通支付");
            return;
        }

        submitOrder();
    }




    /**
     * Dismisses the success dialog first. Then, if the user is logged in, opens the transaction
     * record screen for a result using requestCode.
     */
    private void onOpenRecord(BottomInputDialog dialog, View view) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (!checkLogin()) {
            return;
        }

        AuditTransactionRecordFragment_main fragment = new AuditTransactionRecordFragment_main();
        startForResult(fragment,requestCode);
    }


    private static void dismissDialog(BottomInputDialog dialog, View v) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Stores the goods under the key "gameInfoVo", which is the same key initView reads back.
     */
    public static BuyOrderFragmentMain newInstance(TradeMainGoodInfoVo1  gameInfoVo) {
        BuyOrderFragmentMain fragment               = new BuyOrderFragmentMain();
        Bundle              bundle                 = new Bundle();
        bundle.putSerializable("gameInfoVo", gameInfoVo);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Shown after the payment page has been opened. The dialog spans the full width and is
     * centred, with a record button and a close button.
     */
    private void showPayDialog() {
        View layout = LayoutInflater.from(_mActivity).inflate(R.layout.aopr_layout_dialog_auction_suc, null);
        // 设置宽度，高度自适应，居中显示
        final BottomInputDialog        dialog = new BottomInputDialog(_mActivity, layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        dialog.findViewById(R.id.btn_record).setOnClickListener(v -> onOpenRecord(dialog, v));
        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDialog(dialog,v));

        dialog.show();
    }



    /**
     * Charged hours: with the one-hour option they equal quantity, otherwise they equal the chosen
     * option's hours. For example, quantity 3 at one hour gives 3, and the 5-hour option gives 5.
     * tradeMode 3 forces the value to 1. The amount sent is hours times price; for example, 3 ×
     * 2.50 = 7.50.
     */
    private void submitOrder() {
        if (viewModel != null) {
            int hour = rentHours;
            if (rentHours == 1){
                hour =  rentHours * quantity;
            }

            if (AppConfig.tradeMode == 3 && hour!=1){
                hour = 1;
            }

            // The trade id is sent as a string, with the currently selected payMethod.
            viewModel.queryAccountPrice(goodInfo.getTradeId() + "", payMethod, hour, hour*goodInfo.getPrice(),new ResultCallback<MainGameOrder>() {
                @Override
                public void onResult(MainGameOrder play) {
                    // A null result is ignored. An OK result with data opens its pay URL in
                    // BrowserActivity and then shows the success dialog. A non-OK result shows the
                    // server message as a toast.
                    if (play != null) {
                        if (play.isStateOK()) {
                            if(play.getData()!=null){
                                BrowserActivity.open(_mActivity,play.getData().getPayUrl(),false,true);
                                showPayDialog();
                            }
                        } else {
                            ToastUtils.showNormal(_mActivity, play.getMsg());
                        }
                    }

                }
            });
        }
    }

    private void bindGoodInfo() {
        if (goodInfo != null) {
            // In rental mode the rent price overwrites price, so every later total and option
            // label uses the rent price.
            if (AppConfig.tradeMode == 2) {
                goodInfo.setPrice(goodInfo.getRent_price());
            }


            ImageLoader2.load(_mActivity, goodInfo.getGameicon(), gameIcon);
            // 设置价格显示
            totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice()));

            priceText.setText(String.format("%.2f", goodInfo.getPrice()) + "元");


            // Each option shows the unit price multiplied by its hours; for example, a price of
            // 3.00 gives "15.00元", "30.00元" and "72.00元". The 10-hour and 24-hour figures are
            // drawn struck through.
            option5Price.setText(String.format("%.2f", goodInfo.getPrice() * 5) + "元");
            option10Price.setText(String.format("%.2f", goodInfo.getPrice() * 10) + "元");
            option10Total.setText(String.format("%.2f", goodInfo.getPrice() * 10) + "元");
            option24Price.setText(String.format("%.2f", goodInfo.getPrice() * 24) + "元");
            option10Price.setPaintFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            option24Price.setPaintFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);

            gameNameText.setText(goodInfo.getGamename());
            accountText.setText(" 安卓 ");
        }


        // performClick runs the selectHours handler registered in initViews, which sets rentHours
        // and the total. This only works because initViews has already run. Purchase mode defaults
        // to the one-hour option, and the other modes default to the ten-hour option.
        if(AppConfig.tradeMode==3){
                rentOption.performClick();
          }else {
            option10Layout.performClick();
           }
        // Balance (payMethod 1) is the default payment method. payMethod 2 selects Alipay.
        payMethod = 1;
        updatePayIcons();

    }


    /**
     * Highlights the icon of the chosen method. A payMethod other than 1 or 2 leaves both icons
     * unchanged.
     */
    private void updatePayIcons(){
        if (payMethod==1){
            payBalanceIcon.setImageResource(R.mipmap.audit_oy_ic_pay_selected);
            payAlipayIcon.setImageResource(R.mipmap.audit_oy_ic_pay_unselect);
        }else if (payMethod==2){
            payBalanceIcon.setImageResource(R.mipmap.audit_oy_ic_pay_unselect);
            payAlipayIcon.setImageResource(R.mipmap.audit_oy_ic_pay_selected);
        }

    }




    /**
     * Looks up every view and wires its click handler. This must precede bindGoodInfo, whose
     * performClick and setText calls depend on these fields and listeners.
     */
    private void initViews() {

        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
     
        gameIcon = (ImageView) findViewById(R.id.iv_game_icon);

        gameNameText = (TextView) findViewById(R.id.tv_game_name);
        accountText = (TextView) findViewById(R.id.tv_account);

        rentOption = (LinearLayout) findViewById(R.id.ll_rent_option);
        priceLabel = (TextView) findViewById(R.id.tv_price_label);
        priceText = (TextView) findViewById(R.id.tv_price);
        option5Layout = (LinearLayout) findViewById(R.id.ll_option_5);
        option5Label = (TextView) findViewById(R.id.tv_option_5);
        option5Price = (TextView) findViewById(R.id.tv_option_5_price);
        option10Price = (TextView) findViewById(R.id.tv_option_10_price);
        option10Layout = (LinearLayout) findViewById(R.id.ll_option_10);
        option10Label = (TextView) findViewById(R.id.tv_option_10);
        option10Total = (TextView) findViewById(R.id.tv_option_10_total);
        option24Price = (TextView) findViewById(R.id.tv_option_24_price);
        countLayout = (LinearLayout) findViewById(R.id.ll_count);
        decreaseButton = (ImageView) findViewById(R.id.iv_decrease);
        countText = (TextView) findViewById(R.id.tv_count);
        increaseButton = (ImageView) findViewById(R.id.iv_increase);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        agreementCheck = (TextView) findViewById(R.id.tv_agreement_check);
        payBalanceLayout = (LinearLayout) findViewById(R.id.layout_pay_balance);
        payBalanceIcon = (ImageView) findViewById(R.id.iv_pay_balance);
        payAlipayLayout = (LinearLayout) findViewById(R.id.layout_pay_alipay);
        payAlipayIcon = (ImageView) findViewById(R.id.iv_pay_alipay);
        submitText = (TextView) findViewById(R.id.tv_submit);


        // Rental mode shows the two extra views and labels the button as renting. Purchase mode
        // hides them and labels it as buying. Any other mode keeps the layout defaults.
        if (AppConfig.tradeMode == 2) {
            findViewById(2131297752).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_zs_price).setVisibility(View.VISIBLE);


            submitText.setText("立即租号");

        } else if (AppConfig.tradeMode == 3) {
            findViewById(2131297752).setVisibility(View.GONE);
            findViewById(R.id.ll_zs_price).setVisibility(View.GONE);
            submitText.setText("立即购买");
        }



        payBalanceLayout.setOnClickListener(this::selectBalancePay);


        payAlipayLayout.setOnClickListener(this::selectAlipayPay);

        rentOption.setOnClickListener(this::selectHours1);
        option5Layout.setOnClickListener(this::selectHours5);
        option10Layout.setOnClickListener(this::selectHours10);



        decreaseButton.setOnClickListener(this::decreaseCount);
        increaseButton.setOnClickListener(this::increaseCount);


        SpannableString spanString =new SpannableString("我已阅读并同意《平台服务协议》");




        ClickableSpan span =new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (AppConfig.tradeMode ==3){
                    BrowserActivity.open(_mActivity,"https://mobile.gamecenter.example/index.php/Index/view/?id=209440",false,true);


                }else {
                    BrowserActivity.open(_mActivity,"https://mobile.gamecenter.example/index.php/Index/view/?id=189742",false,true);
                }


            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#808080"));
            }

        }; //跳转
        // The clickable span runs from index 7 to the end, which is the bracketed agreement title,
        // and is drawn in grey. It opens the agreement page chosen by tradeMode.
        spanString.setSpan(span,7,spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击部分





        agreementCheck.setText(spanString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps. Taps on the rest
        // of the text reach the toggle listener.
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheck.setOnClickListener(this::toggleAgreement);

        countText.setText(String.valueOf(quantity));

        submitText.setOnClickListener(this::onBuyClick);
    }
    private void onBackClick(View view) {
        pop();
    }



    private void selectBalancePay(View view) {
        payMethod = 1;
        updatePayIcons();
    }
    private void selectAlipayPay(View view) {
        payMethod = 2;
        updatePayIcons();
    }


    /**
     * Shows the quantity stepper, because quantity applies only to this option. The total here is
     * price times quantity.
     */
    private void selectHours1(View view) {
        // 选中1小时
        rentOption.setBackgroundResource(2131231902);
        option5Layout.setBackgroundResource(2131231942);
        option10Layout.setBackgroundResource(2131231942);
        totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice() * quantity));
        countLayout.setVisibility(View.VISIBLE);
        rentHours = 1;
    }

    /**
     * Fixed five-hour total of price × 5. The stepper is hidden, and quantity is kept but ignored
     * by submitOrder.
     */
    private void selectHours5(View view) {
        // 选中5小时
        rentOption.setBackgroundResource(2131231942);
        option5Layout.setBackgroundResource(2131231902);
        option10Layout.setBackgroundResource(2131231942);
        totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice() * 5));
        countLayout.setVisibility(View.GONE);
        rentHours = 5;
    }

    /**
     * Fixed ten-hour total of price × 10, with the stepper hidden.
     */
    private void selectHours10(View view) {

        rentOption.setBackgroundResource(2131231942);
        option5Layout.setBackgroundResource(2131231942);
        option10Layout.setBackgroundResource(2131231902);
        totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice() * 10));
        countLayout.setVisibility(View.GONE);
        rentHours = 10;
    }


    /**
     * Floor of 1. Below it a tap does nothing, with no toast, unlike increaseCount.
     */
    private void decreaseCount(View view) {
        if (quantity > 1) {
            quantity--;
            countText.setText(String.valueOf(quantity));
            totalPriceText.setText("¥" + String.format("%.2f", goodInfo.getPrice() * quantity));
        }
    }
    @Override
    public Object getStateEventKey() {
        return "";
    }

    @Override
    public int getContentResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.audit_oy_fragment_buy_order;
    }


    @Override
    protected int getUserType() {
        return 1;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // goodInfo is read before super.initView, so it is available when initViews and
        // bindGoodInfo run below.
        if (getArguments() != null) {
            goodInfo = (TradeMainGoodInfoVo1) getArguments().getSerializable("gameInfoVo");
        }
        super.initView(savedInstanceState);
        showSuccess();

        initViews();

        bindGoodInfo();

    }
}
