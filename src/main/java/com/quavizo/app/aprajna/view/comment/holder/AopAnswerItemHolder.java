/*
 * Binds one answer in a question-and-answer list, showing the answerer's avatar and nickname, the
 * answer text and the answer time. getLayoutId and createViewHolder supply the row layout and its
 * cached views, and bindData fills those views for each answer.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditAnswerInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

/**
 * @Description: 问答 回答 - item holder
 */
public class AopAnswerItemHolder extends AuditBaseAdapter<AuditAnswerInfoVo, AopAnswerItemHolder.ViewHolder> {

    public AopAnswerItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492983;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditAnswerInfoVo data) {
        // The user fields come from the nested community info, which is read without a null check,
        // so every answer must carry it or binding throws.
        ImageLoader2.loadAvatar(context, data.getCommunity_info().getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
        holder.nickname.setText(data.getCommunity_info().getUser_nickname());

        holder.content.setText(data.getContent());

        // add_time is in seconds, and multiplying by 1000L gives epoch milliseconds (1700000000
        // becomes 1700000000000). The L suffix keeps the product in long arithmetic even if the
        // getter returns an int.
        holder.time.setText(DateUtils.formatDate(data.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));

    }

    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar;
        private TextView nickname;
        private TextView content;
        private TextView time;

        /**
         * Resolves the four child views once per inflated row, so bindData only sets their
         * content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = findView(R.id.avatar);
            nickname = findView(R.id.nickname);
            content = findView(R.id.tv_content);
            time = findView(R.id.time);
        }
    }
}
