/*
 * Binds a search result list of games. The base adapter inflates the row from getLayoutId, wraps
 * it with createViewHolder, then calls bindData for each AuditGameInfoVo, which only sets the game
 * name.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;

public class AuditSearchGameItemHolder extends AuditBaseAdapter<AuditGameInfoVo, AuditSearchGameItemHolder.ViewHolder> {

    public AuditSearchGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_search_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo vo) {
        holder.nameText.setText(vo.getGamename());
    }

    public class ViewHolder extends AbsHolder {
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once in the constructor, so each bindData call only sets text and never
            // searches the view tree.
            nameText = findView(R.id.tv_game_name);
        }
    }
}
