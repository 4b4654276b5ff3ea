/*
 * Binds one notice string into the tv_content text of item_cloud_notice. It creates a plain
 * AbsHolder for each row's view.
 */
package com.quavizo.app.core.view.cloud.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/** One notice row: the notice text. */
public class CloudNoticeItemHolder extends BaseItemHolder<String, AbsHolder> {

    public CloudNoticeItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_notice;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        // AbsHolder is enough, because bindData only looks up one view by id.
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull String data) {
        ((TextView) holder.findView(R.id.tv_content)).setText(data);
    }
}
