/*
 * Binds one of the user's reports: its content and its status string.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.zalradex.tsgame.R;

/**
 * Row of "我的举报": the report's text and how it was handled.
 */
public class MyReportItemHolder extends BaseItemHolder<ReportItemVo.DataBean, MyReportItemHolder.ViewHolder> {

    public MyReportItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_report;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ReportItemVo.DataBean data) {
        holder.content.setText(data.getContent());
        // status_str is shown exactly as the data gives it, so the wording of each handling state
        // comes from the data, not from this app.
        holder.status.setText(data.getStatus_str());
    }

    public static class ViewHolder extends AbsHolder {
        /**
         * Both views are looked up once in field initialisers, which run after the AbsHolder
         * constructor, and are reused on every bind.
         */
        TextView content = findView(R.id.tv_content);
        TextView status = findView(R.id.tv_status);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
