/*
 * Binds a game listing into a home-block row that also shows the listing's first picture. The row
 * holds name, raw suffix, server zone, game icon, a large price or a small vertical label, and a
 * suffix badge. The priceOnly flag given at construction decides which price view is visible. The
 * small label's text depends on AppConfig.rentMode. A feature flag picks whether icons come from
 * local resources by numeric game id or from the icon URL. The badge visibility is set by a first
 * suffix check, then replaced by the rent-mode block, and can be hidden last by another flag.
 */
package com.quavizo.app.aprajna.view.main.holder.moduletype;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;
import icon.GameIconResolver;

public class AopMainTrade4ItemHolder11 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder11.ViewHolder> {
    /**
     * Set once per holder instance, so every row bound by this holder uses the same price layout.
     */
    boolean priceOnly = false;

    public AopMainTrade4ItemHolder11(Context context, boolean priceOnly) {
        super(context);
        this.priceOnly = priceOnly;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPage.BlockItemVo blockItemVo) {
        holder.nameText.setText(blockItemVo.getGamename());
        // The suffix is shown as received, without rewriting "0.1", and a null suffix goes
        // straight to setText.
        holder.suffixText.setText(blockItemVo.getGame_suffix());
        //商品后缀
        if (blockItemVo.getGame_suffix() != null && blockItemVo.getGame_suffix().contains("0.1")) {
            holder.suffixLayout.setVisibility(View.VISIBLE);
        } else {
            holder.suffixLayout.setVisibility(View.GONE);
        }
        // 判断是否使用本地游戏图标
        if (FeatureFlags.useLocalGameIcons) {
            // The local icon path requires a numeric game id; Integer.parseInt throws
            // NumberFormatException on a null or non-numeric id.
            holder.gameIcon.setImageResource(GameIconResolver.resolveIcon(context, Integer.parseInt(blockItemVo.getGameid())));
        } else {
            ImageLoader2.load(context, blockItemVo.getGameicon(), holder.gameIcon);
        }

        // Only the first picture is shown, through loadRounded. getPic() must return a non-null
        // list. An empty list clears the image so a recycled row does not keep the previous
        // listing's picture.
        if (blockItemVo.getPic().size() != 0) {
            ImageLoader2.loadRounded(context, blockItemVo.getPic().get(0).getPic_path(), holder.picView, 0, 15);
        } else {
            holder.picView.setImageBitmap(null);
        }


        // The goods price must be non-null for Pattern.matcher. Every dot with its following
        // digits is stripped, so "25.80" becomes "25" without rounding.
        String input = blockItemVo.getGoods_price();
        // 定义正则表达式，匹配小数点及其后面的数字
        String regex = "\\.\\d+";
        // 创建 Pattern 对象
        Pattern pattern = Pattern.compile(regex);
        // 创建 Matcher 对象
        Matcher matcher = pattern.matcher(input);
        // 查找并删除小数点及其后面的数字
        if (matcher.find()) {
            input = matcher.replaceAll("");
        }

        // Exactly one of the two price views is visible after each bind. The small label puts a
        // line break between its two characters so they stack vertically.
        if (priceOnly) {
            holder.priceLargeText.setVisibility(View.VISIBLE);
            holder.priceSmallText.setVisibility(View.GONE);
            holder.priceLargeText.setText("¥" + input);

        } else {
            holder.priceSmallText.setVisibility(View.VISIBLE);
            holder.priceLargeText.setVisibility(View.GONE);
            if (AppConfig.rentMode) {
                holder.priceSmallText.setText("租\n号");
            } else {
                holder.priceSmallText.setText("领\n号");
            }
        }
        holder.serverText.setText(blockItemVo.getServer_info() + "区");


        // Rent mode always shows the badge with a fixed label, hides its second part and hides the
        // suffix text, whatever the suffix is.
        if (AppConfig.rentMode) {
            holder.suffixLayout.setVisibility(View.VISIBLE);
            TextView text1 = holder.findView(R.id.suffix_text1);
            text1.setText("极品号");
            TextView text2 = holder.findView(R.id.suffix_text2);
            text2.setVisibility(View.GONE);
            holder.suffixText.setVisibility(View.GONE);
        } else {
            // Outside rent mode the badge shows only for suffixes containing "0.1". Here
            // suffix_text1 gets "0.1", and both suffix_text2 and suffixText are made visible again
            // after any earlier rent-mode bind of this view.
            if (blockItemVo.getGame_suffix() != null && blockItemVo.getGame_suffix().contains("0.1")) {
                holder.suffixLayout.setVisibility(View.VISIBLE);
                TextView text1 = holder.findView(R.id.suffix_text1);
                text1.setText("0.1");
                TextView text2 = holder.findView(R.id.suffix_text2);
                text2.setVisibility(View.VISIBLE);
            } else {
                holder.suffixLayout.setVisibility(View.GONE);
            }
            holder.suffixText.setVisibility(View.VISIBLE);
        }
        // When the flag is set, this hides the badge whatever was chosen earlier in this method.
        if (FeatureFlags.hideSuffixLayout) {
            // 隐藏不需要的部分
            holder.suffixLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main_block_holder_mk2_9_item;
    }


    /**
     * The price text id backs priceSmallText, and the large price has its own id. The badge
     * sub-texts are looked up during bindData, not here.
     */
    public class ViewHolder extends AbsHolder {

        private final ClipRoundImageView picView;
        private final TextView priceLargeText;
        private final TextView serverText;
        private final LinearLayoutCompat suffixLayout;
        private final TextView priceSmallText;
        private final TextView nameText;
        private final TextView suffixText;
        private final ImageView gameIcon;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = findView(R.id.pic_view);
            priceLargeText = findView(R.id.price_large_text);
            serverText = findView(R.id.server_text);
            suffixLayout = findView(R.id.suffix_layout);
            priceSmallText = findView(R.id.price_text);
            nameText = findView(R.id.name_text);
            suffixText = findView(R.id.suffix_text);
            gameIcon = findView(R.id.game_icon);
        }
    }
}
