/*
 * Binds one reply into a row in the same way as AuditReplyItemHolder, but reads the avatar from
 * the reply itself and the nickname from its community info. The text joins an optional coloured
 * addressee prefix to the body. Only the body is a link, and it calls replyTo when the host is an
 * AuditCommentDetailFragment. The like counter is styled from me_like and then hidden.
 */
package com.quavizo.app.audit.view.comment.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfo;
import com.quavizo.app.audit.view.comment.AuditCommentDetailFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditReplyItemNewHolder extends BaseItemHolder<AuditReplyInfo, AuditReplyItemNewHolder.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View view) {
        return new AuditReplyItemNewHolder.ViewHolder(view);
    }

    public AuditReplyItemNewHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditReplyInfo reply) {
        ImageLoader2.loadAvatar(context, reply.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);

        try {
            // Seconds are scaled to milliseconds and shown without a year. The nickname is set in
            // the same try block after the date, so a formatting failure or missing community info
            // leaves the nickname unchanged on this bind.
            long time = reply.getReply_time() * 1000L;
            String timeDateStr = DateUtils.formatDate(time, "MM-dd HH:mm");
            holder.time.setText(timeDateStr);

            holder.nickname.setText(reply.getCommunity_info().getUser_nickname());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String toNicknameStr = "";
        boolean hasReply = false;

        // Both the target user and its nickname are checked for null, so toNicknameStr is never
        // null and its length can be used directly below.
        if (reply.getTo_community_info() != null && reply.getTo_community_info().getUser_nickname() != null) {
            toNicknameStr = reply.getTo_community_info().getUser_nickname();
        }

        if (!TextUtils.isEmpty(toNicknameStr)) {
            hasReply = true;
            // For target nickname Bo, the prefix is 回复@Bo:, 6 characters long. The colour span
            // from 2 to 6 covers @Bo:, and the click span runs from 6 to the end.
            toNicknameStr = ("回复@" + toNicknameStr) + ":";
        }

        String conStr = reply.getContent();

        SpannableString spannableString = new SpannableString(toNicknameStr + conStr);
        int color = Color.parseColor("#336ba7");

        if (hasReply) {
            spannableString.setSpan(new ForegroundColorSpan(color), 2, toNicknameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // This is zero when there is no prefix, which makes the whole text clickable.
        int start = toNicknameStr.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // With another fragment type, or no fragment, the tap does nothing.
                if (fragment != null && fragment instanceof AuditCommentDetailFragment) {
                    ((AuditCommentDetailFragment) fragment).replyTo(reply);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // There is no super call, so the link keeps the text's own colour and shows no
                // underline.
                ds.setUnderlineText(false);
            }
        }, start, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Needed for the ClickableSpan to receive taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setText(spannableString);

        holder.likeCount.setText(String.valueOf(reply.getLike_count()));

        // Liked replies get grey text, the selected icon and a disabled label. Others get blue
        // text, the normal icon and an enabled label, so recycled rows are fully reset.
        if (reply.getMe_like() == 1) {
            holder.likeCount.setTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like_select), null, null, null);
            holder.likeCount.setEnabled(false);
        } else {
            holder.likeCount.setTextColor(ContextCompat.getColor(context, R.color.color_67b7ff));
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like), null, null, null);
            holder.likeCount.setEnabled(true);
        }

        // The label is styled but hidden, as in AuditReplyItemHolder.
        holder.likeCount.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_comment_reply_row_item;
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar = findView(R.id.avatar);
        private TextView nickname = findView(2131300152);


        private TextView content = findView(2131298660);
        private TextView time = findView(R.id.tv_time);
        private TextView likeCount = findView(2131299203);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
