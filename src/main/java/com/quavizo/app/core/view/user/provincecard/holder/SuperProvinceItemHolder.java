/*
 * Binds one SuperVipMemberInfoVo.DataBean.CardType to a selectable card option, showing its name,
 * a bonus-coin total, its price and an immediate give amount. The container background depends on
 * the selected flag and, for unselected cards, on the altBackground flag fixed at construction, so
 * one holder instance styles every unselected card the same way.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class SuperProvinceItemHolder extends BaseItemHolder<SuperVipMemberInfoVo.DataBean.CardType, SuperProvinceItemHolder.ViewHolder> {

    private boolean altBackground;

    public SuperProvinceItemHolder(Context context, boolean altBackground) {
        super(context);
        this.altBackground = altBackground;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SuperVipMemberInfoVo.DataBean.CardType item) {
        holder.nameText.setText(item.getName());
        // Multiplication binds tighter than string concatenation, so the product is printed: day
        // 30 and reward 2 give 再赠60币.
        holder.rewardText.setText("再赠" + item.getDay() * item.getReward() + "币");
        holder.priceText.setText(String.valueOf(item.getPrice()));
        holder.giveText.setText("立返" + item.getGive() + "福利币");

        // These drawable ids match ProvinceItemHolder's, so both card kinds share the same
        // selected and unselected backgrounds.
        if (item.isSelected()) {
            holder.optionContainer.setBackgroundResource(2131232035);
        } else {
            if (altBackground) {
                holder.optionContainer.setBackgroundResource(2131232005);
            } else {
                holder.optionContainer.setBackgroundResource(2131232034);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494420;
    }

    public class ViewHolder extends AbsHolder {
        private AppCompatTextView unusedLabel;
        private AppCompatTextView nameText;
        private AppCompatTextView rewardText;
        private AppCompatTextView priceText;
        private AppCompatTextView giveText;
        private LinearLayout optionContainer;

        public ViewHolder(View view) {
            super(view);
            // rewardText, priceText and giveText are bound to tv_days, tv_amount and
            // tv_original_price, the same ids that ProvinceItemHolder uses for days, amount and
            // original price.
            unusedLabel = itemView.findViewById(R.id.tv_tag);
            nameText = itemView.findViewById(R.id.tv_name);
            rewardText = itemView.findViewById(R.id.tv_days);
            priceText = itemView.findViewById(R.id.tv_amount);
            giveText = itemView.findViewById(R.id.tv_original_price);
            optionContainer = itemView.findViewById(R.id.ll_option_container);
        }
    }
}
