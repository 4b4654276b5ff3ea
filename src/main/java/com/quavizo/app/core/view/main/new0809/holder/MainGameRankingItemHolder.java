/*
 * Extends the normal game row for a ranking list. After the parent binds the common fields, it
 * shows the game summary with a leading icon chosen by how recently the game went online. It also
 * shows a rank label such as "NO.3", with the number larger and bold. createViewHolder returns
 * this subclass's ViewHolder, so bindData can cast to reach the two extra text views.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

import app.util.DensityUtils;

//  排行榜 item
public class MainGameRankingItemHolder extends GameNormalItemHolder {

    public MainGameRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494295;
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo entity) {
        // The parent binds first, so the ranking-specific views are set on top of the shared
        // layout.
        super.bindData(holder, entity);
        int index = entity.getIndexPosition();

        // The cast holds because createViewHolder below always builds this class's ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;

        // 上线 15 天内使用新游图标
        if (System.currentTimeMillis() - entity.getOnline_time() * 1000L < 1000L * 60 * 60 * 24 * 15) {
            // online_time is in seconds, hence the *1000L, which also keeps the arithmetic in
            // long. A game online for under 15 days (1,296,000,000 ms) gets
            // ic_main_game_ranking_type_2; anything older, or exactly 15 days, gets
            // ic_main_game_ranking_type_1.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_main_game_ranking_type_2);
            mHolder.summaryView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_main_game_ranking_type_1);
            mHolder.summaryView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        mHolder.summaryView.setText(entity.getGame_summary());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("NO.");

        // "NO." is sized at 10dp. The index after it gets 16dp and bold, using offsets recorded
        // around its append. For example, index 12 gives "NO.12" with spans 0–3 and 3–5.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(mContext, 10f)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        int firstStyleId = builder.length();
        builder.append(String.valueOf(index));
        int lastStyleId = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(mContext, 16f)), firstStyleId, lastStyleId, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), firstStyleId, lastStyleId, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mHolder.rankView.setText(builder);

    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        private TextView summaryView;
        private TextView rankView;

        public ViewHolder(View itemView) {
            super(itemView);
            summaryView=(TextView) findViewById(2131299173);
            rankView=(TextView) findViewById(2131299172);
        }
    }
}
