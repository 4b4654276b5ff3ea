/*
 * Supplies a fixed header row for articles. It names its layout and wraps the inflated view, while
 * bindData writes nothing, so every item shows the same layout content whatever its data.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.information.InformationTitleVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;

/**
 * 资讯
 */
public class InformationTitleItemHolder extends AuditBaseAdapter<InformationTitleVo, InformationTitleItemHolder.ViewHolder> {

    public InformationTitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_information_title;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull InformationTitleVo item) {
    }

    public class ViewHolder extends AbsHolder {

        /**
         * No child views are looked up, since nothing is bound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
