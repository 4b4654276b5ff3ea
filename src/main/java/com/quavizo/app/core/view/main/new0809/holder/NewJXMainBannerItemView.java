/*
 * Binds a list of BannerVo entries into one image carousel on the main page. The holder sizes the
 * carousel once, when it is created, from the height given to the constructor. bindData then
 * supplies the images, the paging behaviour and a click handler on each bind. Images load through
 * Glide with rounded corners, and a tap passes the tapped entry's jump info to mFragment.appJump.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.glide.RoundedCornerTransform;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

/**
 * 主页banner视图
 */
public class NewJXMainBannerItemView extends BaseHolderAdapter<BannerListVo, NewJXMainBannerItemView.ViewHolder> {

    /**
     * Height in dp read by the holder when it is created; the two-argument constructor overrides
     * it, and the value 86 switches to a height derived from the screen width.
     */
    private int bannerHeight = 156;//banner高度

    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View view) {
            super(view);

            banner = (Banner) findView(R.id.banner);
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            if (lp != null) {
                // For 86 the height follows the screen width: with a 1080-pixel screen and 28dp
                // equal to 84 pixels, (1080 - 84) * 180 / 710 gives 252 after integer division.
                if (bannerHeight == 86) {
                    lp.height = (DensityUtils.getScreenWidth(context) - DensityUtils.dp(context, 28)) * 180 / 710;
                } else {
                    lp.height = DensityUtils.dp(context, bannerHeight);

                }
                banner.setLayoutParams(lp);
            }
        }
    }

    public NewJXMainBannerItemView(Context context) {
        super(context);
    }

    public NewJXMainBannerItemView(Context context, int bannerHeight) {
        super(context);
        this.bannerHeight = bannerHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_jx_main_banner_item_view;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull BannerListVo item) {

        final int bannerLength = item.getData().size();

        holder.banner.setBannerStyle(1);
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one element of the list passed to setImages, so the cast holds as
                // long as that list contains BannerVo objects.
                BannerVo bannerVo = (BannerVo) path;
                Glide.with(NewJXMainBannerItemView.this.context).load(bannerVo.getPic()).placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new RoundedCornerTransform(NewJXMainBannerItemView.this.context, 10))
                        .into(imageView);
            }
        });
        holder.banner.setImages(item.getData());
        holder.banner.setBannerAnimation(Transformer.Default);
        // Auto-play runs only when the item asks to loop and there are at least two entries; a
        // single entry or isLoop false leaves the carousel still.
        if (item.isLoop && bannerLength > 1) {
            holder.banner.setDelayTime(5000);
            holder.banner.isAutoPlay(true);
        } else {
            holder.banner.isAutoPlay(false);
        }
        holder.banner.setBannerStyle(1);
        holder.banner.setIndicatorGravity(7);
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes item.getData(), and a null entry ends the click without
                // calling appJump.
                BannerVo bannerVo = item.getData().get(position);
                if (bannerVo == null) {
                    return;
                }
                mFragment.appJump(bannerVo.getJumpInfo());
            }
        });
        // start comes after every setting above, so the carousel renders with this bind's images,
        // loader, timing and listener.
        holder.banner.start();
    }
}
