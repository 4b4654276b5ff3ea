/*
 * Binds a section title and subtitle for the points shop list. When it is attached inside a
 * staggered grid, the row is set to span every column so it acts as a header between product
 * cards.
 */
package com.quavizo.app.core.view.community.integral.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralMallTitleVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class IntegralMallTitleItemHolder extends BaseItemHolder<IntegralMallTitleVo, IntegralMallTitleItemHolder.ViewHolder> {

    public IntegralMallTitleItemHolder(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull IntegralMallTitleVo integralMallTitleVo) {
        // Both texts come straight from the title model with no formatting.
        holder.titleView.setText(integralMallTitleVo.getTitle());
        holder.subTitleView.setText(integralMallTitleVo.getSubTitle());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Title spans all columns in a staggered grid
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494265;
    }

    public class ViewHolder extends AbsHolder {

        /**
         * Views are looked up once when the view holder is constructed.
         */
        private TextView titleView = (TextView) findView(2131300046);
        private TextView subTitleView = (TextView) findView(2131299280);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
