/*
 * Shows a game's rebate text as HTML in an expandable text view. bindData joins the flash rebate
 * text and the regular rebate text and renders the result. The "more" button is hidden but still
 * wired to ask the fragment for the full rebate detail.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameRebateVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.widget.expand.ExpandTextView;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 折扣列表holder
 */
public class AuditGameRebateItemHolder extends BaseItemHolder<AuditGameRebateVo, AuditGameRebateItemHolder.ViewHolder> {

    public AuditGameRebateItemHolder(Context context) {
        super(context);
    }

    /**
     * 查看更多点击
     */
    private void onMoreClick(View v) {
        // The click does nothing when no fragment is attached.
        if (null != fragment) {
            fragment.showRebateDetail();
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameRebateVo data) {
        StringBuilder sb = new StringBuilder();
        // The flash part comes first, and the two parts are joined with no separator. A null or
        // empty part is skipped.
        if (!TextUtils.isEmpty(data.getRebate_flash_content())) {
            sb.append(data.getRebate_flash_content());
        }

        if (!TextUtils.isEmpty(data.getRebate_content())) {
            sb.append(data.getRebate_content());
        }

        String rebateContent = sb.toString();
        // When both parts are empty, the content view is not touched and keeps what it last
        // showed.
        if (!TextUtils.isEmpty(rebateContent)) {
            holder.contentView.setContent(Html.fromHtml(rebateContent));
            // Hides the title row so only the body is displayed.
            holder.contentView.setTitleVisibility(View.GONE);
        }
        // 屏蔽查看更多
        holder.moreButton.setVisibility(View.GONE);
        // The listener stays attached, so showing the button again restores the onMoreClick path
        // to fragment.showRebateDetail.
        holder.moreButton.setOnClickListener(v -> onMoreClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_game_rebate;
    }

    public class ViewHolder extends AbsHolder {
        private TextView moreButton;
        private ExpandTextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            moreButton = (TextView) findView(R.id.more_btn);
            contentView = (ExpandTextView) findView(R.id.content_view);
        }
    }
}
