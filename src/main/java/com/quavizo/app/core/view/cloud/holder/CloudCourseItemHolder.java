/*
 * Binds a CloudCourseVo.DataBean into item_cloud_course. The title is always shown. The content
 * text is shown only while isUpfold() is true.
 */
package com.quavizo.app.core.view.cloud.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.zalradex.tsgame.R;

/** One course row: its title, and its text while it is the unfolded row. */
public class CloudCourseItemHolder extends BaseItemHolder<CloudCourseVo.DataBean, AbsHolder> {

    public CloudCourseItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_course;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull CloudCourseVo.DataBean data) {
        ((TextView) holder.findView(R.id.tv_title)).setText(data.getTitle());
        TextView content = holder.findView(R.id.tv_content);
        content.setText(data.getContent());
        // Visibility is set on every bind because rows are recycled; a row folded earlier would
        // otherwise keep its old state. GONE collapses the row's height.
        content.setVisibility(data.isUpfold() ? View.VISIBLE : View.GONE);
    }
}
