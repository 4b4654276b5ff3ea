/*
 * Binds one comment record to a row of three texts (game name, content, like count) and turns the
 * like count into a button. The holder creates its ViewHolder from the layout views and bindData
 * fills it. A tap on the count reaches the list fragment through the holder's extras, not through
 * a direct reference.
 */
package com.quavizo.app.core.view.community.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.view.community.comment.UserCommentListFragment;
import com.zalradex.tsgame.R;

/**
 * One of the user's comments in the comment centre: game, text and like count; tapping the count
 * likes it.
 */
public class CommentCenterItemHolder extends BaseItemHolder<CommentInfoVo.DataBean, CommentCenterItemHolder.ViewHolder> {

    public CommentCenterItemHolder(Context context) {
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
    protected void bindData(@NonNull ViewHolder holder, @NonNull CommentInfoVo.DataBean data) {
        holder.game.setText(data.getGamename());
        holder.content.setText(data.getContent());
        // The label and count are joined as a string, so whatever getLike_count returns is printed
        // after 赞.
        holder.like.setText("赞 " + data.getLike_count());
        holder.like.setOnClickListener(v -> {
            // The like is sent only when the extra stored under this key is a
            // UserCommentListFragment and checkLogin passes. Any other or absent value makes the
            // tap do nothing. The comment is identified by its cid.
            Object list = extras.get(2131298406);
            if (list instanceof UserCommentListFragment && fragment.checkLogin()) {
                ((UserCommentListFragment) list).likeComment(data.getCid());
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
