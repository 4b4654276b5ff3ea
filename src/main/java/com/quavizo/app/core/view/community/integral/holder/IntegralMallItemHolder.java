/*
 * Binds one product card for a two-column points shop grid. The image area is given a height equal
 * to one column's width minus the card's horizontal padding, so each image is square when the
 * columns split the screen evenly. It then fills in the name, the price followed by a points
 * suffix, and the image with a placeholder.
 */
package com.quavizo.app.core.view.community.integral.holder;

import util.ScreenUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class IntegralMallItemHolder extends BaseItemHolder<IntegralMallListVo.ProductsListVo, IntegralMallItemHolder.ViewHolder> {

    /**
     * The image size assumes this many equal columns across the full screen width.
     */
    private int columns = 2;

    public IntegralMallItemHolder(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull IntegralMallListVo.ProductsListVo data) {
        // For example, a 1080 px screen gives a column width of 540; with 20 px of padding on each
        // side the image height becomes 500.
        int width = ScreenUtils.getScreenWidth(mContext) / columns;
        int imageWidth = width - (holder.itemLayout.getPaddingLeft() + holder.itemLayout.getPaddingRight());

        // The width follows the parent and the height is the computed column width, which makes
        // the image area roughly square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth);
        holder.imageContainer.setLayoutParams(layoutParams);

        // Visibility is reset on every bind so a reused card always shows its image.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.nameView.setText(data.getProduct_name());
        holder.priceView.setText(data.getPrice() + "积分");
        ImageLoader2.loadImage(mContext, data.getProduct_pic(), holder.imageView, R.mipmap.ic_placeholder_2);
    }

    @Override
    public int getLayoutId() {
        return 2131494264;
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout itemLayout = (LinearLayout) findView(2131297812);
        private FrameLayout imageContainer = (FrameLayout) findView(2131296921);
        private ImageView imageView = (ImageView) findView(2131297261);
        private TextView nameView = (TextView) findView(2131298903);
        private TextView priceView = (TextView) findView(2131298898);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
