/*
 * Binds a single genre entry into one list item. The holder looks up its views once, and each bind
 * loads the entry's icon through ImageLoader2 and sets the genre name as the title.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

public class GameGenreItemHolder extends AuditBaseAdapter<ReGameCircleVo.GenreDataBean, GameGenreItemHolder.ViewHolder> {

    public GameGenreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_recommended_game_genre;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ReGameCircleVo.GenreDataBean item) {
        // Runs for every bind of a recycled holder, so both the icon and the text are replaced
        // each time.
        ImageLoader2.load(context, item.getIcon(), holder.iconView);
        holder.nameView.setText(item.getGenre_name());
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout containerLayout;
        private ImageView iconView;
        private TextView nameView;

        /**
         * View lookups happen once per holder, so each later bind reuses the cached references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) findView(R.id.layout_genre);
            iconView = (ImageView) findView(R.id.imageView);
            nameView = (TextView) findView(R.id.tv_game_title);
        }
    }


}
