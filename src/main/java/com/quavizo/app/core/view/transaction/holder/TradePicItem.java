/*
 * Shows one picture from a trade item's picture list in a row built from item_trade_pic. The base
 * holder inflates the layout, builds the ViewHolder, and bindData passes the picture's path to
 * ImageLoader2 for the single image view.
 */
package com.quavizo.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.transaction.TradeGoodDetailInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * Each item is one TradeGoodDetailInfoVo.PicListBean, and each one fills one row.
 */
public class TradePicItem extends BaseItemHolder<TradeGoodDetailInfoVo.PicListBean,TradePicItem.ViewHolder>{

    protected float imageCornerRadius;

    public TradePicItem(Context context) {
        super(context);
        imageCornerRadius = DensityUtils.dpToPx(this.context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_pic;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TradeGoodDetailInfoVo.PicListBean picListBean) {
        // Only the image is bound; ic_placeholder goes to the loader with the path, and no other
        // view state changes per row.
        ImageLoader2.load(context,picListBean.getPic_path(),holder.picView,R.mipmap.ic_placeholder);
    }

    public class ViewHolder extends AbsHolder {

        private ClipRoundImageView picView;

        public ViewHolder(View itemView) {
            super(itemView);

            // The only lookup per row; the cast requires iv_pic to be a ClipRoundImageView in the
            // layout.
            picView = (ClipRoundImageView) findView(R.id.iv_pic);

        }
    }
}
