package ui.banner;

import android.view.ViewGroup;

import com.quavizo.app.core.card_banner.adapter.BannerViewHolder;

/**
 * Creation and binding are split, so one holder can be bound to different positions.
 */
public interface BannerViewHolderFactory {

    /**
     * BannerViewHolder 的创建工厂
     * @param parent Parent
     * @param viewType View Type
     * @return Return {@link BannerViewHolder}
     */
    BannerViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * BannerViewHolder 的绑定工厂
     */
    void bindViewHolder(BannerViewHolder bannerViewHolder, int bindPosition);
}
