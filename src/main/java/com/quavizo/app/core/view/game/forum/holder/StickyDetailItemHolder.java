/*
 * Shows one sticky forum post as a title row in a list. bindData puts the post title into tv_title
 * and sets a click listener that opens a detail page. The page is chosen from the post's feature
 * code, and navigation goes through the fragment field inherited from BaseItemHolder, so nothing
 * opens while that field is null.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.view.game.forum.ForumDetailFragment;
import com.quavizo.app.core.view.game.forum.ForumLongDetailFragment;

import com.quavizo.app.base.holder.BaseItemHolder;

public class StickyDetailItemHolder extends BaseItemHolder<ForumListVo.DataBean, StickyDetailItemHolder.ViewHolder> {

    public StickyDetailItemHolder(Context context) {
        super(context);
    }

    // Opens the short or long detail page depending on the post's feature flag
    private void openDetail(ForumListVo.DataBean bean, View view) {
        if (this.fragment != null) {
            int tid = bean.getTid();
            // Feature values other than 1 or 2 make the click do nothing. The tid is passed as a
            // string, so tid 42 becomes "42".
            if (bean.getFeature() == 1) {
                this.fragment.start(ForumDetailFragment.newInstance("" + tid));
            } else if (bean.getFeature() == 2) {
                this.fragment.start(ForumLongDetailFragment.newInstance("" + tid));
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ForumListVo.DataBean bean) {
        holder.titleView.setText(bean.getTitle());

        // The lambda captures this bean, so a recycled row gets a fresh listener on every bind and
        // never opens an earlier post.
        holder.titleView.setOnClickListener(view -> openDetail(bean, view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sticky_detail_layout;
    }

    public class ViewHolder extends AbsHolder {

        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
