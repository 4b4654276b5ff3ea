/*
 * Binds a section title row, showing the title text and choosing one of two background images by
 * comparing that text with the fixed string 今日首发.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.new_game.NewGameTitleVo;
import com.quavizo.app.base.holder.BaseItemHolder;

public class NewGameStartingTitleItemHolder extends BaseItemHolder<NewGameTitleVo, NewGameStartingTitleItemHolder.ViewHolder> {
    public NewGameStartingTitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_starting_title;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewGameTitleVo data) {
        // getTitle() must be non-null. Only an exact match picks the first background; any other
        // title, including one with extra spaces, gets the second.
        if (data.getTitle().equals("今日首发")){
            holder.backgroundLayout.setBackgroundResource(R.mipmap.ic_new_game_starting_title_bg_1);
        }else {
            holder.backgroundLayout.setBackgroundResource(R.mipmap.ic_new_game_starting_title_bg_2);
        }

        // The text is set the same way for both backgrounds, so the comparison affects only the
        // image.
        holder.titleView.setText(data.getTitle());
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout backgroundLayout;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            backgroundLayout = findView(R.id.ll_background);
            titleView = findView(R.id.tv_title);

        }
    }
}
