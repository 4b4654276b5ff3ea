/*
 * Builds one row as a horizontal strip of game cards: bindData empties the container and adds a
 * card per data entry through createItemView. Each card is sized from the screen width and shows a
 * picture and a name. It also builds, at runtime, one rounded tag TextView per genre string into
 * its tag row. Tapping anywhere on the card passes the entry's page type and parameter to the
 * inherited jumpWithParam, so the data picks the destination.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.EveryBodyWatchingVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import app.util.DensityUtils;

/**
 * @Description: 热门推荐 -> 大家都在玩
 */
public class EveryBodyWatchingItemHolder extends AuditBaseAdapter<EveryBodyWatchingVo, EveryBodyWatchingItemHolder.ViewHolder> {

    public EveryBodyWatchingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_recommended_every_body_watching;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull EveryBodyWatchingVo item) {
        // Clearing first keeps a recycled holder from showing cards left over from its previous
        // item.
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

    private View createItemView(EveryBodyWatchingVo.DataBean dataBean) {
        float density = DensityUtils.getDensity(context);
        // Inflated with a null parent, so the sizing attributes of the XML root are dropped and
        // the explicit LayoutParams below are required.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_recommended_every_body_watching_sub, null);
        ImageView imageView = view.findViewById(R.id.imageView2);
        LinearLayout linearLayout = view.findViewById(R.id.ll_tags);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        TextView tvGameTitle = view.findViewById(R.id.tv_game_title);
        // 布局宽高约束
        int width = (int) (DensityUtils.getScreenWidth(context) * 0.5333);
        // The width rule is the same as in the other strip, but the shape is 2:1: a 1080 px screen
        // gives a width of 575 and a height of (int)(575 * 0.5) = 287.
        int height = (int) (width * 0.5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.rightMargin = (int) (10 * density);
        view.setLayoutParams(layoutParams);
        // 数据加载
        ImageLoader2.load(context, dataBean.getPic(), imageView);
        tvGameTitle.setText(dataBean.getGamename());
        // Clearing the tag row leaves only the genre tags generated below, whatever the layout
        // file itself declared there.
        linearLayout.removeAllViews();
        // A null genre list yields no tags, and an empty list does the same through the loop.
        if (dataBean.getGenre_list() != null) {
            for (int i = 0; i < dataBean.getGenre_list().size(); i++) {
                String genre = dataBean.getGenre_list().get(i);
                TextView textView = new TextView(context);
                textView.setText(genre);
                textView.setTextColor(ContextCompat.getColor(context, R.color.audit_color_white));
                // A bare number passed to setTextSize is in scaled pixels, so the tag text follows
                // the user's font size setting.
                textView.setTextSize(11);
                textView.setIncludeFontPadding(false);
                // At density 3, dp2 = 6 px and dp6 = 18 px; dp6 is also reused as the right margin
                // between neighbouring tags.
                int dp2 = (int) (2 * density);
                int dp6 = (int) (6 * density);
                textView.setPadding(dp6, dp2, dp6, dp2);
                // 背景更新
                GradientDrawable infoBackground = new GradientDrawable();
                infoBackground.setColor(Color.parseColor("#FF5B02"));
                // The radius is 24 dp worth of pixels, e.g. 72 px at density 3.
                infoBackground.setCornerRadius(density * 12 * 2);
                textView.setBackground(infoBackground);
                LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagLayoutParams.setMargins(0, 0, dp6, 0);
                linearLayout.addView(textView, tagLayoutParams);
            }
        }
        // 点击事件
        view.setOnClickListener(view1 -> onItemClick(dataBean, view1));
        return view;
    }

    private void onItemClick(EveryBodyWatchingVo.DataBean dataBean, View view) {
        // 页面跳转
        jumpWithParam(dataBean.getPage_type(), dataBean.getParam());
    }

}
