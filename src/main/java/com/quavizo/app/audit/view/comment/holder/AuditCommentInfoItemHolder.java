/*
 * Binds one comment record into a list row. The row has an optional author block with avatar,
 * nickname and release time, then the comment text, the reply and view counters, and a picture
 * grid. createViewHolder wraps the row view in ViewHolder, whose fields look up the child views.
 * bindData fills the text views directly and passes the pictures to bindPicList. bindPicList sizes
 * the grid, installs a PicGridAdapter for the thumbnails, and adds a click listener that sends the
 * whole picture list to PreviewActivity.A through the holder's fragment.
 */
package com.quavizo.app.audit.view.comment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.DensityUtils;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditCommentInfoItemHolder extends BaseItemHolder<AuditCommentVo, AuditCommentInfoItemHolder.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View view) {
        return new AuditCommentInfoItemHolder.ViewHolder(view);
    }

    /**
     * Screen density used to turn the dp sizes in bindPicList into pixels, e.g. 276 dp at density
     * 3.0 becomes 828 px. Field initialisers run after super(context) returns, so context is read
     * only once the base constructor has finished.
     */
    private float scale = DensityUtils.getDensity(context);

    public AuditCommentInfoItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentVo auditCommentVo) {

        // Layout type 1 hides the info container and skips the author and time. Any other value
        // shows the container and fills those views.
        if (auditCommentVo.getComment_layout_type() == 1) {
            holder.infoLayout.setVisibility(View.GONE);
        } else {
            holder.infoLayout.setVisibility(View.VISIBLE);
            AuditCommunityInfoVo info = auditCommentVo.getCommunity_info();
            // Without community info, the avatar and nickname are not touched on this bind.
            if (info != null) {
                ImageLoader2.loadAvatar(context, info.getUser_icon(), holder.avatar, R.mipmap.ic_user_login);
                holder.nickname.setText(info.getUser_nickname());
            }

            try {
                // The release time arrives as a string of seconds, and multiplying by 1000 gives
                // milliseconds, e.g. "1700000000" becomes 1700000000000. A null or non-numeric
                // value throws, the exception is caught below, and the time view is not updated.
                long time = Long.parseLong(auditCommentVo.getRelease_time()) * 1000L;
                String timeDateStr = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm");
                holder.time.setText(timeDateStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.content.setText(auditCommentVo.getContent());

        // The like label is filled and then hidden, so only the reply and view counts show.
        holder.likeCount.setText("赞  " + String.valueOf(auditCommentVo.getLike_count()));
        holder.likeCount.setVisibility(View.GONE);
        holder.replyCount.setText("回复  " + String.valueOf(auditCommentVo.getReply_count()));

        // Pictures in this row use the grid filled by bindPicList, so the flexbox container stays
        // hidden.
        holder.picLayout.setVisibility(View.GONE);
        bindPicList(holder, auditCommentVo);

        holder.viewCount.setText("（阅读 " + auditCommentVo.getView_count() + "）");

    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_details_comment_info;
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
        private GridView picGrid = findView(R.id.grid_view);
        private LinearLayout infoLayout = findView(R.id.ll_item_info_container);


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * A null picture list hides the grid. An empty list keeps the grid visible with an adapter of
     * zero items. More than three pictures get a 180 dp tall grid and fewer get 88 dp, both 276 dp
     * wide with a 6 dp top margin. At density 2.0 that is 552 by 360 px or 552 by 176 px.
     */
    private void bindPicList(ViewHolder holder, AuditCommentVo auditCommentVo) {
        if (auditCommentVo.getPic_list() != null) {
            holder.picGrid.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams;
            if (auditCommentVo.getPic_list().size() > 3) {
                layoutParams = new LinearLayout.LayoutParams((int) (276 * scale), (int) (180 * scale));
            } else {
                layoutParams = new LinearLayout.LayoutParams((int) (276 * scale), (int) (88 * scale));
            }
            layoutParams.setMargins(0, (int) (6 * scale), 0, 0);
            holder.picGrid.setLayoutParams(layoutParams);

            // A new adapter is set on every bind, so a recycled grid shows this comment's pictures
            // and not the previous ones.
            PicGridAdapter adapter = new PicGridAdapter(auditCommentVo.getPic_list());
            holder.picGrid.setAdapter(adapter);
            holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener reads the list again at tap time and does nothing if it is null
                    // then.
                    if (auditCommentVo.getPic_list() == null) {
                        return;
                    }

                    // Builds the preview list from every picture's high-resolution path, not only
                    // the tapped one, and passes the tapped position with it. When the holder has
                    // no fragment, the tap does nothing.
                    ArrayList<Image> images = new ArrayList<>();
                    for (AuditGameItemListVo.PicBean picBean : auditCommentVo.getPic_list()) {
                        Image img = new Image();
                        img.g(1);
                        img.f(picBean.getHigh_pic_path());
                        images.add(img);
                    }
                    if (fragment != null) {
                        PreviewActivity.A(fragment.getActivity(), images, true, position, true);
                    }
                }
            });
        }else{
            holder.picGrid.setVisibility(View.GONE);
        }
    }


    /**
     * 适配器
     */
    class PicGridAdapter extends BaseAdapter {

        /**
         * A null list counts as empty in getCount, so the grid requests no views for it.
         */
        private List<AuditGameItemListVo.PicBean> picList;

        public PicGridAdapter(List<AuditGameItemListVo.PicBean> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            return picList == null ? 0 : picList.size();
        }

        /**
         * Items are not exposed through getItem or getItemId. getView and the click listener work
         * from the position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicItemHolder holder;
            // A new row is inflated and its ImageView cached in a PicItemHolder tag. A recycled
            // row reuses the tagged holder, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new PicItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.audit_item_game_comment_pic_item, null);
                holder.image = convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (PicItemHolder) convertView.getTag();
            }

            AuditGameItemListVo.PicBean picBean = picList.get(position);
            // Thumbnails use the regular path with a placeholder, while the preview on tap uses
            // the high-resolution path.
            ImageLoader2.loadImageWithPlaceholder(context, picBean.getPic_path(), holder.image, R.mipmap.ic_placeholder);

            return convertView;
        }

        class PicItemHolder {
            private ImageView image;
        }

    }

}
