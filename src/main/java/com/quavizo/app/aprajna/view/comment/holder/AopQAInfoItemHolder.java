/*
 * Binds the summary row of a game's question section, showing the answer count and an ask button.
 * The holder creates one ReplyInputDialog from the activity at construction. Each tap on the ask
 * button calls showInputDialog with argument 2 and the listener the caller supplied.
 */
package com.quavizo.app.aprajna.view.comment.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.ReplyInputDialog;
import com.quavizo.app.audit.data.model.qa.AuditQAInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;

/**
 * @Description: 问答信息
 */
public class AopQAInfoItemHolder extends AuditBaseAdapter<AuditQAInfoVo.DataBean, AopQAInfoItemHolder.ViewHolder> {

    public AopQAInfoItemHolder(Activity activity,
                               ReplyInputDialog.OnTextSubmitListener askListener) {
        super(activity);
        // The dialog is created once per holder, not once per bind, so every bound row's ask
        // button shares it.
        this.askPresenter = new ReplyInputDialog(activity);
        this.askListener = askListener;
    }

    private ReplyInputDialog askPresenter;
    private ReplyInputDialog.OnTextSubmitListener askListener;

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Target of the method reference set in bindData; the clicked view is not used.
     */
    private void onAskClick(View view) {
        askPresenter.showInputDialog(2, askListener);
    }

    @Override
    protected void bindData(@NonNull AopQAInfoItemHolder.ViewHolder holder, @NonNull AuditQAInfoVo.DataBean data) {
        // The label and listener are set again on every bind; neither depends on the item's data.
        holder.askButton.setText("我要问");
        holder.askButton.setOnClickListener(this::onAskClick);

        // Converting to a string keeps setText from reading the count as a resource id.
        holder.answerCount.setText(String.valueOf(data.getAnswer_count()));
    }

    public class ViewHolder extends AbsHolder {

        private TextView askButton;
        private TextView answerCount;

        public ViewHolder(View itemView) {
            super(itemView);

            askButton = findView(R.id.tv_ask);
            answerCount = findView(R.id.tv_answer_count);
        }
    }

}
