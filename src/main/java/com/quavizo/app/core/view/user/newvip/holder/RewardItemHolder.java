/*
 * Binds one reward of a member day into item_vip_day_reward. The text is the reward name with an
 * optional count after it. The row's opacity comes from two flags fixed at construction, so every
 * row bound by one holder instance has the same brightness.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.zalradex.tsgame.R;

/**
 * One reward of a member day: name and count. Today's rewards are drawn bright, past days' dimmed.
 */
public class RewardItemHolder extends BaseItemHolder<DayRrewardListInfoVo.DayRewardVo, RewardItemHolder.ViewHolder> {

    /**
     * Both flags are set once in the constructor, and only their combination is read, in bindData.
     */
    private final boolean today;
    private final boolean notTo;

    public RewardItemHolder(Context context, boolean today, boolean notTo) {
        super(context);
        this.today = today;
        this.notTo = notTo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_day_reward;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull DayRrewardListInfoVo.DayRewardVo data) {
        // A null count leaves just the name. Otherwise " x" and the count follow, so the name
        // "coin" with a count of 3 gives "coin x3".
        holder.name.setText(data.getName() + (data.getNum() == null ? "" : " x" + data.getNum()));
        // The row is fully opaque when either flag is true. Only when today and notTo are both
        // false is it dimmed to half opacity, 0.5.
        holder.itemView.setAlpha(today || notTo ? 1f : 0.5f);
    }

    public static class ViewHolder extends AbsHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = findView(R.id.tv_name);
        }
    }
}
