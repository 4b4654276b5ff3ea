/*
 * Binds one SuperVipMemberInfoVo.DataBean.CardType to a card option in a RecyclerView. bindData
 * first sets the row's margins from its layout position. It then writes the price, a give line
 * with the amount in red, a fixed daily line with its number in red, and the name-plus-days label,
 * and finally styles the card by its selected flag. The nested ViewHolder resolves the six child
 * views once, so each bind only updates them.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class NewProvinceItemHolder extends BaseItemHolder<SuperVipMemberInfoVo.DataBean.CardType,
        NewProvinceItemHolder.ViewHolder> {

    private boolean altBackground;

    public NewProvinceItemHolder(Context context, boolean altBackground) {
        super(context);
        this.altBackground = altBackground;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SuperVipMemberInfoVo.DataBean.CardType item) {
        //设置item按左右边距布局
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first row gets a 20dp leading margin and later rows get none, while every row keeps
        // a 10dp trailing margin. Both branches write all four margins because a recycled view may
        // still carry margins from another position. The cast assumes the row sits in a
        // RecyclerView.
        if (holder.getLayoutPosition() == 0) {
            params.setMargins(DensityUtils.dpToPx(context, 20.0F), 0, DensityUtils.dpToPx(context, 10.0F), 0);
        } else {
            params.setMargins(0, 0, DensityUtils.dpToPx(context, 10.0F), 0);
        }
        // Reassigning the params makes the view apply the changed margins on its next layout pass.
        holder.itemView.setLayoutParams(params);

        //价格
        holder.priceText.setText(String.valueOf(item.getPrice()));
        //福利返
        holder.giveText.setText("立返" + item.getGive() + "元福利币");
        //福利返
        holder.dailyRewardText.setText("每天再领5元福利币");

        //金额标红
        String text = "立返" + item.getGive() + "元福利币";
        SpannableString spannableString = new SpannableString(text);
        int index;
        ForegroundColorSpan span;
        // Index 2 skips the two-character prefix before the amount, and the span ends after the
        // amount's digits. With give = 10 the text is 立返10元福利币, so characters 2 and 3 turn red;
        // the end index 4 is exclusive.
        index = 2;
        span = new ForegroundColorSpan(Color.parseColor("#FF2D3F"));
        spannableString.setSpan(span, index, index + String.valueOf(item.getGive()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.giveText.setText(spannableString);

        String text2 = "每天再领5元福利币";
        SpannableString spannableString2 = new SpannableString(text2);
        int index2;
        ForegroundColorSpan span2;
        // Index 4 is the fifth character of the fixed text, the digit 5, so exactly one character
        // is coloured. The index must move if the text changes.
        index2 = 4;
        span2 = new ForegroundColorSpan(Color.parseColor("#FF2D3F"));
        spannableString2.setSpan(span2, index2, index2 + "5".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.dailyRewardText.setText(spannableString2);

        //天数
        holder.nameText.setText(item.getName() + item.getDay() + "天");
        //选中与否布局背景设置
        if (item.isSelected()) {
            // Each branch sets the container background, the name background and all three text
            // colours, so a recycled row never keeps styling from its previous item. The name
            // backgrounds are raw numeric drawable ids.
            holder.checkContainer.setBackgroundResource(R.mipmap.ic_province_card_option_selected);
            holder.nameText.setBackgroundResource(2131231954);
            holder.priceText.setTextColor(Color.parseColor("#406AF6"));
            holder.secondaryText.setTextColor(Color.parseColor("#406AF6"));
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.checkContainer.setBackgroundResource(R.mipmap.ic_province_card_option_unselect);
            holder.nameText.setBackgroundResource(2131231878);
            holder.priceText.setTextColor(Color.parseColor("#203B5D"));
            holder.secondaryText.setTextColor(Color.parseColor("#203B5D"));
            holder.nameText.setTextColor(Color.parseColor("#232323"));
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494394;
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout checkContainer;
        private TextView priceText;
        private TextView secondaryText;
        private TextView giveText;
        private TextView dailyRewardText;
        private TextView nameText;

        public ViewHolder(View view) {
            super(view);
            // Five views are found by R.id names and the name label by a raw numeric id, so the
            // layout from getLayoutId must contain all six.
            checkContainer = itemView.findViewById(R.id.ll_check_container);
            priceText = itemView.findViewById(R.id.tv_price_text);
            secondaryText = itemView.findViewById(R.id.tv_secondary_text);
            giveText = itemView.findViewById(R.id.tv_give);
            dailyRewardText = itemView.findViewById(R.id.tv_daily_reward);
            nameText = itemView.findViewById(2131300190);
        }
    }
}
