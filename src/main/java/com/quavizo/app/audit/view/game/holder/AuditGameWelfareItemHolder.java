/*
 * Renders a game's benefit text as HTML inside an expandable text view with its title row hidden.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameWelfareVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.widget.expand.ExpandTextView;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 福利列表 holder
 */
public class AuditGameWelfareItemHolder extends BaseItemHolder<AuditGameWelfareVo, AuditGameWelfareItemHolder.ViewHolder> {

    public AuditGameWelfareItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameWelfareVo data) {
        String welfareContent = data.getBenefit_content();
        // With null or empty content the view is left unchanged, including any text from an
        // earlier bind of a recycled holder.
        if (!TextUtils.isEmpty(welfareContent)) {
            holder.contentView.setContent(Html.fromHtml(welfareContent));
            holder.contentView.setTitleVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_game_welfare;
    }

    public class ViewHolder extends AbsHolder {
        private ExpandTextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The only view this layout binds.
            contentView = (ExpandTextView) findView(R.id.content_view);
        }
    }
}
