/*
 * Shows a game's description block: a horizontal strip of screenshots, then an expandable
 * description text, with an optional divider. bindData rebuilds the strip on each call.
 * bindScreenshots sizes the container and adds one image view per URL through
 * createScreenshotView, and tapping an image passes the whole URL list and the tapped index to
 * openPreview. The hideDivider choice is fixed when the holder is constructed, so every item that
 * holder binds gets the same treatment.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameDesVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.expand.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class AuditGameDesItemHolder extends BaseItemHolder<AuditGameDesVo, AuditGameDesItemHolder.ViewHolder> {

    /**
     * Screen density, read once per holder. The dp values below are multiplied by it to get
     * pixels.
     */
    private float density = DensityUtils.getDensity(context);

    private boolean hideDivider;

    public AuditGameDesItemHolder(Context context) {
        super(context);
        hideDivider = false;
    }

    /**
     * Lets the caller hide the divider for every item this holder binds; the one-argument
     * constructor leaves it shown.
     */
    public AuditGameDesItemHolder(Context context, boolean hideDivider) {
        super(context);
        this.hideDivider = hideDivider;
    }


    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_des_info_layout;
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameDesVo data) {
        // A layout without ll_screenshot_container leaves this field null, and then no screenshots
        // are bound.
        if(holder.screenshotContainer != null) {
            bindScreenshots(holder, data.getScreenshot());
        }
        // This only hides the divider. Nothing here makes it visible again, so when hideDivider is
        // false the divider keeps the visibility its layout gives it.
        if(hideDivider){
            holder.divider.setVisibility(View.GONE);
        }
        holder.descriptionView.setContent(data.getGame_description());
        holder.descriptionView.setTitleVisibility(View.GONE);
    }

    // ========== 截图区域 ==========
    private void bindScreenshots(ViewHolder holder, List<String> screenshots) {
        // Cleared first, so a recycled view with a null or empty list drops the previous game's
        // images.
        holder.screenshotContainer.removeAllViews();
        // A null or empty list leaves the container empty and keeps whatever size it had before.
        if (screenshots != null && screenshots.size() > 0) {

            // 图片宽度（dp）
            int itemWidthDp = 152;
            // Container width is one 152dp slot per screenshot plus a quarter slot. With 3
            // screenshots at density 2 that is (int)(3*152*2)=912 plus (int)(152*2/4)=76, so
            // 988px.
            float density = this.density;

            // 设置容器宽度 = itemWidth * 图片数量 + itemWidth / 4
            int containerWidth = (int) (screenshots.size() * itemWidthDp * density) + (int) (itemWidthDp * density / 4);

            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    containerWidth,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // The container keeps its parent's height, while its width becomes the computed pixel
            // total.
            holder.screenshotContainer.setLayoutParams(containerParams);

            // 添加所有图片
            for (int i = 0; i < screenshots.size(); i++) {
                View imageView = createScreenshotView(screenshots, i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (itemWidthDp * density),
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                // Each image is 152dp wide with an 8dp gap on its right, and the last image gets
                // that gap too.
                params.setMargins(0, 0, (int) (8 * density), 0);

                holder.screenshotContainer.addView(imageView, params);
            }
        }
    }

    /**
     * Builds one plain ImageView for the URL at position. The click lambda captures both the list
     * and the index, so the preview opens on this same image.
     */
    private View createScreenshotView(final List<String> screenshots, final int position) {
        final String screenshotUrl = screenshots.get(position);

        ImageView imageView = new ImageView(context);

        // 使用ImageLoader2加载
        ImageLoader2.load(context, screenshotUrl, imageView, R.mipmap.img_placeholder_h);

        imageView.setOnClickListener(v -> {
            // 点击图片，打开预览
            openPreview(screenshots, position, v);
        });

        return imageView;
    }

    /**
     * Turns every URL into an Image in list order, so position still points at the tapped
     * screenshot. A null list returns at once. The preview opens only when the holder has a
     * fragment; otherwise the tap does nothing.
     */
    private void openPreview(List<String> imageUrls, int position, View v) {
        if(imageUrls == null) return;
        ArrayList<Image> images = new ArrayList<>();
        for (String url : imageUrls) {
            Image image = new Image();
            image.g(1);
            image.e(url);
            image.f(url);
            images.add(image);
        }
        if (fragment != null) {
            PreviewActivity.A(fragment.getActivity(), images, true, position, true);
        }
    }


    public class ViewHolder extends AbsHolder {


        private LinearLayout screenshotContainer;
        private ExpandTextView descriptionView;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            screenshotContainer = findView(R.id.ll_screenshot_container);
            descriptionView = findView(R.id.description);
            divider = findView(R.id.divider_line);
        }
    }


}
