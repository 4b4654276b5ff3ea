/*
 * Fills a row with icon menu entries. Each entry becomes a vertical LinearLayout holding one icon,
 * sized to an equal share of the screen width. Tapping a cell passes that entry to the fragment's
 * appJump. The container is emptied at the start of every bind, so a recycled row never keeps old
 * icons.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

/**
 * 图标菜单
 */
public class IconMenuItemHolder extends BaseHolderAdapter<IconMenuVo, IconMenuItemHolder.ViewHolder> {

    /**
     * The number of equal cells the screen width is split into. It must be positive, because zero
     * makes the integer width division in bindData throw ArithmeticException.
     */
    private int columnCount = 3;

    public IconMenuItemHolder(Context context, int columnCount) {
        super(context);
        this.columnCount = columnCount;
    }

    @Override
    public int getLayoutId() {
        return 2131494314;
    }

    private View createItemView(IconMenuVo.DataBean mData) {

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);


        // The icon is a fixed 100dp by 55dp, centred, with a 6dp top margin. ImageLoader2 loads it
        // from the entry's icon field.
        ImageView iconView = new ImageView(mContext);
        int width = DensityUtils.dp2px(mContext, 100);
        int height = DensityUtils.dp2px(mContext, 55);
        LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(width, height);
        linearLayout_params.gravity = Gravity.CENTER;
        linearLayout_params.topMargin = DensityUtils.dp2px(mContext, 6);
        linearLayout.addView(iconView, linearLayout_params);

        //icon
        ImageLoader2.load(mContext, mData.icon, iconView);

        return linearLayout;
    }


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull IconMenuVo vo) {
        holder.container.removeAllViews();
        for (IconMenuVo.DataBean mData : vo.data) {
            View itemView=createItemView(mData);

            // Each cell is (screen width - 20dp) / columnCount wide. For example, a 1080px screen
            // at 3x with 3 columns gives (1080-60)/3 = 340px, and leftover pixels are dropped.
            int width = (DensityUtils.getScreenWidth(mContext)-DensityUtils.dp2px(mContext,20)) / columnCount;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            // The lambda captures this loop's entry, so each cell reports its own entry when
            // tapped.
            itemView.setOnClickListener(v -> onItemClick(mData,v));

            holder.container.addView(itemView, params);
        }
    }

    private void onItemClick(IconMenuVo.DataBean mData, View v) {
        mFragment.appJump(mData);
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container=(LinearLayout) findViewById(2131297601);
        }
    }
}
