/*
 * Binds the game-detail description card: a video player, a row of screenshots, the game's icon,
 * name, genre, price and play count, and a horizontal grid of liked games. bindData drives all of
 * it. It first resets the buttons and video container so a recycled holder does not show the
 * previous game, then builds child views in code through createVideoView, fillScreenshots and
 * createScreenshotView. Screenshot taps go through openPreview to a full-screen preview, and
 * liked-game taps go through onLikeItemClick to a new detail fragment. Both button clicks go to
 * the single ActionListener set with setListener.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.audit.data.model.game.AuditGameDesVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.video.JzvdStdVolumeAfterFullscreen;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;
import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 游戏详情页 - 游戏描述
 */
public class AuditGameDesItemHolder2 extends BaseItemHolder<AuditGameInfoVo, AuditGameDesItemHolder2.ViewHolder> {
    /**
     * Receives the primary and secondary button clicks. It stays null until setListener is called.
     */
    ActionListener listener = null;
    /**
     * Pixels per dp, used to turn the dp sizes below into pixel values.
     */
    private float density = DensityUtils.getDensity(context);

    public AuditGameDesItemHolder2(Context context) {
        super(context);
    }

    /**
     * 次按钮点击
     */
    private void onSecondaryClick(View v) {
        // With no listener set, the click does nothing instead of failing.
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * 主按钮点击
     */
    private void onPrimaryClick(View v) {
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    /**
     * 喜欢的游戏 点击跳转至游戏详情
     *
     * @param view     itemView
     * @param position item position
     * @param object   对象数据
     */
    private void onLikeItemClick(View view, int position, Object object) {
        if (object instanceof AuditGameInfoVo) {
            // Opens the detail page for the tapped liked game, keyed by its game id and game type.
            // Taps on items of any other type are ignored.
            fragment.startFragment(AopGameDetailInfoFragment.newInstance(((AuditGameInfoVo) object).getGameid(),
                    ((AuditGameInfoVo) object).getGame_type()));
        }
    }

    /**
     * 填充游戏截图
     */
    private void fillScreenshots(ViewHolder holder, List<String> screenshots) {
        // A null or empty list leaves the container exactly as it was, including any screenshots
        // from an earlier bind.
        if (null != screenshots && screenshots.size() > 0) {
            // 清除容器中已有的视图
            holder.screenshotContainer.removeAllViews();

            // Each screenshot slot is 152dp: the 144dp image plus its 8dp end margin. A quarter
            // slot (38dp) is added at the end. With 3 screenshots at density 2 that is 912 + 76 =
            // 988 px, and each float product is truncated to int.
            int totalWidth = (int) (152 * screenshots.size() * density);
            int additionalWidth = (int) (152 * density / 4);
            int finalWidth = totalWidth + additionalWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Fixes the container to the computed content width instead of letting it match its
            // parent, so every screenshot gets its full 144dp.
            holder.screenshotContainer.setLayoutParams(params);

            // 直接添加视图到容器中
            for (int i = 0; i < screenshots.size(); i++) {
                // Views are built fresh on every bind, since the container was emptied above.
                View itemView = createScreenshotView(screenshots, i);
                int width = (int) (144 * density);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

                // 设置右边距
                int marginEnd = (int) (8 * density);  // 8dp 的间距
                layoutParams.setMargins(0, 0, marginEnd, 0);

                // 直接添加到容器
                holder.screenshotContainer.addView(itemView, layoutParams);
            }
        }
    }

    /**
     * 创建单个截图视图
     */
    private View createScreenshotView(List<String> screenshots, int position) {
        // position is both the index read here and the start index passed to the preview on tap.
        String imageUrl = screenshots.get(position);

        // 创建圆角图片视图
        ShapeableImageView imageView = new ShapeableImageView(context);

        // 设置图片加载
        ImageLoader2.loadImage(context, imageUrl, imageView, R.mipmap.img_placeholder_h);
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.mipmap.img_placeholder_h)
                .into(imageView);

        // 设置圆角形状
        float cornerRadius = 10 * density;
        // Rounds all four corners by 10dp. With clipToOutline also set, the loaded bitmap is drawn
        // inside that rounded shape.
        ShapeAppearanceModel shapeAppearance = new ShapeAppearanceModel.Builder()
                .setAllCorners(com.google.android.material.shape.CornerFamily.ROUNDED, cornerRadius)
                .build();
        imageView.setShapeAppearanceModel(shapeAppearance);

        // 设置裁剪以确保圆角效果
        imageView.setClipToOutline(true);

        // 设置点击事件
        imageView.setOnClickListener(view -> openPreview(screenshots, position, view));

        return imageView;
    }

    /**
     * Builds a player as wide as the screen at 16:9. For a 1080 px screen the height is 1080 /
     * 1.777… = 607.5, truncated to 607 px.
     */
    private View createVideoView(String videoCoverUrl, String videoUrl) {
        int width = DensityUtils.getScreenWidth(context);
        int height = (int) (width / (16f / 9f));
        JzvdStdVolumeAfterFullscreen jzvdStd = new JzvdStdVolumeAfterFullscreen(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_VERTICAL;
        jzvdStd.setLayoutParams(params);
        // Cover and source are set only for a non-empty URL. Otherwise an empty player is
        // returned.
        if (!TextUtils.isEmpty(videoUrl)) {
            ImageLoader2.loadImage(context, videoCoverUrl, jzvdStd.posterImageView, R.mipmap.img_placeholder_v_2);
            Logger.d("视频链接：" + videoUrl);
            // Playback uses the URL the app proxy returns for videoUrl, not the raw URL. Both are
            // logged.
            String proxyUrl = App.getProxy(context).getProxyUrl(videoUrl);
            Logger.d("视频链接(proxyUrl)：" + proxyUrl);
            // Starts the player in normal, non-fullscreen mode with an empty title.
            jzvdStd.setUp(proxyUrl, "", Jzvd.SCREEN_NORMAL);
        }
        return jzvdStd;
    }


    /**
     * 开启图片预览
     */
    private void openPreview(List itemList, int position, View view) {
        // The list is cast to List<String>, so it must contain only image URLs.
        if (itemList == null) {
            return;
        }
        // Wraps each URL in an Image, passing the same path to both e and f, so the preview gets
        // the whole list in display order.
        ArrayList<Image> imageArrayList = new ArrayList<>();
        for (String path : (List<String>) itemList) {
            Image image = new Image();
            image.g(1);
            image.e(path);
            image.f(path);
            imageArrayList.add(image);
        }
        // Without an attached fragment there is no activity to launch from, so the tap does
        // nothing.
        if (null != fragment) {
            PreviewActivity.A(fragment.getActivity(), imageArrayList, true, position, true);
        }
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo data) {
        // Listeners are reattached on every bind, but both buttons are then hidden. Clicks only
        // arrive if something else makes the buttons visible again.
        holder.secondaryButton.setOnClickListener(v -> onSecondaryClick(v));
        holder.primaryButton.setOnClickListener(v -> onPrimaryClick(v));

        holder.secondaryButton.setVisibility(View.GONE);
        holder.primaryButton.setVisibility(View.GONE);

        String videoCoverUrl = data.getVideo_pic();
        String videoUrl = data.getVideo_url();

        // Clearing and hiding first keeps a recycled holder from showing the previous game's
        // player. The container is shown again only when there is a video URL.
        holder.videoContainer.removeAllViews();
        holder.videoContainer.setVisibility(View.GONE);
        if (null != videoUrl && !videoUrl.isEmpty()) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            View videoView = createVideoView(videoCoverUrl, videoUrl);
            holder.videoContainer.addView(videoView);
        }

        // The screenshot list comes from the nested description object, not from the game info
        // itself.
        AuditGameDesVo gameDesVo = data.getGameDesVo();
        if (null != holder.screenshotContainer) {
            // 填充游戏截图
            fillScreenshots(holder, gameDesVo.getScreenshot());
        }

        // This runs after both containers were filled, so the flag overrides the visibility set
        // above.
        if (FeatureFlags.hideGameMedia) {
            holder.videoContainer.setVisibility(View.GONE);
            holder.screenshotContainer.setVisibility(View.GONE);
        }

        // Uses either a bundled drawable chosen by game id or the remote icon URL, depending on
        // the flag.
        if (FeatureFlags.useLocalGameIcon) {
            holder.gameIcon.setImageResource(GameIconResolver.getIconRes(context, data.getGameid()));
        } else {
            ImageLoader2.loadGameIcon(context, data.getGameicon(), holder.gameIcon);
        }
        holder.gameName.setText(data.getGamename1());
        holder.genreText.setText(data.getGenre_str());

        // The price view shows only the number. tv_rmb shows the number followed by 元, and it is
        // looked up by id on each bind instead of being kept in ViewHolder.
        holder.priceText.setText(String.valueOf(data.getNeed_rmb()));
        TextView tvRmb = (TextView) holder.findView(R.id.tv_rmb);
        tvRmb.setText(data.getNeed_rmb() + "元");

        int playCount = data.getPlay_count();
        holder.playCountText.setText(playCount + "");

        // A null or empty liked-games list hides the whole section.
        if (data.getLike_game_list() != null && data.getLike_game_list().size() > 0) {
            holder.likeListContainer.setVisibility(View.VISIBLE);
            // In a horizontal GridLayoutManager the span count is the number of rows, so items
            // fill three rows and scroll sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
            holder.likeRecyclerView.setLayoutManager(gridLayoutManager);
            // A new adapter is built on every bind. It uses AuditGameLikeListHolder for each item
            // and stores the fragment as a tag under R.id.ll_container.
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                    .bind(AuditGameInfoVo.class, new AuditGameLikeListHolder(context))
                    .build()
                    .setTag(R.id.ll_container, fragment);
            holder.likeRecyclerView.setAdapter(adapter);
            adapter.setDatas(data.getLike_game_list());
            adapter.setOnItemClickListener((view, position, object) -> onLikeItemClick(view, position, object));
            adapter.notifyDataSetChanged();
        } else {
            holder.likeListContainer.setVisibility(View.GONE);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the card's two buttons: primary is bt_run_recently and secondary is
     * btn_collection.
     */
    public interface ActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_game_des2;
    }

    /**
     * Keeps the layout's views, looked up once per inflated item, so bindData need not search for
     * them again. tv_rmb is the one exception.
     */
    public class ViewHolder extends AbsHolder {
        private View primaryButton;
        private View secondaryButton;
        private LinearLayout videoContainer;
        private LinearLayout screenshotContainer;
        private LinearLayout likeListContainer;
        private ImageView gameIcon;
        private TextView gameName;
        private TextView genreText;
        private ConstraintLayout rootLayout;
        private TextView priceText;
        private TextView playCountText;
        private RecyclerView likeRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            primaryButton = findView(R.id.bt_run_recently);
            secondaryButton = findView(R.id.btn_collection);
            videoContainer = (LinearLayout) findView(R.id.ll_video_container);
            screenshotContainer = (LinearLayout) findView(R.id.ll_screenshot);
            likeListContainer = (LinearLayout) findView(R.id.ll_like_container);
            gameIcon = (ImageView) findView(R.id.iv_game_icon);
            gameName = (TextView) findView(R.id.tv_game_name);
            genreText = (TextView) findView(R.id.tv_genre);
            rootLayout = (ConstraintLayout) findView(R.id.root_layout);
            priceText = (TextView) findView(R.id.tv_price);
            playCountText = (TextView) findView(R.id.tv_play_count);
            likeRecyclerView = (RecyclerView) findView(R.id.rl_like_recycler_view);
        }
    }


}
