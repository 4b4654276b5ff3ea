/*
 * Renders a single "more" row in the new-game list that, when tapped, opens
 * AopMainGameClassification2Fragment through the hosting fragment; the bound NewGameMoreVo is not
 * read, so only the row type matters.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.new_game.NewGameMoreVo;
import com.quavizo.app.aprajna.view.main.AopMainGameClassification2Fragment;
import com.quavizo.app.base.holder.BaseItemHolder;

public class NewGameMoreItemHolder extends BaseItemHolder<NewGameMoreVo, NewGameMoreItemHolder.ViewHolder> {
    public NewGameMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_more;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewGameMoreVo data) {
        // The listener is reattached on every bind and ignores the data, so every instance of this
        // row behaves the same.
        holder.moreLayout.setOnClickListener(this::openMainGames);
    }

    private void openMainGames(View v) {
        // If no host fragment is set on the holder, the tap is silently dropped.
        if (baseFragment != null) {
            baseFragment.startFragment(AopMainGameClassification2Fragment.newInstance(1, -2, true));
        }
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout moreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            moreLayout = findView(R.id.ll_main_game_more);
        }
    }
}
