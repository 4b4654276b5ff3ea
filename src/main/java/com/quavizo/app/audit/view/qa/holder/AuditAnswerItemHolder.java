/*
 * Binds one answer record to a list row. createViewHolder wraps a row view in a ViewHolder that
 * looks up its child views once, and bindData then copies the answer's user info, content and date
 * into those views.
 */
package com.quavizo.app.audit.view.qa.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditAnswerInfoVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

public class AuditAnswerItemHolder extends AuditBaseAdapter<AuditAnswerInfoVo,AuditAnswerItemHolder.ViewHolder> {

    public AuditAnswerItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494104;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull AuditAnswerInfoVo data) {
        // The community info can be null. In that case the avatar and nickname views are left as
        // they are, so they keep whatever text and image they already had.
        AuditCommunityInfoVo user_info = data.getCommunity_info();
        if (user_info != null) {
            ImageLoader2.loadWithPlaceholder(mContext,user_info.getUser_icon(), holder.avatarView,R.mipmap.ic_user_login);
            holder.nicknameView.setText(user_info.getUser_nickname());
        }

        // Content is set even when the user info is missing. The 1000L literal makes the time
        // product a long, so a seconds value such as 1700000000 becomes 1700000000000 without
        // overflowing int arithmetic.
        holder.contentView.setText(data.getContent());
        // 秒转毫秒
        holder.timeView.setText(DateUtils.formatDate(data.getAdd_time() * 1000L,"MM月dd日"));
    }

    /**
     * Caches the four child views so bindData only sets values. timeView is found by a numeric id,
     * while the other three use R.id constants.
     */
    public class ViewHolder extends AbsHolder {
        private AppCompatImageView avatarView;
        private TextView nicknameView;
        private TextView contentView;
        private TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (AppCompatImageView)findView(R.id.avatar_view);
            nicknameView =(TextView) findView(R.id.tv_nickname);
            contentView = (TextView)findView(R.id.tv_content);
            timeView = (TextView)findView(2131298541);
        }
    }
}
