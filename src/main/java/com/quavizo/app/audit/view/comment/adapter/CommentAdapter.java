/*
 * Binds a list of comments into recycler rows that show avatar, nickname, release time, like and
 * reply counts, text, up to three picture thumbnails and a count of the extra pictures. Clicks on
 * the reply area, the reply count and the like count go to the OnCommentActionListener with the
 * comment id. Picture clicks pass the comment's full picture list and a start index to
 * PreviewActivity. The list is held by reference and read at bind time, and one item slot beyond
 * the comments is kept for the base adapter's footer.
 */
package com.quavizo.app.audit.view.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditComment;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import resource.ColorUtils2;

public class CommentAdapter extends CustomRecyclerView.BaseCustomAdapter {

    private Activity activity;
    /**
     * Read directly by onBindItemViewHolder and getItemCount, so changes the caller makes to this
     * list show up on the next bind.
     */
    private List<AuditComment> comments;

    /**
     * Never null-checked; each click handler calls it directly, so a null listener throws when a
     * reply area, reply count or like is tapped.
     */
    private OnCommentActionListener listener;

    /**
     * Looks up the row's views once per holder. A tap on the whole row goes to the base adapter's
     * onItemClickListener with the adapter position, separate from the comment-id callbacks set
     * during binding.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;

        private ClipRoundImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private LinearLayout replyLayout;
        private TextView contentView;
        private LinearLayout picLayout;
        private ImageView pic1View;
        private ImageView pic2View;
        private FrameLayout pic3Frame;
        private ImageView pic3View;
        private FrameLayout moreFrame;
        private TextView moreCountView;
        private TextView replyCountView;
        private TextView likeCountView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            replyLayout = itemView.findViewById(R.id.ll_reply_group);
            contentView = itemView.findViewById(R.id.tv_content);
            picLayout = itemView.findViewById(R.id.ll_pic_group);
            pic1View = itemView.findViewById(R.id.iv_tw_1);
            pic2View = itemView.findViewById(R.id.iv_tw_2);
            pic3Frame = itemView.findViewById(R.id.fl_pic_group);
            pic3View = itemView.findViewById(R.id.iv_tw_3);
            moreFrame = itemView.findViewById(R.id.fl_pic_more_group);
            moreCountView = itemView.findViewById(R.id.tv_pic_more);

            replyCountView = itemView.findViewById(R.id.tv_reply);
            likeCountView = itemView.findViewById(R.id.tv_likes);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Each method receives the comment id taken from getCid.
     */
    public interface OnCommentActionListener {
        void onReply(String commentId);

        void onItemClick(String commentId);

        void onLike(String commentId);

    }

    public CommentAdapter(Activity activity, List<AuditComment> comments, OnCommentActionListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.comments = comments;
    }

    /**
     * Used for taps on the reply area, not the whole row, and reports the comment id instead of a
     * position.
     */
    private void onItemClick(AuditComment vo, View v) {
        listener.onItemClick(vo.getCid());
    }

    private void onReplyClick(AuditComment vo, View v) {
        listener.onReply(vo.getCid());
    }

    private void onLikeClick(AuditComment vo, View v) {
        listener.onLike(vo.getCid());
    }

    private void onFirstPicClick(AuditComment vo, View v) {
        previewPics(vo.pic_list,0);
    }
    private void onSecondPicClick(AuditComment vo, View v) {
        previewPics(vo.pic_list,1);
    }

    private void onThirdPicClick(AuditComment vo, View v) {
        previewPics(vo.pic_list,2);
    }

    /**
     * Uses start index 2, the same as the third thumbnail, not the index of the first hidden
     * picture.
     */
    private void onMorePicClick(AuditComment vo, View v) {
        previewPics(vo.pic_list,2);

    }

    /**
     * Builds one Image per picture from its two paths, covering every picture of the comment and
     * not only the three thumbnails, and passes the whole list with pos to PreviewActivity; a null
     * list does nothing.
     */
    private void previewPics(List<AuditGameItemListVo.PicBean> dataList,int pos){
        if (dataList==null){
            return;
        }
        ArrayList<Image> imageList=new ArrayList<>();
        for (AuditGameItemListVo.PicBean item:dataList){
            Image image=new Image();
            image.g(1);
            image.f(item.getPic_path());
            image.e(item.getHigh_pic_path());
            imageList.add(image);
        }
        PreviewActivity.A(activity,imageList,true,pos,true);
    }

