/*
 * Binds trade goods rows for a detail list from AuditTradeGoodInfoVo, showing picture, title,
 * server info and price. A consumption line is also filled but kept invisible. The base adapter
 * supplies the layout through getLayoutId and the holders through createViewHolder. bindData then
 * copies the fields into the views that the ViewHolder constructor looked up by id.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

public class AuditTradeDetailItemHolder extends AuditBaseAdapter<AuditTradeGoodInfoVo, AuditTradeDetailItemHolder.ViewHolder> {


    public AuditTradeDetailItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_detail;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo vo) {

        ImageLoader2.loadImage(mContext, vo.getGoods_pic(), holder.picImage, R.mipmap.ic_placeholder);

        holder.titleText.setText(vo.getGoods_title());

        // INVISIBLE rather than GONE hides the discount line but keeps its space in the layout;
        // its text is still set on the next line.
        holder.discountText.setVisibility(View.INVISIBLE);
        // The consumption total is cast to int, which drops any fraction toward zero, so a total
        // of 99.9 is shown as 99.
        holder.discountText.setText("累计消费:¥" + ((int) vo.getXh_pay_total()));
        holder.serverText.setText("区服:" + vo.getServer_info());

        // The price goes in as returned by the model, with no currency prefix or formatting.
        holder.priceText.setText(vo.getGoods_price());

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
