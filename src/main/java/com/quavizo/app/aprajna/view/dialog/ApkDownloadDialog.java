/*
 * Offers an in-app update. A first dialog shows the app name and a logo banner; tapping the
 * message closes it and opens a progress dialog that deletes any earlier cached file, streams the
 * download into the cache directory, and passes the finished file to the installer. The download
 * reports through DownloadCallback, whose progress and length callbacks move to the UI thread
 * before touching the progress bar. The fields downloadedBytes and isCancel are shared by the UI
 * and the read loop, and showProgressDialog resets both before each attempt.
 */
package com.quavizo.app.aprajna.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.dialog.BottomInputDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.AppConfig;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.widget.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.cache.CacheDirManager;

public class ApkDownloadDialog {

    private Activity activity;
    /**
     * Holds only the update prompt, built once and reused by showUpdateDialog; the progress dialog
     * is a local in showProgressDialog.
     */
    private BottomInputDialog dialog;

    /**
     * The same name is used for writing and for deleting, so each attempt overwrites the previous
     * download.
     */
    private String fileName = "temp.apk";

    private long downloadedBytes = 0; // 当前下载进度

    private boolean isCancel = false; // 是否取消下载

    public ApkDownloadDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the body in 1024-byte chunks, writes them to the cache file and reports the running
     * total; network failures and stream exceptions both end in callback.onError.
     */
    private void downloadApk(final DownloadCallback callback) {
        new ApiClient().download(AppConfig.downloadUrl, null, new ApiClient.BinaryCallback() {
            @Override
            public void onFailure(ApiClient.ErrorCode error) {
                callback.onError(error.getErrorMessage());
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // Reported before any bytes are read, so the bar's maximum is set before the first
                // progress update.
                callback.onLengthReceived(responseBody.contentLength());// 通知文件总大小
                File file = new File(CacheDirManager.getInstance().getCacheDir().getPath(), fileName);
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    is = responseBody.byteStream();
                    while ((len = is.read(buf)) > 0) {
                        // Checked once per chunk, so a cancel takes effect after the current chunk
                        // at most; the partial file stays in the cache until the next attempt
                        // deletes it.
                        if (isCancel) {// 判断是否取消下载
                            break;
                        }
                        fos.write(buf, 0, len);
                        downloadedBytes += len;
                        callback.onProgress(downloadedBytes);
                    }
                    // Runs after a cancel as well, so the file and response are closed either way.
                    fos.flush();
                    fos.close();
                    responseBody.close();
                    // A cancelled download breaks out of the loop without error, and this check
                    // keeps it from being installed.
                    if (!isCancel) {
                        callback.onSuccess(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The user sees the app name with a generic retry message rather than the
                    // exception text.
                    callback.onError(App.getAppName() + "失败，请重试");
                }
            }
        });
    }

    /**
     * 点击了下载
     */
    private void onRetryClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The prompt is dismissed first so only the progress dialog stays on screen.
        showProgressDialog();
    }

    private void onDismissClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 点击了取消
     */
    private void onCancelClick(BottomInputDialog dialog, View view) {
        // The flag is read by the download loop, which stops at its next chunk.
        isCancel = true;
        dialog.dismiss();
    }

    private void showProgressDialog() {
        File file = new File(CacheDirManager.getInstance().getCacheDir().getPath(), fileName);
        // Clears a leftover file from an earlier or cancelled attempt before a new download
        // starts.
        if (file.exists()) {
            file.delete();
        }
        isCancel = false;

        BottomInputDialog dialog = new BottomInputDialog(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_cash_output_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch can close it, so the cancel text is the only way out
        // apart from success or error.
        dialog.setCancelable(false);
        final NumberProgressBar progressBar = dialog.findViewById(R.id.number_progress_bar);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView title = dialog.findViewById(R.id.img_logo);

        title.setText("正在" + App.getAppName());
        progressBar.setProgress(0);
        // Without this reset a second attempt would add its bytes to the first attempt's total.
        downloadedBytes = 0;

        tv_cancel.setOnClickListener(v -> this.onCancelClick(dialog, v));

        downloadApk(new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                AppUtils.installApk(activity, file);
                dialog.dismiss();
            }

            @Override
            public void onProgress(long currentBytes) {
                // Progress arrives on the download callback's thread, so the bar is updated via
                // runOnUiThread.
                activity.runOnUiThread(() -> updateProgress(progressBar, currentBytes));
            }

            @Override
            public void onLengthReceived(long length) {
                activity.runOnUiThread(() -> updateMax(progressBar, length));
            }

            @Override
            public void onError(String msg) {
                activity.runOnUiThread(() -> showErrorToast(msg));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Success and error end the progress dialog; progress and length only feed the bar.
     */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(long currentBytes);

        void onLengthReceived(long length);

        void onError(String msg);
    }

    public void showUpdateDialog() {

        // Views, listeners and the logo load are set up only on the first call; later calls just
        // show the same dialog again.
        if (dialog == null) {
            dialog = new BottomInputDialog(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_update_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            TextView tv_msg = dialog.findViewById(R.id.tv_msg);
            ImageView img_logo = dialog.findViewById(R.id.img_logo);
            ImageView img_dismiss = dialog.findViewById(R.id.img_dismiss);

            tv_msg.setText(App.getAppName());

            Glide.with(activity)
                    .asBitmap()
                    .load(AppConfig.LOGO_URL)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Width over height; the banner then fills the screen width at the
                            // same aspect ratio.
                            float widthHeightScale = width * 1.0f / (height * 1.0f);

                            int screenWidth = DensityUtils.getScreenWidth(activity);
                            // For example a 1200x400 bitmap gives a scale of 3.0, so on a
                            // 1080-pixel-wide screen the height becomes 360.
                            float x = screenWidth / widthHeightScale;

                            ViewGroup.LayoutParams lp = img_logo.getLayoutParams();
                            // The cast needs img_logo's parent to be a LinearLayout.
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lp;
                            layoutParams1.height = (int) x;

                            img_logo.setLayoutParams(layoutParams1);
                            img_logo.setImageBitmap(bitmap);
                        }
                    });

            // Tapping the message starts the download.
            tv_msg.setOnClickListener(v -> this.onRetryClick(v));

            img_dismiss.setOnClickListener(v -> this.onDismissClick(v));

        }
        dialog.show();
    }

    private static void showErrorToast(String msg) {
        ToastUtils.showError(msg);
    }

    private static void updateProgress(NumberProgressBar progressBar, long currentBytes) {
        // Bytes are divided by 1000 so the bar works in thousands: 2,500,000 bytes shows as 2500,
        // matching the unit set by updateMax.
        String current = String.valueOf(currentBytes / 1000);
        progressBar.setProgress(Integer.parseInt(current));
    }

    private static void updateMax(NumberProgressBar progressBar, long length) {
        // A length of 5,250,000 bytes sets the maximum to 5250; integer division drops the
        // remainder, so a body under 1000 bytes gives a maximum of 0.
        String temp = String.valueOf(length / 1000);
        progressBar.setMax(Integer.parseInt(temp));
    }
}
