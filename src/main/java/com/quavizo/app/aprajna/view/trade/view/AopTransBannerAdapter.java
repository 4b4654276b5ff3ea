/*
 * Supplies banner pages to a ViewPager as a seemingly endless strip: positions run up to
 * Integer.MAX_VALUE and each one is folded back onto the banner list by remainder. Every page is a
 * freshly inflated layout. Its image is loaded with Glide and its title is hidden. Tapping the
 * image passes an index derived from the banner index to a listener set by the owning view, which
 * creates the adapter with the banner count as pageOffset.
 */
package com.quavizo.app.aprajna.view.trade.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.util.List;

public class AopTransBannerAdapter extends PagerAdapter {
    private List<MainPageData.BannerData> banners;
    private int pageOffset;
    private boolean showTitle = false;
    private OnItemClickListener listener;

    AopTransBannerAdapter(List<MainPageData.BannerData> banners, int pageOffset) {
        this.banners = banners;
        this.pageOffset = pageOffset;
    }

    AopTransBannerAdapter(boolean showTitle, List<MainPageData.BannerData> banners, int pageOffset) {
        this.showTitle = showTitle;
        this.banners = banners;
        this.pageOffset = pageOffset;
    }

    @Override
    public int getCount() {
        // A near-unbounded count lets the user keep swiping in either direction, while
        // instantiateItem maps each position back to a real banner.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Any failure while removing the page is printed and swallowed rather than thrown to the
        // pager.
        try {
            container.removeView((View) object);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Example: with 3 banners, position 301 gives 301 % 3 = 2, the third banner. The check
        // below moves a negative remainder back into range.
        int actualPosition = position % banners.size();
        if (actualPosition < 0) {
            actualPosition += banners.size();
        }
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.aop_vip_banner_2, null, false);
        bindItem(view, banners.get(actualPosition), actualPosition);
        // addView throws for a child that already has a parent, so any parent is detached first
        // even though the view was inflated without one.
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    private void bindItem(View view, MainPageData.BannerData data, final int position) {
        ImageView iv = view.findViewById(R.id.iv_img);
        final TextView tvTitle = view.findViewById(R.id.tv_title);


        Glide.with(view.getContext())
                .asBitmap()
                .load(data.pic)
                .centerCrop()
                .transform(new RoundedCornerTransform(view.getContext(), 5))
                .placeholder(R.mipmap.img_placeholder_v_2)
                .into(iv);

        tvTitle.setVisibility(View.GONE);

        // The click handler captures the wrapped index, not the pager position.
        iv.setOnClickListener(v -> dispatchClick(position, v));
    }

    private void dispatchClick(int position, View v) {
        if (listener != null) {
            if (pageOffset == 2) {
                listener.onItemClick(position >= 2 ? position - 2 : position);
            } else {
                listener.onItemClick(position);
            }
        }
    }

    void setViewPagerOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
