/*
 * Shows and edits the current user's profile: avatar, nickname, phone binding, password reset,
 * real-name certification, copyable IDs, agreement links, an ICP row and logout. initView calls
 * initViews and then refreshLoginState, which fills the rows from UserInfoManager's cached user
 * info or resets them to placeholders when nobody is logged in; onUserStateChanged and results for
 * request codes 2001 and 2002 run that refresh again. Most row clicks pass through checkLogin
 * before opening a dialog or child fragment, and startFragment and startForResult send those
 * children to FragmentHolderActivity when the host is Audit2MainActivity. An avatar travels from
 * the album picker or the capture result in onActivityResult through compressAvatar to
 * uploadAvatar, and a nickname travels from its dialog to updateNickname; both call the view
 * model's refreshUserInfo when the server replies OK. The mobileBound flag is written by the
 * refresh methods and read by the phone and password rows.
 */
package com.quavizo.app.audit2.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.view.login.AuditResetPasswordFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.audit.view.user.AuditCancellationAccountFragment;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.utils.DateUtils;
import app.permission.PermissionUtils;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import app.cache.CacheDirManager;
import app.config2.DebugUtils;
import ui.dialog.BottomInputDialog;
import media.MediaFileUtils;
import camera.CameraUtils;
import imagepicker.ImageSelectorHelper;
import keyboard.KeyboardUtil;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * The six layout rows registered in initViews share the single onClick switch below; every other
 * view gets a method-reference listener of its own.
 */
public class Audit2UserMainFragment extends BaseFragment<AuditSubViewModel> implements View.OnClickListener {

    private LinearLayout avatarLayout;
    private AppCompatImageView avatarImage;
    private LinearLayout unusedLayout;
    private TextView usernameText;
    private LinearLayout nicknameLayout;
    private TextView nicknameText;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    private LinearLayout passwordLayout;
    private LinearLayout certificationLayout;
    private TextView certificationText;
    private ImageView certificationArrow;
    private TextView userIdText;
    private TextView copyUserIdButton;
    private TextView accountNameText;
    private TextView copyAccountNameButton;
    private LinearLayout icpLayout;
    private TextView icpText;
    private LinearLayout logoutLayout;

    /**
     * True only after a logged-in refresh found a non-empty mobile number. It is handed to
     * AuditBindPhoneFragment and decides whether the password row opens the reset screen.
     */
    private boolean mobileBound = false;

    /**
     * Built once by showNicknameDialog and reused on later opens, so its input field keeps
     * whatever text it held until a successful update clears it.
     */
    AlertDialog nicknameDialog;
    private AppCompatEditText nicknameInput;

    /**
     * Built lazily by showAvatarDialog on first use; the three button fields below are looked up
     * from its layout at that point.
     */
    BottomInputDialog pickDialog;
    private TextView cameraButton;
    private TextView cancelButton;
    private TextView albumButton;
    /**
     * Rebuilt from the username on each logged-in refreshAvatarAndName; it stays null until the
     * first such refresh.
     */
    private File avatarFile = null;

