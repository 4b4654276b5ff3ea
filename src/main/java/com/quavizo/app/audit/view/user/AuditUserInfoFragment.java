/*
 * Edits the signed-in user's profile: it shows cached user info, changes the nickname through a
 * dialog, replaces the avatar and logs out. The avatar path runs showAvatarPopup →
 * requestStorageAndPick → openCamera, then onActivityResult → compressAvatar → uploadAvatar, which
 * shows the result as a circular bitmap. The file the camera writes and onActivityResult reads is
 * the avatarFile field set in showUserInfo. The dialog and popup are built on first use and then
 * reused, so their child views stay null until then. Server calls go through the view model, and
 * each call is skipped when it is null.
 */
package com.quavizo.app.audit.view.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.vm.login.AuditUserViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.ImageLoader2;
import app.permission.PermissionUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import java.io.File;
import java.util.List;

import ui.dialog.BottomInputDialog;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;
import app.cache.CacheDirManager;
import app.util.ToastUtils;

/**
 * 用户资料
 */
public class AuditUserInfoFragment extends BaseFragment<AuditUserViewModel> implements View.OnClickListener {
    private LinearLayout usernameRow;
    private TextView usernameText;
    private LinearLayout nicknameRow;
    private TextView nicknameText;
    private LinearLayout avatarRow;
    private ClipRoundImageView avatarImage;
    private Button logoutButton;
    /**
     * Built once by showNicknameDialog. nicknameInput comes from the same inflated layout, so both
     * stay null until the nickname row is first tapped.
     */
    AlertDialog nicknameDialog;
    private AppCompatEditText nicknameInput;

    BottomInputDialog avatarPopup;
    private TextView cameraOption;
    private TextView albumOption;
    private TextView cancelOption;
    /**
     * Stays null until showUserInfo finds cached user info. If a capture result arrives while it
     * is null, getPath throws inside onActivityResult's try, the exception is only logged, and
     * nothing is compressed.
     */
    private File avatarFile = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public Object getViewModel() {
        return null;
    }

    @Override
    public int getMenuId() {
        return 2131297605;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();
        setTitle("个人资料");
        // initViews must run before showUserInfo, which writes into the views found here.
        initViews();
        showUserInfo();
    }

    private void initViews() {
        usernameRow = findViewById(R.id.ll_username);
        usernameText = findViewById(R.id.tv_username);
        nicknameRow = findViewById(R.id.ll_nickname);
        nicknameText = findViewById(R.id.tv_nickname);
        avatarRow = findViewById(R.id.ll_avatar);
        avatarImage = findViewById(R.id.iv_avatar);
        logoutButton = findViewById(R.id.btn_quit);

        nicknameRow.setOnClickListener(this);
        avatarRow.setOnClickListener(this);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // The radius is scaled by the base fragment's density, so 20 becomes dp. For example, a
        // density of 3.0 gives a 60 px corner radius.
        gd.setCornerRadius(20 * density);
        gd.setColor(Color.parseColor("#FFFFFF"));
        logoutButton.setBackground(gd);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
        // Reloads the cached user info when the lazy-init hook fires, on top of the load in
        // initView. Both calls rebuild avatarFile from the current username.
        showUserInfo();
    }


