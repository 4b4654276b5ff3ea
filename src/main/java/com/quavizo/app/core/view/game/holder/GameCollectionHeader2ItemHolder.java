/*
 * Binds the picture header of a game collection page. The image comes from the data's image source
 * through ImageLoader2, and the title and description are set as plain text.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameCollectionHeader2Vo;
import com.quavizo.app.glide.ImageLoader2;

/**
 * Picture header of a game collection page (GameCollectionListFragment): image, title, description.
 */
public class GameCollectionHeader2ItemHolder extends BaseItemHolder<GameCollectionHeader2Vo, GameCollectionHeader2ItemHolder.ViewHolder> {

    public GameCollectionHeader2ItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_collection_header2;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameCollectionHeader2Vo data) {
        // ImageLoader2 gets the holder's context, the image value from the data and the target
        // view; what happens on a null or empty image value is up to the loader.
        ImageLoader2.load(context, data.getImage(), holder.image);
        holder.title.setText(data.getTitle());
        holder.description.setText(data.getDescription());
    }

    /**
     * Unlike the static ViewHolders elsewhere in these holders, this one is an inner class, so
     * each instance keeps a reference to its enclosing item holder. Its three views are found once
     * in the constructor and kept in final fields, so binding never searches the view tree.
     */
    public class ViewHolder extends AbsHolder {
        private final ImageView image;
        private final TextView title, description;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_description);
        }
    }
}
