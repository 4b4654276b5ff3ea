/*
 * Binds home-page article rows: cover, title, source game name, and praise and comment counts.
 * Tapping a row opens the article URL in BrowserActivity.
 */
package com.quavizo.app.audit.sub.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.sub.modle.SubHomeData;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseHolderAdapter;

/**
 * 审计平台 - 首页文章列表 Holder
 * 点击进入 BrowserActivity 打开文章详情页
 */
public class SubHomeItemHolder extends BaseHolderAdapter<SubHomeData.DataBean, SubHomeItemHolder.ViewHolder> {

    public SubHomeItemHolder(Context context) {
        super(context);
    }

    /**
     * Every field is set on each bind, so a recycled row shows only this item's values; the click
     * lambda captures this item.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SubHomeData.DataBean item) {
        // 封面图
        ImageLoader2.loadImage(context, item.getPic(), holder.coverImage);
        // 标题
        holder.titleText.setText(item.getTitle());
        // 游戏名
        holder.gameNameText.setText(item.getGamename());
        // 点赞数
        holder.praiseCountText.setText(String.valueOf(item.getPraise_count()));
        // 评论数
        holder.commentCountText.setText(String.valueOf(item.getComment_count()));

        // 点击进入文章详情
        holder.itemLayout.setOnClickListener(v -> openBrowser(item, v));
    }

    /**
     * 打开文章详情页
     */
    private void openBrowser(SubHomeData.DataBean item, View view) {
        // Requires an attached fragment. The cast requires context to be an Activity, and the URL
        // is passed through unchanged.
        if (fragment != null) {
            BrowserActivity.start((Activity) context, item.getUrl());
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sub_adapter_home_item_holder;
    }

    public class ViewHolder extends AbsHolder {

        /** 列表项点击容器 */
        private LinearLayout itemLayout;
        /** 文章封面图 */
        private AppCompatImageView coverImage;
        /** 文章标题 */
        private AppCompatTextView titleText;
        /** 来源游戏名 */
        private AppCompatTextView gameNameText;
        /** 点赞数 */
        private AppCompatTextView praiseCountText;
        /** 评论数 */
        private AppCompatTextView commentCountText;

        public ViewHolder(View view) {
            super(view);
            itemLayout = findView(R.id.item_layout);
            coverImage = findView(R.id.cover_image);
            titleText = findView(R.id.title_text);
            gameNameText = findView(R.id.game_name_text);
            praiseCountText = findView(R.id.praise_count_text);
            commentCountText = findView(R.id.comment_count_text);
        }
    }
}
