/*
 * Binds one day of the gift list: a week label and a nested vertical RecyclerView of that day's
 * rewards, each drawn by RewardItemHolder. The day's isToday and isNotTo flags go into the child
 * holder's constructor, so every reward inside one day is drawn with the same state. The flags are
 * read at bind time, so they must be set before the day is bound.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * @description 每日礼包
 */
public class DayRewardItemHolder extends BaseItemHolder<DayRrewardListInfoVo.RewardVo, DayRewardItemHolder.ViewHolder> {

    public DayRewardItemHolder(Context context) {
        super(context);
    }

    @Override
    public DayRewardItemHolder.ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_play_day_award_new;
    }

    @Override
    protected void bindData(@NonNull DayRewardItemHolder.ViewHolder holder, @NonNull DayRrewardListInfoVo.RewardVo data) {
        // The label is prefixed with 周; a week label of 1 shows as 周1.
        holder.weekText.setText("周" + data.getWeek_label());


        // A fresh layout manager and adapter are built on every bind. The child holder captures
        // this day's flags, so reusing the adapter of a recycled row would keep the flags of the
        // day it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        holder.rewardList.setLayoutManager(linearLayoutManager);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(DayRrewardListInfoVo.DayRewardVo.class, new RewardItemHolder(mContext, data.isToday(), data.isNotTo()))
                .build()
                .setTag(R.id.rl_empty_view, mFragment)
                .setTag(R.id.rl_empty_view, mFragment);
        holder.rewardList.setAdapter(adapter);
        // The nested adapter starts empty, so the rewards added here are its only rows.
        adapter.addData(data.getReward_list());
        adapter.notifyDataSetChanged();
    }


    public class ViewHolder extends AbsHolder {

        private TextView weekText;
        private RecyclerView rewardList;

        public ViewHolder(View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_week);
            rewardList = itemView.findViewById(R.id.recycler_view);
        }
    }
}
