package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.zalradex.tsgame.R;

/**
 * The plain game row of the main lists. It binds a row as NewGameNormalItemHolder does; the row
 * holders built on it give their own layout and ViewHolder and add to the binding.
 */
public class GameNormalItemHolder extends BaseItemHolder<GameInfoVo, GameNormalItemHolder.ViewHolder> {

    /** Width (dp) kept free beside the name; a row holder may change it after construction. */
    protected int itemOffset;
    private final boolean compact;
    /** Row background colour, or null to keep the layout's. */
    private Integer bgColor;
    private Binder binder;

    public GameNormalItemHolder(Context context) {
        this(context, false);
    }

    /**
     * This constructor fixes compact at false. The offset is stored only after the chained
     * constructor has returned.
     */
    public GameNormalItemHolder(Context context, int itemOffset) {
        this(context, false);
        this.itemOffset = itemOffset;
    }

    public GameNormalItemHolder(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    public GameNormalItemHolder(Context context, boolean compact, int bgColor) {
        this(context, compact);
        this.bgColor = bgColor;
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_new_game_normal_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        if (binder == null) {
            // The Binder is built on the first bind, so itemOffset still counts if it is changed
            // before then. A non-zero offset wins over compact, and later changes are ignored.
            binder = itemOffset != 0 ? new Binder(context, itemOffset) : new Binder(context, compact);
        }
        binder.bind(holder, data);
        // The colour is applied after binder.bind, so it has the last word on the row background.
        if (bgColor != null) {
            holder.itemView.setBackgroundColor(bgColor);
        }
    }

    /** Sets each entry as a tag, under its key, on the row's view of that id. */
    public void setViewTags(ViewHolder holder, HashMap<Integer, Object> tags) {
        // Ids with no view in the row are skipped. The id doubles as the tag key, so it must be a
        // resource id, as View.setTag(int, Object) requires.
        for (Map.Entry<Integer, Object> e : tags.entrySet()) {
            View v = holder.itemView.findViewById(e.getKey());
            if (v != null) {
                v.setTag(e.getKey(), e.getValue());
            }
        }
    }

    /** Binds with NewGameNormalItemHolder, as this holder's fragment and position. */
    private class Binder extends NewGameNormalItemHolder {

        Binder(Context context, int reservedWidth) {
            super(context, reservedWidth);
        }

        Binder(Context context, boolean compact) {
            super(context, compact);
        }

        void bind(ViewHolder holder, GameInfoVo data) {
            // These are copied on every bind because the outer holder's fragment and position
            // change from row to row, and the inherited binding must see the current ones.
            fragment = GameNormalItemHolder.this.fragment;
            mFragment = GameNormalItemHolder.this.mFragment;
            position = GameNormalItemHolder.this.position;
            itemCount = GameNormalItemHolder.this.itemCount;
            bindData(holder, data);
        }
    }

    /** The row's views, with the names the row holders use for the first tag and info lines. */
    public static class ViewHolder extends NewGameNormalItemHolder.ViewHolder {

        /**
         * Each of these is looked up once per row. The ids must exist in
         * holder_new_game_normal_item.
         */
        public TextView firstTagView = findView(R.id.tv_first_release);
        public TextView extraInfoView = findView(R.id.extra_text);
        public TextView infoText = findView(R.id.play_count);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
