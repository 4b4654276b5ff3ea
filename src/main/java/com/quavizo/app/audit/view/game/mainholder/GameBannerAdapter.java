/*
 * Shows a list item's banners as a carousel inside a RecyclerView. bindData sets the banner height
 * from the screen width and aspectRatio. It copies each AuditBannerVo into a BannerVo for the
 * carousel's data, and supplies a view factory that creates one ImageView per item, loaded by
 * Glide. A click gives a position, which is looked up in the same bound list and passed to
 * jumpWithBean. When the item sits in a staggered grid, it is stretched across all columns once it
 * is attached.
 */
package com.quavizo.app.audit.view.game.mainholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerListVo;
import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

public class GameBannerAdapter extends AuditBaseAdapter<AuditBannerListVo, GameBannerAdapter.BannerViewHolder> {

    /**
     * Width-to-height ratio of the banner. For example, a 1080 px screen width gives 1080 / 2.3 =
     * 469.56, and the int cast truncates that to a height of 469 px.
     */
    private float aspectRatio = 2.3f;

    public GameBannerAdapter(Context context) {
        super(context);
    }

    @Override
    public BannerViewHolder createViewHolder(View view) {
        return new BannerViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull BannerViewHolder holder, @NonNull AuditBannerListVo data) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        int height = (int) (screenWidth / aspectRatio);
        // The size is applied before the empty check below, so even an item with no banners keeps
        // its full height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        holder.bannerView.setLayoutParams(layoutParams);
        // With a null or empty list, the method returns after sizing and leaves the factory, data
        // and click listener of this holder untouched.
        if (data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        // Six fields are copied per item, in list order, so index i in bannerVos and index i in
        // data.getData() refer to the same banner. The click handler depends on that match.
        List<BannerVo> bannerVos = new ArrayList<>();
        for (AuditBannerVo audit : data.getData()) {
            BannerVo vo = new BannerVo();
            vo.setGame_type(audit.getGame_type());
            vo.setJump_target(audit.getJump_target());
            vo.setType(audit.getType());
            vo.setPic(audit.getPic());
            vo.setPage_type(audit.getPage_type());
            vo.setParam(audit.getParam());
            bannerVos.add(vo);
        }
        // Builder-style calls set the interval, then the view factory, then the converted data.
        holder.bannerView.setInterval(5)
                .setViewFactory(new BannerView.ViewFactory() {
                    @Override
                    public List<ImageView> createViews() {
                        List<ImageView> views = new ArrayList<>();
                        // The factory reads data.getData() again when it is invoked. It walks the
                        // same list as bannerVos, so the number of views equals the number of data
                        // entries.
                        if (data.getData() != null) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                AuditBannerVo vo = data.getData().get(i);
                                ImageView imageView = new ImageView(context);
                                // -1, -1 are the MATCH_PARENT constants, so each image fills its
                                // carousel page.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                                views.add(imageView);
                                // The placeholder is shown until the bitmap arrives, and
                                // centerCrop fills the view by cropping the image rather than
                                // letterboxing it.
                                Glide.with(context).asBitmap()
                                        .load(vo.getPic())
                                        .placeholder(R.mipmap.img_placeholder_v_2)
                                        .centerCrop()
                                        .into(imageView);
                            }
                        }
                        return views;
                    }
                })
                .setData(bannerVos);
        // The lambda captures this bind's data, so a position always indexes the list that
        // produced the visible pages.
        holder.bannerView.setOnBannerItemClickListener(position -> jumpToBannerItem(data, position));
    }

    private void jumpToBannerItem(AuditBannerListVo dataBeanList, int position) {
        // A null list or an out-of-range position throws here. The exception is caught and
        // printed, so the click does nothing.
        try {
            AuditBannerVo bannerVo = dataBeanList.getData().get(position);
            if (bannerVo != null) {
                jumpWithBean(bannerVo.getJumpInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BannerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the staggered subclass of the layout params supports full span. Other layout
        // managers leave the item unchanged.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            params.setFullSpan(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit2_mainpage_banner;
    }

    static class BannerViewHolder extends AbsHolder {

        private BannerView bannerView;

        /**
         * The banner view is looked up once per holder and reused on every bind.
         */
        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = (BannerView) findView(R.id.banner_view);
        }
    }

}
