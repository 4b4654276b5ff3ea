/*
 * Shows one picture in a fixed-width card with its download and like counts, and lets the user
 * save it to the device. The picture is looked up in DataStore by the key in the "data" argument
 * and loaded with Glide into currentBitmap. The load is retried once after half a second if no
 * bitmap has arrived. Saving writes currentBitmap as a PNG under the storage root's image folder,
 * asks the media scanner to index it, and reports the outcome in a toast.
 */
package com.quavizo.app.aprajna.view.wall;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.aprajna.data.wall.DataStore;
import com.quavizo.app.aprajna.data.wall.PicData;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fileprovider.FileUriUtils;

import storage.StorageUtils;

import app.util.DensityUtils;

/**
 * 详情
 */
public class DetailFragment extends BaseFragment {

    ImageView imageView;
    TextView saveButton;
    TextView downloadView;
    TextView likeView;

    /**
     * Last bitmap delivered by Glide. It stays null until the picture has loaded, and saving
     * depends on it.
     */
    private Bitmap currentBitmap;

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public int getMainViewId() {
        return com.zalradex.tsgame.R.id.content;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        initViews();
    }

    private void initViews() {

        imageView = (ImageView) findViewById(R.id.iv_pic);
        saveButton = (TextView) findViewById(2131296754);
        downloadView = (TextView) findViewById(R.id.tv_download);
        likeView = (TextView) findViewById(R.id.tv_like);
        TextView group = (TextView) findViewById(R.id.tv_group);
        group.setText(App.getDownloadText() + "量");

        showSuccess();
        setPageTitle("");

        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The card width is the screen width less 40 dp, and the placeholder gets a 3:5 shape.
        // Example: a 1080 px screen at density 3 gives 1080 - 120 = 960 px wide and 1600 px high.
        int widthTmp = DensityUtils.getScreenWidth(App.getAppContext()) - DensityUtils.dp2px(App.getAppContext(), 40.0F);
        layoutParams.width = widthTmp;
        layoutParams.height = (int) (widthTmp * (5f / 3f));
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.mipmap.aop_bg_static_2);

        if (getArguments() != null) {
            String data = getArguments().getString("data");
            // pic is dereferenced right away, so the key must resolve to a stored picture.
            final PicData pic = DataStore.getPic(data);
            loadImage(pic.pic);
            // The Handler uses the current thread's looper. After 500 ms it retries only if no
            // bitmap has arrived and the fragment is still added.
            new Handler().postDelayed(() -> {
                loadImageIfMissing(pic.pic);
            }, 500);
            // Shows the xiazai and guanzhu counts as plain numbers.
            downloadView.setText(String.valueOf(pic.xiazai));
            likeView.setText(String.valueOf(pic.guanzhu));
            saveButton.setOnClickListener(v -> saveImage(pic, v));

        }

    }

    private void saveImage(PicData pic, View v) {
        // The file name is the last path segment of the picture URL.
        // Before the picture has loaded there is nothing to save, which shows as a failure.
        Uri uri = currentBitmap == null ? null : saveBitmapToFile(activity, currentBitmap, pic.pic.substring(pic.pic.lastIndexOf("/") + 1));
        if (uri != null) {
            Toast.makeText(App.getAppContext(), App.getDownloadText() + "成功,请在图库查看", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(App.getAppContext(), App.getDownloadText() + "失败", Toast.LENGTH_LONG).show();
        }
    }

    private void loadImageIfMissing(String pic) {
        // Once the page is gone there is nothing to load into.
        if (currentBitmap == null && isAdded()) {
            loadImage(pic);
        }
    }

    private void loadImage(final String pic) {
        Glide.with(activity).asBitmap().load(pic).transform(new RoundedCornerTransform(activity, 5)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Stored before any layout work, so a save tap right after display has a bitmap to
                // write.
                currentBitmap = resource;
                if (currentBitmap == null) {
                    Log.e("null-temp", "null");
                    loadImage(pic);
                }
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                int widthTmp = DensityUtils.getScreenWidth(App.getAppContext()) - DensityUtils.dp2px(App.getAppContext(), 40.0F);
                layoutParams.width = widthTmp;
                // The height keeps the bitmap's aspect ratio at the card width. Example: a 600 x
                // 900 bitmap at 960 px wide gives 900 / 600 * 960 = 1440 px.
                layoutParams.height = (int) ((float) resource.getHeight() / (float) resource.getWidth() * widthTmp);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(resource);
            }
        });

    }

    public static Uri saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        // Files go in an image folder under StorageUtils.getRootDir(), created with any missing
        // parents on first use. A file with the same name is overwritten.
        File parent = new File(StorageUtils.getRootDir(), "image");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File file = new File(parent, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            //读取到文件
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // Any IOException, such as the file not being creatable, makes the method return null,
            // which the caller reports as a failure.
            Uri uri = FileUriUtils.getUriForFile(context, null, file);
            scanMediaFile(context, file);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void scanMediaFile(Context context, File photoFile) {
        // Registering the file with the media scanner lets gallery apps list it; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{photoFile.getAbsolutePath()}, new String[]{"image/png"}, (s, uri) -> onScanCompleted(s, uri));
    }

    private static void onScanCompleted(String path, Uri uri) {

    }
}
