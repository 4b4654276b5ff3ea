/*
 * Binds a GameInfoVo into a simpler task-list game row that shows only the icon, title, alternate
 * name as a subtitle, and genre. Tapping the row opens the detail screen with the game id and the
 * game type captured at bind time, but only when a hosting fragment is set. The ViewHolder looks
 * up the same set of views as the trade holder, but bindData sets only the click area, icon,
 * subtitle, title and genre.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import java.util.Arrays;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;
import app.util.DensityUtils;

public class AopTaskGameNormalItemHolder extends BaseItemHolder<GameInfoVo, AopTaskGameNormalItemHolder.ViewHolder> {
    private boolean compact;
    private float density;
    protected List<String> colorList;

    private int widthOffset;
    private int itemWidth;

    public AopTaskGameNormalItemHolder(Context context) {
        this(context, false);
    }

    /**
     * Chains to the boolean constructor with compact false, then stores the offset. bindData
     * subtracts it from 240, so an offset of 40 gives an itemWidth of 200.
     */
    public AopTaskGameNormalItemHolder(Context context, int widthOffset) {
        this(context, false);
        this.widthOffset = widthOffset;
    }

    public AopTaskGameNormalItemHolder(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        this.density = DensityUtils.getDensity(this.context);
        this.colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_new_game_normal_task_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo entity) {
        // itemWidth is recomputed on each bind, but nothing else in this holder reads it.
        itemWidth = 240 - widthOffset;

        ImageLoader2.load(context, entity.getGameicon(), holder.iconView);

        int game_type = entity.getGame_type();

        holder.clickLayout.setVisibility(View.VISIBLE);
        // game_type is read once per bind and captured by the lambda, so the detail screen
        // receives the type the row was bound with.
        holder.clickLayout.setOnClickListener(v -> {
            openGameDetail(entity, game_type, v);
        });

        //副标题
        if (!entity.getOtherGameName().isEmpty()) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(entity.getOtherGameName());
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        final String gamename = entity.getGamename();

        holder.titleView.setText(gamename);

        String g_str = entity.getGenre_str();
        holder.genreView.setText(g_str);
    }


    /**
     * Unlike the trade holder, this opens the non-trade detail fragment and passes the game type
     * instead of the name.
     */
    private void openGameDetail(GameInfoVo entity, int game_type, View v) {
        if (fragment != null) {
            fragment.start(AopGameDetailInfoFragment.newInstance(entity.getGameid(), game_type));
        }
    }

    public static class ViewHolder extends AbsHolder {
        public LinearLayout clickLayout;
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView genreView;
        public FlexboxLayout labelsLayout;
        private TextView hotTagView;
        private TextView otherNameView;
        public TextView playCountView;
        public LinearLayout reserveLayout;

        public LinearLayout discountLayout;
        public LinearLayout selectedLayout;
        public LinearLayout flashLayout;

        public TextView discountText;

        public TextView discountValueView;
        public TextView rentTagView;

        public ViewHolder(View itemView) {
            super(itemView);
            clickLayout = (LinearLayout) findView(R.id.ll_click);
            iconView = (ImageView) findView(R.id.iv_icon);
            titleView = (TextView) findView(R.id.tv_title);
            hotTagView = (TextView) findView(R.id.tv_hot_tag);
            otherNameView = (TextView) itemView.findViewById(R.id.tv_other_name);
            genreView = (TextView) findView(R.id.tv_genre);
            labelsLayout = (FlexboxLayout) findView(R.id.layout_labels);
            // The subtitle is the view with the tv_play_summary id in this layout.
            subtitleView = (TextView) findView(R.id.tv_play_summary);
            playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);
            reserveLayout = (LinearLayout) itemView.findViewById(R.id.ll_reserve_layout);
            discountLayout = (LinearLayout) itemView.findViewById(R.id.cv_discount);
            selectedLayout = (LinearLayout) itemView.findViewById(R.id.cv_selected);
            flashLayout = (LinearLayout) itemView.findViewById(R.id.cv_flash_discount);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            discountValueView = (TextView) itemView.findViewById(R.id.tv_flash_discount);
            rentTagView = (TextView) itemView.findViewById(R.id.tv_rent_tag);
        }
    }
}
