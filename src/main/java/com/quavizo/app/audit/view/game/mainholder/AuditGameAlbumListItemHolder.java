/*
 * Binds an album row made of a full-width background card, a coloured title and a horizontal strip
 * of game tiles. bindData sizes the card from the screen width, loads the background, applies the
 * title colour and rebuilds the strip, calling createGameItemView once per game. Each tile shows
 * icon, name, genre, a fixed details caption and either a game label for type 1 or a discount tag
 * for other types, and opens the game detail page when tapped.
 */
package com.quavizo.app.audit.view.game.mainholder;

import util.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import icon.GameIconResolver;
import config.FeatureFlags;

import app.util.DensityUtils;

public class AuditGameAlbumListItemHolder extends AuditBaseAdapter<AuditGameAlbumListVo, AuditGameAlbumListItemHolder.ViewHolder> {

    /**
     * Screen density for turning dp margins and radii into pixels.
     */
    private float density;

    public AuditGameAlbumListItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameAlbumListVo data) {
        int screenWidthPx = ScreenUtils.getScreenWidth(context);
        // The card fills the screen width with a height of width / 1.78, truncated: on a 1080 px
        // screen that is 1080 / 1.78 = 606 px.
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(screenWidthPx, (int) (screenWidthPx / 1.78f));
        holder.cardLayout.setLayoutParams(cardLayoutParams);

        // With no background URL nothing is loaded, so a recycled card keeps the image of its
        // previous bind.
        if (!TextUtils.isEmpty(data.getBackground())) {
            Glide.with(context).asBitmap().load(data.getBackground()).placeholder(R.mipmap.img_placeholder_v_1).into(new BitmapImageViewTarget(holder.backgroundImage));
        }
        holder.titleView.setText(data.getTitle());

        try {
            // A title colour that fails to parse is only logged, leaving the text colour from the
            // layout or the previous bind.
            int titleColor = Color.parseColor(data.getTitle_color());
            holder.titleView.setTextColor(titleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Old tiles are cleared before the rebuild; an empty game list leaves the strip empty.
        holder.gameItemsLayout.removeAllViews();
        for (int i = 0; i < data.getGame_items().size(); i++) {
            AuditGameAlbumListVo.GameItem vo = data.getGame_items().get(i);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins pad the ends of the strip: the first tile gets 14 dp on the left and the
            // others none; each tile gets 8 dp on the right except the last, which gets 14 dp.
            // With a single tile both sides are 14 dp, which is 28 px at density 2.
            int margin1 = 0;
            if (i == 0) {
                margin1 = (int) (14 * density);
            }
            int margin2 = (int) (8 * density);
            if (i == data.getGame_items().size() - 1) {
                margin2 = (int) (14 * density);
            }
            layoutParams.setMargins(margin1, (int) (3 * density), margin2, (int) (3 * density));
            holder.gameItemsLayout.addView(createGameItemView(vo), layoutParams);
        }
    }

    private View createGameItemView(AuditGameAlbumListVo.GameItem data) {
        int gameType = data.getGame_type();

        // Inflated without a parent, so the caller's wrap-content params set the tile size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_audit_game_album_list_game_item, null);
        ImageView gameIconView = view.findViewById(R.id.album_game_icon_view);
        FrameLayout labelFrame = view.findViewById(R.id.label_frame);
        TextView gameLabelView = view.findViewById(R.id.game_label_view);
        TextView gameName = view.findViewById(R.id.game_name_view);
        TextView genreStr = view.findViewById(R.id.genre_str_view);
        LinearLayout discountLayout = view.findViewById(R.id.discount_layout);
        TextView discount = view.findViewById(R.id.discount_view);
        TextView gameDetailView = view.findViewById(R.id.detail_view);

        // Each tile's details caption gets its own grey rounded background with a 20 dp radius.
        GradientDrawable detailBg = new GradientDrawable();
        detailBg.setCornerRadius(20 * density);
        detailBg.setColor(ContextCompat.getColor(context, R.color.color_eaeaea));
        gameDetailView.setBackground(detailBg);

        //游戏图标
        if (FeatureFlags.useGameIdIcon) {
            gameIconView.setImageResource(GameIconResolver.resolve(context, data.getGameid()));
        } else {
            ImageLoader2.load(context, data.getGameicon(), gameIconView);
        }
        gameName.setText(data.getGamename());
        genreStr.setText(data.getGenre_str());

        gameLabelView.setText(data.getGame_label());
        // The label frame shows only when the game label has text; the type check below can still
        // hide it.
        labelFrame.setVisibility(TextUtils.isEmpty(data.getGame_label()) ? View.GONE : View.VISIBLE);

        //折扣标签
        if (data.showDiscount() == 0) {
            // Value 0 hides the discount tag; 1 and 2 fill the regular or flash discount and pick
            // the matching tag image but leave visibility as inflated; any other value makes the
            // layout visible.
            discountLayout.setVisibility(View.GONE);
        } else if (data.showDiscount() == 1) {
            discount.setText(String.valueOf(data.getDiscount()));
            discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
        } else if (data.showDiscount() == 2) {
            discount.setText(String.valueOf(data.getFlash_discount()));
            discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
        }

        // These steps run in order and each can only hide: type 1 tiles never show a discount,
        // other types never show the game label, and the hide-discount flag then hides the
        // discount on every tile whatever the result above.
        if (gameType == 1) {
            discountLayout.setVisibility(View.GONE);
        } else {
            labelFrame.setVisibility(View.GONE);
        }
        if (FeatureFlags.hideDiscountTag) {
            discountLayout.setVisibility(View.GONE);
        }

        gameDetailView.setText("详情");

        // A tap anywhere on the tile opens the detail page for its game id and type; the handler
        // ignores its view argument.
        view.setOnClickListener(v -> onGameItemClick(data, v));
        return view;
    }

    private void onGameItemClick(AuditGameAlbumListVo.GameItem data, View view) {
        this.jumpToGameDetail(data.getGameid(), data.getGame_type());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_audit_game_album_list_main;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Looks up the card, background, title and strip views once for each inflated row.
     */
    public class ViewHolder extends AbsHolder {

        private FrameLayout cardLayout;
        private ImageView backgroundImage;
        private TextView titleView;
        private HorizontalScrollView gameScroll;
        private LinearLayout gameItemsLayout;

        public ViewHolder(View view) {
            super(view);
            cardLayout = itemView.findViewById(R.id.card_layout);

            backgroundImage = itemView.findViewById(R.id.background_image);

            titleView = itemView.findViewById(R.id.album_title_view);

            gameScroll = itemView.findViewById(R.id.scroll_view);
            gameItemsLayout = itemView.findViewById(R.id.game_list_layout);
        }

    }

}
