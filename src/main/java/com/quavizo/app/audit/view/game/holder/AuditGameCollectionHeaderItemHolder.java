/*
 * Renders a collection header as one text label showing the header's description. The label's
 * padding, colors, 12sp text size, vertical centering and width are all set in code on every bind,
 * so they override whatever the layout file gives tv_title.
 */
package com.quavizo.app.audit.view.game.holder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameCollectionHeaderVo;
import com.quavizo.app.base.holder.AbsHolder;

import resource.ColorUtils2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class AuditGameCollectionHeaderItemHolder extends BaseItemHolder<AuditGameCollectionHeaderVo, AuditGameCollectionHeaderItemHolder.ViewHolder> {

    public AuditGameCollectionHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_game_collection_header_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameCollectionHeaderVo data) {
        // Density turns the dp values into pixels. At density 3 the label gets 36px of padding
        // left and right and 18px top and bottom, and the int casts drop any fraction.
        float density = DensityUtils.getDensity(context);

        // 设置 padding
        int paddingHorizontal = (int) (12 * density); // 12dp
        int paddingVertical = (int) (6 * density); // 6dp
        // Padding is set on every bind, so a recycled label always ends up with these values and
        // not with ones left over from an earlier bind.
        holder.titleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // 设置背景色
        holder.titleView.setBackgroundColor(Color.parseColor("#FFF3E6"));

        // 设置文字颜色
        holder.titleView.setTextColor(ColorUtils2.getColor(R.color.audit_color_FF8A12));

        // 设置文字大小
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // 设置文字在垂直方向居中
        holder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        // 设置占满整行
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ScreenUtils.getScreenWidth(context),
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Width is fixed to the full screen width in pixels rather than matching the parent.
        // Height wraps the text.
        holder.titleView.setLayoutParams(layoutParams);

        // 设置描述文本
        holder.titleView.setText(data.getDescription());
    }


    public class ViewHolder extends AbsHolder {

        private TextView titleView;


        public ViewHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.tv_title);
        }
    }


}
