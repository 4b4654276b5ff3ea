/*
 * Runs a daily sign-in screen: `onViewCreated` sets the toolbar, binds the views in `initViews`,
 * then loads sign data through the view model. A successful load flows into `bindSignInfo`, which
 * finds today's entry, groups the day entries five to a page in a `ViewPager`, and fills the
 * streak text, points, sign button and an optional ad block. The prev/next arrows move through
 * pages using the shared `currentPageIndex`. Signing in calls the view model and, on success,
 * reloads the sign data so the pages and button show the new state. `initViews` must run before
 * any binding, because every view field is assigned there.
 */
package com.quavizo.app.core.view.community.task;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.ViewPagerAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.quavizo.app.core.vm.community.task.TaskViewModel;
import com.quavizo.app.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import config.PageConfig;

import app.util.ToastUtils;

/**
 * Fragment whose view model supplies both the sign-data request and the sign-in request; it is
 * also the single click listener for the arrows, sign button, mall entry and refresh icon.
 */
public class TaskSignInFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener {
    private ImageView adBackgroundImage;
    private LinearLayout signCardLayout;
    private FrameLayout headerContainerLayout;
    private ImageView prevPageButton;
    private ViewPager signViewPager;
    private ImageView nextPageButton;
    private TextView continuedDaysText;
    private TextView integralText;
    private ImageView refreshButton;
    private FrameLayout integralMallLayout;
    private TextView ruleText;
    private ImageView signButton;
    private TextView signIntegralText;
    private LinearLayout illustrationLayout;
    private ImageView adImage;
    private TextView adSubtitleText;
    private TextView adTitleText;
    private ImageView headerDecorImage;
    private TextView headerTitleText;
    /**
     * One view per page of five days; it is rebuilt on each successful load and stays null until
     * the first one, which `goNextPage` checks for.
     */
    List<View> pageViews;

    /**
     * Index of the page on screen; bound pages set it to the last page, page swipes update it, and
     * the arrow buttons move and clamp it.
     */
    private int currentPageIndex=0;
    /**
     * Entry flagged as today in the latest data; it decides the sign button's image, enabled state
     * and caption.
     */
    private TaskSignInfoVo.SignListBean todaySignItem;

    @Override
    public Object getPageName() {
        return PageConfig.TASK_SIGN_IN;
    }

    /**
     * Looks up every view field, then applies backgrounds and listeners, which both need those
     * fields to be set.
     */
    private void initViews() {
        adBackgroundImage = (ImageView) findViewById(R.id.iv_ad_background);
        signCardLayout = (LinearLayout) findViewById(R.id.ll_signin_card);
        headerDecorImage = (ImageView) findViewById(R.id.iv_header_decor);
        headerTitleText = (TextView) findViewById(R.id.tv_header_title);
        headerContainerLayout = (FrameLayout) findViewById(R.id.fl_signin_header_container);
        prevPageButton = (ImageView) findViewById(R.id.iv_sign_prev_page);
        signViewPager = (ViewPager) findViewById(R.id.vp_signin);
        nextPageButton = (ImageView) findViewById(R.id.iv_sign_next_page);
        continuedDaysText = (TextView) findViewById(R.id.tv_continued_days);
        integralText = (TextView) findViewById(R.id.tv_integral);
        refreshButton = (ImageView) findViewById(R.id.iv_signin_action);
        integralMallLayout = (FrameLayout) findViewById(R.id.fl_integral_mall);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        signButton = (ImageView) findViewById(R.id.iv_sign_button);
        signIntegralText = (TextView) findViewById(R.id.tv_sign_integral);
        illustrationLayout = (LinearLayout) findViewById(R.id.ll_sign_illustration_ad);
        adImage = (ImageView) findViewById(R.id.iv_ad_image);
        adSubtitleText = (TextView) findViewById(R.id.tv_ad_sub_title);
        adTitleText = (TextView) findViewById(R.id.tv_ad_title);

        setupBackgrounds();
        bindClickListeners();

        // Fills the streak text with zero for both counts until real data arrives; `Html.fromHtml`
        // is used because the string resource is formatted as HTML.
        String strText= _mActivity.getResources().getString(R.string.string_continued_days,String.valueOf(0),String.valueOf(0));
        continuedDaysText.setText(Html.fromHtml(strText));
    }

