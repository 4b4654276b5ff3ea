/*
 * Shows one of the user's sell listings as a recycled row built from item_trade_my_sell. The base
 * holder inflates the layout from getLayoutId, wraps it with createViewHolder, then calls bindData
 * for each record. The inner ViewHolder looks up its views once, so bindData only sets text,
 * images and visibility. Each optional area is set in both branches, so a reused row carries
 * nothing over from the record it showed before.
 */
package com.quavizo.app.core.view.transaction.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.transaction.TradeMySellInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;
import app.util.StringUtils;

/**
 * The generic arguments tie this holder to TradeMySellInfoVo records and to its own ViewHolder, so
 * bindData receives typed view references with no casts.
 */
public class TradeMySellItemHolder extends BaseItemHolder<TradeMySellInfoVo, TradeMySellItemHolder.ViewHolder> {

    protected float imageCornerRadius;

    public TradeMySellItemHolder(Context context) {
        super(context);
        // Computed once per holder when it is built, not on each bind.
        imageCornerRadius = DensityUtils.dpToPx(this.context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_my_sell;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Runs for every row shown; the icon URL goes to ImageLoader2 together with the ic_placeholder
     * resource.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TradeMySellInfoVo data) {
        //游戏图标
        ImageLoader2.load(context, data.getGameicon(), holder.gameIconView, R.mipmap.ic_placeholder);
        holder.gameNameView.setText(data.getGamename());
        // Joins the display name, the payment total and the unit into one line; a name "abc" with
        // a total of 300 gives "abc,游戏充值300元".
        holder.accountInfoView.setText(data.getXh_showname() + ",游戏充值" + data.getXh_pay_game_total() + "元");
        // The registration age in days; a value of 12 renders as "创建12天".
        holder.createdDaysView.setText("创建" + data.getXh_reg_day() + "天");
        // The total price with the currency suffix appended, so 88 becomes "88元".
        holder.rmbTotalView.setText(data.getRmb_total() + "元");
        // Every ban message, null included, sets the status and ban views, so a reused row never
        // keeps another item's ban state.
        if (!StringUtils.isEmpty(data.getBan_trade_info())) {
            // INVISIBLE rather than GONE keeps the status icon's space, so the row does not shift
            // sideways while the ban text is shown.
            holder.tradeStatusIcon.setVisibility(View.INVISIBLE);
            holder.banTradeTextView.setVisibility(View.VISIBLE);
            holder.banTradeTextView.setText(data.getBan_trade_info());
            holder.banIconLeftView.setVisibility(View.VISIBLE);
            holder.banIconRightView.setVisibility(View.VISIBLE);
        } else {
            // A null or empty message shows the normal status icon and removes all three ban
            // views from layout.
            holder.tradeStatusIcon.setVisibility(View.VISIBLE);
            holder.banTradeTextView.setVisibility(View.GONE);
            holder.banIconLeftView.setVisibility(View.GONE);
            holder.banIconRightView.setVisibility(View.GONE);
        }

        // Follows the same show-or-remove pattern as the ban views; GONE frees the space when the
        // record has no other game name.
        if (!TextUtils.isEmpty(data.getOtherGameName())){
            holder.otherGameNameView.setVisibility(View.VISIBLE);
            holder.otherGameNameView.setText(data.getOtherGameName());
        }else {
            holder.otherGameNameView.setVisibility(View.GONE);
        }
    }


    /**
     * A non-static inner class, so each instance is bound to one TradeMySellItemHolder.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout itemLayout;
        private ClipRoundImageView gameIconView;
        private TextView gameNameView;
        private TextView sellerNameView;
        private TextView otherGameNameView;
        private TextView accountInfoView;
        private TextView rmbTotalView;
        private TextView createdDaysView;

        //停售原因 文字+图标
        private ImageView tradeStatusIcon;
        private TextView banTradeTextView;
        private ImageView banIconLeftView;
        private ImageView banIconRightView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each findView result is cast to a concrete widget type, so the layout must declare
            // every id with a matching class or the constructor throws ClassCastException.
            itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
            gameIconView = (ClipRoundImageView) findView(R.id.iv_game_icon);
            gameNameView = (TextView) findView(R.id.tv_game_name);
            sellerNameView = (TextView) findView(R.id.tv_seller_name);
            accountInfoView = (TextView) findView(R.id.tv_account_info);
            rmbTotalView = (TextView) findView(R.id.tv_rmb_total);
            createdDaysView = (TextView) findView(R.id.tv_created_days);

            tradeStatusIcon = (ImageView) findView(R.id.iv_trade_status_icon);

            banTradeTextView = (TextView) findView(R.id.tv_ban_trade);
            banIconLeftView = (ImageView) findView(R.id.iv_ban_icon_left);
            banIconRightView = (ImageView) findView(R.id.iv_ban_icon_right);

            // The generic return type of findViewById infers TextView here, so no cast is written;
            // the id must still exist in item_trade_my_sell, or bindData fails when it sets this
            // view.
            otherGameNameView = itemView.findViewById(R.id.tv_other_game_name);

        }
    }
}
