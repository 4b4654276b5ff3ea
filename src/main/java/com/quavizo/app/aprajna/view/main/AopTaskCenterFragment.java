/*
 * Builds a task-center screen from three sources: a fixed three-entry menu, sign-in data fetched
 * through the view model, and a game list shown in a recycler. Views are looked up and wired once
 * in initViews, and the game list is requested there too. Sign-in data is fetched on lazy load, on
 * resume, on retry and on swipe-to-refresh, and each successful fetch is cached in signData and
 * rendered by bindSignData. Clicks on the menu, the sign button and the two activity slots either
 * open another fragment through the overridden start, or show a task dialog whose buttons carry a
 * numeric action code.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.holder.AopTaskGameNormalItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopTaskSignAdapter;
import com.quavizo.app.aprajna.view.main.model.AopTaskViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.community.task.TaskInfoVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoV2Vo;
import com.quavizo.app.core.data.model.community.task.TaskSignResultVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.quavizo.app.core.view.community.qa.UserQaCollapsingCenterFragment;
import com.quavizo.app.core.view.community.task.DailyTaskFragment;
import com.quavizo.app.core.view.community.task.NewbieTaskListFragment;
import com.quavizo.app.core.view.community.task.TaskSignInFragment;
import com.quavizo.app.core.view.community.task.adapter.TaskMenuAdapter;
import com.quavizo.app.core.view.kefu.FeedBackFragment;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.core.view.tryplay.TryGamePlayListFragment;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;
import com.quavizo.app.core.view.user.welfare.GameWelfareFragment;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.glide.RoundedCornerTransform;

import app.util.DensityUtils;
import app.util.ToastUtils;
import user.UserManager;
import tracking.EventReporter;
import config.PageConfig;
import ui.dialog.BottomInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment bound to AopTaskViewModel that also acts as the shared click listener for the
 * integral-detail link, the feedback button, the sign button, the help icon and the two pager
 * arrows, all dispatched by view id in onClick.
 */