    /**
     * Builds one day cell: a date title whose background reflects today, tomorrow or earlier, and
     * a status icon plus label picked from the day's `is_today` and `is_sign` values.
     */
    private View createDayView(TaskSignInfoVo.SignListBean date) {
        // five day items share a 320dp wide page
        int itemWidth = (int) ((320.0f * density) / 5f);
        // Inflated without a parent, so the width is set explicitly below; each cell is a fifth of
        // 320dp, e.g. 128px at density 2.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_item_sign_day, null);
        TextView tvDateTitle = view.findViewById(R.id.tv_sign_date_title);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvIntegral = view.findViewById(2131299254);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        tvDateTitle.setText(date.getDay_time());
        tvDateTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_757575));
        // The title background uses the `isToday`/`isTomorrow` flags, while the status block below
        // switches on the raw `is_today` value.
        if (date.isToday()) {
            tvDateTitle.setBackgroundResource(R.mipmap.ic_task_sign_in_date_today);
        } else if (date.isTomorrow()) {
            tvDateTitle.setBackgroundResource(R.mipmap.ic_task_sign_in_date_tomorrow);
        } else {
            tvDateTitle.setBackgroundResource(R.mipmap.ic_task_sign_in_date_before);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // `is_today` 1 is today, 2 is the tomorrow-style cell, 0 is any other day; a value outside
        // these leaves the default icon and an empty label.
        if (date.getIs_today() == 1) {
            if (date.getIs_sign() == 1) {
                ivStatus.setImageResource(R.mipmap.ic_task_signed_in);
                stringBuilder.append("已签");
                // Only the "+points" part is coloured: for a signed day worth 10, the text is
                // "已签+10" and the span covers indices 2 to 5.
                int startIndex = stringBuilder.length();
                stringBuilder.append("+").append(date.getIntegral());
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_FF4977)), startIndex, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIntegral.setText(spannableString);
            } else {
                ivStatus.setImageResource(R.mipmap.ic_task_to_sign_in);
                stringBuilder.append("待签");
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                tvIntegral.setText(spannableString);
            }
        } else if (date.getIs_today() == 2) {
            ivStatus.setImageResource(R.mipmap.ic_task_tomorrow_sign_in);
            stringBuilder.append("待签");
            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            tvIntegral.setText(spannableString);
        } else if (date.getIs_today() == 0) {
            if (date.getIs_sign() == 1) {
                ivStatus.setImageResource(R.mipmap.ic_task_signed_in);
                stringBuilder.append("已签");
                int startIndex = stringBuilder.length();
                stringBuilder.append("+").append(date.getIntegral());
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_FF4977)), startIndex, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIntegral.setText(spannableString);
            } else {
                // A past day that was not signed still shows its points, in a different colour
                // from signed days.
                ivStatus.setImageResource(R.mipmap.ic_task_unsigned_in);
                stringBuilder.append("未签");
                int startIndex = stringBuilder.length();
                stringBuilder.append("+").append(date.getIntegral());
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_0097FF)), startIndex, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIntegral.setText(spannableString);
            }
        }
        return view;
    }

    /**
     * Wraps a list of day cells in one page view; a null list yields an empty page.
     */
    private View createSignPage(List<TaskSignInfoVo.SignListBean> dateList) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_item_sign_page, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_sign_day_list_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        if (dateList != null) {
            for (TaskSignInfoVo.SignListBean date : dateList) {
                linearLayout.addView(createDayView(date));
            }
        }
        return view;
    }

    /**
     * Requests sign data and shows loading until the call ends; the data is bound only when the
     * response reports OK, otherwise its message is shown as an error toast.
     */
    private void loadSignData() {
        if (null == mViewModel) return;
        mViewModel.getSignData(new ResultCallback<TaskSignInfoVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                showLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // `showSuccess` runs in `onAfter`, so the success state is shown even when the
                // response was an error or null.
                showSuccess();
                hideLoading();
            }

            @Override
            public void onSuccess(TaskSignInfoVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        bindSignInfo(data.getData());
                    } else {
                        ToastUtils.showError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Used for the initial load at the end of `onViewCreated`.
     */
    private void reloadData() {
        loadSignData();
    }


    /**
     * The clicked view is not used; only the ad's jump info is passed to `appJump`.
     */
    private void onAdClick(TaskSignInfoVo.TaskAppJumpInfoBean taskAppJumpInfoBean, View view) {
        appJump(taskAppJumpInfoBean);
    }

    /**
     * Every listener here is this fragment, so `onClick` tells the sources apart by view id.
     */
    private void bindClickListeners() {
        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * The card's radii array runs in pairs from top-left clockwise, so only the right-hand corners
     * are rounded, e.g. 32px at density 2; the mall entry gets all four corners rounded.
     */
    private void setupBackgrounds() {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        float radius = 16 * density;
        backgroundDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        backgroundDrawable.setColor(Color.parseColor("#8A6293FF"));
        signCardLayout.setBackground(backgroundDrawable);

        GradientDrawable integralMallBackgroundDrawable = new GradientDrawable();
        float integralMallRadius = 16 * density;
        integralMallBackgroundDrawable.setCornerRadius(integralMallRadius);
        integralMallBackgroundDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_121212));
        integralMallLayout.setBackground(integralMallBackgroundDrawable);
    }

    /**
     * A null ad leaves the previous image, texts and listener in place.
     */
    private void bindAdInfo(TaskSignInfoVo.TaskAppJumpInfoBean taskAppJumpInfoBean) {
        if (null != taskAppJumpInfoBean) {
            ImageLoader2.loadImage(_mActivity, taskAppJumpInfoBean.getAd_pic(), adImage, R.mipmap.img_placeholder_v_1);
            adSubtitleText.setText(taskAppJumpInfoBean.getTitle2());
            adTitleText.setText(taskAppJumpInfoBean.getTitle());
            // The listener captures this ad object, so each bind replaces the earlier listener
            // with one for the newest ad.
            illustrationLayout.setOnClickListener(view -> onAdClick(taskAppJumpInfoBean, view));
        }
    }

    /**
     * Rebuilds all pages from the full day list, points the pager at the last page, and records
     * that index; a null list keeps the existing pages.
     */
    private void bindSignPages(List<TaskSignInfoVo.SignListBean> pageDateList) {
        if (null == pageDateList) return;
        try {
            if (null == pageViews) {
                pageViews = new ArrayList<>();
            }
            // Clearing before refilling stops a reload from stacking duplicate pages.
            pageViews.clear();

            // group the days into pages of five
            List<TaskSignInfoVo.SignListBean> pageDate5 = null;
            for (int i = 0; i < pageDateList.size(); i++) {
                // With ten days, a new page list starts at i=0 and i=5, and a page is built at i=4
                // and i=9, giving two pages.
                if (i % 5 == 0) {
                    pageDate5 = new ArrayList<>();
                }
                pageDate5.add(pageDateList.get(i));

                if (i % 5 == 4) {
                    View pageView = createSignPage(pageDate5);
                    pageViews.add(pageView);
                }
            }
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
            signViewPager.setAdapter(viewPagerAdapter);
            // The last page is treated as the current one, and `currentPageIndex` is set to match
            // so the arrows step from there.
            signViewPager.setCurrentItem(pageViews.size()-1, true);
            currentPageIndex = pageViews.size() - 1;
            // Keeps `currentPageIndex` in step with swipes, so the arrow buttons move from the
            // page actually shown.
            signViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    currentPageIndex = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only with data from an OK response; a null payload changes nothing.
     */
    private void bindSignInfo(TaskSignInfoVo.DataBean data) {
        if (null == data) return;

        List<TaskSignInfoVo.SignListBean> signDates = data.getSign_list();
        if (signDates != null) {
            // Stops at the first entry flagged today; if none is flagged, the previous
            // `todaySignItem` is kept.
            for (TaskSignInfoVo.SignListBean date : signDates) {
                if (date.isToday()) {
                    todaySignItem = date;
                    break;
                }
            }
        }
        bindSignPages(data.getSign_list());
        // Fills the first placeholder with consecutive days and the second with total signed days.
        String strText= _mActivity.getResources().getString(R.string.string_continued_days,String.valueOf(data.getContinued_days()),String.valueOf(data.getSigned_days()));
        continuedDaysText.setText(Html.fromHtml(strText));
        integralText.setText(String.valueOf(data.getIntegral()));
        signIntegralText.setVisibility(View.VISIBLE);
        // When unsigned, the button is enabled and the caption adds today's points; once signed,
        // it is disabled and the caption names tomorrow with the same `sign_integral` value.
        if (null != todaySignItem) {
            if (todaySignItem.getIs_sign() != 1) {
                signButton.setImageResource(R.mipmap.ic_task_button_sign_in);
                signButton.setEnabled(true);
                signIntegralText.setText("今日" + "+" + data.getSign_integral());
            } else {
                signButton.setImageResource(R.mipmap.ic_task_button_signed_in);
                signButton.setEnabled(false);
                signIntegralText.setText("明日" + "+" + data.getSign_integral());
            }
        }

        // The ad block is shown only when the data carries an illustration entry, and hidden
        // otherwise.
        if (data.getSign_illustration() != null) {
            illustrationLayout.setVisibility(View.VISIBLE);
            bindAdInfo(data.getSign_illustration());
        } else {
            illustrationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the sign-in request with loading shown; on success it reloads sign data and asks the
     * view model to refresh user data, and on failure it toasts the server message.
     */
    private void signIn() {
        if (null == mViewModel) return;
        mViewModel.userSign(new ResultCallback() {
            @Override
            public void onBefore() {
                super.onBefore();
                showLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        ToastUtils.showSuccess(_mActivity, "签到成功");
                        // Reloading makes the new data mark today as signed, which disables the
                        // button through `bindSignInfo`.
                        loadSignData();
                        mViewModel.refreshUserData();
                    } else {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        loadSignData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign_prev_page:
                goPrevPage();
                break;
            case R.id.iv_sign_next_page:
                goNextPage();
                break;
            case R.id.iv_sign_button:
                // Signing in and refreshing both go through `checkLogin` first; paging and opening
                // the mall do not.
                if (checkLogin()) {
                    signIn();
                }
                break;
            case R.id.fl_integral_mall:
                // Opens the integral mall as a new fragment on top of this one.
                start(new CommunityIntegralMallFragment());
                break;
            case R.id.iv_signin_action:
                if (checkLogin()) {
                    loadSignData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Steps forward one page, clamped to the last index; with 3 pages and index 2, the index stays
     * 2.
     */
    private void goNextPage() {
        if (null == pageViews) return;
        currentPageIndex++;
        if (currentPageIndex > pageViews.size() - 1) {
            currentPageIndex=pageViews.size() - 1;
        }
        signViewPager.setCurrentItem(currentPageIndex, true);
    }

    /**
     * Steps back one page, clamped to 0.
     */
    private void goPrevPage() {
        currentPageIndex--;
        if (currentPageIndex < 0) {
            currentPageIndex = 0;
        }
        signViewPager.setCurrentItem(currentPageIndex, true);
    }

    /**
     * Sets the toolbar title, back icon and colours before binding views and starting the first
     * load.
     */
    @Override
    public void onViewCreated(Bundle isFirst) {
        super.onViewCreated(isFirst);
        setTitleText("签到");
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleColor(ContextCompat.getColor(_mActivity,R.color.color_757575));
        setTitleBottomLine(8);
        initViews();
        reloadData();
    }


    @Override
    public int getToolbarId() {
        return R.id.common_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_sign_in;
    }
}
