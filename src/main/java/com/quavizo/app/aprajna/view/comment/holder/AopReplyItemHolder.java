/*
 * Binds one reply under a comment: avatar, nickname, time, and a text line that may start with a
 * 回复@nickname: prefix naming the user being replied to. The whole line is one SpannableString, in
 * which the prefix from the @ onward gets a colour. The body after the prefix is a clickable span
 * that asks the hosting AopCommentDetailFragment to reply to this reply. LinkMovementMethod is set
 * on the text view so those taps are delivered.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.AopCommentDetailFragment;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import resource.ColorUtils2;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * @Description: 评论的回复 item holder
 */
public class AopReplyItemHolder extends BaseItemHolder<AuditReplyInfoVo, AopReplyItemHolder.ViewHolder> {

    public AopReplyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492985;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditReplyInfoVo data) {
        ImageLoader2.loadAvatar(context, data.getCommunity_info().getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
        // The try covers both time and nickname, so a failure in either skips the nickname, while
        // the content below is still built.
        try {
            long time = data.getReply_time() * 1000L;
            holder.time.setText(DateUtils.formatDate(time, "MM-dd HH:mm"));
            holder.nickname.setText(data.getCommunity_info().getUser_nickname());
        } catch (Exception e) {
            e.printStackTrace();
        }


        String text = "";
        String content = "";
        boolean isReply = false;

        // Only a non-null target nickname can produce a prefix; an empty one is filtered out by
        // the isEmpty check below.
        if (data.getTo_community_info() != null && data.getTo_community_info().getUser_nickname() != null) {
            text = data.getTo_community_info().getUser_nickname();
        }

        if (!TextUtils.isEmpty(text)) {
            // text now holds the whole prefix, and its length marks where the body starts; the
            // nickname Tom gives 回复@Tom: with length 7.
            text = "回复@" + text + ":";
            isReply = true;
        }
        content = text + data.getContent();

        SpannableString span = new SpannableString(content);

        int color = ColorUtils2.getColor(2131099684);

        if (isReply) {
            // Colours from index 2 (skipping 回复) to the end of the prefix, which is @Tom: in the
            // example.
            span.setSpan(new ForegroundColorSpan(color), 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The clickable range runs from the end of the prefix to the end of the line. Without a
        // prefix, text is empty and the whole content is clickable.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Only a detail-fragment host gets the reply request; any other host ignores the
                // tap.
                if (fragment != null && fragment instanceof AopCommentDetailFragment) {
                    ((AopCommentDetailFragment) fragment).replyTo(data);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline so the clickable body looks like plain
                // text.
                ds.setUnderlineText(false);
            }
        }, text.length(), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without this movement method, a TextView does not deliver ClickableSpan taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setText(span);
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar;
        private TextView nickname;
        private TextView content;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = findView(R.id.avatar);
            nickname = findView(R.id.nickname);
            content = findView(R.id.tv_content);
            time = findView(R.id.time);
        }
    }

}
