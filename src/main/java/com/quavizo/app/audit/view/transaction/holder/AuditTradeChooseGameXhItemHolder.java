/*
 * Binds selectable rows of AuditGameXhInfoVo.DataBean entries, each showing a display name and a
 * consumption total. The row does not store its own selection. bindData asks the owning fragment,
 * when it is an AuditTransactionChooseXhFragment, whether the entry's id is selected, and paints
 * the background and state icon from that answer. bindData is the only place that paints this
 * state, so a row changes its look only when it is bound again after the selection changes.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditGameXhInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionChooseXhFragment;
import com.quavizo.app.base.holder.AbsHolder;

public class AuditTradeChooseGameXhItemHolder extends AuditBaseAdapter<AuditGameXhInfoVo.DataBean, AuditTradeChooseGameXhItemHolder.ViewHolder> {

    public AuditTradeChooseGameXhItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_choose_gxh;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameXhInfoVo.DataBean dataBean) {
        holder.nameText.setText(dataBean.getXh_showname());

        // The total is converted with String.valueOf and inserted into the
        // s_account_consumption_place_holder format string resource.
        holder.totalText.setText(mContext.getResources().getString(R.string.s_account_consumption_place_holder, String.valueOf(dataBean.getTotal())));

        holder.rootLayout.setEnabled(true);
        // Stays false when no fragment is set or the fragment is of another type, so such rows
        // always get the white background and the unselected icon.
        boolean isSelected = false;
        if (null != mFragment && mFragment instanceof AuditTransactionChooseXhFragment) {
            AuditTransactionChooseXhFragment fragment = (AuditTransactionChooseXhFragment) mFragment;
            isSelected = fragment.isXhSelected(dataBean.getId());
        }
        // Both branches set the background and the icon, so a row bound to a different entry never
        // keeps the previous entry's selection look.
        if (isSelected) {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E9F7E9));
            holder.stateIcon.setImageResource(R.mipmap.ic_recycle_account_selected);
        } else {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.stateIcon.setImageResource(R.mipmap.ic_recycle_account_enable_selected);
        }
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout rootLayout;

        private ImageView stateIcon;

        private TextView nameText;
        private TextView totalText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_root);

            stateIcon = findView(R.id.iv_gxh_state);
            nameText = findView(R.id.tv_xh_name);
            totalText=findView(R.id.tv_xh_total);
        }
    }
}
