/*
 * Builds one home-page row of featured games for a game category: the row title comes from the
 * category's game type, and each game becomes a fixed-width card in a horizontally scrolling
 * strip. bindData picks the title, reorders the list, sizes the strip and calls createGameView
 * once per game. createGameView inflates a card, fills icon, name, genre and label, styles the
 * label and discount tag by game type, and wires a tap to the game detail jump. Sizes given in dp
 * are turned into pixels with the density read once in the constructor.
 */
package com.quavizo.app.audit.view.game.mainholder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.boutique.AuditBoutiqueGameListVo;
import com.quavizo.app.audit.data.model.mainpage.boutique.AuditBoutiqueGameVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import icon.GameIconResolver;
import config.FeatureFlags;

import java.util.Collections;
import java.util.List;

import app.util.DensityUtils;

public class AuditBoutiqueGameItemHolder extends AuditBaseAdapter<AuditBoutiqueGameListVo, AuditBoutiqueGameItemHolder.ViewHolder> {

    /**
     * How many cards fit across one screen width; at 3.75 a fourth card shows three quarters of
     * itself, hinting that the strip scrolls. It is fixed in the constructor.
     */
    protected final float columnRatio;

    /**
     * Screen density used to turn dp sizes into pixels, e.g. 78 dp at density 3 is 234 px.
     */
    private float density;

    public AuditBoutiqueGameItemHolder(Context context) {
        super(context);
        columnRatio = 3.75f;
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditBoutiqueGameListVo data) {
        // Game types 1 to 4 each get a fixed title; any other type leaves the title empty, but its
        // games are still laid out.
        int gameType = data.getGame_type();
        String title = "";
        if (gameType == 1) {
            title = "精品BT游戏 · 火爆";
        } else if (gameType == 2) {
            title = "精品折扣游戏 · 火爆";
        } else if (gameType == 3) {
            title = "精品H5游戏 · 火爆";
        } else if (gameType == 4) {
            title = "精品单机游戏 · 火爆";
        }
        // The hint view is hidden on every bind, so a recycled holder never shows it.
        holder.hintView.setVisibility(View.GONE);
        holder.titleView.setText(title);
        List<AuditBoutiqueGameVo> gameList = data.getData();
        if (gameList != null) {
            // Collections.shuffle reorders the data object's own list in place, so every rebind of
            // a non-discount row shows a new order, while type 2 keeps the order it arrived in.
            if (gameType != 2) {
                // 不是折扣游戏，打乱排序
                Collections.shuffle(gameList);
            }//否则顺序显示

            holder.scrollView.setVisibility(View.VISIBLE);
            // Cards from the previous bind are removed first; without this a recycled holder would
            // append a second set.
            holder.gameListLayout.removeAllViews();
            int screenWidthPx = ScreenUtils.getScreenWidth(context);
            // The strip itself is given exactly the screen width as its layout width.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidthPx, FrameLayout.LayoutParams.MATCH_PARENT);
            holder.gameListLayout.setLayoutParams(frameLayoutParams);

            for (AuditBoutiqueGameVo vo : gameList) {
                // Each card is the screen width divided by the column ratio, truncated: on a 1080
                // px screen, 1080 / 3.75 = 288 px per card.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidthPx / columnRatio), LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                holder.gameListLayout.addView(createGameView(gameType, vo), layoutParams);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_audit_boutique_game_main;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private FrameLayout container;
        private TextView hintView;
        private HorizontalScrollView scrollView;
        private LinearLayout gameListLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            container = itemView.findViewById(R.id.container_view);
            hintView = itemView.findViewById(R.id.hint_view);
            scrollView = itemView.findViewById(R.id.scroll_view);
            gameListLayout = itemView.findViewById(R.id.game_list_layout);
        }
    }

    /**
     * Inflates one card without a parent, so the layout params the caller passes to addView decide
     * its size. A null game returns the bare inflated card with no tap handler.
     */
    private View createGameView(int gameType, AuditBoutiqueGameVo data) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_audit_boutique_game_item, null);
        LinearLayout boutiqueGameItemOneLayout = view.findViewById(R.id.boutique_game_item_one_layout);
        ImageView gameIconImageView = view.findViewById(R.id.game_icon_view);
        TextView gameNameTV = view.findViewById(R.id.game_name_view);
        TextView labelNameTV = view.findViewById(R.id.label_name_view);
        TextView genreStrTV = view.findViewById(R.id.genre_str_view);
        TextView discountTV = view.findViewById(R.id.discount_view);
        LinearLayout discountLayout = view.findViewById(R.id.discount_layout);
        TextView gameLabelTV = view.findViewById(R.id.game_label_view);