public class AopTaskCenterFragment extends BaseFragment<AopTaskViewModel> implements View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;

    private TextView detailView;
    private RecyclerView menuRecycler;

    private TextView integralView;

    private ImageView headerBg;

    private ImageView helpButton;
    private ImageView prevArrow;
    private ViewPager viewPager;
    private ImageView nextArrow;
    private TextView signTitleView;
    private TextView signButton;
    private RecyclerView signRecycler;
    private RecyclerView gameRecycler;

    /**
     * Backing list for the seven-column sign grid. bindSignData clears and refills it in place,
     * then notifies the adapter.
     */
    private List<TaskSignInfoV2Vo.DataBean.SignListBean> signList = new ArrayList<>();

    private AopTaskSignAdapter signAdapter;

    /**
     * Game-list adapter with two item types: GameInfoVo rows and an EmptyDataVo placeholder used
     * when the server returns no games.
     */
    private BaseRecyclerAdapter adapter;
    private TextView dayTaskHint;

    /**
     * Set from the "noTitle" argument. When true, initViews hides the back button.
     */
    private boolean hideTitle;

    /**
     * Pages for the sign ViewPager. Only nextPage reads this list, and only for its size, to bound
     * pageIndex.
     */
    List<View> pages = new ArrayList<>();

    /**
     * Index of the pager page that the arrows last moved to. prevPage never lets it go below 0.
     */
    private int pageIndex = 0;
    private ImageView bannerImage;
    private TextView tryGameRewardView;
    private TextView memberTotalView;

    /**
     * Last sign-in payload that loaded successfully. It stays null until the first successful
     * fetch, so until then the two activity-slot clicks do nothing.
     */
    private TaskSignInfoV2Vo.DataBean signData;

    @Override
    public void onBindViews(Bundle savedInstanceState) {
        // Arguments are read before any view setup so that hideTitle is already set when initViews
        // decides whether to show the back button.
        if (getArguments() != null) {
            hideTitle = getArguments().getBoolean("noTitle", false);
        }
        super.onBindViews(savedInstanceState);
        showSuccess();
        setTitleBottomLine(0xCCCCCC);
        initViews();
        // Chooses between the integral panel and the login button from the user data cached at the
        // time the views are bound.
        refreshUserInfo();
    }

    /**
     * The only place the "noTitle" key is written. onBindViews reads the same key back and
     * defaults to false when no arguments are present.
     */
    public static AopTaskCenterFragment newInstance(boolean hideTitle) {

        Bundle args = new Bundle();
        args.putBoolean("noTitle", hideTitle);
        AopTaskCenterFragment fragment = new AopTaskCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

        // The back button is shown only when the fragment is created with a visible title.
        if (hideTitle) {
            findViewById(R.id.tv_back_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_back_btn).setVisibility(View.VISIBLE);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_layout);
        bannerImage = (ImageView) findViewById(R.id.iv_banner);

        dayTaskHint = (TextView) findViewById(R.id.tv_every_day_task_hint);

        tryGameRewardView = (TextView) findViewById(R.id.tv_try_game_reward);
        memberTotalView = (TextView) findViewById(R.id.tv_member_total);
        // This button is visible only when refreshUserInfo finds no logged-in user, and it opens
        // the login activity.
        findViewById(R.id.btn_root_to_login).setOnClickListener(v -> openLogin(v));

        initTaskMenu();
        initSignView();

        findViewById(R.id.tv_back_btn).setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.ll_summary_wrapper).setOnClickListener(v -> onNoopClick(v));

        findViewById(R.id.tv_menu_task_daily).setOnClickListener(v -> openDailyTask(v));

        bannerImage.setOnClickListener(v -> openNewbieTask(v));

        findViewById(R.id.tv_menu_task_0).setOnClickListener(v -> showCommentDialog(v));
        // Both no-op handlers still register a click listener, so taps on these views are consumed
        // and do nothing.
        findViewById(R.id.tv_menu_task_1).setOnClickListener(AopTaskCenterFragment::onNoopClickTwo);

        findViewById(R.id.tv_menu_task_2).setOnClickListener(v -> openHdBlockOne(v));
        findViewById(R.id.tv_menu_task_3).setOnClickListener(v -> openHdBlockTwo(v));

        // Pull-to-refresh reloads only the sign-in data, not the game list. The spinner stops in
        // loadSignData's onAfter.
        refreshLayout.setOnRefreshListener(() -> reloadSignData());


        // The game list is requested once, during view setup. The later refresh paths only reload
        // sign-in data.
        loadGameList();
    }

    /**
     * reloadSignData and refreshSignData both end in loadSignData. They differ only in which
     * callers use them.
     */
    private void reloadSignData() {
        refreshSignData();
    }

    /**
     * Returns silently when the view model is absent, so the list stays empty and no placeholder
     * is shown.
     */
    private void loadGameList() {
        if (viewModel == null) {
            return;
        }
        // The request sends the single parameter list_type=game_list.
        Map<String, String> params = new TreeMap<>();
        params.put("list_type", "game_list");

        viewModel.getGameList(params, new ResultCallback<GameListVo>() {

            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The page is switched to its content state after every response, so even a failed
                // request does not leave a loading state behind.
                showSuccess();
            }

            @Override
            public void onSuccess(GameListVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        // A null or empty game list is not treated as an error. A single
                        // placeholder row is appended instead of replacing the data.
                        if (data.getData() != null && !data.getData().isEmpty()) {
                            adapter.setData(data.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-OK state shows the server message, and the adapter keeps whatever
                        // it already holds. A null response shows nothing at all.
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Single entry point for fetching sign-in data. Resume, lazy load, retry, swipe refresh and a
     * successful sign all call it.
     */
    private void loadSignData() {
        if (viewModel != null) {
            viewModel.getSignDataV2(new ResultCallback<TaskSignInfoV2Vo>() {

                @Override
                public void onBefore() {
                    super.onBefore();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // This runs whatever the outcome, so both the loading indicator and the swipe
                    // spinner are cleared even when the response is null or fails.
                    hideLoading();
                    stopRefreshing();
                }

                @Override
                public void onSuccess(TaskSignInfoV2Vo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // The payload is cached before it is bound, so the activity-slot click
                            // handlers read the same data that the slots display.
                            signData = data.getData();
                            bindSignData(data.getData());
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void refreshSignData() {
        loadSignData();
    }

    private void initTaskMenu() {
        integralView = (TextView) findViewById(R.id.tv_integral);
        detailView = (TextView) findViewById(R.id.tv_detail_integral);
        menuRecycler = (RecyclerView) findViewById(R.id.rv_menu);

        headerBg = (ImageView) findViewById(R.id.iv_header_bg);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerBg.getLayoutParams();
        // The header height is 225dp plus the status bar height. For example, at density 3 with a
        // 72px status bar it becomes 675 + 72 = 747px.
        layoutParams.height = DensityUtils.dp2px(_mActivity, 225) + DensityUtils.getStatusBarHeight(_mActivity);
        headerBg.setLayoutParams(layoutParams);

        // The first constructor argument is the task id that onTaskItemClick switches on. Id 10
        // opens the integral mall and id 13 opens the member fragment.
        List<TaskInfoVo> taskList = new ArrayList<>();
        taskList.add(new TaskInfoVo(11, R.mipmap.ic_task_menu_item_zp, "每日转盘", "", "积分抽好礼 >"));
        taskList.add(new TaskInfoVo(10, R.mipmap.ic_task_menu_item_jf, "积分商城", "", "兑换福利 >"));
        taskList.add(new TaskInfoVo(13, R.mipmap.ic_task_menu_item_hy, "会员每日礼", "", "专属兑换 >"));

        menuRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        TaskMenuAdapter menuAdapter = new TaskMenuAdapter(_mActivity, taskList);
        menuRecycler.setAdapter(menuAdapter);

        // Orientation 0 is DividerItemDecoration.HORIZONTAL, and the default divider drawable is
        // replaced by the task-menu divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(_mActivity, 0);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.ic_task_menu_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);

        menuRecycler.addItemDecoration(dividerItemDecoration);
        detailView.setOnClickListener(this);
        findViewById(R.id.btn_user_feedback).setOnClickListener(this);
        // Menu taps are forwarded to onMenuItemClick, which then routes by task id.
        menuAdapter.setOnItemClickListener((view, position, data) -> {
            onMenuItemClick(view, position, data);
        });
    }

    private void onMenuItemClick(View view, int position, Object data) {
        // The cast relies on the menu adapter being filled only with TaskInfoVo items, as built
        // above.
        TaskInfoVo taskInfoVo = (TaskInfoVo) data;
        onTaskItemClick(taskInfoVo);
    }

    private void openLogin(View v) {
        Intent intent = new Intent(_mActivity, AuditLoginActivity.class);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        pop();
    }

    private void openDailyTask(View v) {
        start(DailyTaskFragment.newInstance());
    }

    private void openNewbieTask(View v) {
        start(new NewbieTaskListFragment());
    }

    // No action on click
    private static void onNoopClick(View v) {

    }

    // No action on click
    private static void onNoopClickTwo(View v) {

    }

    /**
     * Passes an empty coloured suffix and an empty left label, so the dialog has no highlighted
     * text and only a right button. The right button's action code is 1, which openTaskTarget does
     * not handle, so tapping it only closes the dialog.
     */
    private void showCommentDialog(View v) {
        showTaskDialog(R.mipmap.ic_task_dialog_game_comment, "游戏点评", "优质点评有奖", "500积分/日",
                "选择一款游戏发布点评：围绕游戏画面、 玩法、操作、氪金等方面点评游戏，评 为优质点评随机获得30-100积分奖励。 " +
                        "每日最多发布5篇，最高可获得500积分。", "", "我知道了", "",
                1, 1);
    }

    private void openHdBlockOne(View v) {
        // Slot 2 maps to hd_block index 0, the same entry that bindSignData draws into slot 2. A
        // missing or empty list makes the tap do nothing.
        if (signData != null && signData.getHd_block() != null && signData.getHd_block().size() > 0) {
            TaskSignInfoV2Vo.DataBean.HdBlockBean hdBlockBean = signData.getHd_block().get(0);
            AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(hdBlockBean.getPage_type(), hdBlockBean.getParam());
            if (_mActivity != null) {
                new JumpHelper(_mActivity).jump(jumpInfoBean);
            }
        }
    }

    private void openHdBlockTwo(View v) {
        // Slot 3 needs at least two hd_block entries and uses index 1, matching what bindSignData
        // draws into slot 3.
        if (signData != null && signData.getHd_block() != null && signData.getHd_block().size() > 1) {
            TaskSignInfoV2Vo.DataBean.HdBlockBean hdBlockBean = signData.getHd_block().get(1);
            AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(hdBlockBean.getPage_type(), hdBlockBean.getParam());
            if (_mActivity != null) {
                new JumpHelper(_mActivity).jump(jumpInfoBean);
            }
        }
    }

    /**
     * Builds a centred dialog from a title, a subtitle, an integral hint and a description whose
     * tail is highlighted. Each button is shown only when its label is non-empty, and it carries
     * an action code that openTaskTarget handles before the dialog closes.
     */
    private void showTaskDialog(int imageRes, String title, String hTitle, String integral,
                                String descriptionText, String colorText, String rightTxt,
                                String leftTxt, int dialogPositive, int dialogSecondary) {
        // Width -1 and height -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the
        // dialog spans the width and fits its content.
        BottomInputDialog dialog = new BottomInputDialog(_mActivity,
                LayoutInflater.from(_mActivity).inflate(R.layout.dialog_task_target_layout, null),
                -1, -2, Gravity.CENTER);

        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView hTitleView = (TextView) dialog.findViewById(R.id.tv_h_title);
        TextView integralHint = (TextView) dialog.findViewById(R.id.tv_todo_switch_hint);
        TextView descriptionView = (TextView) dialog.findViewById(R.id.tv_description);
        TextView rightBtn = (TextView) dialog.findViewById(R.id.tv_btn_right);
        TextView leftBtn = (TextView) dialog.findViewById(R.id.tv_btn_left);

        ImageView imageView = (ImageView) dialog.findViewById(com.zalradex.tsgame.R.id.icon);

        imageView.setImageResource(imageRes);

        titleView.setText(title);
        hTitleView.setText(hTitle);
        integralHint.setText(integral);

        // Both descriptionText and colorText must be non-null, because their lengths are taken
        // below. An empty colorText gives a zero-length span, so nothing is coloured.
        SpannableString builder = new SpannableString(descriptionText + colorText);

        // For example, a 40-character description followed by a 20-character colour text puts the
        // orange span over characters 40 to 60.
        final int startIndex = descriptionText.length();
        int endIndex = startIndex + colorText.length();
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_FF5416));
        builder.setSpan(textColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        descriptionView.setText(builder);

        // TextUtils.isEmpty treats null like "", so callers that pass null for a label also hide
        // that button.
        if (TextUtils.isEmpty(rightTxt)) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(rightTxt);
            rightBtn.setOnClickListener(v -> onTaskDialogPositive(dialogPositive, dialog, v));
        }

        if (TextUtils.isEmpty(leftTxt)) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftTxt);
            leftBtn.setOnClickListener(v -> onTaskDialogSecondary(dialogSecondary, dialog, v));
        }
        dialog.show();
    }

    /**
     * Checks isShowing first, so a second tap on a dialog that is already closed does nothing.
     */
    private static void dismissDialog(BottomInputDialog dialog, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The target fragment is started before the dialog is dismissed. An unhandled code only closes
     * the dialog.
     */
    private void onTaskDialogPositive(int dialogPositive, BottomInputDialog dialog, View v) {
        openTaskTarget(dialogPositive);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onTaskDialogSecondary(int dialogSecondary, BottomInputDialog dialog, View v) {
        openTaskTarget(dialogSecondary);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Wires the seven-column sign grid and the vertical game list, and routes the help, arrow and
     * sign views to onClick.
     */
    private void initSignView() {

        helpButton = (ImageView) findViewById(R.id.iv_btn_help_hint);
        prevArrow = (ImageView) findViewById(R.id.iv_btn_sign_prev);
        viewPager = (ViewPager) findViewById(R.id.view_pager_sign);
        nextArrow = (ImageView) findViewById(R.id.iv_btn_sign_next);
        signTitleView = (TextView) findViewById(R.id.tv_sign_title);
        signButton = (TextView) findViewById(R.id.tv_btn_sign);

        signRecycler = (RecyclerView) findViewById(R.id.rv_sign_list);
        gameRecycler = (RecyclerView) findViewById(R.id.rv_game_recommend);

        signRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 7));
        gameRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));

        // signAdapter is built once around signList, and later updates go through that same list.
        signAdapter = new AopTaskSignAdapter(_mActivity, signList);

        signRecycler.setAdapter(signAdapter);
        // the parent fragment is kept on the adapter as a tag
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new AopTaskGameNormalItemHolder(_mActivity, 95))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(2131298388, getParentFragment());

        gameRecycler.setAdapter(adapter);


        helpButton.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    /**
     * Code 2 opens game welfare and code 3 opens the current user's Q&A center, each only after
     * checkLogin passes. Any other code, such as 0 or 1, does nothing.
     */
    private void openTaskTarget(int dialogPositive) {
        switch (dialogPositive) {
            case 2:
                if (checkLogin()) {
                    start(GameWelfareFragment.newInstance(0));
                }
                break;
            case 3:
                if (checkLogin()) {
                    // Reads the uid and nickname from the user info held by UserManager at the
                    // moment of the tap.
                    start(UserQaCollapsingCenterFragment.newInstance(
                            UserManager.getInstance().getUserInfo().getUid(), UserManager.getInstance().getUserInfo().getUser_nickname()));
                }
                break;
        }
    }

    private void bindSignData(TaskSignInfoV2Vo.DataBean dataBean) {
        // The banner is hidden when its URL is empty or when the task-end flag is set. Otherwise
        // it is loaded with rounded corners and a placeholder.
        if (TextUtils.isEmpty(dataBean.getXr_banner()) || dataBean.isXr_task_end()) {
            bannerImage.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            Glide.with(_mActivity)
                    .asBitmap()
                    .load(dataBean.getXr_banner())
                    .placeholder(R.mipmap.img_placeholder_v_load) //加载成功之前占位图
                    .error(R.mipmap.img_placeholder_v_load)    //加载错误之后的错误图
                    .transform(new RoundedCornerTransform(_mActivity, 10))
                    .into(bannerImage);
        }


        // An empty or missing sign list keeps the entries already shown, instead of clearing the
        // grid.
        if (dataBean.getSign_list() != null && dataBean.getSign_list().size() > 0) {
            signList.clear();
            signList.addAll(dataBean.getSign_list());
            signAdapter.notifyDataSetChanged();
        }

        // Once today's sign-in is done, the button is disabled and repainted grey. Otherwise it is
        // re-enabled with the orange background, so a refresh can switch it back either way.
        if (dataBean.isToday_is_signed()) {
            signButton.setEnabled(false);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 100dp corner radius is larger than the button's half-height, which gives the grey
            // background a pill shape.
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(_mActivity, 100));
            gradientDrawable.setColor(Color.parseColor("#D6D5DC"));
            signButton.setBackground(gradientDrawable);
            String signNowHint = "已签到";
            signButton.setText(signNowHint);
        } else {
            signButton.setEnabled(true);
            signButton.setBackgroundResource(R.drawable.bg_v_ff7800_solid);
            String signNowHint = "立即签到";
            signButton.setText(signNowHint);
        }

        tryGameRewardView.setText(dataBean.getTry_game_reward());
        memberTotalView.setText(dataBean.getMember_total());

        // Entry 0 fills menu slot 2 and entry 1 fills slot 3. Each slot is updated only if its
        // entry exists, so a shorter list leaves the older content in the other slot.
        if (dataBean.getHd_block() != null && dataBean.getHd_block().size() > 0) {
            TaskSignInfoV2Vo.DataBean.HdBlockBean hdBlockBean1 = dataBean.getHd_block().get(0);
            Glide.with(_mActivity)
                    .asBitmap()
                    .load(hdBlockBean1.getPic())
                    .placeholder(R.mipmap.img_placeholder_v_load) //加载成功之前占位图
                    .error(R.mipmap.img_placeholder_v_load)    //加载错误之后的错误图
                    .into((ImageView) findViewById(R.id.iv_img_menu_task_2));

            ((TextView) findViewById(R.id.tv_menu_task_title_2)).setText(hdBlockBean1.getTitle());
            ((TextView) findViewById(R.id.tv_menu_task_hint_2)).setText(hdBlockBean1.getDescription());
        }

        if (dataBean.getHd_block() != null && dataBean.getHd_block().size() > 1) {
            TaskSignInfoV2Vo.DataBean.HdBlockBean hdBlockBean2 = dataBean.getHd_block().get(1);
            Glide.with(_mActivity)
                    .asBitmap()
                    .load(hdBlockBean2.getPic())
                    .placeholder(R.mipmap.img_placeholder_v_load) //加载成功之前占位图
                    .error(R.mipmap.img_placeholder_v_load)    //加载错误之后的错误图
                    .into((ImageView) findViewById(R.id.iv_img_menu_task_3));

            ((TextView) findViewById(R.id.tv_menu_task_title_3)).setText(hdBlockBean2.getTitle());
            ((TextView) findViewById(R.id.tv_menu_task_hint_3)).setText(hdBlockBean2.getDescription());
        }

        // The daily-task hint is hidden only when the field is exactly "yes". Any other value,
        // including null, shows it.
        if ("yes".equals(dataBean.getDay_task_finished())) {
            dayTaskHint.setVisibility(View.GONE);
        } else {
            dayTaskHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The help dialog's confirm button closes the dialog and nothing else.
     */
    private void showHelpDialog(View view) {
        BottomInputDialog dialog = new BottomInputDialog(_mActivity,
                LayoutInflater.from(_mActivity).inflate(R.layout.dialog_task_sign_help_hint_layout, null),
                -1, -2, Gravity.CENTER);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * Sends the sign request with a loading indicator. On success it reloads the sign-in data, so
     * the button state and grid reflect the new sign, and asks the view model to refresh user
     * info.
     */
    private void submitSign() {
        if (viewModel != null) {
            viewModel.userSignV2(new ResultCallback<TaskSignResultVo>() {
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
                public void onSuccess(TaskSignResultVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // The toast embeds the integral value from the response, so an OK
                            // state is expected to carry a non-null data object.
                            ToastUtils.showSuccess("签到成功，恭喜获得" + data.getData().getIntegral() + "积分！");
                            loadSignData();
                            viewModel.refreshUserInfo();
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks isRefreshing so that loads not started by a swipe leave the refresh layout alone.
     */
    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the integral panel with the cached integral for a logged-in user. Without user info it
     * shows the login button and sets the integral text to "0".
     */
    private void refreshUserInfo() {
        UserInfoVo.DataBean dataBean = UserManager.getInstance().getUserInfo();
        if (dataBean != null) {
            findViewById(R.id.rl_integral_info).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_root_to_login).setVisibility(View.GONE);

            integralView.setText(String.valueOf(dataBean.getIntegral()));
        } else {
            findViewById(R.id.rl_integral_info).setVisibility(View.GONE);
            findViewById(R.id.btn_root_to_login).setVisibility(View.VISIBLE);
            integralView.setText("0");
        }
    }

    @Override
    public Object getPageTag() {
        return PageConfig.TASK_CENTER;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aop_layout_task_center_fragment;
    }

    @Override
    public void onClick(View v) {
        // The detail link and the sign button only check isUserLogin, while feedback goes through
        // checkLogin. The help icon and the arrows need no login.
        switch (v.getId()) {
            case R.id.tv_detail_integral:
                if (isUserLogin()) {
                    start(new AopIntegralDetailFragment());
                }
                break;
            case R.id.btn_user_feedback:
                if (checkLogin()) {
                    startFragment(new FeedBackFragment());
                }
                break;
            case R.id.tv_btn_sign:
                if (isUserLogin()) {
                    submitSign();
                }
                break;
            case R.id.iv_btn_help_hint:
                showHelpDialog(helpButton);
                break;
            case R.id.iv_btn_sign_prev:
                prevPage();
                break;
            case R.id.iv_btn_sign_next:
                nextPage();
                break;
            default:
                break;
        }
    }

    /**
     * Moves one page back and clamps at 0, so repeated taps on the first page stay on page 0.
     */
    private void prevPage() {
        pageIndex -= 1;
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Moves one page forward and clamps at the last index of pages. For example, with 3 pages an
     * index of 2 stays 2.
     */
    private void nextPage() {
        pageIndex += 1;
        if (pageIndex > pages.size() - 1) {
            pageIndex = pages.size() - 1;
        }
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Each resume reloads the sign-in data so that the sign state and slots stay current.
     */
    @Override
    protected void onResumeRefresh() {
        super.onResumeRefresh();
        loadSignData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Calls the parent's resume-refresh hook and then loads the sign-in data, so the first lazy
     * load behaves like a resume.
     */
    @Override
    protected void onLazyLoad() {
        super.onResumeRefresh();
        loadSignData();
    }

    /**
     * Routes a task id to a fragment or a task dialog, and for some ids also reports a tracking
     * event. Ids without a case do nothing.
     */
    public void onTaskItemClick(TaskInfoVo taskInfoVo) {
        switch (taskInfoVo.getTaskId()) {
            case 1:
                //每日签到
                start(new TaskSignInFragment());
                EventReporter.getInstance().report(8, 116);
                break;
            case 7:
            // Ids 7 and 10 both open the integral mall.
            case 10:
                //积分商城
                start(new CommunityIntegralMallFragment());
                break;
            case 3:
                start(new NewbieTaskListFragment());
                EventReporter.getInstance().report(8, 115);
                break;
            // The dialog's right button carries code 2 (game welfare) and its left button carries
            // code 1, which only closes the dialog.
            case 5:
                //游戏点评
                showTaskDialog(R.mipmap.ic_task_dialog_game_comment, "游戏点评", "优质点评有奖", "500积分/日",
                        "选择一款游戏发布点评：围绕游戏画面、 玩法、操作、氪金等方面点评游戏，评 为优质点评随机获得30-100积分奖励。 " +
                                "每日最多发布5篇，最高可获得500积 分，", "VIP用户每发布一篇优质点评可额 外获得15积分。", "前往参与", "取消",
                        2, 1);
                EventReporter.getInstance().report(8, 119);
                break;
            case 6:
                //游戏问答
                showTaskDialog(R.mipmap.ic_task_dialog_game_qa, "游戏问答", "解答游戏问题", "100积分/日",
                        " 受邀为其他玩家解答游戏问题，通过即可 获得10积分，每日最多回答10次， 最高可获得100积分。",
                        "VIP用户每回答一个游戏问题可额外获 得5积分。", "前往参与", "取消", 3, 1);
                EventReporter.getInstance().report(8, 120);
                break;
            // Cases 8 and 2 pass a null left label and code 0, so the dialog has a single button
            // that only closes it.
            case 8:
                //充值任务
                showTaskDialog(R.mipmap.ic_task_dialog_recharge, "充值任务", "游戏内累计充满100元", "200积分/日",
                        "游戏内使用，支付宝/微信实际支付金额 满100元，即可自动获得积分奖励。", "VIP用户完成每日充值可额外获得100积分。 ",
                        "我知道了", null, 0, 0);
                break;
            case 2:
                //每日充值
                showTaskDialog(R.mipmap.ic_task_dialog_daily_recharge, "每日充值", "游戏内充值", "50积分/日",
                        "游戏内使用，支付宝/微信实际支付一笔，即可自动获得积分奖励。", "VIP用户完成每日充值可额外获得25积分。",
                        "我知道了", null, 0, 0);
                EventReporter.getInstance().report(8, 117);
                break;
            case 13:
                //会员每日礼
                start(new NewUserVipFragment());
                break;
            case 12:
                //试玩奖励
                start(TryGamePlayListFragment.newInstance());
                EventReporter.getInstance().report(8, 113);
                break;
            default:
                break;
        }
    }

    /**
     * When hosted directly in MainActivity, the target opens in a FragmentHolderActivity.
     * Otherwise it is pushed onto the parent SupportFragment's stack when there is one, or else
     * onto this fragment's own stack.
     */
    @Override
    public void start(ISupportFragment toFragment) {
        if (_mActivity instanceof MainActivity) {
            // The cast requires every target passed here to be a SupportFragment. Any other
            // ISupportFragment would throw ClassCastException.
            FragmentHolderActivity.startFragmentInActivity(_mActivity, (SupportFragment) toFragment);
        } else {
            if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
                ((SupportFragment) getParentFragment()).start(toFragment);
            } else {
                super.start(toFragment);
            }
        }
    }

    /**
     * Follows the same three-way routing as start and passes requestCode through unchanged.
     */
    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentForResult(_mActivity, (SupportFragment) toFragment, requestCode);
        } else {
            if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
                ((SupportFragment) getParentFragment()).startForResult(toFragment, requestCode);
            } else {
                super.startForResult(toFragment, requestCode);
            }
        }
    }

    /**
     * A retry refetches only the sign-in data.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        refreshSignData();
    }

}
