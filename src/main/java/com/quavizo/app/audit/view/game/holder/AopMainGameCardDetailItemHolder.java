/*
 * Binds one gift card entry of a game into a row with a name, a count line, a content line and an
 * action button. The bind step branches on whether the card has been obtained. An is_get_card of 0
 * shows the claim state, and any other value shows the obtained state with the gift code.
 * ViewHolder looks up the four text views once, and bindData rewrites every styled property on
 * each call, so a recycled row keeps nothing from its previous item.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGameCardDetailItemHolder extends BaseItemHolder<AuditGameInfoVo.CardlistBean, AopMainGameCardDetailItemHolder.ViewHolder> {

    public AopMainGameCardDetailItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo.CardlistBean data) {
        holder.nameText.setText(data.getCardname());
        holder.countText.setText("剩余:" + data.getLibaokucun());
        holder.contentText.setText(data.getCardcontent());
        // The count line is plain for an unclaimed card and bold once the card is claimed, when it
        // carries the code instead of the stock.
        final int textStyle;
        if (data.getIs_get_card() == 0) {
            textStyle = Typeface.NORMAL;
        } else {
            textStyle = Typeface.BOLD;
        }
        holder.countText.setTypeface(Typeface.defaultFromStyle(textStyle));
        if (data.getIs_get_card() == 0) {
            holder.actionText.setText("领取");
            holder.actionText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.countText.setTextColor(Color.parseColor("#999999"));
            holder.actionText.setBackgroundResource(2131231126);
        } else {
            holder.actionText.setText("复制");
            // This overwrites the stock text set above, so for a claimed card the count line shows
            // only the gift code.
            holder.countText.setText("礼包码: " + data.getCard());
            holder.actionText.setTextColor(Color.parseColor("#FE556C"));
            holder.countText.setTextColor(Color.parseColor("#FE556C"));
            holder.actionText.setBackgroundResource(2131231127);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131493094;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView actionText;
        private final TextView countText;
        private final TextView nameText;
        private final TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            actionText = (TextView) findView(R.id.tv_action);
            countText = (TextView) findView(R.id.tv_count);
            nameText = (TextView) findView(R.id.tv_name);
            contentText = (TextView) findView(R.id.tv_content);
        }
    }
}
