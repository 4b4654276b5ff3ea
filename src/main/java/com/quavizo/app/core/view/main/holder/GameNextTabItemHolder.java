/*
 * Shows a fixed hint row telling the user to swipe up for the next category. Nothing in the bound
 * NextTabDataVo is read, so every row shows the same text.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.nodata.NextTabDataVo;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 下一个tab提示语
 */
public class GameNextTabItemHolder extends BaseItemHolder<NextTabDataVo, GameNextTabItemHolder.ViewHolder> {
    public GameNextTabItemHolder(Context context) {
        super(context);
    }

    @Override
    public GameNextTabItemHolder.ViewHolder createViewHolder(View view) {
        return new GameNextTabItemHolder.ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull GameNextTabItemHolder.ViewHolder holder, @NonNull NextTabDataVo vo) {

        // The text is set on each bind whatever the vo holds, so it always replaces any text the
        // layout supplies.
        holder.hintText.setText("↑上滑查看下一个分类");
    }

    @Override
    public int getLayoutId() {
        return R.layout.zqhy_main_item_holder_game_next_tab;
    }

    /**
     * Keeps only the hint TextView, found once when the holder is created.
     */
    public class ViewHolder extends AbsHolder {

        private TextView hintText;

        public ViewHolder(View itemView) {
            super(itemView);

            hintText = itemView.findViewById(R.id.tv_hint);
        }
    }
}
