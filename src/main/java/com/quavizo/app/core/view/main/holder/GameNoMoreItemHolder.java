/*
 * Shows a static "no more" footer for NoMoreDataVo items. The layout supplies all of its content
 * and binding changes nothing; it differs from GameNoMoreBigItemHolder only in the layout id it
 * returns.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 没有更多了
 */
public class GameNoMoreItemHolder extends BaseItemHolder<NoMoreDataVo, GameNoMoreItemHolder.ViewHolder> {
    public GameNoMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_no_more;
    }

    /**
     * Left empty because no view is ever changed per item, so recycled rows need no reset.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NoMoreDataVo vo) {

    }

    public class ViewHolder extends AbsHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
