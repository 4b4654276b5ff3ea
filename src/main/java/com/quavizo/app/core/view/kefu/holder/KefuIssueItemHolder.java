package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.kefu.QuestionListVo;

/**
 * A question of one category; its answer shows while the row is unfolded.
 */
public class KefuIssueItemHolder extends KefuTextItemHolder<QuestionListVo.DataBean> {

    public KefuIssueItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull QuestionListVo.DataBean data) {
        // A folded row passes null, which show() hides. Toggling upfold only takes effect once the
        // row is rebound.
        holder.show(data.getQuestion(), data.isUpfold() ? data.getAnswer() : null);
    }
}
