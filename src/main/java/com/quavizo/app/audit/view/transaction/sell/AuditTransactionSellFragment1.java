/*
 * Builds a sell-listing form that gathers six text fields and three or more local screenshots and
 * sends them through the view model as a multipart trade-goods request. The screenshots sit in a
 * three-column grid backed by PhotoAdapter, whose list ends with an add tile (type 1). Tapping
 * that tile checks storage permissions and opens the image selector, and chosen paths arriving
 * through OnEvent are put in front of the add tile. On submit the fields are checked, local images
 * are size-checked and compressed with Luban, then uploaded together with the ids of removed
 * remote images (idList); success closes the fragment.
 */
package com.quavizo.app.audit.view.transaction.sell;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.glide.ImageLoader2;
import app.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.dialog.BottomInputDialog;
import app.model.ImageSelectEvent;
import fileutil.FileSizeUtils;
import fileutil.SizeUnit;
import imagepicker.ImageSelectorHelper;
import app.util.ToastUtils;

/**
 * Fields, photo list and removed-id list live on the fragment so the inner adapter classes and the
 * upload path share one state.
 */
public class AuditTransactionSellFragment1 extends BaseFragment<AuditTransactionViewModel> {

    private EditText gameAccountEdit;
    private EditText gamePasswordEdit;
    private EditText gameNameEdit;
    private EditText gameServerEdit;
    private EditText payAmountEdit;
    private EditText priceEdit;
    private TextView submitButton;
    private RecyclerView recyclerView;

    private PhotoAdapter adapter;

    /**
     * Upper bound on real photos; updateAddButton treats maxPicCount + 1 items as a full grid with
     * the add tile.
     */
    private int maxPicCount = 9;

    /**
     * Set from the "gid" argument; when non-empty, submitGoodsData switches the request from add
     * to edit.
     */
    private String goodId;

    /**
     * Stays null until a remote image (imageType 1) is deleted; each such deletion appends its pic
     * id, which is later sent as d_pids.
     */
    private List<String> idList;

    public static AuditTransactionSellFragment1 newInstance() {
        return new AuditTransactionSellFragment1();
    }

    @Override
    public int getContainerId() {
        return R.id.id_content;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_layout_audit_transaction_sell_1;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built so a sticky ImageSelectEvent posted
        // earlier is delivered as soon as the subscriber exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with onCreateView, so events stop arriving once the views they
        // would touch are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The id is read before super.initView so it is already set when the rest of setup runs.
        if (getArguments() != null) {
            goodId = getArguments().getString("gid");
        }
        super.initView(savedInstanceState);
        setTitleText("我要卖号");
        showContent();
        initViews();
    }

    private void initViews() {
        gameAccountEdit = (EditText) findView(R.id.et_game_account);// 游戏账号
        gamePasswordEdit = (EditText) findView(R.id.et_game_password);// 游戏密码
        gameNameEdit = (EditText) findView(R.id.et_game_name);// 游戏名称
        gameServerEdit = (EditText) findView(R.id.et_game_server);// 游戏区服
        payAmountEdit = (EditText) findView(R.id.et_pay_amount);// 充值金额
        priceEdit = (EditText) findView(R.id.et_price);// 预期售价
        submitButton = (TextView) findView(R.id.tv_submit);// 提交
        recyclerView = (RecyclerView) findView(R.id.recyclerView);// 图片布局
        initRecyclerView();
        // A method reference keeps the validation and upload flow in onSubmitClick instead of an
        // inline listener.
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {

        // Each required field is checked in screen order and the first empty one stops the submit
        // with its own error toast; text is not trimmed, so a single space counts as filled.
        if (gameAccountEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("游戏账号不能为空");
            return;
        }

        if (gamePasswordEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("游戏密码不能为空");
            return;
        }

        if (gameNameEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("游戏名称不能为空");
            return;
        }

        if (gameServerEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("游戏区服不能为空");
            return;
        }

        if (payAmountEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("充值金额不能为空");
            return;
        }

        if (priceEdit.getText().toString().isEmpty()) {
            ToastUtils.showError("预期售价不能为空");
            return;
        }

        // Keys here are the form field names the request expects; submitGoodsData adds api, gid
        // and d_pids to this same map.
        Map<String, String> params = new HashMap<>();
        params.put("game_account", this.gameAccountEdit.getText().toString());
        params.put("game_password", this.gamePasswordEdit.getText().toString());
        params.put("game_name", this.gameNameEdit.getText().toString());
        params.put("game_server", this.gameServerEdit.getText().toString());
        params.put("pay_amount", this.payAmountEdit.getText().toString());
        params.put("price", this.priceEdit.getText().toString());

        if (adapter != null) {
            final List<File> files = new ArrayList<>();
            List<ThumbnailBean> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                ThumbnailBean thumbnailBean = items.get(i);
                // Add tiles (type 1) and already uploaded remote images (imageType 1) are skipped,
                // so only new local files are uploaded and counted toward the minimum.
                if (thumbnailBean.getType() == 1 || thumbnailBean.getImageType() == 1) {
                    continue;
                }
                File file = new File(thumbnailBean.getLocalUrl());
                // The size is cast to int, so 3.9 MB becomes 3 and passes while 4.0 MB fails; the
                // toast index is i + 1 over the whole adapter list, skipped tiles included.
                int fileSizeInMB = (int) FileSizeUtils.getFileSize(file, SizeUnit.MB);
                if (fileSizeInMB > 3) {
                    ToastUtils.showWarning(_mActivity, "第" + (i + 1) + "张" + "图片大小超过了3MB，请选择小于3MB的图片");
                    return;
                }
                files.add(file);
            }
            // The minimum of three counts only new local files, so a listing with just remote
            // images fails here.
            if (files.size() < 3) {
                ToastUtils.showError("请设置3-9张游戏内截图");
                return;
            }

            compressAndSubmit(params, files);
        }
    }

