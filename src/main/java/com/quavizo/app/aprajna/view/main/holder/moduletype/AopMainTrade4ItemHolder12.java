/*
 * Binds a game listing into a home-block row with name, suffix, a description line, server zone,
 * game icon, a price or a fixed rent or claim label, and a suffix badge. The priceOnly flag given
 * at construction chooses both what the description line shows and whether the trimmed price or a
 * rent-mode label fills the price text. A feature flag decides whether icons come from local
 * resources by numeric game id or from the icon URL. The badge visibility is set by a first suffix
 * check, then by the rent-mode block, and a final flag can still hide it.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;
import icon.GameIconResolver;

public class AopMainTrade4ItemHolder12 extends BaseItemHolder<MainPage.BlockItemVo, AopMainTrade4ItemHolder12.ViewHolder> {
    /**
     * Set once per holder instance; it controls both the description source and the price text for
     * every row.
     */
    boolean priceOnly = false;

    public AopMainTrade4ItemHolder12(Context context, boolean priceOnly) {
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
        // A null suffix leaves suffixText empty; later checks also test for null.
        holder.suffixText.setText(blockItemVo.getGame_suffix() == null ? null : blockItemVo.getGame_suffix().replaceAll("0\\.1", "0.01"));
        // With priceOnly the description line shows the goods description. Otherwise it shows the
        // raw suffix, without the "0.1" rewrite applied to suffixText.
        if (priceOnly) {
            holder.descText.setText(blockItemVo.getGoods_description());
        } else {
            holder.descText.setText(blockItemVo.getGame_suffix());

        }
        //商品后缀
        if (blockItemVo.getGame_suffix() != null && blockItemVo.getGame_suffix().contains("0.1")) {
            holder.suffixLayout.setVisibility(View.VISIBLE);
        } else {
            holder.suffixLayout.setVisibility(View.GONE);
        }
        // 判断是否使用本地游戏图标
        if (FeatureFlags.useLocalGameIcons) {
            // Integer.parseInt needs a numeric game id and throws NumberFormatException on a null
            // or malformed one.
            holder.gameIcon.setImageResource(GameIconResolver.resolveIcon(context, Integer.parseInt(blockItemVo.getGameid())));
        } else {
            ImageLoader2.load(context, blockItemVo.getGameicon(), holder.gameIcon);
        }

        // The goods price must be non-null because Pattern.matcher throws on null. Removing each
        // dot with its digits turns "8.00" into "8", with no rounding.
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

        // With priceOnly the trimmed price follows ¥. Otherwise the price is not shown, and the
        // label reflects only rent mode.
        if (priceOnly) {
            holder.priceText.setText("¥" + input);

        } else {
            if (AppConfig.rentMode) {
                holder.priceText.setText("租号");
            } else {
                holder.priceText.setText("领号");
            }
        }
        holder.serverText.setText(blockItemVo.getServer_info() + "区");


        // Rent mode shows the badge with a fixed label for every row and hides both its second
        // part and the suffix text.
        if (AppConfig.rentMode) {
            holder.suffixLayout.setVisibility(View.VISIBLE);
            TextView text1 = holder.findView(R.id.suffix_text1);
            text1.setText("极品号");
            TextView text2 = holder.findView(R.id.suffix_text2);
            text2.setVisibility(View.GONE);
            holder.suffixText.setVisibility(View.GONE);
        } else {
            // Outside rent mode the badge appears only for suffixes containing "0.1". suffix_text2
            // and suffixText are made visible again, since a rent-mode bind of this recycled view
            // may have hidden them.
            if (blockItemVo.getGame_suffix() != null && blockItemVo.getGame_suffix().contains("0.1")) {
                holder.suffixLayout.setVisibility(View.VISIBLE);
                TextView text1 = holder.findView(R.id.suffix_text1);
                text1.setText("0.01");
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
        return R.layout.fragment_home_main_block_holder_mk2_10_item;
    }


    /**
     * Caches the row's views once for reuse across binds. The badge's two sub-texts are looked up
     * in bindData instead.
     */
    public class ViewHolder extends AbsHolder {
        private final TextView serverText;
        private final LinearLayoutCompat suffixLayout;
        private final TextView priceText;
        private final TextView descText;
        private final TextView nameText;
        private final TextView suffixText;
        private final ImageView gameIcon;






        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serverText = findView(R.id.server_text);
            suffixLayout = findView(R.id.suffix_layout);
            priceText = findView(R.id.price_text);
            descText = findView(R.id.desc_text);
            nameText = findView(R.id.name_text);
            suffixText = findView(R.id.suffix_text);
            gameIcon = findView(R.id.game_icon);

        }
    }
}
