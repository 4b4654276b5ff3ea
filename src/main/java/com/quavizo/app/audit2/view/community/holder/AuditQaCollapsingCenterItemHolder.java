/*
 * Binds one question-center question to a list row: the game icon and name, the question date, the
 * question text, and an answer-count link. The answer-count text is built in pieces so that only
 * the digits can be colored. Views are looked up once in ViewHolder and reused on each bind.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit2.data.community.AuditUserQaCenterInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditQaCollapsingCenterItemHolder extends BaseItemHolder<AuditUserQaCenterInfoVo.AuditQaCenterQuestionVo, AuditQaCollapsingCenterItemHolder.ViewHolder> {

    public AuditQaCollapsingCenterItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_item_qa_collapsing_center;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditUserQaCenterInfoVo.AuditQaCenterQuestionVo data) {
        ImageLoader2.loadImage(context, data.getGameicon(), holder.gameIcon);
        holder.gameNameText.setText(data.getGamename());
        // add_time is treated as epoch seconds and multiplied into milliseconds for DateUtils. The
        // pattern yields month and day only, such as "03月07日".
        String dateText = DateUtils.formatDate(data.getAdd_time() * 1000L, "MM月dd日");
        holder.dateText.setText(dateText);
        holder.contentText.setText(data.getContent());
        // The span range is measured while the string is built: "查看全部" is 4 characters, so start
        // is 4. With an a_count of 12 the builder holds "查看全部12" and end is 6. The final text
        // "查看全部12个回答" then has only characters 4 to 6, the digits, drawn in color_qa_blue.
        StringBuilder sb = new StringBuilder("查看全部");
        int startAnswerCountTxtIndex = sb.toString().length();
        sb.append(data.getA_count());
        int endAnswerCountTxtIndex = sb.toString().length();
        String contentTxt = sb.toString().concat("个回答");
        SpannableString spannableString = new SpannableString(contentTxt);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_qa_blue)), startAnswerCountTxtIndex, endAnswerCountTxtIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.answerCountText.setText(spannableString);

        holder.container.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v) {

    }


    /**
     * Holds the row's views, found by id when the row view is created, so that bindData does no
     * lookups.
     */
    public class ViewHolder extends AbsHolder {

        private TextView dateText;
        private LinearLayout container;
        private ImageView gameIcon;
        private TextView gameNameText;
        private TextView contentText;
        private TextView answerCountText;


        public ViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) findView(R.id.tv_date);
            container = (LinearLayout) findView(R.id.ll_qa_container);
            gameIcon = (ImageView) findView(R.id.iv_game_icon);
            gameNameText = (TextView) findView(R.id.tv_game_name);
            contentText = (TextView) findView(R.id.tv_question_content);
            answerCountText = (TextView) findView(R.id.tv_answer_count);
        }
    }
}
