/*
 * Binds one GameInfoVo to a row showing a game icon and a game name. createViewHolder wraps the
 * row view in the nested ViewHolder, which looks up both views once. bindData fills them from each
 * item, passing the icon to ImageLoader2 with this holder's context.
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

public class ProvinceGameItemHolder extends BaseItemHolder<GameInfoVo, ProvinceGameItemHolder.ViewHolder> {
    public ProvinceGameItemHolder(Context context) {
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
        // This layout id is the only difference from NewProvinceGameItemHolder; the binding and
        // the view lookups are the same.
        return 2131494396;
    }
    
    public class ViewHolder extends AbsHolder {

        private ImageView gameIcon;
        private TextView gameName;


        public ViewHolder(View view) {
            super(view);
            gameIcon = findView(R.id.game_icon);
            gameName = findView(R.id.game_name);
        }

    }
}
