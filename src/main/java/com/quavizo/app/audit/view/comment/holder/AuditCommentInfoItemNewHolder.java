/*
 * Binds one comment into a row like AuditCommentInfoItemHolder does, but it reads the author
 * fields straight from the comment record. Pictures are laid out by adding one square tile per
 * picture to a FlexboxLayout, not through a grid adapter. bindData clears and refills that
 * container on every bind. buildPicView creates each tile with its click handler, and openPreview
 * turns the whole picture list into Image entries for PreviewActivity.A. The like label is filled
 * but hidden, and the view counter is made invisible.
 */
package com.quavizo.app.audit.view.comment.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.DensityUtils;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditComment;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditCommentInfoItemNewHolder extends BaseItemHolder<AuditComment, AuditCommentInfoItemNewHolder.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View view) {
        return new AuditCommentInfoItemNewHolder.ViewHolder(view);
    }

    /**
     * Density used by buildPicView for dp-to-pixel conversion. It is read after super(context)
     * returns, because field initialisers run after the superclass constructor.
     */
    private float scale = DensityUtils.getDensity(context);

    public AuditCommentInfoItemNewHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditComment auditComment) {
        ImageLoader2.loadAvatar(context, auditComment.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);

        holder.nickname.setText(auditComment.getUser_nickname());

        try {
            // Converts the seconds string to milliseconds. A parse failure is caught and leaves
            // the time view as it was.
            long time = Long.parseLong(auditComment.getRelease_time()) * 1000L;
            String timeDateStr = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm");
            holder.time.setText(timeDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.content.setText(auditComment.getContent());
        holder.likeCount.setText("赞  " + auditComment.getLike_count());
        holder.replyCount.setText("回复  " + auditComment.getReply_count());
        holder.likeCount.setVisibility(View.GONE);

        // Rows are recycled, so the previous comment's tiles are removed first. Without this,
        // tiles from several comments would pile up in one row.
        holder.picLayout.removeAllViews();

        List<AuditGameItemListVo.PicBean> picList = auditComment.pic_list;
        // A null or empty list hides the container. Otherwise one tile is added per picture, in
        // list order.
        if (picList != null && !picList.isEmpty()) {
            holder.picLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < auditComment.pic_list.size(); i++) {
                holder.picLayout.addView(buildPicView(auditComment.pic_list, i));
            }
        } else {
            holder.picLayout.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the counter's space in the layout.
        holder.viewCount.setVisibility(View.INVISIBLE);
    }

    private View buildPicView(List<AuditGameItemListVo.PicBean> picList, int position) {
        AuditGameItemListVo.PicBean picBean = picList.get(position);

        // Each tile is a LinearLayout wrapper with 4 dp on both sides, holding an 87 dp square
        // image. At density 3.0 that is 12 px margins and a 261 px square.
        ViewGroup.MarginLayoutParams marginLayoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        marginLayoutParams.rightMargin = (int) (4 * scale);
        marginLayoutParams.leftMargin = (int) (4 * scale);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(marginLayoutParams);

        int size = (int) (87 * scale);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        marginLayoutParams.rightMargin = (int) (4 * scale);

        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(params);
        linearLayout.addView(imageView);


        // Tiles load the high-resolution path, with no placeholder.
        ImageLoader2.loadImage(context, picBean.getHigh_pic_path(), imageView);
        // The whole list and this tile's index are captured, so a tap previews all the pictures,
        // passed along with this position.
        linearLayout.setOnClickListener((view) -> {
            openPreview(picList, position, view);
        });

        return linearLayout;
    }

    /**
     * Converts every picture to an Image carrying its high-resolution path, then hands the list
     * and the position to PreviewActivity.A. Without a fragment, the tap does nothing.
     */
    private void openPreview(List<AuditGameItemListVo.PicBean> picList, int position, View view) {
        ArrayList<Image> images = new ArrayList<>();
        for (AuditGameItemListVo.PicBean bean : picList) {
            Image img = new Image();
            img.g(1);
            img.f(bean.getHigh_pic_path());
            images.add(img);
        }
        if (fragment != null) {
            PreviewActivity.A(fragment.getActivity(), images, true, position, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_details_comment_info_public;
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar = findView(R.id.avatar);
        private TextView nickname = findView(R.id.tv_nickname);
        private TextView time = findView(R.id.tv_time);

        private TextView content = findView(R.id.tv_content);
        private TextView replyCount = findView(R.id.tv_reply_count);
        private TextView likeCount = findView(R.id.tv_likes);
        private TextView viewCount = findView(R.id.tv_view_count);


        private FlexboxLayout picLayout = findView(R.id.flex_boxLayout);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
