/*
 * Binds the question header of a question-and-answer detail page: the asker's avatar and nickname,
 * the question time, the question text and the answer count. Unlike the answer and reply rows, the
 * user fields are read directly from the item rather than through nested community info.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditQADetailTopVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

/**
 * @Description: 问答详情 顶部问题信息
 */
public class AopQADetailTopItemHolder extends AuditBaseAdapter<AuditQADetailTopVo, AopQADetailTopItemHolder.ViewHolder> {

    public AopQADetailTopItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout id as the comment-info holder, so every id looked up in
        // ViewHolder must exist in that shared layout.
        return 2131492982;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditQADetailTopVo data) {
        ImageLoader2.loadAvatar(context, data.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
        holder.nickname.setText(data.getUser_nickname());

        // qa_time is in seconds, and the long multiply turns it into milliseconds before
        // formatting.
        holder.time.setText(DateUtils.formatDate(data.getQa_time() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.question.setText(data.getQuesion_content());
        // String.valueOf is needed because TextView.setText with an int argument treats the value
        // as a string resource id.
        holder.answerCount.setText(String.valueOf(data.getAnswerCount()));
    }


    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar;
        private TextView nickname;
        private TextView time;

        private TextView question;
        private TextView answerCount;


        /**
         * Looks up the five views once, so bindData only assigns text and the image.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            avatar = findView(R.id.avatar);
            nickname = findView(R.id.nickname);
            time = findView(R.id.time);
            question = findView(R.id.tv_comment_content);
            answerCount = findView(R.id.tv_reply_count);
        }
    }

}