        if (data != null) {
            //游戏图标
            if (FeatureFlags.useGameIdIcon) {
                // With the game-id icon flag set, a local resource chosen by game id is used
                // instead of loading the icon URL.
                gameIconImageView.setImageResource(GameIconResolver.resolve(context, data.getGameid()));
            } else {
                ImageLoader2.load(context, data.getGameicon(), gameIconImageView);
            }
            //游戏名称
            gameNameTV.setText(data.getGamename());
            //标签
            genreStrTV.setText(data.getGenre_str());

            //游戏名称
            gameNameTV.setMaxWidth((int) (78 * density));

            // Every card gets this grey rounded background. Type 1 then overrides the text color,
            // padding, size and background.
            GradientDrawable labelBg = new GradientDrawable();
            // These radius and colour values are the defaults that types 2 to 4 keep; type 1
            // replaces them below.
            labelBg.setCornerRadius(36 * density);
            labelBg.setColor(ContextCompat.getColor(context, R.color.color_eaeaea));
            labelNameTV.setBackground(labelBg);
            labelNameTV.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            labelNameTV.setText(data.getLabel_name());

            // Type 1 gets a fixed 68 dp wide label with a 32 dp radius fill and white text, and
            // shows the separate game label only when it has text; its discount layout is left as
            // inflated.
            if (gameType == 1) {
                labelNameTV.setTextColor(Color.parseColor("#FFFFFF"));
                labelNameTV.setPadding((int) (4 * density), (int) (3 * density), (int) (4 * density), (int) (3 * density));
                labelNameTV.setTextSize(10f);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (68 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(0, (int) (6 * density), 0, 0);
                labelNameTV.setLayoutParams(layoutParams);

                GradientDrawable labelBgOne = new GradientDrawable();
                labelBgOne.setCornerRadius(32 * density);
                labelBgOne.setColor(ContextCompat.getColor(context, R.color.label_bg_one));
                labelNameTV.setBackground(labelBgOne);
                gameLabelTV.setText(data.getGame_label());
                gameLabelTV.setVisibility(!TextUtils.isEmpty(data.getGame_label()) ? View.VISIBLE : View.GONE);
            } else if (gameType == 2 || gameType == 3 || gameType == 4) {
                //折扣标签
                if (data.showDiscount() == 0) {
                    discountLayout.setVisibility(View.GONE);
                } else {
                    // For showDiscount 1 or 2 the layout is shown unless the hide-discount flag is
                    // set, and its text and tag image are filled either way; any other nonzero
                    // value ends hidden by the final else.
                    if (FeatureFlags.hideDiscountTag) {
                        discountLayout.setVisibility(View.GONE);
                    } else {
                        discountLayout.setVisibility(View.VISIBLE);
                    }
                    if (data.showDiscount() == 1) {
                        // Value 1 shows the regular discount with one tag image, value 2 the flash
                        // discount with the other.
                        discountTV.setText(String.valueOf(data.getDiscount()));
                        discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
                    } else if (data.showDiscount() == 2) {
                        discountTV.setText(String.valueOf(data.getFlash_discount()));
                        discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                }
                // Types 2 to 4 use a fixed 58 x 24 dp label box with 13 sp text, 6 dp below the
                // content above it.
                labelNameTV.setTextSize(13f);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (58 * density), (int) (24 * density));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(0, (int) (6 * density), 0, 0);
                labelNameTV.setLayoutParams(layoutParams);
            }

            // A tap anywhere on the card opens the detail page for this game's id and type.
            boutiqueGameItemOneLayout.setOnClickListener(v -> onGameClick(data, v));
        }
        return view;
    }


    /**
     * Passes the game id and type to the base adapter's detail jump; the view argument is not
     * used.
     */
    private void onGameClick(AuditBoutiqueGameVo data, View view) {
        this.jumpToGameDetail(data.getGameid(), data.getGame_type());
    }

}
