/*
 * Banner adapter for the main page's game carousel. Each page is a plain ImageView built in code
 * that fills the banner, and Glide loads one game's picture into it.
 */
package com.quavizo.app.core.view.main.new0809.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner2.adapter.BannerAdapter;
import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;

import java.util.List;

/**
 * Pages of the main page's game carousel (NewLunboGameHolder): one full-size picture a game.
 */
public class MainTopBannerAdapter extends BannerAdapter<LunboGameDataBeanVo.DataBean, RecyclerView.ViewHolder> {
    private final Context context;

    public MainTopBannerAdapter(Context context, List<LunboGameDataBeanVo.DataBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the holder's item view is this ImageView, which onBindView casts
        // back.
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, LunboGameDataBeanVo.DataBean data, int position, int size) {
        // The first picture getter is preferred, and bg_pic is used only when it returns null; an
        // empty value does not fall back.
        String pic = data.getPic_20231122() != null ? data.getPic_20231122() : data.getBg_pic();
        Glide.with(context).load(pic).placeholder(R.mipmap.img_placeholder_v_load).into((ImageView) holder.itemView);
    }
}
