/*
 * Footer row of the main game lists that shows a "more games" button. A tap hands the footer's
 * game type to the host list fragment through notifyMainTab. The host is read from mFragment only
 * when the tap happens.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.view.main.AbsMainGameListFragment;
import com.zalradex.tsgame.R;

/** The "more games" footer row of the main lists: a tap opens the game library of the footer's game type. */
public class MainPagerMoreGameItemHolder extends BaseItemHolder<MoreGameDataVo, AbsHolder> {

    public MainPagerMoreGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_more;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull MoreGameDataVo data) {
        holder.findView(R.id.ll_main_game_more).setOnClickListener(v -> {
            // If the host is not an AbsMainGameListFragment, or there is none, the tap does
            // nothing.
            if (mFragment instanceof AbsMainGameListFragment) {
                ((AbsMainGameListFragment<?>) mFragment).notifyMainTab(data.getType());
            }
        });
    }
}
