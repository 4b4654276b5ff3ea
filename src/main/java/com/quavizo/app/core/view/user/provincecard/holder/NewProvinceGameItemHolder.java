/*
 * Binds one GameInfoVo to a row showing a game icon and a game name. createViewHolder wraps the
 * row view in the nested ViewHolder, which looks up the icon and name views once. bindData then
 * fills those views from each item, and getLayoutId supplies the row layout as a raw numeric
 * resource id.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class NewProvinceGameItemHolder extends BaseItemHolder<GameInfoVo, NewProvinceGameItemHolder.ViewHolder> {
    public NewProvinceGameItemHolder(Context context) {
        super(context);
    }
    
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo item) {
        ImageLoader2.loadImage(context, item.getGameicon(), holder.gameIcon);
        holder.gameName.setText(item.getGamename());
    }
    
    @Override
    public int getLayoutId() {
        return 2131494376;
    }
    
    public class ViewHolder extends AbsHolder {

        private ImageView gameIcon;
        private TextView gameName;


        public ViewHolder(View view) {
            super(view);
            // Both lookups use the ids game_icon and game_name, so the layout returned by
            // getLayoutId must contain views with these ids and matching types.
            gameIcon = findView(R.id.game_icon);
            gameName = findView(R.id.game_name);
        }

    }
}
