/*
 * Adapter for a row of sign-in days. Each item is styled by whether that day is already signed and
 * is labelled with its week number followed by 天. Both branches of each check set the background,
 * image and text color, so recycled views show the current day's state.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoV2Vo;

import java.util.List;

public class AopTaskSignAdapter extends AbsAdapter<TaskSignInfoV2Vo.DataBean.SignListBean> {
    public AopTaskSignAdapter(Context context, List<TaskSignInfoV2Vo.DataBean.SignListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public AbsViewHolder newViewHolder(View itemView) {
        return new SignViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TaskSignInfoV2Vo.DataBean.SignListBean item, int position) {
        SignViewHolder signHolder = (SignViewHolder) holder;

        boolean isSigned = item.isIs_signed();

        // A signed day gets the selected background, the new5 image and gray text; an unsigned day
        // gets the plain gradient, the new4 image and white text.
        if (isSigned) {
            signHolder.signImage.setImageResource(R.mipmap.aop_img_task_header_bg_new5);
            signHolder.container.setBackgroundResource(R.drawable.aop_shape_daily_task_sign_gradient_day_selected);
            signHolder.weekView.setTextColor(Color.parseColor("#999999"));
        } else {
            signHolder.container.setBackgroundResource(R.drawable.aop_shape_daily_task_sign_gradient);
            signHolder.signImage.setImageResource(R.mipmap.aop_img_task_header_bg_new4);
            signHolder.weekView.setTextColor(Color.parseColor("#ffffff"));
        }

        // A positive integral is written with a plus sign, so 5 becomes "+5"; the view's
        // visibility is set to GONE in both branches.
        if (item.getReward_integral() > 0) {
            signHolder.rewardView.setVisibility(View.GONE);
            signHolder.rewardView.setText("+" + item.getReward_integral());
        } else {
            signHolder.rewardView.setVisibility(View.GONE);
        }

        // For example, a week_num of 3 shows "3天".
        signHolder.weekView.setText(item.getWeek_num() + "天");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_task_sign_v2_layout;
    }

    class SignViewHolder extends AbsViewHolder {

        private LinearLayout container;
        private TextView rewardView;
        private ImageView signImage;
        private TextView weekView;

        public SignViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            rewardView = (TextView) itemView.findViewById(R.id.tv_reward);
            signImage = (ImageView) itemView.findViewById(R.id.iv_sign);
            weekView = (TextView) itemView.findViewById(R.id.tv_week);
        }
    }
}
