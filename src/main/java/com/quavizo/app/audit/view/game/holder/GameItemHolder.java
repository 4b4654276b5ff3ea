/*
 * Binds one row of the home game list: icon, name and genre, with the tag hidden and the
 * introduction kept invisible. The badge and tag backgrounds are built once in the ViewHolder
 * constructor, since their style does not depend on the item. bindData only sets per-game content.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import app.util.DensityUtils;
import icon.GameIconResolver;
import config.FeatureFlags;
import resource.ColorUtils2;

public class GameItemHolder extends AuditBaseAdapter<AuditGameItemListVo.DataBean, GameItemHolder.ViewHolder> {
    /**
     * Pixels per dp, read by the ViewHolder for corner radii, stroke width and padding.
     */
    private float density = DensityUtils.getDensity(context);

    public GameItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(
            @NonNull ViewHolder holder,
            @NonNull AuditGameItemListVo.DataBean data) {

        // 设置游戏图标
        if (FeatureFlags.useLocalGameIcon) {
            // Uses a bundled icon chosen by game id when the flag is on, otherwise loads it from
            // the game's icon URL.
            holder.gameIcon.setImageResource(GameIconResolver.getIconRes(context, data.getGameid()));
        } else {
            ImageLoader2.loadGameIcon(context, data.getGameicon(), holder.gameIcon);
        }

        // 设置游戏名称
        holder.gameName.setText(data.getGamename());

        // 设置游戏类型
        holder.genreText.setText(data.getGenre_name_str());

        // 设置标签

        holder.tagText.setVisibility(View.GONE);

        // The text is still filled in. INVISIBLE, unlike GONE, keeps the view's space in the row,
        // so the row height stays the same whether or not an intro exists.
        holder.introText.setText(data.getGame_intro());
        // 全局隐藏游戏介绍
        holder.introText.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_home_game_list;
    }

    /**
     * Holds the row views. badgeText is styled here but never set by bindData.
     */
    public class ViewHolder extends AbsHolder {
        // 主布局
        private LinearLayout rootLayout;

        // 游戏图标
        private ImageView gameIcon;

        // 游戏名称
        private TextView gameName;

        // 游戏类型
        private TextView genreText;

        // 标签
        private TextView tagText;

        // 角标
        private TextView badgeText;

        // 游戏介绍
        private TextView introText;

        public ViewHolder(View itemView) {
            super(itemView);

            // 初始化控件引用
            rootLayout = (LinearLayout) findView(R.id.root_layout);
            // Most views are found with itemView.findViewById; only rootLayout uses the AbsHolder
            // findView helper.
            gameIcon = itemView.findViewById(R.id.item_game_iv_game_icon);
            gameName = itemView.findViewById(R.id.item_game_tv_game_name);
            genreText = itemView.findViewById(R.id.item_game_tv_game_genre);
            tagText = itemView.findViewById(R.id.item_game_tv_tag);
            badgeText = itemView.findViewById(R.id.item_game_tv_badge);
            introText = itemView.findViewById(R.id.item_game_tv_intro);

            // 角标样式设置
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Badge background: a solid theme-colored pill with 16dp corners.
            gradientDrawable.setColor(ColorUtils2.getColor(R.color.colorLoginThemeMain));
            gradientDrawable.setCornerRadius(16 * density);
            badgeText.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setCornerRadius(16 * density);
            gradientDrawable1.setColor(ContextCompat.getColor(context, R.color.color_FFF4F5));
            // The 0.5dp stroke width is truncated to whole pixels. For example, density 3 gives
            // 1.5, which becomes 1 px.
            gradientDrawable1.setStroke((int) (0.5 * density), ColorUtils2.getColor(R.color.colorLoginThemeMain));
            tagText.setBackground(gradientDrawable1);
            tagText.setTextColor(ColorUtils2.getColor(R.color.colorLoginThemeMain));

            // 8dp padding on the left and right, 3dp on the top and bottom, scaled to pixels by
            // density.
            tagText.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
        }
    }
}
