/*
 * Binds one liked-game cell: icon, name, and either an hourly price or a subtitle with an optional
 * summary. AppConfig.showPricePerHour picks between the two on each bind. Both branches set
 * priceText and the summary's visibility, so a recycled cell never keeps the other mode's state.
 */
package com.quavizo.app.audit.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import app.util.DensityUtils;
import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditGameLikeListHolder extends BaseItemHolder<AuditGameInfoVo, AuditGameLikeListHolder.ViewHolder> {
    private float density = DensityUtils.getDensity(context);

    public AuditGameLikeListHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo data) {
        // Same icon rule as the detail card: a bundled drawable by game id when the flag is on,
        // otherwise the remote icon URL.
        if (FeatureFlags.useLocalGameIcon) {
            holder.gameIcon.setImageResource(GameIconResolver.getIconRes(context, data.getGameid()));
        } else {
            ImageLoader2.loadGameIcon(context, data.getGameicon(), holder.gameIcon);
        }
        holder.gameName.setText(data.getGamename1());
        // priceText first gets the secondary name, and the branch below replaces it.
        holder.priceText.setText(data.getGamename2());

        if (AppConfig.showPricePerHour) {
            // For a price of 5 the text is "5元/时" (length 4). The spans run from 0 to length - 2 =
            // 2, so they cover "5元" and leave "/时" plain.
            SpannableString spannableString = new SpannableString(data.getNeed_rmb() + "元/时");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            float size = 16f; // 相对更大的大小（16dp）
            // The true flag makes 16 a dp size, so the bold number scales with screen density.
            spannableString.setSpan(new AbsoluteSizeSpan((int) size, true), 0, spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.priceText.setText(spannableString);
            holder.priceText.setTextColor(Color.parseColor("#FC2930"));
            // The summary is always hidden in price mode.
            holder.summaryText.setVisibility(View.GONE);
        } else {
            holder.priceText.setText(data.getGamename2());
            // The summary appears only when it is non-empty. Otherwise it is hidden, so a recycled
            // cell does not show an old summary.
            if (!TextUtils.isEmpty(data.getGame_summary())) {
                holder.summaryText.setVisibility(View.VISIBLE);
                holder.summaryText.setText(data.getGame_summary());
            } else {
                holder.summaryText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_game_like;
    }

    public class ViewHolder extends AbsHolder {
        private ShapeableImageView gameIcon;
        private TextView gameName;
        private TextView summaryText;
        private TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            gameIcon = (ShapeableImageView) findView(R.id.iv_game_icon);
            gameName = (TextView) findView(R.id.tv_game_name);
            summaryText = (TextView) findView(R.id.tv_game_summary);
            priceText = (TextView) findView(R.id.tv_price);
        }
    }
}
