/*
 * Renders a grid of game-type tiles that covers the full width of a staggered list. bindData
 * rebuilds a FlexboxLayout with one tile per type entry, each made by createTypeView. A tile's
 * icon is picked from local resources by the entry's icon key rather than loaded from a URL, and
 * its width is a quarter of the screen. Tapping a tile starts AuditGameMainFragment for that type
 * through the host fragment. onViewAttachedToWindow makes the item cover every column when the
 * list uses a staggered grid.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.circle.GameTypeVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.view.game.AuditGameMainFragment;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class GameTypeItemHolder extends BaseItemHolder<GameTypeVo, GameTypeItemHolder.ViewHolder> {

    public GameTypeItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_recommended_game_type;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameTypeVo item) {
        if (holder.containerLayout == null) {
            return;
        }
        // The container is emptied before the null-data check, so a recycled holder bound to an
        // item without data shows an empty grid instead of stale tiles.
        holder.containerLayout.removeAllViews();
        if (item.getData() == null) {
            return;
        }
        for (ReGameCircleVo.GameTypeDataBean dataBean : item.getData()) {
            holder.containerLayout.addView(createTypeView(dataBean));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Layout params are read here, once the view is attached. Only a staggered-grid manager's
        // params carry the full-span flag; params from other managers are left untouched.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
        }
    }

    public class ViewHolder extends AbsHolder {

        private FlexboxLayout containerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            containerLayout = (FlexboxLayout) findView(R.id.flexbox_layout);
        }
    }

    private View createTypeView(ReGameCircleVo.GameTypeDataBean bean) {
        // Inflating with a null parent loses the sizing of the XML root; the FlexboxLayout params
        // set at the end supply it instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_game_type, null);
        ImageView iconView = view.findViewById(R.id.imageView);
        TextView titleView = view.findViewById(R.id.tv_game_title);
        titleView.setText(bean.getGame_type_name());

        int placeholderResource = R.mipmap.ic_placeholder;
        String icon = bean.getIcon() == null ? "" : bean.getIcon();
        // A null icon is read as an empty key; any unknown key keeps the generic placeholder.
        // Keys here use the "game_type_N" form.
        switch (icon) {
            case "game_type_1":
                placeholderResource = R.mipmap.ic_audit_circle_bt;
                break;
            case "game_type_2":
                placeholderResource = R.mipmap.ic_audit_circle_discount;
                break;
            case "game_type_3":
                placeholderResource = R.mipmap.ic_audit_circle_h5;
                break;
            case "game_type_4":
                placeholderResource = R.mipmap.ic_audit_circle_single;
                break;
        }
        // For example, the key "game_type_3" selects ic_audit_circle_h5, while any key outside the
        // four cases keeps ic_placeholder.
        iconView.setImageResource(placeholderResource);
        // 点击进入游戏列表
        view.setOnClickListener(view1 -> openGameList(bean, view1));
        // 宽高约束
        int width = DensityUtils.getScreenWidth(context) / 4;
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void openGameList(ReGameCircleVo.GameTypeDataBean bean, View view) {
        // With no host fragment, the tap does nothing.
        if (fragment != null) {
            fragment.start(AuditGameMainFragment.newInstance(bean.getGame_type()));
        }
    }

}
