/*
 * Lets a logged-in user write a review of one game, attach local images and submit it. The game id
 * and name arrive as fragment arguments and are read in initData before the views are built. Every
 * edit of the text is saved as a per-game draft in the cache, and the draft is restored when the
 * screen opens. Images arrive through a sticky EventBus ImageSelectEvent, which replaces the
 * adapter's items. On submit the text and image sizes are checked, the images are compressed with
 * Luban, and viewModel.submitAudit is called; on success the draft is cleared and the fragment
 * pops itself.
 */
package com.quavizo.app.aprajna.view.comment;

import android.content.Intent;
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
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.comment.adapter.ThumbnailAdapter;
import com.quavizo.app.audit.vm.SubmitViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.utils.cache.CacheManager;

import app.model.ImageSelectEvent;

import fileutil.FileSizeUtils;
import fileutil.SizeUnit;

import app.cache.CacheDirManager;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AopSubmitCommentFragment extends BaseFragment<SubmitViewModel> implements View.OnClickListener {
    private ImageView backButton;

    private TextView gameNameView;
    private TextView submitButton;
    private EditText contentEditText;
    private RecyclerView thumbnailRecycler;

    /**
     * Both values come from the arguments set by newInstance, and gameId is also the suffix of the
     * draft key and the id sent to submitAudit.
     */
    String gameId, gameName;
    ThumbnailAdapter thumbnailAdapter;
    /**
     * Each draft key is this prefix plus gameId, so every game keeps its own draft; for example
     * game "42" uses the key "COMMENT_EDIT_KEY42".
     */
    private String draftKeyPrefix = "COMMENT_EDIT_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_submit_comment;
    }

    @Override
    public Object getExtraParam() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return 2131297605;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check avoids registering the same subscriber twice. Because OnEvent is
        // sticky, registering can deliver an ImageSelectEvent that was already posted, and OnEvent
        // ignores it while thumbnailAdapter is still null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, so no further image events reach this
        // fragment once its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are read before super.initData and initViews, so gameName and gameId are
        // set when the title is shown and the draft is loaded.
        if (getArguments() != null) {
            gameId = getArguments().getString("gameid");
            gameName = getArguments().getString("gamename");
        }
        super.initData(savedInstanceState);
        initActionBar();
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findView(R.id.iv_back);
        gameNameView = (TextView) findView(R.id.txt_game_name);
        submitButton = (TextView) findView(R.id.tv_submit);
        contentEditText = (EditText) findView(R.id.edt_content);
        thumbnailRecycler = (RecyclerView) findView(R.id.rcv_thumbnail);
        backButton.setOnClickListener(this::onBackClick);
        gameNameView.setText(gameName);
        submitButton.setOnClickListener(this);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is saved on each change, so leading and trailing spaces are
                // never stored in the draft.
                String content = contentEditText.getText().toString().trim();
                //保存草稿
                saveDraft(gameId, content);

                // Trimmed text is capped at 499 characters: 520 characters are cut to the first
                // 499. The setText call fires this watcher again, which saves the shortened text,
                // and the cursor is then moved to the end.
                if (content.length() > 499) {
                    contentEditText.setText(content.substring(0, 499));
                    contentEditText.setSelection(contentEditText.getText().toString().length());
                    ToastUtils.showWarning("亲，字数超过啦~");
                }
            }
        });
        // The draft is restored after the watcher is attached, so setText here also saves the same
        // text again.
        String draft = loadDraft(gameId);
        if (!TextUtils.isEmpty(draft)) {
            contentEditText.setText(draft);
            contentEditText.setSelection(draft.length());
        }
        initThumbnailGrid();
    }

    private void initThumbnailGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        //设置布局管理器
        thumbnailRecycler.setLayoutManager(gridLayoutManager);
        List<ThumbnailBean> beanList = new ArrayList<>();
        // The grid starts with a single type-1 entry, and validateAndSubmit never uploads type-1
        // entries.
        ThumbnailBean thumbnailBean = new ThumbnailBean();
        thumbnailBean.setType(1);
        beanList.add(thumbnailBean);
        thumbnailAdapter = new ThumbnailAdapter(_mActivity, beanList);
        //设置适配器
        thumbnailRecycler.setAdapter(thumbnailAdapter);
    }

    private void onBackClick(View v) {
        pop();
    }

    /**
     * The keys "gameid" and "gamename" stored here must match the ones initData reads back.
     */
    public static AopSubmitCommentFragment newInstance(String gameId, String gameName) {
        AopSubmitCommentFragment activationFragment = new AopSubmitCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameId);
        bundle.putString("gamename", gameName);
        activationFragment.setArguments(bundle);
        return activationFragment;
    }

    private void saveDraft(String sdkGameId, String text) {
        CacheManager.of(CacheDirManager.getInstance().getDir(_mActivity)).put(draftKeyPrefix + sdkGameId, text);
    }

    private void clearDraft(String sdkGameId) {
        CacheManager.of(CacheDirManager.getInstance().getDir(_mActivity)).remove(draftKeyPrefix + sdkGameId);
    }


    /**
     * Any cache error returns null, which initViews treats the same as having no draft.
     */
    private String loadDraft(String sdkGameId) {
        try {
            return CacheManager.of(CacheDirManager.getInstance().getDir(_mActivity)).getString(draftKeyPrefix + sdkGameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread. It builds one local-image entry (type 0, image type 0) per selected
     * path, in the event's order, and passes that list to the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(ImageSelectEvent imageSelectEvent) {
        List<ThumbnailBean> beanList = new ArrayList<>();
        for (String path : imageSelectEvent.getPaths()) {
            ThumbnailBean thumbnailBean = new ThumbnailBean();
            thumbnailBean.setType(0);
            thumbnailBean.setImageType(0);
            thumbnailBean.setLocalUrl(path);
            beanList.add(thumbnailBean);
        }
        if (thumbnailAdapter != null) {
            thumbnailAdapter.setItems(beanList);
            thumbnailAdapter.notifyDataSetChanged();
            thumbnailAdapter.refresh();
        }
    }


    @Override
    public void onClick(View v) {
        // Submitting needs checkLogin to pass and a non-empty mobile number on the stored user
        // info; otherwise a warning is shown and nothing is sent.
        if (v.getId() == R.id.tv_submit) {
            if (checkLogin()) {
                if (TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getMobile())) {
                    ToastUtils.showWarning("请先绑定手机号码哦！");
                    return;
                }
                validateAndSubmit();
            }
        }
    }

    private void validateAndSubmit() {
        String content = contentEditText.getText().toString().trim();
        // The trimmed text must have at least 15 characters, so 14 characters only shows a
        // warning.
        if (content.length() < 15) {
            ToastUtils.showWarning("亲，点评内容不要少于15字哦~");
            return;
        }
        if (thumbnailAdapter != null) {
            List<ThumbnailBean> items = thumbnailAdapter.getItems();
            List<File> files = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ThumbnailBean thumbnailBean = items.get(i);
                // Type-1 and image-type-1 entries are skipped, so only local images are
                // size-checked and uploaded.
                if (thumbnailBean.getType() == 1 || thumbnailBean.getImageType() == 1) {
                    continue;
                }
                File file = new File(thumbnailBean.getLocalUrl());
                // The size is cut to whole megabytes, so a 3.9 MB file counts as 3 and passes, and
                // only files of 4 MB or more are rejected. The number in the warning is i + 1, the
                // position in the adapter list with skipped entries counted.
                int f = (int) FileSizeUtils.getFileSize(file, SizeUnit.MB);
                if (f > 3) {
                    ToastUtils.showWarning("第" + (i + 1) + "张图片大小超过了3MB，请选择小于3MB的图片");
                    return;
                }
                files.add(file);
            }
            // Submission only happens when the adapter exists. If it is null the click does
            // nothing.
            compressImagesAndSubmit(content, files);
        }
    }

    private void compressImagesAndSubmit(String content, List<File> files) {
        if (files == null) {
            return;
        }
        // With no images the comment is sent at once, and no compression indicator is shown.
        if (files.isEmpty()) {
            submitComment(content, files);
        } else {
            showLoading("图片压缩中...");
            // The loading indicator shown here stays up until submitAudit's onStart or the
            // compression onError hides it.
            Luban.compress(_mActivity, files).putGear(3).setMaxSize(200).
                    launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.d("compress start");
                        }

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
                    });
        }
    }

    private void submitComment(String content, List<File> fileList) {
        if (viewModel != null) {
            // hideLoading in onStart closes the compression indicator when the request begins.
            // Nothing is sent if viewModel is null.
            viewModel.submitAudit(gameId, content, fileList, new ResultCallback<BaseVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    hideLoading();
                }

                @Override
                public void onResult(BaseVo result) {
                    // A null result is ignored. On success the draft is cleared so the next visit
                    // starts empty, result code -1 (Activity.RESULT_OK) is passed to the caller,
                    // and the fragment pops itself.
                    if (result != null) {
                        if (result.isStateOK()) {
                            ToastUtils.showSuccess("提交成功！");
                            clearDraft(gameId);
                            setFragmentResult(-1, null);
                            pop();
                        } else {
                            ToastUtils.showError(result.getMsg());
                        }
                    }
                }
            });
        }
    }
}