    /**
     * Submits directly when there is nothing to compress; otherwise shows a loading message, and
     * the compressed list from Luban replaces the originals in the upload.
     */
    private void compressAndSubmit(Map<String, String> params, List<File> fileList) {
        if (fileList == null) {
            return;
        }
        if (fileList.isEmpty()) {
            submitGoodsData(params, fileList);
        } else {
            showLoading("图片压缩中...");
            Luban.compress(_mActivity, fileList)
                    .putGear(3)
                    .setMaxSize(200)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.d("compress start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            submitGoodsData(params, fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d("compress error");
                            e.printStackTrace();
                            // On compression failure the loading indicator is hidden and nothing
                            // is submitted, so the user can tap submit again.
                            ToastUtils.showWarning(_mActivity, "图片压缩失败,请联系客服");
                            hideLoading();
                        }
                    });
        }
    }

    private void submitGoodsData(Map<String, String> params, List<File> fileList) {

        // From onSubmitClick params is always the HashMap built there; the TreeMap only covers a
        // null argument.
        if (params == null) {
            params = new TreeMap<>();
        }
        // The default action is add; a non-empty goodId overwrites api with the edit action and
        // adds gid to the same map.
        params.put("api", "trade_goods_add");
        if (!TextUtils.isEmpty(goodId)) {
            params.put("gid", goodId);
            params.put("api", "trade_goods_edit");
        }

        if (idList != null && idList.size() > 0) {
            // Ids are joined with "_" and the trailing separator is cut off, e.g. ["12", "34"]
            // builds "12_34_" and sends "12_34".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < idList.size(); i++) {
                stringBuilder.append(idList.get(i)).append("_");
            }
            params.put("d_pids", stringBuilder.substring(0, stringBuilder.length() - 1));
        }

        // Files get keys upload_pic1, upload_pic2, … in list order, numbered from one.
        Map<String, File> fileMap = new TreeMap<>();
        for (int i = 0; i < fileList.size(); i++) {
            fileMap.put("upload_pic" + (i + 1), fileList.get(i));
        }

        mViewModel.uploadTransactionFiles(params, fileMap, new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                // Only a non-null response whose state is OK counts as success; otherwise the
                // loading indicator is hidden and the server message, or a generic failure text
                // for null, is shown.
                if (data != null && data.isStateOK()) {
                    onSubmitFinished();
                } else {
                    hideLoading();
                    ToastUtils.showError(data == null ? "提交失败" : data.getMsg());
                }
            }
        });
    }

    /**
     * runOnUiThread makes sure the success path touches views on the main thread.
     */
    private void onSubmitFinished() {
        _mActivity.runOnUiThread(this::onSubmitSuccess);
    }

    /**
     * Hides the loading, shows the pending-review toast and pops this fragment off the stack.
     */
    private void onSubmitSuccess() {
        hideLoading();
        ToastUtils.showSuccess("提交成功,请等待审核");
        pop();
    }

    /**
     * Holds one grid cell: the thumbnail and its delete icon.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_icon);
            deleteButton = itemView.findViewById(R.id.iv_delete_method);
            // Each thumbnail is set to 96 by 96 density-scaled pixels with a 10-unit scaled margin
            // on every side, whatever size the item layout gives it.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams((int) (96 * density), (int) (96 * density));
            int margin = (int) (10 * density);
            frameLayoutParams.setMargins(margin, margin, margin, margin);
            image.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * Shows real photos (type 0) followed by a trailing add tile (type 1); the list it receives is
     * the one the fragment later reads on submit.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        private List<ThumbnailBean> items;
        private Activity activity;
        private int maxCount;

        public PhotoAdapter(Activity aty, List<ThumbnailBean> beans, int maxCount) {
            this.items = beans;
            this.activity = aty;
            this.maxCount = maxCount;
        }

        public void addItem(ThumbnailBean item) {
            items.add(item);
        }

        /**
         * New selections go at index 0, so the add tile stays last and keeps existing photos after
         * the new ones.
         */
        public void prependItems(List<ThumbnailBean> beans) {
            items.addAll(0, beans);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void removeItem(int index) {
            items.remove(index);
        }

        public List<ThumbnailBean> getItems() {
            return items;
        }

        /**
         * Scans for any type 1 entry, returning false when the add tile has been removed because
         * the grid is full.
         */
        public boolean hasAddButton() {
            boolean hasAdd = false;
            for (ThumbnailBean item : items) {
                if (item.getType() == 1) {
                    hasAdd = true;
                    break;
                }
            }
            return hasAdd;
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            bindItem(holder, items.get(position), position);
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.item_thumbnail_layout, null);
            return new PhotoViewHolder(view);
        }

        public void updateAddButton() {
            // With maxPicCount 9, a list of ten entries means nine photos plus the add tile, so
            // the last entry (the add tile) is removed; below that, a missing add tile is appended
            // again.
            if (getItemCount() >= maxPicCount + 1) {
                removeAndNotify(getItemCount() - 1);
                return;
            }

            if (!hasAddButton()) {
                ThumbnailBean item = new ThumbnailBean();
                item.setType(1);
                addItem(item);
                notifyDataSetChanged();
            }
        }

        public void bindItem(PhotoViewHolder holder, final ThumbnailBean item, final int position) {

            // The add tile shows a fixed icon with no delete button; photos load from the local
            // path when imageType is 0, otherwise from the http URL.
            if (item.getType() == 1) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.image.setImageResource(R.mipmap.ic_comment_add_pic);
            } else {
                if (item.getImageType() == 0) {
                    ImageLoader2.loadLocal(_mActivity, item.getLocalUrl(), holder.image);
                } else {
                    ImageLoader2.loadUrl(_mActivity, item.getHttpUrl(), holder.image);
                }
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            // Listeners capture the bound position, so every list change calls
            // notifyDataSetChanged to rebind them with current positions.
            holder.image.setOnClickListener(v -> onImageClick(item, position, v));

            holder.deleteButton.setOnClickListener(v -> onDeleteClick(item, position, v));
        }

        /**
         * A full notifyDataSetChanged is used so every captured position is refreshed, not only
         * the removed one.
         */
        private void removeAndNotify(int position) {
            removeItem(position);
            notifyDataSetChanged();
        }

        private void onImageClick(ThumbnailBean item, int position, View v) {
            if (item.getType() == 1) {
                // getItemCount() - 1 is the photo count because the add tile is on screen; e.g. 4
                // photos plus the tile gives 5 items, so showNumber is 9 - 4 = 5 free slots.
                if ((getItemCount() - 1) < this.maxCount) {

                    int showNumber = this.maxCount - (getItemCount() - 1);
                    int checkWriteStoragePermission = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkReadStoragePermission = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // A value of 0 from checkSelfPermission is PERMISSION_GRANTED; both storage
                    // permissions must be held before the selector opens, otherwise the
                    // explanation dialog is shown first.
                    if (checkWriteStoragePermission == 0 && checkReadStoragePermission == 0) {
                        ImageSelectorHelper.open(activity, 17, false, showNumber);
                    } else {
                        showPermissionDialog(showNumber);
                    }

                } else {
                    ToastUtils.showWarning(_mActivity,"亲，最多只能选取"+this.maxCount+"张图片哦~");
                }
            } else {
                // Builds a preview list from every photo except the add tile; since the tile is
                // always last, the clicked adapter position is also the photo's index in this
                // list.
                Object images = new ArrayList();
                Iterator iterator = this.getItems().iterator();

                while (iterator.hasNext()) {
                    ThumbnailBean filedata = (ThumbnailBean) iterator.next();
                    if (filedata.getType() != 1) {
                        Image image = new Image();
                        if (filedata.getImageType() == 0) {
                            image.g(0);
                            image.f(filedata.getLocalUrl());
                        } else if (filedata.getImageType() == 1) {
                            image.g(1);
                            image.f(filedata.getHttpUrl());
                        }

                        ((ArrayList) images).add(image);
                    }
                }

                PreviewActivity.A(this.activity, (ArrayList) images, true, position, Boolean.TRUE);
            }

        }

        /**
         * The entry is removed first, then updateAddButton restores the add tile if the grid was
         * full; remote images also record their pic id so the server can be told to delete them.
         */
        private void onDeleteClick(final ThumbnailBean thumbnailBean, int position, View v) {
            if (thumbnailBean != null) {
                this.removeAndNotify(position);
                this.updateAddButton();
                if (thumbnailBean.getImageType() == 1) {
                    if (idList == null) {
                        idList = new ArrayList<>();
                    }
                    idList.add(thumbnailBean.getPic_id());
                }
            }

        }
    }

    private void initRecyclerView() {
        // Three columns; nested scrolling is turned off so the grid scrolls with its parent rather
        // than on its own.
        LinearLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The list starts with only the add tile, so the adapter exists from initView onward and
        // onSubmitClick always sees it.
        ArrayList list = new ArrayList();
        ThumbnailBean addBean = new ThumbnailBean();
        addBean.setType(1);
        list.add(addBean);
        adapter = new PhotoAdapter(_mActivity, list, this.maxPicCount);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    public void showPermissionDialog(final int showNumber) {
        if (_mActivity != null) {
            View contentView = LayoutInflater.from(_mActivity).inflate(
                    R.layout.layout_dialog_permission_tip, null);
            final BottomInputDialog permissionDialog = new BottomInputDialog(_mActivity, contentView, -1, -2, 17);
            // The dialog cannot be dismissed by back or outside touch, so the user must choose
            // cancel or continue.
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
            TextView positiveButton = permissionDialog.findViewById(R.id.tv_ok);
            TextView negativeButton = permissionDialog.findViewById(R.id.tv_cancel);
            // 设置取消按钮的点击事件
            negativeButton.setOnClickListener(view -> {
                dismissDialog(permissionDialog, view);
            });
            // 设置确定按钮的点击事件
            positiveButton.setOnClickListener(view -> {
                requestStoragePermission(permissionDialog, showNumber, view);
            });
            permissionDialog.show();
        }
    }

    private static void dismissDialog(BottomInputDialog dialog, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the tip dialog before the system permission request starts.
     */
    private void requestStoragePermission(BottomInputDialog dialog, int showNumber, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // 检查权限是否真的授予
                if (PermissionUtils.hasPermissions(permissions)) {
                    ImageSelectorHelper.open(_mActivity, 17, false, showNumber);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, List<String> permanentlyDenied) {
                // 权限被拒绝，显示提示信息
                ToastUtils.showWarning(_mActivity,"请授权后再尝试操作哦~");

                // 延迟后引导到设置页面
                new Handler().postDelayed(() -> {
                    openAppSettings();
                }, 800);
            }

            /**
             * 打开应用设置页面
             */
            private void openAppSettings() {
                // Opens the system details page for this app's own package, where the user can
                // grant the denied permissions.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, permissions);
    }

    /**
     * Sticky delivery on the main thread means a selection posted before registration still
     * arrives and the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnEvent(ImageSelectEvent event) {
        List<ThumbnailBean> beans = new ArrayList<>();
        // Each returned path becomes a new local photo (type 0, imageType 0) that has not been
        // uploaded yet.
        for (String fileData : event.getPaths()) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);
            bean.setImageType(0);
            bean.setLocalUrl(fileData);
            beans.add(bean);
        }

        if (adapter != null) {
            // Photos are inserted before the add tile, and updateAddButton then drops the tile if
            // the grid has reached its maximum.
            adapter.prependItems(beans);
            adapter.notifyDataSetChanged();
            adapter.updateAddButton();
        }
    }

}
