/*
 * Binds one question row: the question text, an answer count, and previews of up to two answers
 * with the last answer date. A null or empty answer list swaps the whole answers block for an
 * empty layout. The ViewHolder resolves every sub-layout once, and bindData toggles their
 * visibility on each bind.
 */
package com.quavizo.app.audit.view.qa.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditAnswerInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQuestionInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.utils.DateUtils;

public class AuditQuestionItemHolder extends AuditBaseAdapter<AuditQuestionInfoVo,AuditQuestionItemHolder.ViewHolder> {

    public AuditQuestionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494106;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull AuditQuestionInfoVo data) {
        holder.contentView.setText(data.getContent());

        // The count comes from its own field rather than from the list size, so it can differ from
        // the number of previews shown.
        int answerCount = data.getA_count();

        // The count text is set before the list check, so it is filled in both the populated
        // branch and the empty branch.
        holder.answerCountView.setText(Html.fromHtml(mContext.getResources().getString(2131755471,String.valueOf(answerCount))));

        // The list getter is called again on each check, so this branch assumes it returns the
        // same list each time.
        if(data.getAnswerlist()!=null && data.getAnswerlist().size() > 0){
            holder.answersLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);

            // Both preview rows are hidden first, so if this holder was bound before to an item
            // with two answers, a one-answer item does not keep showing a stale second row.
            holder.firstAnswerLayout.setVisibility(View.GONE);
            holder.secondAnswerLayout.setVisibility(View.GONE);
            holder.moreAnswersLayout.setVisibility(View.VISIBLE);

            // Inside this branch size is at least 1, so this test always passes. A null entry
            // leaves the row visible but does not update its text.
            if(data.getAnswerlist().size() >=1){
                holder.firstAnswerLayout.setVisibility(View.VISIBLE);
                AuditAnswerInfoVo answerInfoVo = data.getAnswerlist().get(0);
                if(answerInfoVo != null){
                    holder.firstAnswerView.setText(answerInfoVo.getContent());
                }
            }
            // Only the first two answers get previews; any further answers are reflected only by
            // the count row.
            if(data.getAnswerlist().size() >= 2){
                holder.secondAnswerLayout.setVisibility(View.VISIBLE);
                AuditAnswerInfoVo answerInfoVo = data.getAnswerlist().get(1);
                if(answerInfoVo != null){
                    holder.secondAnswerView.setText(answerInfoVo.getContent());
                }
            }
            // 秒转毫秒
            holder.lastAnswerTimeView.setText(DateUtils.formatDate(data.getLast_answer_time() * 1000L,"MM月dd日"));
        }else {
            // The empty case hides the whole answers block, so the previews and the last answer
            // time are not touched.
            holder.answersLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * bindData toggles answersLayout and emptyLayout as a pair, so exactly one of them is visible
     * after each bind.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout questionLayout;
        private TextView contentView;

        private LinearLayout answersLayout;
        private LinearLayout firstAnswerLayout;
        private TextView firstAnswerView;
        private LinearLayout secondAnswerLayout;
        private TextView secondAnswerView;
        private LinearLayout moreAnswersLayout;
        private TextView answerCountView;
        private TextView lastAnswerTimeView;

        private FrameLayout emptyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            questionLayout = (LinearLayout)findView(R.id.layout_qa);
            contentView = (TextView)findView(R.id.tv_question_content);

            answersLayout = (LinearLayout)findView(R.id.layout_answers);
            firstAnswerLayout = (LinearLayout)findView(R.id.layout_answer1);
            firstAnswerView = (TextView)findView(R.id.tv_answer1_text);
            secondAnswerLayout = (LinearLayout)findView(R.id.layout_answer2);
            secondAnswerView = (TextView)findView(R.id.tv_answer2_text);
            moreAnswersLayout = (LinearLayout)findView(R.id.layout_answer_count);
            answerCountView = (TextView)findView(R.id.tv_answer_count);
            lastAnswerTimeView = (TextView)findView(R.id.tv_last_answer_time);

            emptyLayout = (FrameLayout)findView(R.id.layout_empty);
        }
    }
}
