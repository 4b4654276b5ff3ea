/*
 * Binds a picture-promotion card: an image spanning the screen width at its own aspect ratio, a
 * title, and a subtitle whose text colour and border come from the data. The image loads through a
 * Glide target kept on the holder, so each bind first clears that holder's previous request. A tap
 * on the card hands the page type and parameter to the base adapter's jump.
 */
package com.quavizo.app.audit.view.game.mainholder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;

import app.util.DensityUtils;

public class AuditGameFigurePushItemHolder extends AuditBaseAdapter<AuditGameFigurePushVo, AuditGameFigurePushItemHolder.ViewHolder> {

    private float density;

    public AuditGameFigurePushItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameFigurePushVo data) {
        // Clearing the earlier target cancels its pending load, so a recycled holder does not
        // receive the old picture after this bind's picture.
        if (holder.imageTarget != null) {
            Glide.with(context).clear(holder.imageTarget);
        }
        holder.imageTarget = Glide.with(context)
                .asBitmap()
                .load(data.getPic())
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // The height keeps the bitmap's aspect ratio at full screen width,
                        // multiplying before dividing to keep integer precision: a 750 x 400
                        // bitmap on a 1080 px screen gives 400 * 1080 / 750 = 576 px.
                        int imageH = height * ScreenUtils.getScreenWidth(context) / width;
                        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, imageH);
                        holder.figureImage.setLayoutParams(cardLayoutParams);

                        holder.figureImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the placeholder replaces the bitmap so
                        // the view no longer shows the released image.
                        holder.figureImage.setImageDrawable(placeholder);
                    }
                });
        holder.subtitleView.setText(data.getTitle2());
        holder.titleView.setText(data.getTitle());

        try {
            // One parsed colour drives both the subtitle text and its 4 dp rounded border, whose
            // width is 0.8 dp truncated to pixels, e.g. 2 px at density 3; a colour that fails to
            // parse is only logged and the subtitle keeps its earlier styling.
            int title2Color = Color.parseColor(data.getTitle2_color());

            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) (0.8 * density), title2Color);

            holder.subtitleView.setTextColor(title2Color);
            holder.subtitleView.setBackground(bg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.cardLayout.setOnClickListener(v -> onFigureClick(data, v));

        // The global hideSubtitle setting controls the title view's visibility, and setting it
        // both ways on each bind keeps recycled cards in step.
        if (AppConfig.hideSubtitle) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
        }
    }

    private void onFigureClick(AuditGameFigurePushVo data, View view) {
        jumpWithParam(data.getPage_type(), data.getParam());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_audit_game_figure_push_item_main;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends AbsHolder {

        private LinearLayout cardLayout;
        private AppCompatImageView figureImage;
        private TextView subtitleView;
        private TextView titleView;
        /**
         * Glide target of this holder's latest image load, kept so the next bind can clear it;
         * null until the first bind.
         */
        private SimpleTarget<Bitmap> imageTarget;

        public ViewHolder(View view) {
            super(view);

            cardLayout = findView(R.id.figure_card_layout);

            figureImage = findView(R.id.figure_image);

            subtitleView = findView(R.id.subtitle_view);

            titleView = findView(R.id.figure_title_view);

        }
    }

}
