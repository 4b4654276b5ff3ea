/*
 * Binds a list of picture entries from a trade goods detail, with one image per row. bindData
 * hands each PicListBean's path to ImageLoader2 along with the shared placeholder. The ViewHolder
 * looks up the single ShapeableImageView once for each inflated row.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodDetailInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

public class AuditTradePicHolder extends AuditBaseAdapter<AuditTradeGoodDetailInfoVo.PicListBean, AuditTradePicHolder.ViewHolder> {
    public AuditTradePicHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_pic;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder h, @NonNull AuditTradeGoodDetailInfoVo.PicListBean picListBean) {
        ImageLoader2.loadImage(mContext, picListBean.getPic_path(), h.picImage, R.mipmap.ic_placeholder);
        // Visibility is forced to VISIBLE on each bind, so the image shows even if the layout or
        // an earlier state left it hidden.
        h.picImage.setVisibility(View.VISIBLE);
    }


    public class ViewHolder extends AbsHolder {

        private ShapeableImageView picImage;

        public ViewHolder(View itemView) {
            super(itemView);
            picImage = findView(R.id.iv_xh_result);
        }
    }
}
