/*
 * Binds a trade listing into a home-screen row with three images, the game name, a fixed platform
 * label and a price. The price source depends on a global app type. Type 2 shows the rent price
 * with the rent tag visible, and every other type shows the sale price with the tag hidden. The
 * ViewHolder finds its views with plain findViewById once for each row view, and bindData only
 * writes into them.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class OyHomeMainTransactionHolder extends BaseItemHolder<TradeMainGoodInfoVo1, OyHomeMainTransactionHolder.ViewHolder> {

    public OyHomeMainTransactionHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull OyHomeMainTransactionHolder.ViewHolder viewHolder, @NonNull TradeMainGoodInfoVo1 infoVo) {
        // 加载三张图片
        Glide.with(context)
                .load(infoVo.getPic1())
                .into(viewHolder.pic1Image);

        Glide.with(context)
                .load(infoVo.getPic2())
                .into(viewHolder.pic2Image);

        Glide.with(context)
                .load(infoVo.getPic3())
                .into(viewHolder.pic3Image);

        // 设置游戏名称
        viewHolder.gameName.setText(infoVo.getGamename());

        // This label is a constant and is not taken from the item, so every row shows the same
        // text.
        viewHolder.sellerName.setText("安卓");

        // Both branches set the tag's visibility, so a recycled row never keeps the tag from a
        // different state. Both format to two decimals with the device's default locale, so 12.5
        // becomes "12.50".
        if (AppConfig.appType == 2) {
            viewHolder.price.setText(String.format("%.2f", infoVo.getRent_price()));
            viewHolder.rentTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.price.setText(String.format("%.2f", infoVo.getPrice()));
            viewHolder.rentTag.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main_trade_item;
    }

    /**
     * Holds direct references to the row's views, resolved once in the constructor.
     */
    public class ViewHolder extends AbsHolder {

        private ConstraintLayout container;
        private ShapeableImageView pic1Image;
        private ShapeableImageView pic2Image;
        private ShapeableImageView pic3Image;
        private TextView gameName;
        private TextView sellerName;
        private LinearLayout infoLayout;
        private TextView price;
        private TextView rentTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            pic1Image = itemView.findViewById(R.id.pic1_image);
            pic2Image = itemView.findViewById(R.id.pic2_image);
            pic3Image = itemView.findViewById(R.id.pic3_image);
            gameName = itemView.findViewById(R.id.game_name);
            sellerName = itemView.findViewById(R.id.seller_name);
            infoLayout = itemView.findViewById(R.id.info_layout);
            price = itemView.findViewById(R.id.price);
            rentTag = itemView.findViewById(R.id.rent_tag);

        }
    }
}
