/*
 * Binds one promoted-game row. It loads the cover with Glide, sizes the image view to the screen
 * width while keeping the bitmap's aspect ratio, and shows or hides the title and the show-all
 * label. A tap on the click area jumps to the item's target and reports its events. bindData keeps
 * the Glide target on the ViewHolder, so the next bind of the same recycled row can cancel the
 * earlier load before starting a new one. reportEvents is reached only through the click listener
 * that bindData sets.
 */
package com.quavizo.app.core.view.main.holder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.glide.RoundedCornersTransform;
import com.quavizo.app.widget.TitleTextView;

import tracking.EventReporter;

import java.util.List;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

/**
 * 游戏焦点图类型推送游戏
 */

public class GameFigurePushItemHolder extends BaseHolderAdapter<GameFigurePushVo, GameFigurePushItemHolder.ViewHolder> {

    private float density;

    public GameFigurePushItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(this.context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull final ViewHolder holder, @NonNull final GameFigurePushVo vo) {

        // A recycled row may still have an earlier, slower request in flight for another item;
        // clearing it stops that bitmap from landing here later. On the first bind coverTarget is
        // null, so nothing is cleared.
        if (holder.coverTarget != null) Glide.with(context).clear(holder.coverTarget);
        // The cover loads as a Bitmap so the callback can read the decoded pixel size. The
        // placeholder shows until onResourceReady fires, and the rounded-corner transform is
        // applied before the callback gets the bitmap. The returned target is stored for the clear
        // on the next bind.
        holder.coverTarget = Glide.with(context).asBitmap()
                .load(vo.getPic())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .transform(new RoundedCornersTransform(context, 5))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int imageSrcWidth = bitmap.getWidth();
                        int imageSrcHeight = bitmap.getHeight();
                        int currentScreenWidth = ScreenUtils.getScreenWidth(context);
                        // The height is scaled by screen width over bitmap width. For example, a
                        // 750x300 bitmap on a 1080 px screen gives 300 * 1080 / 750 = 432 px.
                        // Multiplying before dividing keeps the integer result exact to the pixel.
                        int targetImageHeight = imageSrcHeight * currentScreenWidth / imageSrcWidth;
                        //设置图片的高
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, targetImageHeight);
                        // Fresh params replace any earlier ones, so the height always matches the
                        // latest bitmap. Because the params are LinearLayout params, they only
                        // take effect inside a LinearLayout parent.
                        holder.coverImage.setLayoutParams(linearParams);
                        //设置图片数据
                        holder.coverImage.setImageBitmap(bitmap);
                    }

                    // Called when the row is rebound; drops the released bitmap and shows the placeholder.
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        holder.coverImage.setImageDrawable(drawable);
                    }
                });

        // A null or empty title hides the whole title layout with GONE, so no blank title line or
        // its space is left behind.
        if (!TextUtils.isEmpty(vo.getTitle())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(vo.getTitle());
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        // Each bind replaces the listener, and the lambda captures this bind's vo, so a recycled
        // row always acts on the item it currently shows.
        holder.clickArea.setOnClickListener(view -> reportEvents(vo, view));

        holder.showAllText.setVisibility(vo.showAllGameText() ? View.VISIBLE : View.GONE);
    }

    //事件上报
    private void reportEvents(@NonNull GameFigurePushVo vo, View view) {
        // The jump only happens when a fragment is set on the holder. The event reporting below
        // runs either way.
        if (fragment != null) fragment.appJump(new AppJumpInfoBean(vo.getPage_type(), vo.getParam()));

        //事件上报
        int position = vo.getEventPosition();
        List<Integer> eventList = vo.getEventList();
        // A null or empty list reports nothing. Otherwise each entry is reported once, all with
        // the same position.
        if (eventList != null && eventList.size() > 0) {
            for (Integer event : eventList) {
                // Types 1 to 4 pass their own number as the first argument, and any other type
                // reports nothing. For example, type 2 with events [5, 7] at position 3 calls
                // reportPositionEvent(2, 5, 3) and then (2, 7, 3).
                switch (vo.getGame_type()) {
                    case 1:
                        EventReporter.getInstance().reportPositionEvent(1, event, position);
                        break;
                    case 2:
                        EventReporter.getInstance().reportPositionEvent(2, event, position);
                        break;
                    case 3:
                        EventReporter.getInstance().reportPositionEvent(3, event, position);
                        break;
                    case 4:
                        EventReporter.getInstance().reportPositionEvent(4, event, position);
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_figure_push;
    }

    /**
     * Caches the row's subviews, looked up once when the holder is created, plus the cover's
     * current Glide target.
     */
    public class ViewHolder extends AbsHolder {

        private LinearLayout titleLayout;
        private LinearLayout clickArea;
        private ImageView coverImage;
        private TextView titleText;
        private TitleTextView showAllText;
        /**
         * Null until the first bind. After that it holds the target of the latest cover load,
         * which the next bindData clears first.
         */
        private CustomTarget<Bitmap> coverTarget;

        public ViewHolder(View itemView) {
            super(itemView);

            titleLayout = (LinearLayout) findView(R.id.ll_title_layout);
            clickArea = (LinearLayout) findView(R.id.ll_click_area);
            coverImage = (ImageView) findView(R.id.iv_cover_image);
            titleText = (TextView) findView(R.id.tv_title);
            showAllText = (TitleTextView) findView(R.id.tv_show_all);
        }
    }
}
