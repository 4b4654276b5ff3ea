/*
 * Binds one VipMemberTypeVo.DataBean to a selectable card option. bindData chooses a tag from the
 * new-benefit flag and the free days, and fills the name, the total coupon count, the current
 * amount and a struck-through original price. It then picks the container background from the
 * selected flag and, for unselected cards, from the altBackground flag given to the constructor.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.VipMemberTypeVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class ProvinceItemHolder extends BaseItemHolder<VipMemberTypeVo.DataBean, ProvinceItemHolder.ViewHolder> {

    private boolean altBackground;

    public ProvinceItemHolder(Context context, boolean altBackground) {
        super(context);
        this.altBackground = altBackground;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull VipMemberTypeVo.DataBean item) {
        // A new-benefit card always shows the purchase-limit tag, which takes priority over free
        // days. Otherwise the tag shows the bonus days, or it is hidden with empty text when
        // free_days is 0. Every branch resets the text, visibility and background for recycled
        // rows.
        if (item.isNewBenefit()) {
            //新人卡
            holder.tagText.setText("限购1次");
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setBackgroundResource(2131232326);
        } else {
            if (item.getFree_days() != 0) {
                holder.tagText.setText("已额外赠" + item.getFree_days() + "天");
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundResource(2131232320);
            } else {
                holder.tagText.setText("");
                holder.tagText.setVisibility(View.GONE);
                holder.tagText.setBackgroundResource(2131232320);
            }
        }

        holder.nameText.setText(item.getName());
        // The parentheses make the sum numeric before concatenation: days 30 and free_days 5 give
        // 共领35张券, whereas without them the text would read 305.
        holder.daysText.setText("共领" + (item.getDays() + item.getFree_days()) + "张券");
        holder.amountText.setText(String.valueOf(item.getAmount()));
        holder.originalPriceText.setText("原价" + item.getTotalAmount() + "元");
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // passed along with the strike-through.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A selected card uses one drawable whatever altBackground is, while unselected cards use
        // one of two other drawables depending on it. All three are raw numeric ids.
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
        return 2131494393;
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatTextView tagText;
        private AppCompatTextView nameText;
        private AppCompatTextView daysText;
        private AppCompatTextView amountText;
        private AppCompatTextView originalPriceText;
        private LinearLayout optionContainer;

        public ViewHolder(View view) {
            super(view);
            tagText = itemView.findViewById(R.id.tv_tag);
            nameText = itemView.findViewById(R.id.tv_name);
            daysText = itemView.findViewById(R.id.tv_days);
            amountText = itemView.findViewById(R.id.tv_amount);
            originalPriceText = itemView.findViewById(R.id.tv_original_price);
            optionContainer = itemView.findViewById(R.id.ll_option_container);
        }
    }
}
