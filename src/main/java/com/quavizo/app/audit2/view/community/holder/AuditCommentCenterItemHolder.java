/*
 * Draws one of the user's comments as a row: game name, text and like count. Tapping the count
 * likes the comment. The like goes through the hosting fragment, which BaseItemHolder takes from
 * the adapter's tags when the holder is created. It only works when that fragment is an
 * AuditUserCommentListFragment.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit2.view.community.AuditUserCommentListFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/**
 * One of the user's comments: game, text and like count; tapping the count likes it.
 */
public class AuditCommentCenterItemHolder extends BaseItemHolder<AuditCommentInfoVo.DataBean, AuditCommentCenterItemHolder.ViewHolder> {

    public AuditCommentCenterItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_item_comment_center;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentInfoVo.DataBean data) {
        holder.game.setText(data.getGamename());
        holder.content.setText(data.getContent());
        // Shows the count after a fixed prefix. For 5 likes the text is "赞 5".
        holder.like.setText("赞 " + data.getLike_count());
        // A new listener is set on every bind, so a recycled row likes the comment it now shows
        // and not the one it showed before.
        holder.like.setOnClickListener(v -> {
            // The type test runs first, so checkLogin is only called when the host is that
            // fragment. A false result likes nothing. The cid string must parse as a decimal int;
            // otherwise Integer.parseInt throws NumberFormatException.
            if (fragment instanceof AuditUserCommentListFragment && fragment.checkLogin()) {
                ((AuditUserCommentListFragment) fragment).likeComment(Integer.parseInt(data.getCid()));
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        TextView game;
        TextView content;
        TextView like;

        public ViewHolder(View itemView) {
            super(itemView);
            game = findView(R.id.tv_game_name);
            content = findView(R.id.tv_content);
            like = findView(R.id.tv_like_count);
        }
    }
}
