/*
 * Binds one comment on a detail screen: author avatar and name, date, text, a picture grid, like
 * state and a reply preview. Clicks go through the host fragment inherited from the base holder. A
 * tap on the row opens the comment detail, and a tap on a picture opens the image preview with the
 * list built during bind. The like button updates the item in place and then sends the like.
 * renderReplies sets replyCount just before it calls bindReplyText, which reads it, so within one
 * bind those two steps must run in that order.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.entry.Image;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.AopCommentDetailFragment;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.audit.data.repository.game.GameRepository;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class AuditCommentDetailItemHolder extends BaseItemHolder<AuditCommentVo, AuditCommentDetailItemHolder.ViewHolder> {

    /**
     * Field initializers run after super(context) returns, so this reads the context field as the
     * base constructor leaves it. The density converts the 4 and 12 unit sizes used below into
     * pixels.
     */
    private float density = DensityUtils.getDensity(context);

    public AuditCommentDetailItemHolder(Context context) {
        super(context);
    }

    /**
     * renderReplies writes this and bindReplyText reads it for the truncation entry, so it holds
     * the reply count of the comment bound most recently.
     */
    private int replyCount;

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentVo data) {
        AuditCommunityInfoVo communityInfoVo = data.getCommunity_info();
        if (communityInfoVo != null) {
            ImageLoader2.loadWithPlaceholder(context, communityInfoVo.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
            holder.nicknameText.setText(communityInfoVo.getUser_nickname());
        }
        try {
            // The release time is in seconds, hence the multiply by 1000: "1700000000" becomes
            // 1700000000000 ms. A null or non-numeric value throws and is caught below. The date
            // view then keeps its old text, which on a recycled row is the previous comment's
            // date.
            long timeStamp = Long.parseLong(data.getRelease_time()) * 1000;
            holder.dateText.setText(DateUtils.format(timeStamp, "yyyy/MM/dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.contentText.setText(data.getContent());
        final List<AuditGameItemListVo.PicBean> pic_list = data.getPic_list();
        // A new adapter is built on every bind; when there are no pictures the list's adapter is
        // cleared.
        if (pic_list != null && pic_list.size() > 0) {
            // Pictures are laid out four per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.picList.setLayoutManager(gridLayoutManager);
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder()
                    .bind(AuditGameItemListVo.PicBean.class, new AuditCommentPicHolder(context))
                    .build()
                    .setTag(R.id.v_dot, fragment);
            holder.picList.setAdapter(adapter);
            adapter.setData(pic_list);
            // The preview list mirrors pic_list item by item in the same order, so an index into
            // the grid matches the same index into images.
            final ArrayList<Image> images = new ArrayList<>();
            for (AuditGameItemListVo.PicBean picBean : pic_list) {
                Image image = new Image();
                image.g(1);
                image.f(picBean.getPic_path());
                image.e(picBean.getHigh_pic_path());
                images.add(image);
            }
            // Only PicBean items react to a click, and the callback's second argument is passed to
            // showImagePreview as the position in images.
            adapter.setOnItemClickListener((view, viewType, data1) -> onPicClick(images, view, viewType, data1));
            adapter.notifyDataSetChanged();
        } else {
            holder.picList.setAdapter(null);
        }
        //点赞
        if (data.getMe_like() == 1) {
            // A me_like of 1 selects the liked icon; any other value falls through to the
            // not-liked icon.
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.aop_ic_comment_3), null, null, null);
        } else {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.aop_ic_comment_2), null, null, null);
        }
        // A count of 0 shows "0", and any other count gets a trailing plus, so 12 becomes "12+".
        holder.likeText.setText(data.getLike_count() + (data.getLike_count() == 0 ? "" : "+"));
        holder.likeText.setOnClickListener(view -> onLikeClick(data, holder, view));

        //回复
        holder.replyCountText.setText(data.getReply_count() + "");
        // The reply count text is set just above from reply_count and, when replies are truncated,
        // set again to the same stored count by bindReplyText. A null reply list hides the whole
        // reply area, while an empty list keeps the area visible with no rows.
        if (data.getReply_list() != null) {
            holder.replyContainer.setVisibility(View.VISIBLE);
            List<AuditReplyInfoVo> replyInfoVoList = new ArrayList<>();
            replyInfoVoList.addAll(data.getReply_list());
            //最后一条显示去详情
            AuditReplyInfoVo replyInfoVo2 = new AuditReplyInfoVo();
            // With more than three replies, one sentinel entry with cid "-1" is appended: 5
            // replies sent with a list of 3 become 4 entries, the last one being the marker. The
            // marker makes no row here, but it drives the count display in bindReplyText.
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
        return 2131492936;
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
        private RecyclerView picList;
        private FrameLayout replyContainer;
        private LinearLayout replyList;
        private TextView dateText;
        private TextView replyCountText;
        private TextView likeText;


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
            picList = itemView.findViewById(R.id.pic_list);
            replyContainer = itemView.findViewById(R.id.reply_container);
            replyList = itemView.findViewById(R.id.reply_list);
            dateText = itemView.findViewById(R.id.date_text);
            replyCountText = itemView.findViewById(R.id.reply_count_text);
            likeText = itemView.findViewById(R.id.like_text);
        }
    }


    /**
     * Clears the rows from any earlier bind, then builds one full-width TextView per entry with 4
     * units of padding above and below. Every entry goes through bindReplyText, including the
     * sentinel, which is bound but never added.
     */
    private void renderReplies(ViewHolder holder, List<AuditReplyInfoVo> replyInfoVoList, int reply_count) {
        this.replyCount = reply_count;
        holder.replyList.removeAllViews();

        for (int i = 0; i < replyInfoVoList.size(); i++) {
            AuditReplyInfoVo replyInfoVo = replyInfoVoList.get(i);
            TextView replyTextView = new TextView(context);
            bindReplyText(replyTextView, replyInfoVo, holder.replyCountText);
            replyTextView.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!"-1".equals(replyInfoVo.getCid())) {//-1是 去详情截断 此处不做展示
                holder.replyList.addView(replyTextView, layoutParams);
            }

        }
    }

    /**
     * 回复文本
     */
    public void bindReplyText(TextView textView, AuditReplyInfoVo replyInfoVo, TextView tv_count) {
        // Base style is 13 sp. A real reply becomes "name回复@target:content", or "name:content"
        // when there is no target. The sentinel instead writes the stored replyCount into tv_count
        // and makes it visible, leaving textView without text.
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(context, 2131099856));
        textView.setLineSpacing(0, 1.1f);
        //楼层文字
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (12 * density));
        final boolean isCount = "-1".equals(replyInfoVo.getCid());
        if (isCount) {//-1是 去详情截断 此处显示数量
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(replyCount + "");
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
            final int nameColor = Color.parseColor("#6A6A68");
            int start = 0;
            int end = name.length();
            spannableString.setSpan(new ForegroundColorSpan(nameColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (hasReplyToInfo) {
                // Worked example: name "Ann" and target "Bob" give replyToInfo "回复@Bob" (6
                // characters) and the text "Ann回复@Bob:hi". Here start is 3 + 2 = 5 and end is 3 +
                // 6 + 1 = 10, so the colour covers "@Bob:", skipping the two-character prefix and
                // including the colon.
                start = name.length() + 2;
                end = name.length() + replyToInfo.length() + 1;
                spannableString.setSpan(new ForegroundColorSpan(nameColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // In the example above this range is 0 to 4, which covers "Ann" and the next
            // character.
            spannableString.setSpan(sizeSpan, 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }
    }

    private void onCommentClick(@NonNull final AuditCommentVo data, View view) {
        // Without a host fragment the click does nothing; otherwise the comment detail screen
        // opens with this comment's cid.
        if (fragment != null) {
            fragment.start(AopCommentDetailFragment.newInstance(data.getCid()));
        }
    }

    private void onPicClick(ArrayList images, View view, int viewType, Object data) {
        if (data instanceof AuditGameItemListVo.PicBean) {
            fragment.showImagePreview(images, viewType);
        }
    }

    private void onLikeClick(@NonNull AuditCommentVo data, ViewHolder holder, View view) {
        // A tap acts only when a host fragment exists and reports ready; otherwise it is ignored
        // with no feedback.
        if (fragment != null && fragment.isReady()) {
            // 点赞
            if (data.getMe_like() == 1) {
                //已点赞
                ToastUtils.showWarning("已点赞");
                return;
            }
            // The row is updated before the request is sent, so it shows the liked state at once:
            // a count of 4 becomes 5 and reads "5+". The cid must then parse as an int, or
            // Integer.parseInt throws NumberFormatException out of this handler.
            data.setMe_like(1);
            data.setLike_count(data.getLike_count() + 1);
            holder.likeText.setText(data.getLike_count() + "+");
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.aop_ic_comment_3), null, null, null);
            // The comment id goes to the like request (comment_like).
            openGameDetail(Integer.parseInt(data.getCid()));
        }
    }

    /**
     * Sends the like of comment gid; an id of 0 sends nothing. The game detail screen sends it
     * through its own view model (getGameRating forwards to likeComment), other hosts directly.
     */
    private void openGameDetail(int gid) {
        if (gid == 0) return;
        // Both branches require a ready fragment. The game detail branch is checked first, so that
        // screen never takes the direct repository path.
        if (fragment instanceof AopGameDetailInfoFragment && fragment.isReady()) {
            ((AopGameDetailInfoFragment) fragment).submitGameRequest(gid);
        } else if (fragment != null && fragment.isReady()) {
            // A new GameRepository is created for each like sent this way.
            new GameRepository().likeComment(gid, null);
        }
    }
}
