/*
 * Binds a MainGameType into a type tab, showing its game_type text and a selection marker view
 * whose visibility follows isClick.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainGameType;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccGenreHolder_ljq_MainTrade extends BaseItemHolder<MainGameType, AopMainGetAccGenreHolder_ljq_MainTrade.ViewHolder> {


    public AopMainGetAccGenreHolder_ljq_MainTrade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainGameType item) {
        holder.typeText.setText(item.getGame_type());

        // The marker is made INVISIBLE rather than GONE, so it keeps its space and the tab's
        // layout stays the same when the selection changes. Both branches set it because tabs are
        // recycled.
        if (item.isClick()) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_genre_list_ljq_main;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView typeText;
        private final View selectedView;

        /**
         * The type text is bound to the tv_genre id of this layout, and both views are found once
         * per holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            typeText = (TextView) findView(R.id.tv_genre);
            selectedView = findView(R.id.selected_view);

        }
    }
}
