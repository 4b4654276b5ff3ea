/*
 * Shows one bundled image inside a full-size frame, sized to the screen width, with its height
 * scaled to keep the image's aspect ratio.
 */
package com.quavizo.app.audit2.view.main;

import util.ScreenUtils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.view.SimpleFragment;

/**
 * @Description 涉及实名认证时的说明页
 */
public class AuditAboutRealNameFragment extends SimpleFragment {
    @Override
    protected View createContentView() {
        FrameLayout rootView = new FrameLayout(_mActivity);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView imageView = new ImageView(_mActivity);
        imageView.setAdjustViewBounds(true);

        // The drawable is loaded here only to read its intrinsic size for the layout below.
        Drawable drawable = _mActivity.getResources().getDrawable(R.mipmap.audit_img_about_real_name);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        int screenWidth = ScreenUtils.getScreenWidth(_mActivity);
        int imageWidth = screenWidth;
        // Height follows the intrinsic ratio, with integer math truncating. For example, a 750 by
        // 1500 drawable on a 1080-pixel screen gives 1080 * 1500 / 750 = 2160.
        int imageHeight = imageWidth * height / width;
        imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));

        imageView.setImageResource(R.mipmap.audit_img_about_real_name);

        rootView.addView(imageView);
        return rootView;
    }

    @Override
    public Object getExtra() {
        return null;
    }
}
