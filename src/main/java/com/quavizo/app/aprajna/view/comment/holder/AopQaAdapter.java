/*
 * Lists a user's questions in a RecyclerView, showing for each one the game name and icon, the
 * question text and when it was added. The adapter binds the server objects straight from the list
 * it was given, with no copying step. The viewType passed to the constructor fixes one of two
 * layouts for all rows, and showFooter adds one position. The reply view reports the row's adapter
 * position to onItemClickListener.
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
import com.quavizo.app.core.data.model.community.qa.UserQaCenterInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.List;

public class AopQaAdapter extends CustomRecyclerView.BaseCustomAdapter {

    /**
     * The caller's list is kept by reference, so its later changes appear once the adapter is
     * notified. It must not be null, because getItemCount calls size on it.
     */
    public List<UserQaCenterInfoVo.QaCenterQuestionVo> questions;
    public int viewType;

    public AopQaAdapter(List<UserQaCenterInfoVo.QaCenterQuestionVo> questions, int viewType) {
        this.questions = questions;
        this.viewType = viewType;
    }

    @Override
    public void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        QaViewHolder gvh = (QaViewHolder) holder;
        UserQaCenterInfoVo.QaCenterQuestionVo question = questions.get(position);
        gvh.gameName.setText(question.getGamename());
        ImageLoader2.loadIcon(gvh.rootView.getContext(), question.getGameicon(), gvh.icon, R.mipmap.ic_placeholder);
        gvh.content.setText(question.getContent());

        // add_time is in seconds, and the long multiply gives milliseconds for the month-day time
        // format.
        long time = question.getAdd_time() * 1000L;
        gvh.time.setText(DateUtils.formatDate(time, "MM-dd HH:mm"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The field, not the per-row argument, selects the layout, so every row uses the same one.
        if (this.viewType == 1) {
            View gameView = LayoutInflater.from(parent.getContext()).inflate(2131492953, parent, false);
            gameView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return new QaViewHolder(gameView);
        } else {
            View gameView = LayoutInflater.from(parent.getContext()).inflate(2131492952, parent, false);
            gameView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return new QaViewHolder(gameView);
        }
    }

    @Override
    public int getItemCount() {
        // With showFooter on, 3 questions report 4 positions, and the last one is the footer slot.
        if (showFooter) {
            return questions.size() + 1;
        }
        return questions.size();
    }

    class QaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;

        public TextView gameName;
        public ImageView icon;
        public TextView content;
        public TextView time;

        public TextView replyButton;

        public QaViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            gameName = itemView.findViewById(R.id.tv_game_name);
            icon = itemView.findViewById(R.id.iv_game_icon);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.tv_time);

            replyButton = itemView.findViewById(R.id.tv_reply);
            replyButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A position of -1 means the holder no longer maps to an adapter slot, so the click is
            // ignored.
            if (null != onItemClickListener && getAdapterPosition() > -1) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