    /**
     * Null input is ignored before the loading text appears. On compress error the loading text is
     * hidden here, the user is told, and nothing is uploaded.
     */
    private void compressAvatar(File file) {
        if (file == null) return;
        showLoadingText("正在压缩图片...");
        // On success, the compressed file rather than the original goes to uploadAvatar. The
        // loading text shown here is hidden only by the upload callback's onAfter, or by onError
        // below.
        Luban.compress(_mActivity, file)
                .putGear(3)
                .setMaxSize(200)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.d("compress start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("compress error");
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showError(_mActivity, "图片压缩失败");
                    }
                });
    }

    private void onNicknameConfirm(View view) {
        // Trimming makes whitespace-only input count as empty. In that case the field's hint is
        // toasted as the prompt, and the dialog stays open because its positive button no longer
        // has the default dismiss behaviour.
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showNormal(nicknameInput.getHint());
            return;
        }
        updateNickname(nickname);
    }

    private static final int REQUEST_CODE_CHOOSE = 2000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result proceeds only when request code 2000 comes back with a non-null Intent. The
        // Intent's contents are ignored, and the image is read from avatarFile's path instead.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (data != null) {
                try {
                    //拍照或图库 返回的文件地址
                    String path = avatarFile.getPath();
                    Logger.d("path:" + path);
                    compressAvatar(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_nickname: {
                showNicknameDialog();
                break;
            }
            case R.id.ll_avatar: {
                showAvatarPopup();
                break;
            }
            case R.id.btn_quit: {
                showLogoutDialog();
                break;
            }
            default:
                break;
        }
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserInfoManager.getInstance().logout();
        // Clears the session through UserInfoManager first, then pops this fragment, so the
        // profile screen is not left showing a logged-out user.
        pop();
    }

    private static void onLogoutCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void dismissAvatarPopup(View view) {
        if (avatarPopup != null) {
            if (avatarPopup.isShowing()) {
                avatarPopup.dismiss();
            }
        }
    }

    /**
     * Closes the popup before the runtime prompt appears. The camera opens only after
     * WRITE_EXTERNAL_STORAGE is granted; a denial ends with a warning toast.
     */
    private void requestStorageAndPick(View view) {
        if (avatarPopup != null) {
            if (avatarPopup.isShowing()) {
                avatarPopup.dismiss();
            }
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                ToastUtils.showWarning(_mActivity, "请授权后再尝试操作哦~");
            }
        }, permissions);
    }

    /**
     * onBefore and onAfter bracket the request with the loading indicator. A null response is
     * ignored silently, and a response whose state is not OK shows the server's message.
     */
    private void updateNickname(final String nickname) {
        if (viewModel != null) {
            viewModel.modifyNickname(nickname, new ResultCallback() {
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
                public void onSuccess(BaseVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            // The dialog closes and the input clears only on success, so a
                            // rejected nickname stays in the field for a retry. The label is
                            // updated locally before refreshUserInfo fetches fresh data.
                            if (nicknameDialog != null)
                                if (nicknameDialog.isShowing()) {
                                    nicknameDialog.dismiss();
                                }
                            nicknameInput.getText().clear();
                            nicknameText.setText(nickname);
                            ToastUtils.showSuccess(_mActivity, R.string.success_0);
                            viewModel.refreshUserInfo();
                        } else {
                            ToastUtils.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void showUserInfo() {
        LhhUserInfoVo.DataBean userInfoVo = UserInfoManager.getInstance().getUserInfo();
        if (userInfoVo == null) {
            // With no cached user, the views keep their layout defaults and avatarFile stays null.
            // In that state a capture result cannot be processed.
            return;
        }
        usernameText.setText(userInfoVo.getUsername());
        nicknameText.setText(userInfoVo.getUser_nickname());
        ImageLoader2.loadImage(_mActivity, userInfoVo.getUser_icon(), avatarImage, R.mipmap.ic_user_login);
        // The name comes from the username inside the image cache directory. For example, username
        // "u1" gives "u1_image_headPortrait.jpg", so each account reuses and overwrites one avatar
        // file.
        avatarFile = new File(CacheDirManager.getInstance().getImageDir(), userInfoVo.getUsername() + "_image_headPortrait.jpg");
        // Passes the same File object that onActivityResult later reads, so the capture and the
        // compression step use one path.
        setCameraOutputFile(avatarFile);
    }

    private void showNicknameDialog() {
        if (nicknameDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_user_edit_nickname, null);
            nicknameInput = view.findViewById(R.id.etNickname);
            AlertDialog.Builder builder1 = new AlertDialog.Builder(_mActivity)
                    .setTitle("请输入昵称")
                    .setView(view)
                    .setPositiveButton("确定", null);
            nicknameDialog = builder1.create();
            nicknameDialog.setCanceledOnTouchOutside(false);
            nicknameDialog.setOnShowListener(dialog -> {
                Button b = nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (b != null) {
                    b.setOnClickListener(v -> onNicknameConfirm(v));
                }
            });
        }
        // Requested before show() because nicknameInput only exists after the dialog has been
        // built above.
        showSoftInput(nicknameInput);
        nicknameDialog.show();
    }

    private Bitmap toCircleBitmap(Bitmap bm) {
        // Uses the shorter side as the square's edge. For a 300×200 source, the canvas is 200×200
        // and the circle is centred at (100,100) with radius 100. The shader has no matrix, so the
        // left 200 columns of the source are drawn, not its centre.
        int length = Math.min(bm.getWidth(), bm.getHeight());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //创建空的 bitmap，用于 Canvas 绘制
        Bitmap circleBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);
        //创建图像渲染对象，并设置 bm 为渲染图像
        BitmapShader bitmapShader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //向 Paint 中设置渲染
        paint.setShader(bitmapShader);
        //在空的 bitmap 上绘制圆形，通过 paint 来配置 bitmapShader
        c.drawCircle(length / 2, length / 2, length / 2, paint);

        return circleBitmap;
    }

    private void showLogoutDialog() {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        //设置对话框标题
        builder.setTitle("提示");
        //设置对话框消息
        builder.setMessage("是否退出登录");
        //添加确定按钮点击事件
        builder.setPositiveButton("是", (dialog, which) -> onLogoutConfirmed(dialog, which));
        //添加取消按钮点击事件
        builder.setNegativeButton("否", (dialog, which) -> onLogoutCancelled(dialog, which));
        //使用构建器创建出对话框对象
        AlertDialog dialog = builder.create();
        //显示对话框
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    private void showAvatarPopup() {
        // Inflated once and reused. Cancel is wired to dismissAvatarPopup and the camera option to
        // the permission-gated camera flow.
        if (avatarPopup == null) {
            avatarPopup = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.pop_image_headportrait, null),
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            cameraOption = avatarPopup.findViewById(R.id.tv_camera);
            albumOption = avatarPopup.findViewById(R.id.tv_select);
            cancelOption = avatarPopup.findViewById(R.id.cancel_TextView);
            cancelOption.setOnClickListener(v -> dismissAvatarPopup(v));
            cameraOption.setOnClickListener(v -> requestStorageAndPick(v));
        }
        avatarPopup.show();
    }

    /**
     * The parameter shadows the field, so this is the compressed output from Luban, not the camera
     * file.
     */
    private void uploadAvatar(File avatarFile) {
        if (viewModel != null) {
            viewModel.uploadUserIcon(avatarFile, new ResultCallback() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoadingText("正在上传图片...");
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, R.string.success_0);
                            // Decodes the uploaded file locally instead of reloading from the
                            // server. If decoding returns null, the old image is kept, and
                            // refreshUserInfo still runs.
                            Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getPath());
                            if (bitmap != null) {
                                avatarImage.setImageBitmap(toCircleBitmap(bitmap));
                            }
                            viewModel.refreshUserInfo();
                        } else {
                            ToastUtils.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }
}
