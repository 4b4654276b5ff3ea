/*
 * Binds a block that holds an auto-playing image carousel and three text links. Each bind rebuilds
 * the carousel from three bundled image resources and reattaches the click listeners; the item's
 * own fields are not read. The links open the notice page or the AuditKefuCenterFragment page, or
 * call openSellPage. Each link goes through the adapter's fragment field and does nothing while
 * that field is null.
 */
package com.quavizo.app.audit.view.transaction.holder2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionMainNo2Fragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionNoticeNo2Fragment;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseHolderAdapter;

public class MainVoHolder extends BaseHolderAdapter<AuditTransactionMainNo2Fragment.MainVoItem, MainVoHolder.ViewHolder> {

    public MainVoHolder(Context context) {
        super(context);
    }


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTransactionMainNo2Fragment.MainVoItem item) {

        //创建图片集合对象
        List<BannerImage> images = new ArrayList<>();
        // The list is built from the same three fixed resources on every bind, so every bound item
        // shows the same carousel.
        images.add(new BannerImage(R.mipmap.img_main_banner_1));
        images.add(new BannerImage(R.mipmap.img_main_banner_2));
        images.add(new BannerImage(R.mipmap.img_main_banner_3));

        holder.banner.setBannerStyle(1); //设置样式
        // Each element of images reaches the loader as path, so this cast only holds while
        // setImages is given BannerImage objects.
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setImageResource(((BannerImage) path).imageRes);
            }
        }); //设置图片加载器
        holder.banner.setImages(images); //设置图片集合对象
        holder.banner.setBannerAnimation(Transformer.Default); //设置动画
        holder.banner.isAutoPlay(true); //设置自动轮播
        holder.banner.setDelayTime(1500); //设置轮播时间
        holder.banner.setIndicatorGravity(6); //设置指示器的位置
        holder.banner.start(); //开始（必须的）

        // The method references are bound to this adapter, so each handler reads the fragment
        // field when the link is clicked, not when the row is bound.
        holder.noticeText.setOnClickListener(this::onNoticeClick);
        holder.actionText.setOnClickListener(this::onActionClick);
        holder.kefuText.setOnClickListener(this::onKefuClick);

    }

    private void onKefuClick(View view) {
        if(fragment != null) {
            fragment.startFragment(new AuditKefuCenterFragment());
        }
    }

    private void onNoticeClick(View view) {
        if(fragment != null) {
            fragment.startFragment(new AuditTransactionNoticeNo2Fragment());
        }
    }

    /**
     * openSellPage exists only on AuditTransactionMainNo2Fragment, so this click is ignored for
     * any other host fragment.
     */
    private void onActionClick(View view) {
        if(fragment != null && fragment instanceof AuditTransactionMainNo2Fragment) {
            ((AuditTransactionMainNo2Fragment) fragment).openSellPage();
        }
    }

    public class ViewHolder extends BaseHolder {

        private Banner banner;
        private TextView noticeText;
        private TextView actionText;
        private TextView kefuText;

        /**
         * Views are looked up once per holder, by ids from the item_transaction_main_vo layout.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = findView(R.id.banner);
            noticeText = findView(R.id.text_notice);
            actionText = findView(R.id.text_action);
            kefuText = findView(R.id.text_kefu);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_main_vo;
    }

    /**
     * Wraps a drawable resource id so the image loader can read it back from its generic path
     * argument; as an inner class, each instance also refers to the adapter.
     */
    class BannerImage {
        int imageRes;

        public BannerImage(int resource) {
            this.imageRes = resource;
        }
    }
}
