/*
 * Binds one comment in a list: author, short date, text, up to three thumbnails with a "+N"
 * overlay, and a reply preview. When there are more than three replies, the preview ends in a
 * "view all" line. The isGameComment flag is fixed by the constructor used, and it selects both
 * the layout and the detail screen that a row click opens. Thumbnail clicks build an image list
 * from the comment and open the preview at the tapped index. renderReplies stores replyCount
 * before each bindReplyText call, which reads it for the "view all" line.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.AopCommentDetailFragment;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.audit.view.comment.AuditCommentDetailFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class AuditCommentItemHolder extends BaseItemHolder<AuditCommentVo, AuditCommentItemHolder.ViewHolder> {
    /**
     * Computed once in each constructor, and used to turn 4-unit padding and the 12-unit span size
     * into pixels.
     */
    private float density;
    /**
     * This stays false when the one-argument constructor is used.
     */
    private boolean isGameComment;//是游戏评论


    public AuditCommentItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    public AuditCommentItemHolder(Context context, boolean isGameComment) {
        super(context);
        this.isGameComment = isGameComment;
        density = DensityUtils.getDensity(context);
    }

    /**
     * Holds the reply_count of the comment bound most recently. bindReplyText reads it only for
     * the sentinel row.
     */
    private int replyCount;

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentVo data) {
        AuditCommunityInfoVo communityInfoVo = data.getCommunity_info();
        if (communityInfoVo != null) {
            ImageLoader2.loadWithPlaceholder(context, communityInfoVo.getUser_icon(), holder.avatar, R.mipmap.ic_placeholder);
            holder.nicknameText.setText(communityInfoVo.getUser_nickname());
        }
        try {
            // The release time is in seconds, so it is multiplied by 1000 and shown as month-day
            // hour:minute. If parsing fails, the exception is caught and the date view is left
            // unchanged.
            long timeStamp = Long.parseLong(data.getRelease_time()) * 1000;
            holder.dateText.setText(DateUtils.format(timeStamp, "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.contentText.setText(data.getContent());
        final List<AuditGameItemListVo.PicBean> pic_list = data.getPic_list();
        if (pic_list != null && pic_list.size() > 0) {
            // Everything is hidden first, so a recycled row drops thumbnails from an earlier,
            // longer list. The size checks below then turn the needed views back on.
            holder.picContainer.setVisibility(View.VISIBLE);
            holder.pic1.setVisibility(View.GONE);
            holder.pic2.setVisibility(View.GONE);
            holder.pic3Container.setVisibility(View.GONE);
            holder.moreContainer.setVisibility(View.GONE);
            // This check always passes given the one above, so the first thumbnail shows whenever
            // the container does.
            if (pic_list.size() >= 1) {
                holder.pic1.setVisibility(View.VISIBLE);
                ImageLoader2.load(context, pic_list.get(0).getPic_path(), holder.pic1);
            }
            if (pic_list.size() >= 2) {
                holder.pic2.setVisibility(View.VISIBLE);
                ImageLoader2.load(context, pic_list.get(1).getPic_path(), holder.pic2);
            }

            if (pic_list.size() >= 3) {
                holder.pic3Container.setVisibility(View.VISIBLE);
                holder.pic3.setVisibility(View.VISIBLE);
                ImageLoader2.load(context, pic_list.get(2).getPic_path(), holder.pic3);
                // Example: five pictures show three thumbnails, with "+2" over the third.
                if (pic_list.size() > 3) {
                    holder.moreContainer.setVisibility(View.VISIBLE);
                    holder.moreCountText.setText("+" + String.valueOf(pic_list.size() - 3));
                }
            }
            // Listeners are set even on hidden thumbnails. They call data.getPic_list() again at
            // click time rather than using the list bound here.
            holder.pic1.setOnClickListener(view -> onFirstPicClick(data, view));
            holder.pic2.setOnClickListener(view -> onSecondPicClick(data, view));
            // The third container and its image both open the preview at index 2; a tap on the
            // image itself goes to onMorePicClick, which uses the same index.
            holder.pic3Container.setOnClickListener(view -> onThirdPicClick(data, view));
            holder.pic3.setOnClickListener(view -> onMorePicClick(data, view));
        } else {
            holder.picContainer.setVisibility(View.GONE);
        }
        // A null list hides the replies. With more than three replies, a sentinel entry with cid
        // "-1" is appended, so 3 shown replies out of 8 become 4 rows, the last one showing the
        // total of 8.
        if (data.getReply_list() != null) {
            holder.replyContainer.setVisibility(View.VISIBLE);
            List<AuditReplyInfoVo> replyInfoVoList = new ArrayList<>();
            replyInfoVoList.addAll(data.getReply_list());
            //最后一条显示去详情
            AuditReplyInfoVo replyInfoVo2 = new AuditReplyInfoVo();
            if (data.getReply_count() > 3) {
                replyInfoVo2.setCid("-1");//截断标志
                replyInfoVoList.add(replyInfoVo2);
            }
            renderReplies(holder, replyInfoVoList, data.getReply_count());
        } else {
            holder.replyContainer.setVisibility(View.GONE);
        }

        holder.commentLayout.setOnClickListener(view -> onCommentClick(data, view));
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // The choice depends on isGameComment, so it stays fixed for the lifetime of this holder
        // object.
        return isGameComment ? 2131492934 : 2131494185;
    }

    public class ViewHolder extends AbsHolder {

        private FrameLayout commentLayout;
        private AppCompatImageView avatar;
        private TextView nicknameText;
        private FrameLayout extraLayout;
        private LinearLayout actionsLayout;
        private TextView infoText;
        private TextView statusText;
        private LinearLayout statsLayout;
        private TextView contentText;
        private LinearLayout picContainer;
        private ImageView pic1;
        private ImageView pic2;
        private FrameLayout pic3Container;
        private FrameLayout moreContainer;
        private ImageView pic3;
        private FrameLayout replyContainer;
        private LinearLayout replyList;
        private TextView dateText;
        private TextView moreCountText;


        public ViewHolder(View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            avatar = itemView.findViewById(R.id.avatar);
            nicknameText = itemView.findViewById(R.id.nickname_text);
            extraLayout = itemView.findViewById(R.id.extra_layout);
            actionsLayout = itemView.findViewById(R.id.actions_layout);
            infoText = itemView.findViewById(R.id.info_text);
            statusText = itemView.findViewById(R.id.status_text);
            statsLayout = itemView.findViewById(R.id.stats_layout);
            contentText = itemView.findViewById(R.id.content_text);
            picContainer = itemView.findViewById(R.id.pic_container);
            pic1 = itemView.findViewById(R.id.pic_1);
            pic2 = itemView.findViewById(R.id.pic_2);
            pic3Container = itemView.findViewById(R.id.pic_3_container);
            pic3 = itemView.findViewById(R.id.pic_3);
            replyContainer = itemView.findViewById(R.id.reply_container);
            replyList = itemView.findViewById(R.id.reply_list);
            dateText = itemView.findViewById(R.id.date_text);
            moreCountText = itemView.findViewById(R.id.more_count_text);
            moreContainer = itemView.findViewById(R.id.more_container);
        }
    }


    /**
     * Removes the previous rows, then adds one full-width row per entry with 4 units of padding
     * above and below. Unlike in the detail holder, the sentinel entry is added as a row too.
     */
    private void renderReplies(ViewHolder holder, List<AuditReplyInfoVo> replyInfoVoList, int reply_count) {
        this.replyCount = reply_count;
        holder.replyList.removeAllViews();
        for (int i = 0; i < replyInfoVoList.size(); i++) {
            AuditReplyInfoVo replyInfoVo = replyInfoVoList.get(i);
            TextView replyTextView = new TextView(context);
            bindReplyText(replyTextView, replyInfoVo);
            replyTextView.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.replyList.addView(replyTextView, layoutParams);
        }
    }

    /**
     * 回复文本
     */
    public void bindReplyText(TextView textView, AuditReplyInfoVo replyInfoVo) {
        // Default style is 13 sp. The sentinel switches to 12 sp, the link colour and the text
        // "查看全部N条回复 >" with the stored count, so 8 gives "查看全部8条回复 >".
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(context, 2131099757));
        textView.setLineSpacing(0, 1.1f);
        //楼层文字
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (12 * density));
        final boolean isCount = "-1".equals(replyInfoVo.getCid());
        if (isCount) {//-1是 去详情截断 此处显示数量
            String countStr = "查看全部" + replyCount + "条回复 >";
            textView.setTextSize(12);
            textView.setText(countStr);
            textView.setTextColor(Color.parseColor("#336ba7"));
        } else {
            final AuditCommunityInfoVo communityInfoVo = replyInfoVo.getCommunity_info();
            // A real reply must carry community info, or this call throws a NullPointerException.
            final String nickname = communityInfoVo.getUser_nickname();
            String toNickname = replyInfoVo.getTonickname();
            final String content = replyInfoVo.getContent();
            String name = TextUtils.isEmpty(nickname) ? "" : nickname;
            boolean hasReplyToInfo;
            String replyToInfo = TextUtils.isEmpty(toNickname) ? "" : toNickname;
            if (!TextUtils.isEmpty(replyToInfo)) {
                hasReplyToInfo = true;
                replyToInfo = "回复@" + replyToInfo;
            } else {
                hasReplyToInfo = false;
            }
            SpannableString spannableString = new SpannableString(name + replyToInfo + ":" + content);
            final int nameColor = Color.parseColor("#336ba7");
            int start = 0;
            int end = name.length();
            spannableString.setSpan(new ForegroundColorSpan(nameColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (hasReplyToInfo) {
                // With name "Ann" and target "Bob" the text is "Ann回复@Bob:hi". Start 5 and end 10
                // colour "@Bob:", which leaves the two-character prefix at indices 3 and 4 in the
                // default colour.
                start = name.length() + 2;
                end = name.length() + replyToInfo.length() + 1;
                spannableString.setSpan(new ForegroundColorSpan(nameColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // For that example the final size range is 0 to 4, covering "Ann" and the first prefix
            // character.
            spannableString.setSpan(sizeSpan, 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }
    }

    private void onCommentClick(@NonNull final AuditCommentVo data, View view) {
        if (fragment != null) {
            // Game comments open AopCommentDetailFragment and other comments open
            // AuditCommentDetailFragment, both keyed by the comment's cid. Without a host fragment
            // nothing opens.
            if (isGameComment) {
                fragment.start(AopCommentDetailFragment.newInstance(data.getCid()));
            } else {
                fragment.start(AuditCommentDetailFragment.newInstance(data.getCid()));
            }
        }
    }

    private void onFirstPicClick(@NonNull final AuditCommentVo data, View view) {
        previewPics(data.getPic_list(), 0);
    }

    private void onSecondPicClick(@NonNull final AuditCommentVo data, View view) {
        previewPics(data.getPic_list(), 1);
    }

    private void onThirdPicClick(@NonNull final AuditCommentVo data, View view) {
        previewPics(data.getPic_list(), 2);
    }

    private void onMorePicClick(@NonNull final AuditCommentVo data, View view) {
        previewPics(data.getPic_list(), 2);
    }

    public void previewPics(List<AuditGameItemListVo.PicBean> pic_list, int pos) {
        // A null fragment or list makes this a no-op. Each picture becomes one Image in list
        // order, so pos points at the same picture the user tapped, and both pic_path and
        // high_pic_path are passed on.
        if (fragment != null && pic_list != null) {
            final ArrayList<Image> images = new ArrayList<>();
            for (AuditGameItemListVo.PicBean picBean : pic_list) {
                Image image = new Image();
                image.g(1);
                image.f(picBean.getPic_path());
                image.e(picBean.getHigh_pic_path());
                images.add(image);
            }
            PreviewActivity.A(fragment.getActivity(), images, true, pos, Boolean.TRUE);
        }
    }

}
