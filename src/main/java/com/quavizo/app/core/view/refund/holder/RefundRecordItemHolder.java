/*
 * Binds one refund record to a list item. The ViewHolder looks up its four text views once, and
 * bindData fills them from a RefundRecordListVo.DataBean each time an item is bound. The total
 * appears twice: once inside a labelled refund-amount string and once on its own.
 */
package com.quavizo.app.core.view.refund.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.refund.RefundRecordListVo;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class RefundRecordItemHolder extends BaseItemHolder<RefundRecordListVo.DataBean,RefundRecordItemHolder.ViewHolder> {


    public RefundRecordItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return 2131494411;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull RefundRecordListVo.DataBean data) {
        // The label is "refund amount:", then the total, then the yuan sign. getTotal is
        // concatenated as it is, with no number formatting.
        holder.refundAmountText.setText("退款金额：" + data.getTotal() + "元");
        holder.totalText.setText(data.getTotal());
        holder.gameNameText.setText(data.getGamename());
        // logtime is scaled by 1000 before formatting. The 1000L literal makes the product a long,
        // so 1,700,000,000 becomes 1,700,000,000,000 without int overflow. The pattern gives month
        // and day plus 24-hour time.
        holder.timeText.setText(DateUtils.formatTime(data.getLogtime() * 1000L, "MM月dd日 HH:mm"));
    }

    public class ViewHolder extends AbsHolder {

        private TextView refundAmountText;
        private TextView gameNameText;
        private TextView timeText;
        private TextView totalText;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder, so bindData does no view search on each
            // bind.
            refundAmountText = (TextView) findView(R.id.tv_refund_amount);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            timeText = (TextView) findView(R.id.tv_time);
            totalText = (TextView) findView(R.id.tv_total);
        }
    }
}
