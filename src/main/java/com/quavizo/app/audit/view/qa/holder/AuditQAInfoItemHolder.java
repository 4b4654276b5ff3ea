/*
 * Binds one game summary row: its icon, name, play count, and its question and answer counts.
 * bindData reads a nested DataBean, and the ViewHolder caches four views at construction.
 */
package com.quavizo.app.audit.view.qa.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditQAInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

public class AuditQAInfoItemHolder extends AuditBaseAdapter<AuditQAInfoVo.DataBean,AuditQAInfoItemHolder.ViewHolder> {

    public AuditQAInfoItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494105;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull AuditQAInfoVo.DataBean data) {
        // This uses ImageLoader2.load rather than loadWithPlaceholder, so no placeholder image is
        // passed for the game icon.
        ImageLoader2.load(mContext,data.getGameicon(), holder.gameIconView);
        holder.gameNameView.setText(data.getGamename());
        // The play count goes through Html.fromHtml so that markup in the format string is
        // rendered as styled text.
        holder.playCountView.setText(Html.fromHtml(mContext.getResources().getString(2131755470,String.valueOf(data.getGame_play_count()))));
        // The two counts fill the format string in order, question count first and answer count
        // second; for example, 5 and 12 are passed as "5" and "12". This text is not parsed as
        // HTML.
        holder.questionAnswerCountView.setText(mContext.getResources().getString(2131755472,String.valueOf(data.getQuestion_count()),String.valueOf(data.getAnswer_count())));
    }

    /**
     * Holds the four views that bindData writes; each is looked up by an R.id constant.
     */
    public class ViewHolder extends AbsHolder {
        private ImageView gameIconView;
        private TextView gameNameView;
        private TextView playCountView;
        private TextView questionAnswerCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            gameIconView = (ImageView)findView(R.id.msiv_game_icon);
            gameNameView = (TextView)findView(R.id.tv_game_name);
            playCountView = (TextView)findView(R.id.tv_play_count);
            questionAnswerCountView = (TextView)findView(R.id.tv_question_answer_count);
        }
    }
}
