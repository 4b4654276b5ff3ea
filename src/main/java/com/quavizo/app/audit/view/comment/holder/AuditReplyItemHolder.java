/*
 * Binds one reply into a row. The row shows the sender's avatar and nickname, a month-day time,
 * and a single text that joins an optional coloured addressee prefix to the reply body. The body
 * part carries a ClickableSpan that calls replyTo with this reply when the holder's fragment is an
 * AuditCommentDetailFragment. The like counter is styled by whether the current user has liked the
 * reply, then hidden.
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
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.audit.view.comment.AuditCommentDetailFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import resource.ColorUtils2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditReplyItemHolder extends BaseItemHolder<AuditReplyInfoVo, AuditReplyItemHolder.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View view) {
        return new AuditReplyItemHolder.ViewHolder(view);
    }

    public AuditReplyItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditReplyInfoVo reply) {

        AuditCommunityInfoVo fromUserInfo = reply.getCommunity_info();
        AuditCommunityInfoVo toUserInfo = reply.getTo_community_info();

        if (fromUserInfo != null) {
            ImageLoader2.loadAvatar(context, fromUserInfo.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);

            holder.nickname.setText(fromUserInfo.getUser_nickname());
        }

        try {
            // The reply time is a numeric seconds value scaled to milliseconds and shown without a
            // year. Any exception from the formatter is caught, and the time view is left
            // unchanged.
            long time = reply.getReply_time() * 1000L;
            String timeDateStr = DateUtils.formatDate(time, "MM-dd HH:mm");
            holder.time.setText(timeDateStr);

        } catch (Exception e) {
            e.printStackTrace();
        }


        String toNicknameStr = "";
        boolean hasReply = false;

        // Without a target user, the prefix stays empty and the text is the reply content alone.
        if (toUserInfo != null) {
            toNicknameStr = toUserInfo.getUser_nickname();
        }

        if (!TextUtils.isEmpty(toNicknameStr)) {
            hasReply = true;
            // With nickname Ann, the prefix becomes 回复@Ann: with a length of 7.
            toNicknameStr = ("回复@" + toNicknameStr) + ":";
        }

        String conStr = reply.getContent();

        SpannableString spannableString = new SpannableString(toNicknameStr + conStr);
        int color = Color.parseColor("#336ba7");

        // The colour span starts at index 2, after the two-character label. In the Ann example it
        // covers @Ann:, from 2 to 7.
        if (hasReply) {
            spannableString.setSpan(new ForegroundColorSpan(color), 2, toNicknameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The click span begins after the prefix, so only the reply body is tappable. That is 7 to
        // the end in the example, or the whole text when there is no prefix.
        int start = 0;
        if (!TextUtils.isEmpty(toNicknameStr)) {
            start = toNicknameStr.length();
        }
        // replyTo is called only when the holder's fragment is an AuditCommentDetailFragment. With
        // any other host, or none, the tap does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (fragment != null && fragment instanceof AuditCommentDetailFragment) {
                    ((AuditCommentDetailFragment) fragment).replyTo(reply);
                }
            }

            // super is not called, so the default link styling is skipped: the text keeps its own
            // colour and shows no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it, onClick never
        // fires.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setText(spannableString);

        holder.likeCount.setText(String.valueOf(reply.getLike_count()));

        // A me_like of 1 gives grey text, the selected icon and a disabled label. Any other value
        // gives blue text, the normal icon and an enabled label. Both branches set all three
        // properties, so a recycled row never keeps the previous reply's state.
        if (reply.getMe_like() == 1) {
            holder.likeCount.setTextColor(ColorUtils2.getColor(R.color.color_cccccc));
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like_select), null, null, null);
            holder.likeCount.setEnabled(false);
        } else {
            holder.likeCount.setTextColor(ContextCompat.getColor(context, R.color.color_67b7ff));
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like), null, null, null);
            holder.likeCount.setEnabled(true);
        }

        // The like label is styled and then hidden.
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
