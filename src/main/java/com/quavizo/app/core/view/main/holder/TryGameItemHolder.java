/*
 * Lists the try-play games inside one row. bindData inflates one line view per entry of the
 * model's data list into the row's root LinearLayout and fills in the icon, name and reward text.
 * Tapping a line pushes a TryGameTaskFragment for that entry's tid through the host fragment.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.view.tryplay.TryGameTaskFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

/** The try-play games, one line each (icon, name, reward, go button); a line opens its game's try-play tasks. */
public class TryGameItemHolder extends BaseItemHolder<TryGameItemVo, TryGameItemHolder.ViewHolder> {

    public TryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_try_game_list;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull TryGameItemVo data) {
        // The row may be reused for another model, so its old lines are removed before the new
        // ones are added.
        holder.container.removeAllViews();
        for (TryGameItemVo.DataBean vo : data.getData()) {
            // Each line is inflated with the container as its parent for layout params but is not
            // attached; the explicit addView below attaches it.
            View line = LayoutInflater.from(context).inflate(R.layout.view_try_game_item, holder.container, false);
            ImageLoader2.loadImage(context, vo.getGameicon(), (ImageView) line.findViewById(R.id.iv_game_icon), R.mipmap.ic_placeholder_2);
            ((TextView) line.findViewById(R.id.tv_game_name)).setText(vo.getGamename());
            ((TextView) line.findViewById(R.id.tv_reward)).setText("送" + vo.getTotal_reward() + "积分");
            line.setOnClickListener(v -> {
                // fragment is read when the line is tapped, and with no host the tap does nothing.
                if (fragment != null) {
                    fragment.startFragment(TryGameTaskFragment.newInstance(vo.getTid()));
                }
            });
            holder.container.addView(line);
        }
    }

    public static class ViewHolder extends AbsHolder {
        private final LinearLayout container;

        public ViewHolder(View view) {
            super(view);
            // The layout's root view is itself the container, so item_try_game_list must have a
            // LinearLayout root or this cast fails.
            container = (LinearLayout) view;
        }
    }
}
