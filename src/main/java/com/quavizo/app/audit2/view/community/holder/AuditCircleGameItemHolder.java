/*
 * Draws one circle row for an AuditCircleGameVo. BaseItemHolder inflates audit2_item_circle_game
 * and passes it to createViewHolder, which looks up the icon, name and info views once. On each
 * bind, bindData fills them from the item.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.audit2.data.circle.AuditCircleGameVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

/**
 * One circle: the game's icon and name, its genre and how many posts it holds.
 */
public class AuditCircleGameItemHolder extends BaseItemHolder<AuditCircleGameVo, AuditCircleGameItemHolder.ViewHolder> {

    public AuditCircleGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_item_circle_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCircleGameVo data) {
        // Loads the game icon URL into the row's ImageView through ImageLoader2, using the
        // holder's context.
        ImageLoader2.loadImage(context, data.getGameicon(), holder.icon);
        holder.name.setText(data.getGamename());
        // Joins the genre, two spaces, the count and the suffix. For genre "RPG" and 12 comments
        // the line reads "RPG  12条动态". A null genre prints as "null".
        holder.info.setText(data.getGenre_str() + "  " + data.getComment_count() + "条动态");
    }

    public static class ViewHolder extends AbsHolder {
        ImageView icon;
        TextView name;
        TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            // Lookups happen once for each created holder. Recycled rows reuse these references on
            // every bind.
            icon = findView(R.id.iv_game_icon);
            name = findView(R.id.tv_game_name);
            info = findView(R.id.tv_info);
        }
    }
}
