/*
 * Binds trade goods rows from NewTradeGoodInfoVo1, showing picture, title, server info and price,
 * plus a consumption line that stays invisible. It uses the same view ids as
 * AuditTradeDetailItemHolder, with its own layout resource and model getters. bindData loads only
 * the first picture of the item's picture list.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoVo1;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

public class AuditTradeDetailItemHolder_ljq extends AuditBaseAdapter<NewTradeGoodInfoVo1, AuditTradeDetailItemHolder_ljq.ViewHolder> {


    public AuditTradeDetailItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_ljq;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewTradeGoodInfoVo1 vo) {

        // Only the first picture is used; an empty or missing picture list shows the placeholder.
        if (vo.getPic() != null && !vo.getPic().isEmpty()) {
            ImageLoader2.loadImage(mContext, vo.getPic().get(0).getPicPath() , holder.picImage, R.mipmap.ic_placeholder);
        } else {
            // Setting the placeholder directly also replaces whatever image the view still held
            // from an earlier bind.
            holder.picImage.setImageResource(R.mipmap.ic_placeholder);
        }

        holder.titleText.setText(vo.getGoodsTitle());

        holder.discountText.setVisibility(View.INVISIBLE);
        // Unlike AuditTradeDetailItemHolder, the total is appended exactly as returned, with no
        // int cast.
        holder.discountText.setText("累计消费:¥" + vo.getXhPayGameTotal());
        holder.serverText.setText("区服:" + vo.getServerInfo());

        // Appending to an empty string turns the price into text whatever its type. A numeric
        // price is therefore never passed to setText(int), which would read the number as a string
        // resource id.
        holder.priceText.setText(vo.getGoodsPrice()+"");

    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout rootLayout;
        private TextView discountText;
        private ClipRoundImageView picImage;
        private TextView titleText;

        private TextView serverText;
        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_audit_root);
            discountText = findView(R.id.tv_discount);
            picImage = findView(R.id.img_pic);
            titleText = findView(R.id.tv_title);

            serverText = findView(R.id.tv_server);

            priceText = findView(R.id.tv_price);
        }
    }
}
