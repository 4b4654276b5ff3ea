/*
 * Shows a player's comments on games in a RecyclerView. Callers fill items through addItems, which
 * copies each server comment into a flat CommentItem, and onBindCustomViewHolder writes those
 * fields into a CommentViewHolder. The viewType given at construction, not the one passed for each
 * row, picks one of two row layouts for the whole list. When the inherited showFooter flag is set,
 * getItemCount reports one slot beyond the items. Tapping a row's reply view reports that row's
 * adapter position to the inherited onItemClickListener.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 玩家评论
 */
public class AopCommentAdapter extends CustomRecyclerView.BaseCustomAdapter {

    /**
     * Fixed layout selector: 1 picks one row layout and any other value picks the other, for every
     * row.
     */
    public int viewType;
    /**
     * Backing list, changed in place by clearItems and addItems; neither method notifies the
     * adapter, so callers must do that after changing it.
     */
    public List<CommentItem> items = new ArrayList<>();

    public AopCommentAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder gvh = (CommentViewHolder) holder;
        CommentItem item = items.get(position);
        gvh.nickname.setText(item.title);
        ImageLoader2.loadIcon(gvh.rootView.getContext(), item.icon, gvh.avatar, R.mipmap.ic_placeholder);
        gvh.content.setText(item.content);

        try {
            // releaseTime holds seconds as a decimal string, so "1700000000" becomes 1700000000000
            // ms. A null or non-numeric string throws here and is caught, which leaves the time
            // view's previous text unchanged.
            long time = Long.parseLong(item.releaseTime) * 1000;
            gvh.time.setText(DateUtils.formatDate(time, "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The per-row viewType argument is ignored in favour of the field. Both branches force
        // match-parent width and wrap-content height (-1, -2) on the inflated row.
        if (this.viewType == 1) {
            View gameView = LayoutInflater.from(parent.getContext()).inflate(2131492953, parent, false);
            gameView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return new CommentViewHolder(gameView);
        } else {
            View gameView = LayoutInflater.from(parent.getContext()).inflate(2131492952, parent, false);
            gameView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return new CommentViewHolder(gameView);
        }
    }

    @Override
    public int getItemCount() {
        // With showFooter on, 5 items report 6 positions, and the last one is the footer slot.
        if (showFooter) {
            return items.size() + 1;
        }
        return items.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;

        public TextView nickname;
        public ImageView avatar;
        public TextView content;
        public TextView time;

        public TextView replyButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nickname = itemView.findViewById(R.id.tv_game_name);
            avatar = itemView.findViewById(R.id.iv_game_icon);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.tv_time);

            replyButton = itemView.findViewById(R.id.tv_reply);
            replyButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is not
            // bound to a slot, so the click is dropped instead of reporting an invalid index.
            if (null != onItemClickListener && getAdapterPosition() > -1) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Appends and never replaces, and a null list is ignored. The release time is turned into a
     * string by concatenation, and onBindCustomViewHolder parses it back into a number.
     */
    public void addItems(List<CommentInfoVo.DataBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CommentItem item = new CommentItem();
                item.title = list.get(i).getGamename();
                item.icon = list.get(i).getGameicon();
                item.content = list.get(i).getContent();
                item.releaseTime = list.get(i).getRelease_time() + "";
                item.commentId = list.get(i).getCid();

                items.add(item);
            }
        }
    }

    /**
     * Flattened copy of one server comment, holding the fields a row shows plus the comment id.
     */
    public class CommentItem {
        public String title;
        public String icon;
        public String content;
        public String releaseTime;

        public int commentId;
    }
}
