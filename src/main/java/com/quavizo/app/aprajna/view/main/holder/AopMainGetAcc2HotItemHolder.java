/*
 * Binds a GameInfoVo into a "hot" game row with a name, icon, summary, alternate name and discount
 * badge. bindData first fills the views with plain values, then AppConfig.hourlyMode picks one of
 * two presentations. In hourly mode the row shows a rental badge and a per-hour price, and the
 * alternate name is hidden. Otherwise the row shows the "领0.1折" badge and the alternate name
 * again. Each branch resets the visibility the other changes, because recycled rows keep earlier
 * state.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAcc2HotItemHolder extends BaseItemHolder<GameInfoVo, AopMainGetAcc2HotItemHolder.ViewHolder> {

    public AopMainGetAcc2HotItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo item) {
        holder.gameNameText.setText(item.getGamename());
        // The discount is compared by exact float equality with 0.1f, and only then does the badge
        // start visible. Outside hourly mode this choice stands.
        if (item.getDiscount() == 0.1f) {
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountText.setVisibility(View.GONE);
        }
        ImageLoader2.load(context, item.getGameicon(), holder.iconView);

        holder.summaryText.setText(item.getGame_summary());
        holder.otherNameText.setText(item.getOtherGameName());

        // In this branch the badge is shown whatever the discount test above decided.
        if (AppConfig.hourlyMode) { // 租号模式：显示每小时价格
            holder.discountText.setVisibility(View.VISIBLE);
            if (config.FeatureFlags.discountOnly) {
                holder.discountText.setText("0.01折租号");
            } else {
                holder.discountText.setText("立即租号");
            }
            // The hourly price is need_rmb times hourlyRate: "2" times 0.5 gives "1.0元/时", since
            // float concatenation keeps the decimal point. A null or non-numeric need_rmb keeps the
            // summary set above.
            try {
                holder.summaryText.setText(Float.parseFloat(item.getNeed_rmb()) * AppConfig.hourlyRate + "元/时");
            } catch (NumberFormatException | NullPointerException e) {
                holder.summaryText.setText(item.getGame_summary());
            }
            holder.otherNameText.setVisibility(View.GONE);
        } else {
            holder.discountText.setText("领0.1折");
            holder.summaryText.setText(item.getGame_summary());
            // Needed because an earlier hourly bind of this recycled row may have set the view to
            // GONE.
            holder.otherNameText.setVisibility(View.VISIBLE);
            holder.otherNameText.setText(item.getOtherGameName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_2_list_top_hot;
    }

    /**
     * All five views are looked up once, when the holder is created, so bindData only sets their
     * values.
     */
    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final TextView discountText;
        private final TextView otherNameText;
        private final TextView summaryText;
        private final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);

            summaryText = (TextView) findView(R.id.tv_game_summary);
            otherNameText = (TextView) findView(R.id.tv_other_game_name);
            discountText = (TextView) findView(R.id.tv_discount);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            iconView = (ImageView) findView(R.id.iv_icon);
        }
    }
}
