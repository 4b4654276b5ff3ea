/*
 * Binds the full game-info item: prev and next buttons, an optional video player, a strip of
 * rounded screenshots, the expandable description, icon, names, genre, summary, a discount badge
 * and a play count. Which parts show is decided on every bind from FeatureFlags and AppConfig
 * switches. A compactLayout check runs last and can hide the buttons and the discount badge after
 * they were shown. Prev and next taps go to an ActionListener set through setActionListener.
 * Screenshot taps open a preview of the whole list at the tapped index. The video and screenshot
 * views are cleared and rebuilt on each bind.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.imageview.ShapeableImageView;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.audit.data.model.game.AuditGameDesVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.expand.ExpandTextView;
import com.quavizo.app.widget.video.JzvdStdVolumeAfterFullscreen;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import config.FeatureFlags;

import icon.GameIconResolver;

import app.util.DensityUtils;

public class AuditGameDesItemHolder1 extends BaseItemHolder<AuditGameInfoVo, AuditGameDesItemHolder1.ViewHolder> {

    /**
     * Screen density, read once per holder. Every dp size below is multiplied by it to get pixels.
     */
    private float density = DensityUtils.getDensity(context);

    public AuditGameDesItemHolder1(Context context) {
        super(context);
    }

    /**
     * This is read when a button is clicked, not when the item is bound, so a listener set after
     * binding still gets the taps. While it is null, taps are ignored.
     */
    ActionListener actionListener = null;

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_des_info_layout_1;
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * data.getGameDesVo() must be non-null, because its screenshot list and description are read
     * without a check. The button listeners are set again on every bind.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo data) {
        // 按钮点击事件
        holder.nextButton.setOnClickListener(v -> handleNextClick(v));
        holder.prevButton.setOnClickListener(v -> handlePrevClick(v));

        // 根据 FeatureFlags 控制导航按钮显隐
        boolean showNavigation = !FeatureFlags.navHidden && !FeatureFlags.navDisabled;
        // The buttons show only when navHidden and navDisabled are both false. For example,
        // navHidden false with navDisabled true hides both buttons.
        if (showNavigation) {
            holder.nextButton.setVisibility(View.VISIBLE);
            holder.prevButton.setVisibility(View.VISIBLE);
        } else {
            holder.nextButton.setVisibility(View.GONE);
            holder.prevButton.setVisibility(View.GONE);
        }

        // 视频区域
        String video_pic = data.getVideo_pic();
        String video_url = data.getVideo_url();
        // The container is cleared and hidden first, so a recycled item whose game has no video
        // drops the previous player and takes no space.
        holder.videoContainer.removeAllViews();
        holder.videoContainer.setVisibility(View.GONE);

        // A player is added only for a non-null, non-empty URL. A poster without a URL is not
        // shown.
        if (video_url != null && !video_url.isEmpty()) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            View videoView = createVideoView(video_pic, video_url);
            holder.videoContainer.addView(videoView);
        }

        // 截图区域
        final AuditGameDesVo gameDesVo = data.getGameDesVo();
        // A layout without ll_screenshot_container leaves this null, and then the screenshots are
        // skipped. The description below is still set.
        if(holder.screenshotContainer != null) {
            bindScreenshots(holder, gameDesVo.getScreenshot());
        }

        // 游戏描述
        holder.descriptionView.setContent(gameDesVo.getGame_description());
        holder.descriptionView.setTitleVisibility(View.GONE);

        // 游戏图标
        if (FeatureFlags.useIconResolver) {
            // With the resolver on, the icon is a resource id looked up from the game id.
            // Otherwise it is loaded from the gameicon URL.
            int iconRes = GameIconResolver.getIconRes(context, data.getGameid());
            holder.gameIconView.setImageResource(iconRes);
        } else {
            ImageLoader2.loadIcon(context, data.getGameicon(), holder.gameIconView);
        }

        // 游戏名称
        holder.gameNameView.setText(data.getGamename1());

        // 副标题
        if (AppConfig.hideGameName2) {
            // hideGameName2 wins over any subtitle in the data.
            holder.gameName2View.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getGamename2())) {
                holder.gameName2View.setVisibility(View.VISIBLE);
                // This is a regular-expression replace of every literal 0.1 with 0.01. Because the
                // pattern has no boundaries, "0.15" also becomes "0.015". The escaped dot in the
                // replacement is written out as a plain dot.
                String gamename2 = data.getGamename2().replaceAll("0\\.1", "0\\.01");
                holder.gameName2View.setText(gamename2);
            } else {
                holder.gameName2View.setVisibility(View.GONE);
            }
        }

        // 流派
        holder.genreView.setText(data.getGenre_str());

        // 游戏简介
        if (!TextUtils.isEmpty(data.getGame_summary())) {
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(data.getGame_summary());
        } else {
            holder.summaryView.setVisibility(View.GONE);
        }

        // 折扣容器 - 根据 FeatureFlags 显隐
        boolean shouldShowDiscount = data.getDiscount() == 0.1f;
        // The badge shows only when the discount equals 0.1f exactly. For example, 0.1f shows it,
        // while 0.2f or 0 hides it.
        holder.discountContainer.setVisibility(shouldShowDiscount ? View.VISIBLE : View.GONE);

        // This check runs after the navigation and discount choices so it can override them.
        // Moving it earlier would let those lines show the views again.
        if(FeatureFlags.compactLayout){
            holder.discountContainer.setVisibility(View.GONE);
            holder.nextButton.setVisibility(View.GONE);
            holder.prevButton.setVisibility(View.GONE);
        }


        // 已玩游戏数量
        int playCount = data.getPlay_count();
        // The concatenation turns the int into text. Passing the int straight to setText would
        // make TextView treat it as a string resource id.
        holder.playCountView.setText("" + playCount);

        // The view held in divider, which is bound to like_container, is hidden on every bind.
        holder.divider.setVisibility(View.GONE);
    }

    private void handleNextClick(View view){
        if(actionListener != null){
            actionListener.onNextClick();
        }
    }


    private void handlePrevClick(View view){
        if(actionListener != null){
            actionListener.onPrevClick();
        }
    }

    // ========== 视频区域 ==========
    private View createVideoView(String videoPic, String videoUrl) {
        // The player is as wide as the screen, and its height is that width divided by 1.77777782,
        // truncated. For example, 1080px wide gives about 607.5, so 607px tall.
        int screenWidth = DensityUtils.getScreenWidth(context);
        JzvdStdVolumeAfterFullscreen jzvdStd = new JzvdStdVolumeAfterFullscreen(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                screenWidth,
                (int) (screenWidth / 1.77777782f)
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        jzvdStd.setLayoutParams(params);

        // An empty URL returns the sized player with no poster and no source set.
        if (TextUtils.isEmpty(videoUrl)) {
            return jzvdStd;
        }

        ImageLoader2.load(context, videoPic, jzvdStd.posterImageView, R.mipmap.img_placeholder_v_2);

        String title = "";
        Logger.d("视频链接：" + videoUrl);
        // The player gets the URL returned by the app's proxy rather than the raw URL. Both URLs
        // are logged.
        String proxyUrl = App.getProxy(context).getProxyUrl(videoUrl);
        Logger.d("视频链接(proxyUrl)：" + proxyUrl);
        jzvdStd.setUp(proxyUrl, title, Jzvd.SCREEN_NORMAL);

        return jzvdStd;
    }

    // ========== 截图区域 - 圆角实现 ==========
    private void bindScreenshots(ViewHolder holder, List<String> screenshots) {
        holder.screenshotContainer.removeAllViews();
        if (screenshots != null && screenshots.size() > 0) {

            // Each child is 144dp wide plus an 8dp right margin, which fills one 152dp slot
            // exactly, and the container adds a quarter slot (38dp) on top. With 2 screenshots at
            // density 3: (int)(2*152*3)=912 plus (int)(152*3/4)=114, so 1026px.
            int itemWidthDp = 152;
            float density = this.density;

            int containerWidth = (int) (screenshots.size() * itemWidthDp * density) + (int) (itemWidthDp * density / 4);

            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    containerWidth,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            holder.screenshotContainer.setLayoutParams(containerParams);

            for (int i = 0; i < screenshots.size(); i++) {
                View imageView = createScreenshotView(screenshots, i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (144 * density),
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                params.setMargins(0, 0, (int) (8 * density), 0);

                holder.screenshotContainer.addView(imageView, params);
            }
        }
    }

    /**
     * Each screenshot gets its own ShapeableImageView so its corners can be rounded. The click
     * lambda captures the list and the position, so the preview opens on this image.
     */
    private View createScreenshotView(final List<String> screenshots, final int position) {
        final String screenshotUrl = screenshots.get(position);

        // ⭐ 使用 ShapeableImageView ⭐
        ShapeableImageView imageView = new ShapeableImageView(context);

        // 加载图片
        ImageLoader2.load(context, screenshotUrl, imageView, R.mipmap.img_placeholder_h);
        Glide.with(context)
                .asBitmap()
                .load(screenshotUrl)
                .placeholder(R.mipmap.img_placeholder_h)
                .into(imageView);

        // ⭐ 设置圆角（10dp） ⭐
        com.google.android.material.shape.ShapeAppearanceModel.Builder shapeBuilder =
                new com.google.android.material.shape.ShapeAppearanceModel.Builder();
        // The corner radius is in pixels: 10dp times density, so 30px at density 3.
        shapeBuilder.setAllCorners(
                com.google.android.material.shape.CornerFamily.ROUNDED,
                10 * density  // 10dp 圆角
        );
        imageView.setShapeAppearanceModel(shapeBuilder.build());
        // Drawing is clipped to the view's rounded outline, so the bitmap's corners are cut as
        // well.
        imageView.setClipToOutline(true);

        imageView.setOnClickListener(v -> {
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

    /**
     * 设置事件监听
     */
    public void setActionListener(ActionListener actionListener){
        // A later call replaces the earlier listener. It can be called before or after items are
        // bound.
        this.actionListener = actionListener;
    }

    /**
     * 事件回调
     */
    public interface ActionListener{
        /**
         * Called from the button click listeners, so it runs on the main thread.
         */
        void onPrevClick();
        void onNextClick();
    }

    /**
     * Looks up each view once, when the item view is created. bindData uses every field except
     * screenshotContainer and likeListView without a null check, so the layout must contain those
     * views.
     */
    public class ViewHolder extends AbsHolder {
        // 按钮区域
        private View prevButton;
        private View nextButton;

        // 视频区域
        private LinearLayout videoContainer;


        // 截图区域
        private LinearLayout screenshotContainer;

        /**
         * Declared as divider, but bound to the like_container view.
         */
        private LinearLayout divider;


        // 游戏描述
        private ExpandTextView descriptionView;

        // 游戏图标
        private ImageView gameIconView;

        // 游戏名称
        private TextView gameNameView;
        private TextView genreView;
        private TextView summaryView;

        // 副标题
        private TextView gameName2View;

        // 折扣容器
        private ConstraintLayout discountContainer;

        private TextView playCountView;

        private RecyclerView likeListView;

        public ViewHolder(View itemView) {
            super(itemView);
            // 按钮
            prevButton = findView(R.id.prev_btn);
            nextButton = findView(R.id.next_btn);

            // 视频
            videoContainer = findView(R.id.video_container);
            // 截图
            screenshotContainer = findView(R.id.ll_screenshot_container);
            divider = findView(R.id.like_container);
            descriptionView = findView(R.id.description);

            // 游戏信息
            gameIconView = findView(R.id.game_icon);
            gameNameView = findView(R.id.game_name);
            genreView = findView(R.id.genre);
            summaryView = findView(R.id.summary);
            gameName2View = findView(R.id.game_name2);

            // 折扣
            discountContainer = findView(R.id.discount_container);

            // 已玩游戏数量
            playCountView = findView(R.id.play_count);

            likeListView = findView(R.id.like_game_list);

        }
    }


}
