/*
 * Shows a tappable row whose inner linear layout, once bound, pushes a new
 * AuditInformationListFragment onto the host fragment. The item's data is never read.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.LoadMoreVo;
import com.quavizo.app.audit.view.information.AuditInformationListFragment;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class LoadMoreItemHolder extends BaseItemHolder<LoadMoreVo, LoadMoreItemHolder.ViewHolder> {

    public LoadMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_information_load_more;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull LoadMoreVo item) {
        // The listener is set on each bind, and since the action does not depend on the item,
        // every bound instance behaves the same.
        holder.loadMoreLayout.setOnClickListener(view -> openInformationList(view));
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout loadMoreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            loadMoreLayout = (LinearLayout) findView(R.id.linearLayout);
        }
    }

    private void openInformationList(View view) {
        // Without a host fragment the tap has no effect; otherwise each tap starts a fresh list
        // fragment instance.
        if (fragment != null) {
            fragment.start(new AuditInformationListFragment());
        }
    }

}
