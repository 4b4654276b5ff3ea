/*
 * Extends the common game row with a tag image and an optional launch-date mode. The superclass
 * binds the game first. This holder then toggles the tag image and, when showOnlineDate is set,
 * shows firstTagView for is_first == 1 and replaces the info line with a formatted launch date.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.utils.DateUtils;

/**
 * 游戏列表 item holder
 */
public class TagGameItemHolder extends GameNormalItemHolder {

    boolean tagVisible;
    private boolean showOnlineDate = false;

    public TagGameItemHolder(Context context, boolean tagVisible) {
        // Passes 38 to the superclass when the tag is visible and 0 otherwise; with this
        // constructor showOnlineDate stays false.
        super(context, tagVisible ? 38 : 0);
        this.tagVisible = tagVisible;
    }


    public TagGameItemHolder(Context context, boolean tagVisible, boolean showOnlineDate) {
        super(context, tagVisible ? 38 : 0);
        this.tagVisible = tagVisible;
        this.showOnlineDate = showOnlineDate;
    }

    @Override
    public int getLayoutId() {
        return 2131494239;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo item) {
        // This runs first so that the settings below override what the shared binding did to the
        // same views.
        super.bindData(holder, item);

        ((ViewHolder) holder).tagImage.setVisibility(tagVisible ? View.VISIBLE : View.GONE);

        // When showOnlineDate is false, firstTagView, extraInfoView and infoText keep the state
        // the superclass gave them.
        if (showOnlineDate) {
            if (item.getIs_first() == 1) {
                holder.firstTagView.setVisibility(View.VISIBLE);
            } else {
                holder.firstTagView.setVisibility(View.GONE);
            }
            holder.extraInfoView.setVisibility(View.GONE);

            // A row with no launch time hides the info line entirely instead of showing a date.
            if (item.getOnline_time() > 0) {
                holder.infoText.setVisibility(View.VISIBLE);
                // The 1000L factor makes the product a long, so 1,700,000,000 becomes
                // 1,700,000,000,000 without int overflow.
                holder.infoText.setText(DateUtils.formatDate(item.getOnline_time() * 1000L, "MM月dd日上线"));
                holder.infoText.setTextColor(Color.parseColor("#4E76FF"));
            } else {
                holder.infoText.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {
        private ImageView tagImage;

        public ViewHolder(View itemView) {
            super(itemView);

            tagImage = (ImageView) findView(R.id.iv_tag);
        }
    }


}
