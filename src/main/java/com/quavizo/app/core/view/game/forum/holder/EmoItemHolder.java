/*
 * Shows one emoji of the editor's emoji keyboard. Each item is just the emoji's name, and its
 * picture is the mipmap drawable of that name, found at bind time.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

import app.util.ResourceUtils;

/**
 * One emoji of the forum editor's emoji keyboard, drawn from the mipmap of its name.
 */
public class EmoItemHolder extends BaseItemHolder<String, EmoItemHolder.ViewHolder> {

    public EmoItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_emo;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull String name) {
        // The resource id is looked up by name at runtime, so the name must match an app mipmap.
        // SpanUtils.buildImageItems applies the same lookup to decide which emoji names it keeps.
        holder.icon.setImageResource(ResourceUtils.getResourceId(context, "mipmap", name));
    }

    public static class ViewHolder extends AbsHolder {
        ImageView icon = findView(R.id.iv_emo);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
