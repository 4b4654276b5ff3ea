/*
 * Binds a header item to a one-line row. The adapter supplies the item_transaction_main_header
 * layout. Each ViewHolder looks up the tv_title view once when it is created, and bindData copies
 * the item's title into that view.
 */
package com.quavizo.app.audit.view.transaction.holder2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.view.transaction.AuditTransactionMainNo2Fragment;

import com.quavizo.app.base.holder.BaseHolderAdapter;

public class MainItemHolder extends BaseHolderAdapter<AuditTransactionMainNo2Fragment.HeaderItem, MainItemHolder.ViewHolder> {

    public MainItemHolder(Context context) {
        super(context);
    }


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTransactionMainNo2Fragment.HeaderItem item) {

        holder.titleView.setText(item.title);

    }

    /**
     * Declared as an inner class, so every holder keeps a reference to the adapter that created
     * it.
     */
    public class ViewHolder extends BaseHolder {

        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = findView(R.id.tv_title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_main_header;
    }
}