    /**
     * The positive button was created with a null listener, so AlertDialog would dismiss on any
     * click. Replacing the listener once the dialog is shown, when getButton can return the
     * button, keeps the dialog open on empty input; it then closes only from updateNickname's
     * success path.
     */
    private void onNicknameDialogShow(DialogInterface dialog) {
        Button button = nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> onNicknameConfirm(v));
        }
    }
    /**
     * The view argument is ignored; the dialog is dismissed only if it is still showing.
     */
    private static void dismissDialog(BottomInputDialog dialog, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Closes the explanation dialog first, then asks PermissionUtils for both storage permissions
     * together.
     */
    private void requestStoragePermissions(BottomInputDialog dialog,View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // Both permissions are checked again before the selector opens, using the same
                // arguments as pickAvatarFromAlbum.
                if (PermissionUtils.hasPermissions(permissions)) {
                    ImageSelectorHelper.open(_mActivity, 17, false, 1);
                }
            }

            @Override
            public void onDenied(List<String> deniedList, List<String> tempList) {
                // Every denial, whichever list the permission lands in, shows the warning and then
                // opens the settings screen 800 ms later.
                ToastUtils.showWarning(_mActivity, "请授权后再尝试操作哦~");

                // 跳转到应用程序信息页面
                new Handler().postDelayed(this::openAppSettings, 800);
            }

            private void openAppSettings() {
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming this app, built
                // here from the activity's package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, permissions);
    }

    /**
     * Only the dialog and UserInfoManager are touched here; the views of this screen are not reset
     * by this method.
     */
    private static void onLogoutConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserInfoManager.getInstance().logout();
    }

    private static void onLogoutCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Checks both storage permissions directly instead of requesting them. When both are granted
     * the selector opens at once; otherwise the explanation dialog appears, and its confirm button
     * leads to requestStoragePermissions.
     */
    private void pickAvatarFromAlbum(@SuppressWarnings("unused") View v) {
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }

        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(_mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(_mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED && readExternalStoragePermission == PackageManager.PERMISSION_GRANTED){
            //存储权限已获取
            ImageSelectorHelper.open(_mActivity, 17, false, 1);
        } else {
            //存储权限未获取
            showPermissionDeniedDialog();
        }
    }

    private void dismissPickDialog(@SuppressWarnings("unused") View v) {
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }
    }

    /**
     * Nothing happens when mViewModel is null. onBefore and onAfter show and hide the loading view
     * around the request. A null reply is ignored and the dialog stays open, while a non-OK reply
     * shows the server message.
     */
    private void updateNickname(String nickname) {
        if (mViewModel != null) {
            mViewModel.applyNickname(nickname, new ResultCallback() {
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
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            if (nicknameDialog != null && nicknameDialog.isShowing()) {
                                nicknameDialog.dismiss();
                            }
                            // The dialog is reused, so clearing the field here makes the next open
                            // start empty.
                            nicknameInput.getText().clear();

                            // The new name is shown at once from local input, before
                            // refreshUserInfo reloads the profile from the server.
                            nicknameText.setText(nickname);
                            ToastUtils.showSuccess(_mActivity, R.string.success_modify);

                            mViewModel.refreshUserInfo();
                        } else {
                            ToastUtils.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }
            });
        }

    }

    /**
     * With no cached user info nothing changes, and the previous text and flag remain. A null or
     * empty mobile counts as unbound.
     */
    private void refreshMobile() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                phoneText.setText(mobile);

                mobileBound = true;
            } else {
                phoneText.setText("未设置");
                mobileBound = false;
            }
        }
    }

    /**
     * Certification counts as done only when name and ID number are both non-empty; then both are
     * masked through DateUtils and joined with a comma, and the arrow is hidden. If, for example,
     * the name is set but the ID is empty, the placeholder is shown and the arrow stays visible.
     */
    private void refreshRealName() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String realName = userInfo.getReal_name();
            String idcard = userInfo.getIdcard();

            if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcard)) {
                realName = DateUtils.maskName(realName);
                idcard = DateUtils.maskIdCard(idcard);

                certificationText.setText(realName + "," + idcard);
                certificationArrow.setVisibility(View.GONE);
            } else {
                certificationText.setText("未设置");
                certificationArrow.setVisibility(View.VISIBLE);
            }

            // Lambdas need effectively final copies. When both values are present the
            // certification screen receives the masked forms; otherwise it receives the raw
            // values, one of which may be non-empty. This listener replaces the logged-out one set
            // in refreshLoginState.
            String finalRealName = realName;
            String finalIdcard = idcard;
            certificationLayout.setOnClickListener(v -> openCertification(finalRealName, finalIdcard, v));
        }
    }

    private void refreshAvatarAndName() {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        // The corner radius is 2 dp turned into pixels and truncated; at density 3.0 that gives 6
        // px. The placeholder shows until the bitmap arrives.
        Glide.with(_mActivity)
                .asBitmap()
                .load(userInfo.getUser_icon())
                .transform(new RoundTransformation(_mActivity, (int) (2 * DensityUtils.getDensity(_mActivity))))
                .placeholder(R.mipmap.ic_user_login)
                .into(avatarImage);

        nicknameText.setText(userInfo.getUser_nickname());

        usernameText.setText(userInfo.getUsername());
        usernameText.setVisibility(View.VISIBLE);


        // One file per username in the cache directory. Its file URI is stored in the static
        // CameraUtils.imageUri, which onActivityResult reads back later.
        avatarFile = new File(CacheDirManager.getInstance().getCacheDir(), userInfo.getUsername() + "_image_headPortrait.jpg");
        CameraUtils.imageUri = Uri.fromFile(avatarFile);
    }
    /**
     * The logout row is visible only while logged in. The logged-out branch also forces
     * mobileBound to false, so stale phone state cannot unlock the password row.
     */
    private void refreshLoginState() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            refreshAvatarAndName();

            refreshMobile();

            refreshRealName();

            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            avatarImage.setImageResource(R.mipmap.ic_user_un_login);
            usernameText.setVisibility(View.GONE);
            nicknameText.setText("未登录");

            logoutLayout.setVisibility(View.GONE);

            phoneText.setText("未设置");
            mobileBound = false;

            certificationText.setText("未设置");
            certificationArrow.setVisibility(View.VISIBLE);
            // Replaces any listener that refreshRealName set, so a click after logout only
            // triggers the login check and never opens certification with old values.
            certificationLayout.setOnClickListener(this::onNotLoggedInClick);
        }
    }
    /**
     * The first call inflates the layout and builds the dialog; later calls just show it again.
     * The keyboard is requested before the dialog appears.
     */
    private void showNicknameDialog() {
        if (nicknameDialog == null) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_input_with_view, null);
            nicknameInput = view.findViewById(R.id.et_input);

            nicknameDialog = new AlertDialog.Builder(_mActivity)
                    .setTitle("请输入昵称")
                    .setView(view)
                    .setPositiveButton("确定", null)
                    .create();

            // Outside taps must not close it, so only a successful update closes the dialog.
            nicknameDialog.setCanceledOnTouchOutside(false);
            nicknameDialog.setOnShowListener(this::onNicknameDialogShow);
        }

        KeyboardUtil.show(_mActivity);
        nicknameDialog.show();
    }

    private Bitmap toCircleBitmap(Bitmap bitmap) {
        //1.获取图片的宽高中较小的值
        int length = Math.min(bitmap.getWidth(), bitmap.getHeight());
        //2.创建一个画笔,抗据齿
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //3.创建一个边长为该较小值的正方形bitmap
        Bitmap ciecleBimap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        //4.为刚创建的bitmap创建一个画布,bitmap由Config.ARGB_8888决定哪些部分透明
        Canvas canvas = new Canvas(ciecleBimap);

        // The shader is not translated, so the source lines up at its top-left corner. A 300x200
        // image gives a 200x200 result that keeps only columns 0 to 199.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // Integer halves are used: length 201 gives centre and radius 100, so the last row and
        // column stay transparent. Length 1 gives radius 0, which draws nothing.
        canvas.drawCircle(length / 2, length / 2, length / 2 > 0 ? length / 2 : 0, paint);

        return ciecleBimap;
    }
    /**
     * A fresh dialog is built on every call; only the positive button logs out.
     */
    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("是否退出登录")
                .setPositiveButton("是", (dialog, which) -> onLogoutConfirm(dialog, which))
                .setNegativeButton("否", (dialog, which) -> onLogoutCancel(dialog, which))
                .create();
        alertDialog.show();
    }
    
    /**
     * The sheet spans the full width and sits at the bottom of the screen. It is created once, and
     * its buttons are wired only in that first pass.
     */
    @SuppressLint("WrongConstant")
    private void showAvatarDialog() {
        if (pickDialog == null) {
            pickDialog = new BottomInputDialog(_mActivity,
                    LayoutInflater.from(_mActivity).inflate(R.layout.bottom_dialog_user_avatar, null),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

           albumButton = pickDialog.findViewById(R.id.tv_album);
            cameraButton = pickDialog.findViewById(R.id.tv_camera);
            cancelButton = pickDialog.findViewById(R.id.tv_cancel);

            cancelButton.setOnClickListener(this::dismissPickDialog);
            albumButton.setOnClickListener(this::pickAvatarFromAlbum);
        }

        pickDialog.show();
    }

    /**
     * Runs after compression. Its loading text replaces the compression message, and onAfter hides
     * it. Nothing happens when mViewModel is null.
     */
    private void uploadAvatar(File file) {
        if (mViewModel != null) {
            mViewModel.applyUserIcon(file, new ResultCallback() {
                @Override
                public void onBefore() {
                    super.onBefore();

                    showLoading("正在上传图片...");
                }

                @Override
                public void onAfter() {
                    super.onAfter();

                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity,R.string.success_modify);

                            //显示头像
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            // decodeFile gives null for a file it cannot read; the avatar then
                            // stays as it was until refreshUserInfo brings new data.
                            if (bitmap != null) {
                                avatarImage.setImageBitmap(toCircleBitmap(bitmap));
                            }
                            mViewModel.refreshUserInfo();
                        } else {
                            ToastUtils.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Must run before refreshLoginState, because every refresh method writes to the fields
     * assigned here.
     */
    private void initViews() {
        // Map each field to its view
        avatarLayout = (LinearLayout) findView(R.id.ll_user_avatar_layout);
        avatarImage = (AppCompatImageView) findView(R.id.iv_user_avatar);
        unusedLayout = (LinearLayout) findView(R.id.ll_user_bg_layout);
        usernameText = (TextView) findView(R.id.tv_username_display);
        nicknameLayout = (LinearLayout) findView(R.id.ll_user_nickname_layout);
        nicknameText = (TextView) findView(R.id.tv_user_nickname);
        phoneLayout = (LinearLayout) findView(R.id.ll_user_phone_layout);
        phoneText = (TextView) findView(R.id.tv_user_phone_number);
        passwordLayout = (LinearLayout) findView(R.id.ll_user_password_layout);
        certificationLayout = (LinearLayout) findView(R.id.ll_user_certification_layout);
        certificationText = (TextView) findView(R.id.tv_user_certification);
        certificationArrow = (ImageView) findView(R.id.iv_user_certification_arrow);
        userIdText = (TextView) findView(R.id.tv_user_id);
        copyUserIdButton = (TextView) findView(R.id.btn_user_id_copy);
        accountNameText = (TextView) findView(R.id.tv_account_name);
        copyAccountNameButton = (TextView) findView(R.id.btn_account_name_copy);
        icpLayout = (LinearLayout) findView(R.id.ll_user_icp_layout);
        icpText = (TextView) findView(R.id.tv_user_icp);
        logoutLayout = (LinearLayout) findView(R.id.ll_user_logout_layout);

        // Set click listeners for views defined in this fragment's XML
        phoneLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        icpLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        // The literal is not empty, so this check always picks the visible branch and sets the row
        // text.
        if (TextUtils.isEmpty("渝ICP备19007434号-3A")) {
            icpLayout.setVisibility(View.GONE);
        } else {
            icpLayout.setVisibility(View.VISIBLE);
            icpText.setText("渝ICP备19007434号-3A");
        }

        // Set click listeners for copy buttons
        copyUserIdButton.setOnClickListener(this::copyUserId);
        copyAccountNameButton.setOnClickListener(this::copyAccountName);

        // Set listeners for the agreement, privacy and cancellation links
        findView(R.id.tv_user_agreement).setOnClickListener(this::openUserAgreement);
        findView(R.id.tv_privacy_policy).setOnClickListener(this::openPrivacyPolicy);
        findView(R.id.tv_cancellation).setOnClickListener(this::openCancellation);
    }

    /**
     * 压缩头像
     */
    private void compressAvatar(File file) {
        // A null file is skipped before any loading view appears.
        if (file == null) {
            return;
        }

        //正在压缩头像
        showLoading("正在压缩图片...");
        // The loading message shown here is replaced by the upload message once compression
        // succeeds. On a compression error it is hidden in onError.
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
                        // This parameter shadows the outer one and holds the compressed output,
                        // which is the file that gets uploaded.
                        uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("compress error");
                        e.printStackTrace();
                        // Compression failures end here without any upload, so hideLoading must be
                        // called here.
                        hideLoading();
                        ToastUtils.showError(_mActivity, "图片压缩失败");
                    }
                });
    }

    /**
     * Copies the trimmed displayed text. The toast appears only when DateUtils.copyText reports
     * success.
     */
    private void copyUserId(View v) {
        String userIdStr = userIdText.getText().toString().trim();
        if (DateUtils.copyText(_mActivity, userIdStr)) {
            ToastUtils.showSuccess(_mActivity, "复制成功");
        }
    }

    private void copyAccountName(View v) {
        String accountNameStr = accountNameText.getText().toString().trim();
        if (DateUtils.copyText(_mActivity, accountNameStr)) {
            ToastUtils.showSuccess(_mActivity, "复制成功");
        }
    }

    private void openUserAgreement(View v) {
        Intent intent = new Intent(_mActivity, BrowserActivity.class);
        intent.putExtra("url", DebugUtils.userAgreementUrl);
        _mActivity.startActivity(intent);
    }

    private void openPrivacyPolicy(View v) {
        Intent intent = new Intent(_mActivity, BrowserActivity.class);
        intent.putExtra("url", DebugUtils.privacyPolicyUrl);
        _mActivity.startActivity(intent);
    }

    /**
     * Opens the account cancellation screen only after checkLogin passes.
     */
    private void openCancellation(View v) {
        if (checkLogin()) {
            startFragment(new AuditCancellationAccountFragment());
        }
    }
    private void openCertification(String finalRealName, String finalIdcard, View v) {
        if (checkLogin()) {
            // Request code 2002 brings control back to onFragmentResult, which refreshes the whole
            // screen.
            startForResult(AuditCertificationFragment.newInstance(finalRealName, finalIdcard), 2002);
        }
    }
    private void onNotLoggedInClick(View v) {
        checkLogin();
    }

    /**
     * Whitespace-only input counts as empty. The warning reuses the input's hint text, and the
     * dialog stays open.
     */
    private void onNicknameConfirm(View v) {
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showWarning(nicknameInput.getHint());
            return;
        }

        updateNickname(nickname);
    }

    /**
     * Under Audit2MainActivity, child screens open in a separate FragmentHolderActivity instead of
     * this fragment's own stack; other hosts use the base behaviour.
     */
    @Override
    public void startFragment(BaseFragment toFragment) {
        if (_mActivity instanceof Audit2MainActivity) {
            FragmentHolderActivity.startFragmentInHolder(_mActivity, toFragment);
        } else {
            super.startFragment(toFragment);
        }
    }

    /**
     * A new dialog is built on every call. Back presses and outside taps cannot cancel it, so the
     * user must pick one of its two buttons. Nothing happens without an activity.
     */
    @SuppressLint("WrongConstant")
    public void showPermissionDeniedDialog() {
        if (_mActivity != null) {
            BottomInputDialog bottomDialog = new BottomInputDialog(
                    _mActivity,
                    LayoutInflater.from(_mActivity).inflate(R.layout.bottom_dialog_permission_layout, null),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            bottomDialog.setCancelable(false);
            bottomDialog.setCanceledOnTouchOutside(false);

            TextView cancelButton = bottomDialog.findViewById(R.id.tv_cancel);
            TextView saveButton = bottomDialog.findViewById(R.id.tv_save);
            cancelButton.setOnClickListener(v -> dismissDialog(bottomDialog,v));
            saveButton.setOnClickListener(v -> requestStoragePermissions(bottomDialog,v));
            bottomDialog.show();
        }
    }

    @Override
    protected void onUserStateChanged() {
        super.onUserStateChanged();
        // Each login or logout notification redraws every row from UserInfoManager.
        refreshLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 is the avatar capture result; a null intent skips processing. On R and
        // newer the image is copied out of CameraUtils.imageUri into a file first, older releases
        // read its path directly. Any exception is only printed, so a failed capture leaves the
        // current avatar unchanged.
        if (requestCode == 2000 && data != null) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    compressAvatar(MediaFileUtils.toFile(CameraUtils.imageUri, MediaFileUtils.defaultDir));
                }else {
                    String imagePath = avatarFile.getPath();
                        Logger.d("uri:" + CameraUtils.imageUri);
                    compressAvatar(new File(CameraUtils.imageUri.getPath()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_nickname_layout:
                if (checkLogin()) {
                    showNicknameDialog();
                }
                break;
            case R.id.ll_user_phone_layout:
                if (checkLogin()) {
                    // The displayed phone text is passed along, which is the placeholder when no
                    // number is bound. Request code 2001 triggers a refresh on return.
                    startForResult(AuditBindPhoneFragment.newInstance(mobileBound, phoneText.getText().toString()), 2001);
                }
                break;
            case R.id.ll_user_password_layout:
                if (checkLogin()) {
                    // The reset screen is reachable only with a bound phone; otherwise a warning
                    // toast is shown.
                    if (mobileBound) {
                        startFragment(new AuditResetPasswordFragment());
                    } else {
                        ToastUtils.showWarning(_mActivity, "您还未绑定手机号");
                    }
                }
                break;
            case R.id.ll_user_avatar_layout:
                if (checkLogin()) {
                    showAvatarDialog();
                }
                break;
            case R.id.ll_user_icp_layout:
                //打开ICP备案链接
                BrowserActivity.open(_mActivity,"https://beian.miit.gov.cn/");
                break;
            case R.id.ll_user_logout_layout:
                showLogoutDialog();
                break;
            case R.id.ll_user_agreement:
                openUserAgreement(v);
                break;
            case R.id.ll_privacy_policy:
                openPrivacyPolicy(v);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both codes refresh the screen whatever the result code is, even when the child screen
        // was just closed.
        if(requestCode == 2001 || requestCode == 2002) {
            refreshLoginState();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Order matters: views are bound before refreshLoginState writes to them.
        showContent();
        initViews(); // initViews handles all view lookups and click setup
        refreshLoginState();
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (_mActivity instanceof Audit2MainActivity) {
            // The holder helper takes a SupportFragment, so the cast assumes every fragment passed
            // here is one.
            FragmentHolderActivity.startForResultInHolder(_mActivity, (SupportFragment) toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides for BaseFragment
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_audit2_user_fragment_container;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_audit2_user_main;
    }
}
