/*
 * Binds trade goods rows from NewTradeGoodInfoVo1 with a row of up to three picture slots, plus
 * title, server info, price and a hidden consumption line. bindData first resets the visibility of
 * the row and its slots. It then posts one task per slot that makes the slot square once its width
 * is known, and loads as many pictures as exist while hiding the unused slots. The square helpers
 * run later on the UI thread and use the views the ViewHolder constructor looked up.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoVo1;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

public class NewAuditTradeDetailItemHolder extends AuditBaseAdapter<NewTradeGoodInfoVo1, NewAuditTradeDetailItemHolder.ViewHolder> {

    public NewAuditTradeDetailItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_new_trade;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewTradeGoodInfoVo1 vo) {
        // imageRow is reset too, which undoes the GONE set when the previous item bound here had
        // no pictures.
        holder.imageRow.setVisibility(View.VISIBLE);
        holder.secondImage.setVisibility(View.VISIBLE);
        holder.thirdImage.setVisibility(View.VISIBLE);
        // Each square call is posted so it runs after layout, when getWidth returns the measured
        // width; called during binding, the width could still be 0. Each call then sets the height
        // to that width, so a slot 300 px wide becomes 300 px tall.
        holder.firstImage.post(() -> squareFirstImage(holder));
        holder.secondImage.post(() -> squareSecondImage(holder));
        holder.thirdImage.post(() -> squareThirdImage(holder));

        // With three or more pictures only the first three are shown. Images hidden for shorter
        // lists are made visible again above, so a recycled row shows them.
        if (vo.getPic().size() >= 3) {
            ImageLoader2.displayImage(mContext, vo.getPic().get(0).getPicPath(), holder.firstImage, R.mipmap.ic_placeholder);
            ImageLoader2.displayImage(mContext, vo.getPic().get(1).getPicPath(), holder.secondImage, R.mipmap.ic_placeholder);
            ImageLoader2.displayImage(mContext, vo.getPic().get(2).getPicPath(), holder.thirdImage, R.mipmap.ic_placeholder);
        } else if (vo.getPic().size() == 2) {
            // INVISIBLE rather than GONE keeps the unused slot's space in the row, so the images
            // that are shown keep their positions.
            holder.thirdImage.setVisibility(View.INVISIBLE);
            ImageLoader2.displayImage(mContext, vo.getPic().get(0).getPicPath(), holder.firstImage, R.mipmap.ic_placeholder);
            ImageLoader2.displayImage(mContext, vo.getPic().get(1).getPicPath(), holder.secondImage, R.mipmap.ic_placeholder);
        } else if (vo.getPic().size() == 1) {
            holder.secondImage.setVisibility(View.INVISIBLE);
            holder.thirdImage.setVisibility(View.INVISIBLE);
            ImageLoader2.displayImage(mContext, vo.getPic().get(0).getPicPath(), holder.firstImage, R.mipmap.ic_placeholder);
        } else {
            // With no pictures the whole row is removed from the layout with GONE, unlike the
            // slot-level INVISIBLE above.
            holder.imageRow.setVisibility(View.GONE);
        }

        holder.titleText.setText(vo.getGoodsTitle());

        // Float.parseFloat requires a numeric string, so "12" is shown as 12.0. A null value
        // throws NullPointerException and a non-numeric one throws NumberFormatException, even
        // though the line is then hidden.
        holder.discountText.setText("累计消费:¥" + Float.parseFloat(vo.getXhPayGameTotal()));
        holder.discountText.setVisibility(View.INVISIBLE);
        holder.serverText.setText("区服:" + vo.getServerInfo());

        // Appending to an empty string turns the price into text, so a numeric value is never
        // passed to setText(int) as a resource id.
        holder.priceText.setText("" + vo.getGoodsPrice());

    }

    /**
     * The three square methods differ only in which slot they change. Each casts to
     * LinearLayout.LayoutParams, which requires that image's direct parent to be a LinearLayout,
     * or the cast fails.
     */
    private static void squareFirstImage(ViewHolder holder) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
        params.height = holder.firstImage.getWidth();
        holder.firstImage.setLayoutParams(params);
    }

    private static void squareSecondImage(ViewHolder holder) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.secondImage.getLayoutParams();
        params.height = holder.secondImage.getWidth();
        holder.secondImage.setLayoutParams(params);
    }

    private static void squareThirdImage(ViewHolder holder) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.thirdImage.getLayoutParams();
        params.height = holder.thirdImage.getWidth();
        holder.thirdImage.setLayoutParams(params);
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout rootLayout;
        private TextView discountText;
        private LinearLayout imageRow;
        private ShapeableImageView firstImage;
        private ShapeableImageView secondImage;
        private ShapeableImageView thirdImage;
        private TextView titleText;

        private TextView serverText;
        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_audit_root);
            discountText = findView(R.id.tv_discount);
            imageRow = findView(R.id.ll_pic_row);
            firstImage = findView(R.id.img_pic);
            secondImage = findView(R.id.img_pic_2);
            thirdImage = findView(R.id.img_pic_3);
            titleText = findView(R.id.tv_title);

            serverText = findView(R.id.tv_server);

            priceText = findView(R.id.tv_price);
        }
    }
}
