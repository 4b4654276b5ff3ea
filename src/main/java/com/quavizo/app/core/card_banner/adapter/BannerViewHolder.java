package com.quavizo.app.core.card_banner.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one card-banner page, made and bound through ui.banner.BannerViewHolderFactory.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to ViewHolder. The factory finds and binds the page's children.
     */
    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
