/*
 * Binds the header of a question detail view: the asker's avatar, nickname, question time,
 * question text and an answer count. The ViewHolder resolves five views at construction, and
 * bindData fills them from one top-level data object.
 */
package com.quavizo.app.audit.view.qa.holder;

import android.content.Context;
import android.text.Html;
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

public class AuditQADetailTopItemHolder extends AuditBaseAdapter<AuditQADetailTopVo,AuditQADetailTopItemHolder.ViewHolder> {

    public AuditQADetailTopItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494103;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull AuditQADetailTopVo data) {
        // The user fields sit directly on the data object here, so there is no null check as there
        // is in the answer row; R.mipmap.ic_user_login is passed as the placeholder image.
        ImageLoader2.loadWithPlaceholder(mContext,data.getUser_icon(), holder.avatarView,R.mipmap.ic_user_login);
        holder.nicknameView.setText(data.getUser_nickname());

        // 秒转毫秒
        holder.timeView.setText(DateUtils.formatDate(data.getQa_time() * 1000L,"yyyy-MM-dd HH:mm"));

        // The question text is shown as returned, with no trimming or formatting.
        holder.questionContentView.setText(data.getQuesion_content());

        // The count is turned into a String, substituted into the resource string's placeholder,
        // and the result is parsed by Html.fromHtml so any markup in the resource becomes styled
        // text. For example, a count of 3 fills the placeholder with "3".
        holder.answerCountView.setText(Html.fromHtml(mContext.getResources().getString(2131755473,String.valueOf(data.getAnswerCount()))));

    }

    /**
     * Resolves every view once. answerCountView is found by a numeric id, while the other four use
     * R.id constants.
     */
    public class ViewHolder extends AbsHolder {
        private AppCompatImageView avatarView;
        private TextView nicknameView;
        private TextView timeView;
        private TextView questionContentView;
        private TextView answerCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (AppCompatImageView) findView(R.id.avatar_view);
            nicknameView = (TextView) findView(R.id.tv_nickname);
            timeView = (TextView) findView(R.id.tv_time);
            questionContentView = (TextView) findView(R.id.tv_question_content);
            answerCountView = (TextView) findView(2131298700);
        }
    }
}
