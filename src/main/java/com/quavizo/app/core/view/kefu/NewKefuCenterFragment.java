/*
 * Shows the customer-service center: contact channels, online hours, a complaint email, a grid of
 * issue types and a list of common questions, all filled from one server response. initFragment
 * binds views and click handlers in initViews, then loadData calls loadKefuInfo. loadKefuInfo asks
 * KefuCenterViewModel for the data and, on success, stores it in kefuInfo and toggles each
 * section's visibility. Every click handler that reads kefuInfo checks it first, so those handlers
 * do nothing until a successful response has arrived. Logged-in users see the VIP QR dialog
 * automatically once, tracked by a flag in the SP_COMMON_NAME preferences.
 */
package com.quavizo.app.core.view.kefu;

import app.util.DensityUtils;
import util.ScreenUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.kefu.holder.KefuQuestionItemHolder;
import com.quavizo.app.core.view.kefu.holder.KefuTypeItemHolder;
import com.quavizo.app.audit.vm.kefu.KefuCenterViewModel;
import com.quavizo.app.utils.DateUtils;

import util.FileNameUtils;
import util.ImageSaveUtils;
import app.util.ToastUtils;

import ui.dialog.BottomInputDialog;

import config.FeatureFlags;
import user.UserManager;
import app.config2.DebugUtils;
import app.cache.CacheDirManager;
import storage.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewKefuCenterFragment extends BaseFragment<KefuCenterViewModel> {

    /**
     * Bundle key that newInstance stores its flag under.
     */
    private static final String AUTO_SHOW_KEFU_DIALOG = "auto_show_kefu_dialog";
    /**
     * Preference key that is set to true once the VIP dialog has been shown, which stops
     * loadKefuInfo from showing the dialog automatically again.
     */
    private static final String SHOW_KEFU_CENTER_VIP = "kefu_center_show_vip";

    /**
     * Values compared against the jump type in openLink: 1 opens the URL in the in-app
     * BrowserActivity, 0 hands it to an external app, and any other value does nothing.
     */
    private static final int TYPE_APP = 1;
    private static final int TYPE_H5 = 0;

    private TextView onlineTimeOne;
    private TextView onlineTimeTwo;
    private ConstraintLayout vipLayout;
    private ConstraintLayout qqLayout;
    private TextView qqText;
    private ConstraintLayout wechatUrlLayout;
    private TextView wechatTitleText;
    private ConstraintLayout wechatLayout;
    private TextView wechatTipText;
    private TextView wechatSearchText;
    private RecyclerView typeList;
    private TextView moreTypesButton;
    private RecyclerView questionList;
    private LinearLayout emailLayout;
    private TextView emailText;
    private TextView emailCopyButton;

    /**
     * Both adapters are created in initViews; loadKefuInfo and showAllTypes replace their data and
     * then call notifyDataSetChanged.
     */
    private BaseRecyclerAdapter typeAdapter;
    private BaseRecyclerAdapter questionAdapter;
    /**
     * Null until the first successful response; the handlers that read it check for null before
     * use.
     */
    KefuInfoDataVo.DataBean kefuInfo;

    /**
     * Copies the ID only when it is non-empty and the clipboard call reports success, and only
     * then shows the toast.
     */
    private void copyWechat(View v) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            String wechat = kefuInfo.getJy_kf().getWechat_id();
            if (!TextUtils.isEmpty(wechat) && DateUtils.copyToClipboard(_mActivity, wechat)) {
                ToastUtils.showNormal(_mActivity, "已复制客服微信，请添加客服联系");
            }
        }
    }

    private void copyEmail(View v) {
        if (kefuInfo != null) {
            String email = kefuInfo.getTs_email();
            if (!TextUtils.isEmpty(email) && DateUtils.copyToClipboard(_mActivity, email)) {
                ToastUtils.showNormal(_mActivity, "邮箱已复制");
            }
        }
    }

    /**
     * Replaces the four-item preview with the full type list and hides the more button, so the
     * expanded list stays until the next load.
     */
    private void showAllTypes(View view) {
        if (kefuInfo != null && kefuInfo.getTypeList() != null && kefuInfo.getTypeList().size() > 0) {
            List<KefuInfoDataVo.DataBean.TypeListBean> typeListBeans = kefuInfo.getTypeList();
            // When FeatureFlags.hideTypeTen is set, entries with id 10 are removed through the
            // iterator, which avoids the ConcurrentModificationException that removing inside a
            // for-each loop would throw.
            if (FeatureFlags.hideTypeTen) {
                Iterator<KefuInfoDataVo.DataBean.TypeListBean> it = typeListBeans.iterator();
                while (it.hasNext()) {
                    KefuInfoDataVo.DataBean.TypeListBean typeListBeanItem = it.next();
                    if (typeListBeanItem.getId() == 10) {
                        it.remove();
                    }
                }
            }
            List<KefuInfoDataVo.DataBean.TypeListBean> typeListBeanList = typeListBeans;
            typeAdapter.setData(typeListBeanList);
            typeAdapter.notifyDataSetChanged();
            moreTypesButton.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the ImageView's current drawing into a bitmap of the same size, so the QR image must
     * already be laid out, since Bitmap.createBitmap throws for a zero width or height. The PNG
     * goes into the app cache directory under a name derived from the current time. A non-empty
     * returned path counts as success, and only then is the gallery notified.
     */
    private void saveQrImage(ImageView imageView, View v) {
        String fileName = FileNameUtils.generateName(String.valueOf(System.currentTimeMillis())) + ".png";
        String caDir = CacheDirManager.getInstance().getCacheDir().getPath();

        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            imageView.draw(canvas);
            //置空canvas
            canvas.setBitmap(null);
        }
        String path = ImageSaveUtils.saveBitmap(bitmap, caDir, fileName);
        if (!TextUtils.isEmpty(path)) {
            ImageSaveUtils.notifyGallery(_mActivity, path, fileName);
            ToastUtils.showSuccess("图片保存成功");
        } else {
            ToastUtils.showError("保存失败");
        }
    }

    /**
     * Starts the package's launch intent when the package manager finds one, otherwise shows an
     * error toast. In both cases the dialog is dismissed if it is still showing.
     */
    private void openWeChat(BottomInputDialog dialog, View v) {
        boolean hasInstallWechat = false;
        Intent intent = _mActivity
                .getPackageManager()
                .getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            hasInstallWechat = true;
            startActivity(intent);
        } else {
            hasInstallWechat = false;
        }
        if (hasInstallWechat) {

        } else {
            ToastUtils.showError("微信未安装,请安装后再试！");
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static NewKefuCenterFragment newInstance(int autoProtocol) {
        NewKefuCenterFragment fragment = new NewKefuCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AUTO_SHOW_KEFU_DIALOG, 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a chat with the given number through a custom URI scheme. If no app handles the URI,
     * startActivity throws and a warning toast is shown instead.
     */
    private void openQq(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq/*客服qq*/;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            _mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showWarning(_mActivity, "未安装手Q或安装的版本不支持");
        }
    }

    /**
     * The dialog is centered with wrapped height and is as wide as the screen minus 40dp. For
     * example, if dp2px multiplies by a density of 3, a 1080px screen gives 1080 − 120 = 960px.
     * The QR comes from imgUrl, or from a bundled image when imgUrl is empty. Showing the dialog
     * always sets SHOW_KEFU_CENTER_VIP, including manual opens through onVipClick.
     */
    private void showVipDialog(String imgUrl) {
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater
                .from(_mActivity).inflate(R.layout.dialog_kefu_center_vip, null),
                ScreenUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 40.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_img);

        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .into(imageView);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(R.mipmap.ic_main_vip_pop_qr_code)
                    .into(imageView);
        }

        dialog.findViewById(R.id.tv_save_btn).setOnClickListener(v -> saveQrImage(imageView, v));
        dialog.findViewById(R.id.tv_open_btn).setOnClickListener(v -> openWeChat(dialog, v));
        dialog.show();
        new PreferenceHelper(_mActivity, "SP_COMMON_NAME").putBoolean(SHOW_KEFU_CENTER_VIP, true);
    }

    /**
     * TYPE_APP keeps the user inside the app's browser, while TYPE_H5 sends an ACTION_VIEW intent
     * to whatever app handles the URL.
     */
    private void openLink(int type, String url) {
        if (type == TYPE_APP) {
            BrowserActivity.start(_mActivity, url, false);
        } else if (type == TYPE_H5) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // If no app can handle the URI, startActivity throws ActivityNotFoundException and
            // the catch below only logs it.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_center;
    }

    /**
     * Each adapter binds its bean class to an item holder, and item clicks are routed to
     * onTypeClick and onQuestionClick. The back and feedback buttons are wired by lambdas before
     * the field lookups.
     */
    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> goBack(v));
        findViewById(R.id.tv_feedback).setOnClickListener(v -> openFeedback(v));

        onlineTimeOne = (TextView) findViewById(R.id.tv_time_one);
        onlineTimeTwo = (TextView) findViewById(R.id.tv_time_two);
        vipLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        qqLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_qq);
        qqText = (TextView) findViewById(R.id.tv_qq);
        wechatUrlLayout = (ConstraintLayout) findViewById(R.id.constraintLayout1);
        wechatTitleText = (TextView) findViewById(R.id.tv_title);
        wechatLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_wechat);
        wechatTipText = (TextView) findViewById(R.id.tv_wechat_title);
        wechatSearchText = (TextView) findViewById(R.id.tv_wechat_tip);
        typeList = (RecyclerView) findViewById(R.id.type_list);
        moreTypesButton = (TextView) findViewById(R.id.tv_more_type);
        questionList = (RecyclerView) findViewById(R.id.question_list);
        emailLayout = (LinearLayout) findViewById(R.id.ll_email);
        emailText = (TextView) findViewById(R.id.tv_ts_email);
        emailCopyButton = (TextView) findViewById(R.id.tv_email_copy);

        // Two-column grid for the issue types, so the four-item preview fills two rows.
        RecyclerView.LayoutManager typeLayoutManager = new GridLayoutManager(_mActivity, 2);
        typeList.setLayoutManager(typeLayoutManager);
        typeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoDataVo.DataBean.TypeListBean.class, new KefuTypeItemHolder(_mActivity))
                .build().setTag(R.id.holder_type_id, _mActivity)
                .setTag(R.id.holder_type_id, this);
        typeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((view, viewType, data) -> {
            onTypeClick(view, viewType, data);
        });

        RecyclerView.LayoutManager questionLayoutManager = new LinearLayoutManager(_mActivity);
        questionList.setLayoutManager(questionLayoutManager);
        questionAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoDataVo.DataBean.QuestionistBean.class, new KefuQuestionItemHolder(_mActivity))
                .build().setTag(R.id.holder_type_id, _mActivity)
                .setTag(R.id.holder_type_id, this);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener((view, viewType, data) -> {
            onQuestionClick(view, viewType, data);
        });

        vipLayout.setOnClickListener(v -> onVipClick(v));
        qqLayout.setOnClickListener(v -> onQqClick(v));
        wechatUrlLayout.setOnClickListener(v -> onWechatClick(v));
        wechatLayout.setOnClickListener(v -> copyWechat(v));
        emailCopyButton.setOnClickListener(v -> copyEmail(v));
        moreTypesButton.setOnClickListener(v -> showAllTypes(v));
    }

    /**
     * Does nothing when mViewModel is null, so the page then keeps its initial layout state.
     * showSuccess is called from onAfter, not from onSuccess.
     */
    private void loadKefuInfo() {
        if (mViewModel != null) {
            mViewModel.getKefuInfoData(new ResultCallback<KefuInfoDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                }

                @Override
                public void onSuccess(KefuInfoDataVo data) {
                    // Nothing is updated unless the response is present, reports isStateOK and
                    // carries data. Every section below is also skipped when jy_kf is null,
                    // including hours, email and lists, which then keep their layout defaults.
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        kefuInfo = data.getData();
                        if (kefuInfo.getJy_kf() != null) {
                            if (!TextUtils.isEmpty(kefuInfo.getJy_kf().getVip_img())) {
                                vipLayout.setVisibility(View.VISIBLE);
                            } else {
                                vipLayout.setVisibility(View.GONE);
                            }

                            String qq = kefuInfo.getJy_kf().getQq_num();
                            if (!TextUtils.isEmpty(qq)) {
                                qqLayout.setVisibility(View.VISIBLE);
                                qqText.setText("QQ客服：" + qq);
                            } else {
                                qqLayout.setVisibility(View.GONE);
                            }

                            int isYinxiao = kefuInfo.getJy_kf().getIs_yinxiao();
                            String wechatId = kefuInfo.getJy_kf().getWechat_id();
                            String wechatUrl = kefuInfo.getJy_kf().getWechat_url();
                            // With is_yinxiao equal to 1, only the URL entry can show, and only if
                            // wechat_url is set. Any other value shows only the ID entry with its
                            // search text. The two entries are never visible together.
                            if (isYinxiao == 1) {
                                //银销客服
                                if (!TextUtils.isEmpty(wechatUrl)) {
                                    wechatUrlLayout.setVisibility(View.VISIBLE);
                                } else {
                                    wechatUrlLayout.setVisibility(View.GONE);
                                }
                                wechatLayout.setVisibility(View.GONE);
                            } else {
                                if (!TextUtils.isEmpty(wechatId)) {
                                    wechatLayout.setVisibility(View.VISIBLE);
                                    wechatSearchText.setText("微信搜索“" + wechatId + "”加好友");
                                } else {
                                    wechatLayout.setVisibility(View.GONE);
                                }
                                wechatUrlLayout.setVisibility(View.GONE);
                            }

                            List<String> times = kefuInfo.getOnline_time();
                            // At most two online-time strings are shown. A list of three shows the
                            // first two and drops the third, and a single entry hides the second
                            // view.
                            if (times != null && times.size() > 0) {
                                if (times.size() >= 2) {
                                    onlineTimeOne.setVisibility(View.VISIBLE);
                                    onlineTimeTwo.setVisibility(View.VISIBLE);
                                    onlineTimeOne.setText(times.get(0));
                                    onlineTimeTwo.setText(times.get(1));
                                } else if (times.size() == 1) {
                                    onlineTimeOne.setVisibility(View.VISIBLE);
                                    onlineTimeTwo.setVisibility(View.GONE);
                                    onlineTimeOne.setText(times.get(0));
                                } else {
                                    onlineTimeOne.setVisibility(View.GONE);
                                    onlineTimeTwo.setVisibility(View.GONE);
                                }
                            } else {
                                onlineTimeOne.setVisibility(View.GONE);
                                onlineTimeTwo.setVisibility(View.GONE);
                            }

                            String emailString = kefuInfo.getTs_email();
                            if (!TextUtils.isEmpty(emailString)) {
                                emailLayout.setVisibility(View.VISIBLE);
                                emailText.setText("投诉邮箱：" + emailString);
                            } else {
                                emailLayout.setVisibility(View.GONE);
                            }

                            if (kefuInfo.getTypeList() != null && kefuInfo.getTypeList().size() > 0) {
                                // More than four types shows a preview of the first four plus the
                                // more button. For example, seven types show four here, and
                                // showAllTypes later shows all seven, minus id 10 when that flag
                                // is set. Four or fewer types are shown directly without the
                                // button.
                                if (kefuInfo.getTypeList().size() > 4) {
                                    List<KefuInfoDataVo.DataBean.TypeListBean> typeListBeans = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        typeListBeans.add(kefuInfo.getTypeList().get(i));
                                    }
                                    typeAdapter.setData(typeListBeans);
                                    typeAdapter.notifyDataSetChanged();
                                    moreTypesButton.setVisibility(View.VISIBLE);
                                } else {
                                    typeAdapter.setData(kefuInfo.getTypeList());
                                    typeAdapter.notifyDataSetChanged();
                                    moreTypesButton.setVisibility(View.GONE);
                                }
                            }

                            // A null or empty question list leaves the adapter's existing data in
                            // place.
                            if (kefuInfo.getQuestion_list() != null && kefuInfo.getQuestion_list().size() > 0) {
                                questionAdapter.setData(kefuInfo.getQuestion_list());
                                questionAdapter.notifyDataSetChanged();
                            }

                            // Auto-shows the VIP dialog only for logged-in users, only when a VIP
                            // image exists, and only while the preference flag is still false.
                            // showVipDialog then sets the flag, so this happens once per
                            // preference store.
                            if (UserManager.getInstance().isLogin()) {
                                if (!TextUtils.isEmpty(kefuInfo.getJy_kf().getVip_img())) {
                                    boolean showKefuCenterVIP = new PreferenceHelper(_mActivity, "SP_COMMON_NAME").getBoolean(SHOW_KEFU_CENTER_VIP, false);
                                    if (!showKefuCenterVIP) {
                                        showVipDialog(kefuInfo.getJy_kf().getVip_img());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void goBack(View v) {
        pop();
    }

    private void openFeedback(View v) {
        launchFragment(FeedBackFragment.newInstance(false));
    }

    /**
     * Opens KefuIssueFragment with the tapped type's id and name; data of any other class is
     * ignored.
     */
    private void onTypeClick(View itemView, int viewType, Object data) {
        if (data instanceof KefuInfoDataVo.DataBean.TypeListBean) {
            KefuInfoDataVo.DataBean.TypeListBean typeListBean = (KefuInfoDataVo.DataBean.TypeListBean) data;
            launchFragment(KefuIssueFragment.newInstance(typeListBean.getId(), typeListBean.getName()));
        }
    }

    /**
     * The question's answer field is passed to BrowserActivity as the URL to load.
     */
    private void onQuestionClick(View itemView, int viewType, Object data) {
        if (data instanceof KefuInfoDataVo.DataBean.QuestionistBean) {
            KefuInfoDataVo.DataBean.QuestionistBean questionistBean = (KefuInfoDataVo.DataBean.QuestionistBean) data;
            BrowserActivity.start(_mActivity, questionistBean.getAnswer(), false);
        }
    }

    private void onVipClick(View v) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            if (!TextUtils.isEmpty(kefuInfo.getJy_kf().getVip_img())) {
                showVipDialog(kefuInfo.getJy_kf().getVip_img());
            }
        }
    }

    /**
     * When is_yinxiao is 1, the tap follows the server's jump type and URL through openLink.
     * Otherwise debug builds call openQq directly, while other builds copy qq_num to the clipboard
     * and show a toast if the copy succeeds.
     */
    private void onQqClick(View v) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            if (kefuInfo.getJy_kf().getIs_yinxiao() == 1) {
                //银销客服
                openLink(kefuInfo.getJy_kf().getYinxiao_jump_type(), kefuInfo.getJy_kf().getYinxiao_url());
            } else {
                if (DebugUtils.isDebug()) {
                    openQq(kefuInfo.getJy_kf().getQq_num());
                } else if (DateUtils.copyToClipboard(_mActivity, kefuInfo.getJy_kf().getQq_num())) {
                    ToastUtils.showNormal(_mActivity, "已复制客服QQ，请添加客服联系");
                }
            }
        }
    }

    /**
     * Always opens wechat_url externally with TYPE_H5, unlike onQqClick, which uses the
     * server-provided jump type.
     */
    private void onWechatClick(View v) {
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            if (!TextUtils.isEmpty(kefuInfo.getJy_kf().getWechat_url())) {
                openLink(TYPE_H5, kefuInfo.getJy_kf().getWechat_url());
            }
        }
    }

    /**
     * initViews must run before loadData, because the response callback writes into the views and
     * adapters that initViews creates.
     */
    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        initViews();
        loadData();
    }

    public void loadData() {
        loadKefuInfo();
    }

    @Override
    public int getTitleBarId() {
        return 2131297605;
    }

    @Override
    protected String getTitle() {
        return "客服中心";
    }

    @Override
    public Object getExtra() {
        return null;
    }
}
