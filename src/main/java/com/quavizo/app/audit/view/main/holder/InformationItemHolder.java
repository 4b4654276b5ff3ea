/*
 * Binds one article row: the title text and a picture. Glide fetches the picture as a bitmap,
 * center-crops it, rounds its corners and shows it at full width, with the height worked out from
 * the picture's own aspect ratio once it has loaded. A tap on either the picture or the title goes
 * to openArticle, which opens the item's URL in BrowserActivity through the host fragment's
 * activity.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.InformationVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.glide.RoundedCornersTransform;

import app.util.DensityUtils;

/**
 * 资讯
 */
public class InformationItemHolder extends AuditBaseAdapter<InformationVo, InformationItemHolder.ViewHolder> {

    public InformationItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_information;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull InformationVo item) {
        // 点击事件
        holder.imageView.setOnClickListener(view -> onImageClick(item, view));
        holder.titleView.setOnClickListener(view -> onTitleClick(item, view));

        // 加载图片
        Glide.with(context)
                .asBitmap()
                .load(item.getPic())
                .centerCrop()
                .transform(new RoundedCornersTransform(context, 5))
                .placeholder(R.mipmap.img_placeholder_v_2)
                .into(new BitmapImageViewTarget(holder.imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 按图片宽高比设置图片高度
                        int screenWidth = DensityUtils.getScreenWidth(context);
                        // The usable width is the screen minus 14 dp on each side; at density 3 on
                        // a 1080 px screen that is 1080 - 84 = 996 px.
                        screenWidth -= DensityUtils.dpToPx(context, 14) * 2;
                        float width = resource.getWidth() * 1.0f;
                        float height = resource.getHeight() * 1.0f;
                        // Height is width / (bitmap width / bitmap height): a 600 x 400 bitmap
                        // gives 996 / 1.5 = 664 px.
                        int h = (int) (screenWidth / (width / height));
                        // This cast requires the image view's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                        layoutParams.height = h;
                        holder.imageView.setLayoutParams(layoutParams);
                        // The override does not call super, so the bitmap is set here by hand
                        // after the height change.
                        holder.imageView.setImageBitmap(resource);
                    }
                });
        holder.titleView.setText(item.getTitle());
    }

    public class ViewHolder extends AbsHolder {

        private ImageView imageView;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) findView(R.id.img_information);
            titleView = (TextView) findView(R.id.tv_title);
        }
    }

    private void onImageClick(InformationVo item, View view) {
        // 打开文章详情
        openArticle(item);
    }

    private void onTitleClick(InformationVo item, View view) {
        // 打开文章详情
        openArticle(item);
    }

    private void openArticle(@NonNull InformationVo item) {
        // Without a host fragment, the tap is ignored.
        if (fragment != null) {
            BrowserActivity.start(fragment.getActivity(), item.getUrl());
        }
    }

}
