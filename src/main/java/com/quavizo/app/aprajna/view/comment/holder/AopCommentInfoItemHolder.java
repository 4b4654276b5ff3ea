/*
 * Binds one highlighted reply in a comment area: author avatar and nickname, release time, a fixed
 * label, the text, the reply count and a row of picture thumbnails. bindData empties a
 * FlexboxLayout and then fills it with one view from createPicView for each entry of the comment's
 * picture list. Each thumbnail's click handler passes the whole list and its own index to
 * previewPics. previewPics converts the list to Image entries and, when a fragment is attached,
 * opens PreviewActivity at that index.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * @Description: 评论专区 - 精彩回复列表 - item holder
 */
public class AopCommentInfoItemHolder
        extends BaseItemHolder<AuditCommentVo,
        AopCommentInfoItemHolder.ViewHolder> {

    /**
     * Converts dp sizes to pixels: at density 3.0, the 87 dp picture side becomes 261 px and each
     * 4 dp margin becomes 12 px.
     */
    private float density = DensityUtils.getDensity(context);

    public AopCommentInfoItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492982;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentVo data) {
        ImageLoader2.loadAvatar(context, data.getCommunity_info().getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
        holder.nickname.setText(data.getCommunity_info().getUser_nickname());

        try {
            // release_time is a numeric string in seconds. A value that fails to parse throws and
            // is caught, which leaves the time view's earlier text in place.
            long time = Long.parseLong(data.getRelease_time()) * 1000;
            holder.time.setText(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converting the reply count to a string below matters, because TextView.setText with an
        // int argument reads it as a string resource id.
        holder.highlightLabel.setText("精彩回复");
        holder.content.setText(data.getContent());
        holder.replyCount.setText(String.valueOf(data.getReply_count()));

        // Clearing first keeps a recycled row from piling up thumbnails from earlier binds.
        holder.picContainer.removeAllViews();
        // A null or empty picture list hides the container entirely, so no empty gap is left.
        if (data.getPic_list() != null && !data.getPic_list().isEmpty()) {
            holder.picContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getPic_list().size(); i++) {
                holder.picContainer.addView(createPicView(data.getPic_list(), i));
            }
        } else {
            holder.picContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each picture in a LinearLayout, so the flexbox margins and the click target sit on the
     * wrapper while the image keeps a fixed 87 dp square.
     */
    private View createPicView(List<AuditGameItemListVo.PicBean> picList, int index) {
        AuditGameItemListVo.PicBean picBean = picList.get(index);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) (density * 4);
        layoutParams.leftMargin = (int) (density * 4);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (density * 87), (int) (density * 87));
        layoutParams.rightMargin = (int) (density * 4);
        AppCompatImageView pic = new AppCompatImageView(context);
        pic.setLayoutParams(params);
        linearLayout.addView(pic);

        // The thumbnail loads the high-resolution path, the same path previewPics later hands to
        // the preview.
        ImageLoader2.loadImage(context, picBean.getHigh_pic_path(), pic);

        // The lambda captures the full list and this index, so tapping index 2 of three pictures
        // opens the preview on the third picture.
        linearLayout.setOnClickListener(view -> previewPics(picList, index, view));
        return linearLayout;
    }

    /**
     * Builds a fresh Image list on every tap, so the preview always mirrors the list that was
     * passed in.
     */
    private void previewPics(List<AuditGameItemListVo.PicBean> picList, int index, View view) {
        ArrayList<Image> pics = new ArrayList<>();
        for (AuditGameItemListVo.PicBean o : picList) {
            Image image = new Image();
            image.g(1);
            image.f(o.getHigh_pic_path());
            pics.add(image);
        }

        // Without a fragment there is no activity to launch from, so the tap does nothing.
        if (fragment != null) {
            PreviewActivity.A(fragment.getActivity(),
                    pics, true, index, true);
        }
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatImageView avatar;
        private TextView nickname;
        private TextView time;
        private TextView content;
        private TextView replyCount;
        private TextView highlightLabel;

        private FlexboxLayout picContainer;

        /**
         * Caches the seven child views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = findView(R.id.avatar);
            nickname = findView(R.id.nickname);
            time = findView(R.id.time);
            content = findView(R.id.tv_comment_content);
            replyCount = findView(R.id.tv_reply_count);
            highlightLabel = findView(R.id.action_text);

            picContainer = findView(R.id.container);
        }
    }

}
