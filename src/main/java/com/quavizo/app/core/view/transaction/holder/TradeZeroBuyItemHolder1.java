/*
 * Binds one bought-goods entry into a row that reuses the item_xh_recycle_record layout. The goods
 * title goes into the view with the user-name id and the price into the view with the button id.
 * The listener given at construction receives the tapped view plus the entry's game id and trade
 * id. One click handler is shared by the icon and by the parent of the name view.
 */
package com.quavizo.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

/**
 * A bought account row: game icon and name, goods title, price; a tap hands its game and trade
 * ids to the listener.
 */
public class TradeZeroBuyItemHolder1 extends BaseItemHolder<TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo, TradeZeroBuyItemHolder1.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View holder, String game_id, String trade_id);
    }

    /**
     * Set once per holder, so every row this holder binds reports to the same listener. It must be
     * non-null, because clicks call it directly.
     */
    private final OnItemClickListener clickListener;

    public TradeZeroBuyItemHolder1(Context context, OnItemClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_recycle_record;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo data) {
        ImageLoader2.loadImage(mContext, data.getGameicon(), holder.icon);
        holder.name.setText(data.getGamename());
        holder.title.setText(data.getGoods_title());
        // The yuan sign is put in front of the raw price string with no formatting. For example, a
        // price "6.00" shows as "¥6.00".
        holder.price.setText("¥" + data.getGoods_price());
        // The lambda captures this bind's data, so the ids sent on a click belong to the entry the
        // row currently shows.
        View.OnClickListener open = v -> clickListener.onItemClick(v, data.getGameid(), data.getTrade_id());
        // The adapter takes the row's own click, so the icon and the text column carry the tap.
        holder.icon.setOnClickListener(open);
        ((View) holder.name.getParent()).setOnClickListener(open);
    }

    public static class ViewHolder extends AbsHolder {
        ImageView icon;
        TextView name;
        TextView title;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.iv_game_icon);
            name = findView(R.id.tv_gamename);
            title = findView(R.id.tv_user_name);
            price = findView(R.id.tv_btn);
        }
    }
}
