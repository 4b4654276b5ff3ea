/*
 * Binds one row of a game's question list with the question text and its answer count.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditQuestionInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;

/**
 * @Description: 游戏问题 itemHolder
 */
public class AopQuestionItemHolder extends AuditBaseAdapter<AuditQuestionInfoVo, AopQuestionItemHolder.ViewHolder> {


    public AopQuestionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492943;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull AopQuestionItemHolder.ViewHolder holder, @NonNull AuditQuestionInfoVo data) {
        holder.content.setText(data.getContent());
        // Appends the unit 条, so a count of 3 shows as 3条. The concatenation also keeps setText
        // from treating the number as a resource id.
        holder.answerCount.setText(data.getA_count() + "条");
    }

    public class ViewHolder extends AbsHolder {

        private TextView content;
        private TextView answerCount;


        public ViewHolder(View itemView) {
            super(itemView);

            // The fully qualified R here is the same class as the imported R.
            content = findView(com.zalradex.tsgame.R.id.content);
            answerCount = findView(R.id.tv_answer_count);
        }
    }

}