    /**
     * Every view is set on each bind because holders are rebound; all picture slots are reset to
     * gone before the picture count decides which ones show.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentAdapter adapter = this;
        final AuditComment vo = comments.get(position);
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        ImageLoader2.loadAvatar(activity, vo.getUser_icon(), viewHolder.avatarView, R.mipmap.ic_user_login);
        viewHolder.nameView.setText(vo.getUser_nickname());
        try {

            // The release time is parsed as seconds and scaled to milliseconds, so "120" becomes
            // 120000; a missing or non-numeric value is printed and leaves the time text as it
            // was.
            long time = Long.parseLong(vo.getRelease_time())*1000;
            viewHolder.timeView.setText(DateUtils.formatDate(time, "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 点赞次数
        viewHolder.likeCountView.setText(String.valueOf(vo.getLike_count()));
        viewHolder.replyCountView.setText(String.valueOf(vo.getReply_count()));
        // A liked comment also disables the like view, so it ignores taps until it is rebound with
        // me_like other than 1.
        if (vo.getMe_like() == 1) {
            // 1:已点赞
            viewHolder.likeCountView.setTextColor(ColorUtils2.getColor(R.color.color_4d5ae0));
            viewHolder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(ColorUtils2.getResources().getDrawable(R.mipmap.ic_new_game_comment_like_select), null, null, null);
            viewHolder.likeCountView.setEnabled(false);
        } else {
            // 0:未点赞
            viewHolder.likeCountView.setTextColor(ColorUtils2.getColor(R.color.color_666666));
            viewHolder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(ColorUtils2.getResources().getDrawable(R.mipmap.ic_new_game_comment_like), null, null, null);
            viewHolder.likeCountView.setEnabled(true);
        }
        viewHolder.contentView.setText(vo.getContent());
        final List<AuditGameItemListVo.PicBean> picList = vo.pic_list;
        // A null or empty list hides the whole picture row. Otherwise slots fill by count: five
        // pictures show all three thumbnails plus a "+2" overlay, and exactly three show no
        // overlay.
        if (picList != null && picList.size() > 0) {
            viewHolder.picLayout.setVisibility(View.VISIBLE);
            viewHolder.pic1View.setVisibility(View.GONE);
            viewHolder.pic2View.setVisibility(View.GONE);
            viewHolder.pic3Frame.setVisibility(View.GONE);
            viewHolder.moreFrame.setVisibility(View.GONE);

            if (picList.size() >= 1) {
                viewHolder.pic1View.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity, picList.get(0).getPic_path(), viewHolder.pic1View, R.mipmap.ic_placeholder);
            }
            if (picList.size() >= 2) {
                viewHolder.pic2View.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity, picList.get(1).getPic_path(), viewHolder.pic2View, R.mipmap.ic_placeholder);
            }
            if (picList.size() >= 3) {
                viewHolder.pic3Frame.setVisibility(View.VISIBLE);
                viewHolder.pic3View.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity, picList.get(2).getPic_path(), viewHolder.pic3View, R.mipmap.ic_placeholder);
                if (picList.size()>3){
                    viewHolder.moreFrame.setVisibility(View.VISIBLE);
                    viewHolder.moreCountView.setText("+"+(picList.size()-3));
                }
            }
        } else {
            viewHolder.picLayout.setVisibility(View.GONE);
        }
        // Listeners are set again with the current vo on every bind, so a tap always reports the
        // comment that was bound last.
        viewHolder.replyLayout.setOnClickListener(v -> adapter.onItemClick(vo, v));
        viewHolder.replyCountView.setOnClickListener(v -> adapter.onReplyClick(vo, v));
        viewHolder.likeCountView.setOnClickListener(v -> adapter.onLikeClick(vo, v));
        viewHolder.pic1View.setOnClickListener(v -> adapter.onFirstPicClick(vo, v));
        viewHolder.pic2View.setOnClickListener(v -> adapter.onSecondPicClick(vo, v));
        viewHolder.pic3View.setOnClickListener(v -> adapter.onThirdPicClick(vo, v));
        viewHolder.moreFrame.setOnClickListener(v -> adapter.onMorePicClick(vo, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflated row's params are replaced with full-width, content-height LinearLayout
        // params; viewType is ignored and every row uses the same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment2, viewGroup, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CommentViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // One more than the comment count, because the last slot belongs to the footer handled by
        // the base adapter; an empty list still has one item.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer keeps the base type, and every other row uses its own position as its type,
        // so RecyclerView reuses a holder only for the same position.
        if (showFooter && (position == getItemCount() - 1)) {
            return super.getItemViewType(position);
        }
        return position;
    }
}
