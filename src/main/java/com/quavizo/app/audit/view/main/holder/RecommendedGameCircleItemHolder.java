/*
 * Renders a block that combines game types and genres in one FlexboxLayout: bindData clears the
 * container, then adds a tile per type entry followed by a tile per genre entry. Type tiles get a
 * local icon picked by their icon key and open AuditGameMainFragment for their type. Genre tiles
 * load their icon through ImageLoader2 and open AuditGameItemListFragment with a sorted parameter
 * map. When the host is an AuditMainFragment, a "more" link is shown only if it holds an
 * AuditGameListFragment child, and tapping the link switches the host to its game tab.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.view.game.AuditGameItemListFragment;
import com.quavizo.app.audit.view.game.AuditGameMainFragment;
import com.quavizo.app.audit.view.main.AuditGameListFragment;
import com.quavizo.app.audit.view.main.AuditMainFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.TreeMap;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class RecommendedGameCircleItemHolder extends BaseItemHolder<ReGameCircleVo, RecommendedGameCircleItemHolder.ViewHolder> {

    public RecommendedGameCircleItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_recommended_recommended_game_circle;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ReGameCircleVo item) {
        // 游戏类型和题材更多
        if (holder.moreLayout != null && fragment != null && fragment instanceof AuditMainFragment) {
            AuditGameListFragment auditGameListFragment = fragment.findChildFragment(AuditGameListFragment.class);
            // Visibility is recomputed on every bind, so it follows whether the game-list child
            // exists at that moment.
            holder.moreLayout.setVisibility(auditGameListFragment != null ? View.VISIBLE : View.GONE);
            holder.moreLayout.setOnClickListener(view -> onMoreClick(view));
        }

        if (holder.containerLayout == null) {
            return;
        }
        // Clearing comes before any adding, so a recycled holder never mixes tiles from two items;
        // type tiles always precede genre tiles in the result.
        holder.containerLayout.removeAllViews();
        // 游戏类型
        if (item.getGame_type_data() != null) {
            for (ReGameCircleVo.GameTypeDataBean dataBean : item.getGame_type_data()) {
                holder.containerLayout.addView(createGameTypeView(dataBean));
            }
        }
        // 游戏题材
        if (item.getGenre_data() != null) {
            for (ReGameCircleVo.GenreDataBean dataBean : item.getGenre_data()) {
                holder.containerLayout.addView(createGenreView(dataBean));
            }
        }
    }

    public class ViewHolder extends AbsHolder {

        private FlexboxLayout containerLayout;
        private LinearLayout moreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            containerLayout = (FlexboxLayout) findView(R.id.flexbox_layout);
            moreLayout = (LinearLayout) findView(R.id.more_layout);
        }
    }

    private void onMoreClick(View view) {
        // Only an AuditMainFragment host can switch tabs; any other host ignores the tap.
        if (fragment != null && fragment instanceof AuditMainFragment) {
            ((AuditMainFragment) fragment).selectGameTab();
        }
    }

    private View createGameTypeView(ReGameCircleVo.GameTypeDataBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_game_type, null);
        ImageView iconView = view.findViewById(R.id.imageView);
        TextView titleView = view.findViewById(R.id.tv_game_title);
        titleView.setText(bean.getGame_type_name());

        int placeholderResource = R.mipmap.ic_placeholder;
        String icon = bean.getIcon();
        // Keys here take the "game_type_icon_N" form: for example, "game_type_icon_2" selects
        // ic_audit_circle_discount, and any other key keeps ic_placeholder.
        switch (icon) {
            case "game_type_icon_1":
                placeholderResource = R.mipmap.ic_audit_circle_bt;
                break;
            case "game_type_icon_2":
                placeholderResource = R.mipmap.ic_audit_circle_discount;
                break;
            case "game_type_icon_3":
                placeholderResource = R.mipmap.ic_audit_circle_h5;
                break;
            case "game_type_icon_4":
                placeholderResource = R.mipmap.ic_audit_circle_single;
                break;
        }
        iconView.setImageResource(placeholderResource);
        // 点击进入游戏列表
        view.setOnClickListener(view1 -> openGameType(bean, view1));
        // 宽高约束
        int width = DensityUtils.getScreenWidth(context) / 4;
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View createGenreView(ReGameCircleVo.GenreDataBean bean) {
        // Genre tiles reuse the game-type tile layout. The null parent drops the sizing of the XML
        // root, hence the explicit params at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_game_type, null);
        ImageView iconView = view.findViewById(R.id.imageView);
        TextView titleView = view.findViewById(R.id.tv_game_title);
        titleView.setText(bean.getGenre_name());

        // Unlike type tiles, the genre icon comes from the entry's icon value through ImageLoader2
        // instead of a local resource switch.
        ImageLoader2.loadRounded(context, bean.getIcon(), iconView, R.mipmap.ic_placeholder, 4, R.color.audit_color_icon_background);

        // 点击进入游戏列表
        view.setOnClickListener(view1 -> openGenreList(bean, view1));
        // 宽高约束
        int width = DensityUtils.getScreenWidth(context) / 4;
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void openGameType(ReGameCircleVo.GameTypeDataBean bean, View view) {
        if (fragment != null) {
            // Does nothing without a host fragment.
            fragment.start(AuditGameMainFragment.newInstance(bean.getGame_type()));
        }
    }

    private void openGenreList(ReGameCircleVo.GenreDataBean bean, View view) {
        if (fragment != null) {
            //创建Map
            final TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("api", "gamelist");
            treeMap.put("genre_id", bean.getGanere_id());
            fragment.start(AuditGameItemListFragment.newInstanceWithParams(bean.getGenre_name(), treeMap));
        }
    }

}
