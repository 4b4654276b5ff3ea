package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.zalradex.tsgame.R;

/**
 * A question of one category; its answer shows while the row is unfolded.
 */
public class KefuIssueItemHolder extends BaseItemHolder<QuestionListVo.DataBean, KefuTextHolder> {

    public KefuIssueItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_text;
    }

    @Override
    public KefuTextHolder createViewHolder(View view) {
        return new KefuTextHolder(view);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull QuestionListVo.DataBean data) {
        holder.show(data.getQuestion(), data.isUpfold() ? data.getAnswer() : null);
    }
}
