/*
 * Lets the user write a post with optional pictures and send it. Pictures arrive as sticky
 * ImageSelectEvent posts and are added to thumbnailAdapter next to its add-picture tile, while the
 * text field decides whether the submit button is enabled. A submit click checks login and a bound
 * phone number. validateAndSubmit then enforces a 15-character minimum and a 3 MB limit per
 * picture, compressAndSubmit shrinks the pictures with Luban, and submitComment uploads through
 * SubmitViewModel. On an OK reply the fragment sets RESULT_OK and pops itself.
 */
package com.quavizo.app.audit2.view.community;

import fileutil.FileSizeUtils;
import fileutil.SizeUnit;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.comment.adapter.ThumbnailAdapter;
import com.quavizo.app.audit.vm.SubmitViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.inner.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.ImageSelectEvent;
import app.util.ToastUtils;

/**
 * @Description: 分享生活页
 */
public class AuditShareLifeFragment extends BaseFragment<SubmitViewModel> {


    private RecyclerView picRecyclerView;
    private AppCompatEditText contentEdit;
    private TextView submitButton;
    private TextView cancelButton;

    /**
     * Holds the add-picture tile created in initThumbnailList plus each selected picture;
     * validateAndSubmit reads it to build the upload list.
     */
    ThumbnailAdapter thumbnailAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_audit_share_life;
    }

    @Override
    public int getContentViewId() {
        return 2131297605;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        showSuccess();

        initViews();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        submitButton = findViewById(R.id.tv_submit);
        contentEdit = findViewById(R.id.content_edit);

        picRecyclerView = findViewById(R.id.rlv_images);

        // Cancel pops without setting a fragment result.
        cancelButton.setOnClickListener(this::goBack);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only text keeps the button disabled. The
                // 15-character minimum is only checked on submit, so an enabled button can still
                // be refused.
                String content = contentEdit.getText().toString().trim();
                updateSubmitState(content.length() > 0);
            }
        });
        submitButton.setOnClickListener(this::onSubmitClick);

        // Sets the disabled look up front, because afterTextChanged only fires after the first
        // edit.
        updateSubmitState(false);

        initThumbnailList();
    }

    private void initThumbnailList() {
        // Four thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        picRecyclerView.setLayoutManager(gridLayoutManager);

        List<ThumbnailBean> thumbnailBeanList = new ArrayList<>();
        ThumbnailBean thumbnailBean = new ThumbnailBean();
        // Type 1 marks the add-picture tile, which validateAndSubmit skips, so it never turns into
        // a file. Its picture is a local drawable rather than a file path.
        thumbnailBean.setType(1);
        thumbnailBean.setImageType(2);
        thumbnailBean.setImageResId(R.mipmap.ic_comment_add_pic);
        thumbnailBeanList.add(thumbnailBean);

        thumbnailAdapter = new ThumbnailAdapter(_mActivity, thumbnailBeanList);
        picRecyclerView.setAdapter(thumbnailAdapter);
    }

    private void goBack(View view) {
        pop();
    }

    /**
     * 点击提交按钮
     *
     * @param view
     */
    private void onSubmitClick(View view) {
        if (checkLogin()) {
            // A logged-in user still needs a bound phone number; an empty or null mobile stops
            // here with a warning.
            if (TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getMobile())) {
                ToastUtils.showWarning(_mActivity, "请先绑定手机号码哦！");
                return;
            }
            validateAndSubmit();
        }
    }

    private void validateAndSubmit() {
        String content = contentEdit.getText().toString().trim();
        // Length is measured after trimming, so "  good game  " counts as 9 characters and is
        // refused.
        if (content.length() < 15) {
            ToastUtils.showWarning(_mActivity, "亲，点评内容不要少于15字哦~");
            return;
        }

        if (thumbnailAdapter != null) {
            List<ThumbnailBean> thumbnailBeanList = thumbnailAdapter.getData();
            List<File> fileList = new ArrayList<>();
            ThumbnailBean item;
            for (int i = 0; i < thumbnailBeanList.size(); i++) {
                item = thumbnailBeanList.get(i);
                // Skips the add tile (type 1) and anything with image type 1, so only picked
                // pictures with local paths become files.
                if (item.getType() == 1 || item.getImageType() == 1) {
                    continue;
                }

                File file = new File(item.getLocalUrl());

                // The cast drops any fraction, so a picture reported as 3.9 MB counts as 3 and
                // passes, while one at 4.0 is refused.
                int imgMaxSizeFixed = (int) FileSizeUtils.getFileSize(file, SizeUnit.MB);

                if (imgMaxSizeFixed > 3) {
                    ToastUtils.showWarning(_mActivity, "第" + (i + 1) + "张图片大小超过了3MB，请选择小于3MB的图片");
                    // One oversized picture aborts the whole submission before any compression
                    // starts.
                    return;
                }
                fileList.add(file);
            }
            compressAndSubmit(content, fileList);
        }

    }

    private void compressAndSubmit(String content, List<File> fileList) {
        if (fileList == null) {
            return;
        }
        // With no pictures, nothing is compressed and no loading dialog is shown; the post goes
        // straight to submitComment.
        if (fileList.isEmpty()) {
            submitComment(content, fileList);
        } else {
            // This dialog is closed either in onError below or by submitComment's onAfter once the
            // upload finishes.
            showLoading("图片压缩中...");
            Luban.compress(_mActivity, fileList).putGear(3).setMaxSize(200).launch(new OnMultiCompressListener() {
                @Override
                public void onSuccess(List<File> result) {
                    // The compressed copies, not the originals, are what get uploaded.
                    submitComment(content, result);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.d("compress error");
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showError(_mActivity, "图片压缩失败，请重试");
                }

                @Override
                public void onStart() {
                    Logger.d("compress start");
                }
            });
        }
    }

    private void submitComment(String content, List<File> fileList) {
        if (mViewModel != null) {
            // Every post is sent under the same fixed game id.
            String gameid = String.valueOf(100000);

            mViewModel.submitAudit(gameid, content, fileList, new ResultCallback<BaseVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissLoading();
                }

                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, "提交成功！");
                            // RESULT_OK is set before pop, so the fragment that opened this one
                            // can receive it.
                            setFragmentResult(RESULT_OK, null);
                            pop();
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void updateSubmitState(boolean hasContent) {
        // A new drawable is built on each call, with a 30 dp corner radius scaled by mDensity. The
        // enabled state gets the theme gradient from left to right and the disabled state a flat
        // grey, and setEnabled keeps clicks in step with the look.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(mDensity * 30);
        if (hasContent) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{ContextCompat.getColor(_mActivity,R.color.theme_gradient_start), ContextCompat.getColor(_mActivity, R.color.theme_gradient_end)});
        } else {
            drawable.setColor(ContextCompat.getColor(_mActivity,R.color.color_959595));
        }
        submitButton.setBackground(drawable);
        submitButton.setEnabled(hasContent);
    }

    /**
     * 选择相册
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(ImageSelectEvent event) {
        // The subscription is sticky, so the last posted ImageSelectEvent is also delivered on the
        // main thread when onCreateView registers. Each path becomes a type 0 bean whose local
        // path validateAndSubmit later opens as a file.
        List<ThumbnailBean> thumbnailBeanList = new ArrayList<>();

        for (String it : event.getImagePaths()) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);
            bean.setImageType(0);
            bean.setLocalUrl(it);

            thumbnailBeanList.add(bean);
        }
        if (thumbnailAdapter != null) {
            thumbnailAdapter.addData(thumbnailBeanList);
            thumbnailAdapter.notifyDataSetChanged();

            thumbnailAdapter.refreshAddPicItem();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration follows the view's life: it is added here and removed in onDestroyView. The
        // isRegistered check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
