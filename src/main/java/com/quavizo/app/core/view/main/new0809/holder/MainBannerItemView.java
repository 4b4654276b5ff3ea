/*
 * Binds a list of banners to one banner view. The height comes from the list's itemHeightDp, and
 * each image is loaded with rounded corners. Auto-play depends on the isLoop flag and the list
 * size. Tapping a banner hands that banner's jump info to the fragment's appJump.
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
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.glide.RoundedCornerTransform;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

public class MainBannerItemView extends BaseHolderAdapter<BannerListVo, MainBannerItemView.ViewHolder> {

    private int defaultHeight = 156;

    public MainBannerItemView(Context context) {
        super(context);
    }

    public MainBannerItemView(Context context, int defaultHeight) {
        super(context);
        this.defaultHeight = defaultHeight;
    }

    @Override
    public int getLayoutId() {
        return 2131494306;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull BannerListVo bannerList) {

        ViewGroup.LayoutParams lp = holder.banner.getLayoutParams();
        if (lp != null) {
            // An itemHeightDp of 86 is handled specially: the height follows a 710:180 ratio of
            // the screen width minus 28dp. For example, a 1080px screen at 3x gives 996*180/710 =
            // 252px. Any other value is used directly as a height in dp.
            int itemHeight = bannerList.itemHeightDp;
            if (itemHeight == 86) {
                int itemwidth = 710;
                int itemHeight1 = 180;
                int windowWidth = DensityUtils.getScreenWidth(mContext);
                lp.height = (windowWidth - DensityUtils.dp2px(mContext, 28f)) * itemHeight1 / itemwidth;

            } else {
                lp.height = DensityUtils.dp2px(mContext, (float) itemHeight);
            }
            holder.banner.setLayoutParams(lp);
        }
        // The count is read from the same list given to setImages, so the auto-play decision
        // matches what is shown.
        int bannerSize = bannerList.getData().size();
        holder.banner.setBannerStyle(1);

        // Each image slot receives one BannerVo. Its getPic URL is loaded by Glide with a
        // placeholder while loading and on error, and with RoundedCornerTransform at 10.
        holder.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                BannerVo banner = (BannerVo) o;
                Glide.with(mContext)
                        .load(banner.getPic())
                        .placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new RoundedCornerTransform(mContext, 10))
                        .into(imageView);
            }
        });
        holder.banner.setImages(bannerList.getData());
        holder.banner.setBannerAnimation(Transformer.Default);

        //设置自动轮播
        if (bannerList.isLoop && bannerSize > 1) {
            // Auto-play needs both isLoop and at least two banners; in every other case it is
            // switched off. Switching it off matters because a recycled banner could otherwise
            // keep rotating.
            holder.banner.setDelayTime(5000);
            holder.banner.isAutoPlay(true);
        } else {
            holder.banner.isAutoPlay(false);
        }
        //设置指示器位置（当banner模式中有指示器时）
        holder.banner.setBannerStyle(1);
        // The indicator sits at the right here, while the picture slider centres it.
        holder.banner.setIndicatorGravity(BannerConfig.RIGHT);

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes getData directly, and a null entry is skipped without a
                // jump.
                BannerVo banner = bannerList.getData().get(position);
                if (banner != null) {
                    mFragment.appJump(banner.getJumpInfo());
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        holder.banner.start();
    }

    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner=(Banner) findViewById(2131296427);
        }
    }
}
