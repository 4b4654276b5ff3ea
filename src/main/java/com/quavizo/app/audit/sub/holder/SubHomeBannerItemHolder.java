/*
 * Binds a single banner item to a carousel that pages through the item's data list. Each page's
 * picture loads with a placeholder, and the carousel auto-advances every 1500 ms.
 */
package com.quavizo.app.audit.sub.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.audit.sub.modle.SubHomeBannerVo;
import com.quavizo.app.audit.sub.modle.SubHomeData;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseHolderAdapter;

/**
 * 审计平台 - 首页 Banner 轮播 Holder
 */
public class SubHomeBannerItemHolder extends BaseHolderAdapter<SubHomeBannerVo, SubHomeBannerItemHolder.ViewHolder> {

    public SubHomeBannerItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SubHomeBannerVo item) {
        holder.banner.setBannerStyle(1);
        // The banner hands each entry given to setImages back as path, so every entry must be a
        // SubHomeData.DataBean. A failed cast or load is printed and leaves that page without an
        // image.
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    SubHomeData.DataBean dataBean = (SubHomeData.DataBean) path;
                    // Uses the adapter's context, not the context argument the banner passes in.
                    ImageLoader2.loadImageWithPlaceholder(SubHomeBannerItemHolder.this.context,
                            dataBean.getPic(), imageView, R.mipmap.img_placeholder_v_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The loader is installed before setImages and start, so every page renders through it.
        holder.banner.setImages(item.getData());
        holder.banner.setBannerAnimation(Transformer.Default);
        holder.banner.isAutoPlay(true);
        holder.banner.setDelayTime(1500);
        holder.banner.setIndicatorGravity(6);
        // start applies the settings above and runs again on every bind.
        holder.banner.start();
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sub_adapter_home_banner_item_holder;
    }

    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View view) {
            super(view);
            banner = findView(R.id.banner);
        }
    }
}
