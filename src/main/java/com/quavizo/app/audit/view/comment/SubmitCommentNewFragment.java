/*
 * Lets a signed-in user write a comment with attached images and submit it through the view model.
 * Text typed into the editor is cached as a draft under one fixed key on every change, restored
 * when the view is built and cleared only after a successful submission. Picked image paths arrive
 * through a sticky EventBus event and are appended to a four-column thumbnail grid. Submitting
 * runs onClick, checkAndSubmit, compressAndSubmit and submitComment in that order, and each step
 * can stop with a toast.
 */
package com.quavizo.app.audit.view.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.view.comment.adapter.ThumbnailAdapter;
import com.quavizo.app.audit.vm.SubmitViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.utils.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.ImageSelectEvent;

import fileutil.FileSizeUtils;
import fileutil.SizeUnit;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resource.ColorUtils2;

import app.cache.CacheDirManager;

import app.util.ToastUtils;

public class SubmitCommentNewFragment extends BaseFragment<SubmitViewModel> implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;

    private EditText contentEdit;
    private RecyclerView imageRecycler;

    private TextView submitView;

    //草稿缓存key
    private String cacheKeyPrefix = "COMMENT_EDIT_KEY";
    /**
     * Joined to cacheKeyPrefix by saveCache, readCache and clearCache, so all three touch the same
     * draft entry; it is never reassigned here, so every opening of this screen shares one draft.
     */
    private String cacheKey = "temp";//检索id
    /**
     * Created in initThumbnailList; while it is null, OnEvent drops incoming paths and
     * checkAndSubmit submits nothing.
     */
    ThumbnailAdapter thumbnailAdapter;


    /**
     * Looks up views by id, so it needs the inflated layout; it wires the listeners, restores the
     * cached draft and only then builds the thumbnail grid.
     */
    private void initView() {

        backView = (ImageView) findViewById(R.id.iv_title_bar_back);
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);

        submitView = (TextView) findViewById(R.id.tv_btn_submit);

        contentEdit = (EditText) findViewById(R.id.et_edit);

        imageRecycler = (RecyclerView) findViewById(R.id.rv_thumbnail);

        backView.setOnClickListener(this::onBackClick);
        titleView.setText("发布动态");

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils2.getColor(R.color.color_355cfa));
        // The radius is 24 scaled by the screen density, so with a density of 3 the corners are 72
        // pixels.
        drawable.setCornerRadius(24 * density);
        submitView.setBackground(drawable);

        submitView.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = contentEdit.getText().toString().trim();
                // Saved before the length check, so an over-long text is briefly cached in full;
                // the setText below re-enters this method and overwrites the cache with the
                // shortened text.
                saveCache(cacheKey, content);
                // Keeps at most 499 characters of the trimmed text: 520 characters become the
                // first 499, the caret moves to the end and a warning toast appears. The
                // re-entered call sees length 499 and does not cut again.
                if (content.length() > 499) {
                    contentEdit.setText(content.substring(0, 499));
                    contentEdit.setSelection(contentEdit.getText().toString().length());
                    ToastUtils.showWarning("亲，字数超过啦~");
                }
            }
        });
        // Runs after the watcher is attached, so setText triggers it and saves the same text back;
        // a null or empty draft leaves the editor untouched.
        String content = readCache(cacheKey);
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        initThumbnailList();
    }

    /**
     * Does nothing when the view model is absent. onAfter hides the loader shown by
     * compressAndSubmit. A response flagged OK clears the draft, returns RESULT_OK to the calling
     * fragment and closes this one; any other response shows its message, and a null response
     * changes nothing else.
     */
    private void submitComment(String content, List<File> fileList) {
        if (mViewModel != null) {
            mViewModel.submitFiles(content, fileList, new ResultCallback() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            ToastUtils.showSuccess("提交成功！");
                            clearCache(cacheKey);
                            setFragmentResult(Activity.RESULT_OK, null);
                            pop();
                        } else {
                            ToastUtils.showError(baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * A null list stops silently and an empty list submits the text alone without compressing.
     * Otherwise Luban compresses the files and the compressed list, not the originals, goes to
     * submitComment, whose callback hides the loader shown here.
     */
    private void compressAndSubmit(String content, List<File> fileList) {

        if (fileList == null) {
            return;
        }

        if (fileList.isEmpty()) {
            submitComment(content, fileList);
            return;
        }

        showLoading("图片压缩中...");
        // The shown compression loader is hidden in onError, an error is shown, and nothing is
        // submitted.
        Luban.compress(_mActivity, fileList)
                .putGear(3)
                .setMaxSize(200)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onSuccess(List<File> fileList) {
                        submitComment(content, fileList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("compress error");
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showError("图片压缩失败，请重试");
                    }

                    @Override
                    public void onStart() {
                        Logger.d("compress start");
                    }
                });
    }

    /**
     * 清除草稿缓存
     */
    private void clearCache(String cacheKey) {
        // Removes the same prefixed entry that saveCache writes and readCache reads.
        CacheManager.get(CacheDirManager.getInstance().getDir(_mActivity)).remove(cacheKeyPrefix + cacheKey);
    }

    /**
     * 读取本地缓存数据
     */
    private String readCache(String cacheKey) {
        // Any exception while reading is printed and turned into null, which initView treats like
        // an empty draft.
        try {
            return CacheManager.get(CacheDirManager.getInstance().getDir(_mActivity)).getAsString(cacheKeyPrefix + cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Four columns; the list starts with one type 1 entry, the add button that checkAndSubmit
     * skips, and OnEvent appends picked images after it.
     */
    private void initThumbnailList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        imageRecycler.setLayoutManager(gridLayoutManager);

        List<ThumbnailBean> data = new ArrayList<>();
        ThumbnailBean bean = new ThumbnailBean();
        bean.setType(1);
        data.add(bean);
        thumbnailAdapter = new ThumbnailAdapter(_mActivity, data);
        imageRecycler.setAdapter(thumbnailAdapter);
    }

    private void onBackClick(View v) {
        pop();
    }

    public static SubmitCommentNewFragment newInstance() {
        return new SubmitCommentNewFragment();
    }

    /**
     * 保存编辑内容至本地
     */
    private void saveCache(String cacheKey, String content) {
        //将草稿保存至本地
        CacheManager.get(CacheDirManager.getInstance().getDir(_mActivity)).put(cacheKeyPrefix + cacheKey, content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here and removal in onDestroyView, so a recreated view registers
        // again. The sticky subscription then gets the last ImageSelectEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView; the isRegistered check keeps unregister
        // from running when there is no registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * showContent runs first, then initView, which restores the draft and creates the thumbnail
     * grid that OnEvent and checkAndSubmit depend on.
     */
    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        showContent();
        initView();
    }

    /**
     * Needs at least 15 characters after trimming. Entries of type 1 or image type 1 are skipped,
     * and the rest become files built from their local paths. Each size is cast to whole megabytes
     * before the comparison, so 3.9 MB passes while 4 MB or more stops the whole submission with a
     * toast naming list position i + 1.
     */
    private void checkAndSubmit() {
        String content = contentEdit.getText().toString().trim();
        if (content.length() < 15) {
            ToastUtils.showWarning("亲，点评内容不要少于15字哦~");
            return;
        }
        if (thumbnailAdapter != null) {
            List<ThumbnailBean> data = thumbnailAdapter.getDataList();
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ThumbnailBean bean = data.get(i);
                if (bean.getType() == 1) {//添加按钮
                    continue;
                }
                if (bean.getImageType() == 1) {//已上传
                    continue;
                }
                File file = new File(bean.getLocalUrl());
                if ((int) FileSizeUtils.getFileSize(file, SizeUnit.MB) > 3) {
                    ToastUtils.showWarning("第" + (i + 1) + "张图片大小超过了3MB，请选择小于3MB的图片");
                    return;
                }
                fileList.add(file);
            }
            compressAndSubmit(content, fileList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_comment2;
    }

    /**
     * Runs on the main thread. Each path becomes a type 0, image type 0 entry, the kind
     * checkAndSubmit collects for upload; without an adapter yet, the paths are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnEvent(ImageSelectEvent event) {
        List<ThumbnailBean> data = new ArrayList<>();
        for (String path : event.getPaths()) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);//图片
            bean.setImageType(0);//未上传
            bean.setLocalUrl(path);
            data.add(bean);
        }
        if (thumbnailAdapter != null) {
            thumbnailAdapter.addData(data);
            thumbnailAdapter.notifyDataSetChanged();
            thumbnailAdapter.onDataChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the submit button is handled; when checkLogin returns false, no validation or
     * submission happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_submit:
                if (!checkLogin()) {
                    return;
                }
                checkAndSubmit();
                break;
            default:
                break;
        }
    }
}
