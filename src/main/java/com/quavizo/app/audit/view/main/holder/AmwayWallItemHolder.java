/*
 * Builds one row as a horizontal strip of game cards: bindData empties the row's container and
 * adds one card per entry in the item's data list through createItemView. Each card is sized from
 * the screen width and filled with the game icon, name, genre text and content. It also gets a
 * rounded background. Tapping its info block passes the game id and game type to the inherited
 * jumpToGameDetail.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.AmwayWallVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import app.util.DensityUtils;

/**
 * @Description: 热门推荐 -> 游戏达人安利
 */
public class AmwayWallItemHolder extends AuditBaseAdapter<AmwayWallVo, AmwayWallItemHolder.ViewHolder> {

    public AmwayWallItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_recommended_amway_wall;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AmwayWallVo item) {
        // Recycled holders keep the children from their previous binding, so the container is
        // emptied first; without this, cards from an earlier item would pile up ahead of the new
        // ones.
        holder.containerLayout.removeAllViews();
        for (int i = 0; i < item.getData().size(); i++) {
            holder.containerLayout.addView(createItemView(item.getData().get(i)));
        }
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout containerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) findView(R.id.layout_container);
        }
    }

    private View createItemView(AmwayWallVo.DataBean dataBean) {
        float density = DensityUtils.getDensity(context);
        // Inflating with a null parent drops the layout attributes of the XML root, which is why
        // explicit LayoutParams are set on the view below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_recommended_amway_wall_sub, null);
        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView tvGameTitle = view.findViewById(R.id.tv_game_title);
        TextView tvGameType = view.findViewById(R.id.tv_game_type);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        // 布局宽高约束
        int width = (int) (DensityUtils.getScreenWidth(context) * 0.5333);
        // Card height keeps a fixed ratio to its width: on a 1080 px wide screen the width is
        // (int)(1080 * 0.5333) = 575 and the height is (int)(575 * 0.74) = 425.
        int height = (int) (width * 0.74);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // A gap of ten density-independent pixels follows each card, converted with the screen
        // density, e.g. 30 px at density 3.
        layoutParams.rightMargin = (int) (10 * density);
        view.setLayoutParams(layoutParams);
        // 数据加载
        ImageLoader2.load(context, dataBean.getGameicon(), imageView);
        tvGameTitle.setText(dataBean.getGamename());
        tvGameType.setText(dataBean.getGenre_name_str());
        tvInfo.setText(dataBean.getContent());
        // 背景更新
        GradientDrawable infoBackground = new GradientDrawable();
        infoBackground.setCornerRadius(4 * density);
        infoBackground.setColor(ContextCompat.getColor(context, R.color.audit_color_status_background));
        linearLayout.setBackground(infoBackground);
        // 点击事件
        linearLayout.setOnClickListener(view1 -> onItemClick(dataBean, view1));
        return view;
    }

    private void onItemClick(AmwayWallVo.DataBean dataBean, View view) {
        // 游戏详情
        jumpToGameDetail(dataBean.getGameid(), dataBean.getGame_type());
    }

}
