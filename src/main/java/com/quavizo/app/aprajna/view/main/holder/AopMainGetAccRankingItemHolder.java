/*
 * Fills one ranking row from a GameInfoVo with the name, a play count followed by "人", an icon
 * loaded by URL, and a price label that depends on AppConfig.isRentMode. In rent mode the label
 * shows an hourly price from need_rmb and AppConfig.rentPriceRatio. Otherwise it shows the
 * discount followed by "折", or the game summary in black when the discount equals 10. The number
 * part is styled red and bold by spans that end before the suffix.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.AppConfig;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccRankingItemHolder extends BaseItemHolder<GameInfoVo, AopMainGetAccRankingItemHolder.ViewHolder> {

    public AopMainGetAccRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }



    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull GameInfoVo gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());
        // A play count of 120 shows as "120人".
        viewHolder.playCount.setText(gameInfoVo.getPlay_count()+"人");

        ImageLoader2.loadImage(mContext,gameInfoVo.getGameicon(),viewHolder.iconView);


        if (AppConfig.isRentMode) {
            // Example: need_rmb "2" with a ratio of 1.5 gives "3.0元/时", which is six characters
            // long. length() - 3 is 3, so the red and bold spans cover only "3.0". A non-numeric
            // need_rmb throws.
            SpannableString spannableString = new SpannableString((Float.parseFloat(gameInfoVo.getNeed_rmb()) * AppConfig.rentPriceRatio) + "元/时");
            int color = Color.parseColor("#FF0018");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(redSpan, 0, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 将“元/时”之前的金额设置为粗体
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.priceLabel.setText(spannableString);
        } else {
            // This is an exact float comparison: only a discount of exactly 10 takes the summary
            // branch. A discount of 0.1 becomes "0.1折", whose spans run from 0 to 3 and cover
            // "0.1".
            if (gameInfoVo.getDiscount() != 10f) {
                SpannableString spannableString = new SpannableString(gameInfoVo.getDiscount()+"折");
                int color = Color.parseColor("#FF0018");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(redSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 将“折”之前的折扣数值设置为粗体
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.priceLabel.setText(spannableString);
            } else {
                viewHolder.priceLabel.setText(gameInfoVo.getGame_summary());
                int color = Color.parseColor("#000000");
                // Only this branch sets the view's own text color; the discount branch colors its
                // digits through a span instead.
                viewHolder.priceLabel.setTextColor(color);
            }

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_ranking;
    }

    public class ViewHolder extends AbsHolder{

        private final TextView gameName;
        private final TextView priceLabel;
        private final TextView playCount;
        private final ImageView iconView;
        public ViewHolder(View itemView) {
            super(itemView);
            gameName = findView(R.id.tv_title);
            // The price goes into tv_summary and the play count into tv_other_name, so the field
            // names do not match the view ids.
            priceLabel = findView(R.id.tv_summary);
            playCount = findView(R.id.tv_other_name);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
