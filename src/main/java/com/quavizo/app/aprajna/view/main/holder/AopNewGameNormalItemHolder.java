/*
 * Fills one game list row from a `GameInfoVo`: the icon, name, genre, up to two label chips or a
 * summary, an alternative name, one status badge and one discount badge. Global flags in
 * `AppConfig` and `FeatureFlags` switch whole sections. Several later blocks overwrite
 * visibilities set earlier in `bindData`, so the order of those blocks decides what is finally
 * shown. Tapping the icon opens the game detail fragment and then reports the item's event codes.
 * Tapping the label area only opens the detail fragment. A constructor argument can shrink the
 * maximum width of the game name.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import tracking.EventReporter;

import config.FeatureFlags;

import icon.GameIconResolver;

import app.util.DensityUtils;

/**
 * Binds `GameInfoVo` items into the `item_main_aop_new_game_normal` layout. One instance keeps
 * per-adapter settings such as `widthReduction` across all of its rows.
 */
public class AopNewGameNormalItemHolder extends BaseItemHolder<GameInfoVo, AopNewGameNormalItemHolder.ViewHolder> {


    private boolean compact;//紧凑模式
    private float density;

    /**
     * Read once from the `color_list` string array resource at construction. `Arrays.asList`
     * returns a fixed-size list backed by that array.
     */
    protected List<String> colorList;

    public AopNewGameNormalItemHolder(Context context) {
        // Defaults to the non-compact mode.
        this(context, false);
    }

    /**
     * @param context    context
     * @param compactFlg 是否紧凑模式
     */
    public AopNewGameNormalItemHolder(Context context, boolean compactFlg) {
        super(context);
        this.compact = compactFlg;
        this.density = DensityUtils.getDensity(context);
        this.colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_main_aop_new_game_normal;
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * `maxTextWidth` is in dp and is recomputed on each bind. `widthReduction` stays 0 unless the
     * third constructor sets it.
     */
    private int maxTextWidth;
    private int widthReduction;
    /**
     * Chains to the non-compact constructor first, so density and colors are set up before
     * `widthReduction` is stored.
     */
    public AopNewGameNormalItemHolder(Context context, int widthReduction) {
        this(context, false);
        this.widthReduction = widthReduction;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull final GameInfoVo dataBean) {
        // For example, `widthReduction` 40 gives 200dp, which becomes the name's max width in the
        // non-rental branch further down.
        maxTextWidth = 240-widthReduction;

        // With the flag on, the icon comes from a local resource chosen by game id. Otherwise it
        // is loaded from the item's icon URL.
        if (FeatureFlags.LOCAL_GAME_ICON){
            // 获取 游戏logo资源
            final int localIconId = GameIconResolver.getIconRes(context, dataBean.getGameid());
            // 设置 游戏logo
            holder.gameIcon.setImageResource(localIconId);
        }else {
            ImageLoader2.loadImage(context, dataBean.getGameicon(), holder.gameIcon);
        }
        final int gameType = dataBean.getGame_type();
        holder.iconContainer.setVisibility(View.VISIBLE);
        // The listener captures this bind's item and `gameType`, replacing the one from any
        // earlier item shown in this reused row.
        holder.iconContainer.setOnClickListener(v -> onGameIconClick(dataBean, gameType, v));

        String gameName = dataBean.getGamename();
        holder.nameText.setText(gameName);
        //设置游戏标签
        holder.labelsLayout.removeAllViews();
        // `removeAllViews` must run first because a reused row still holds label chips from its
        // previous item, and new chips would otherwise pile up.
        holder.labelsLayout.setVisibility(View.VISIBLE);
        holder.summaryText.setVisibility(View.GONE);

        // When labels exist, at most the first two become chips and the layout stays visible. With
        // no labels the summary is shown and the layout is hidden. `subList` is a view of the
        // item's list, not a copy.
        if (!AppConfig.HIDE_GAME_LABELS) {
            //是否要显示标签的
            boolean isShowLabel = false;
            if (dataBean.getGame_labels() != null && !dataBean.getGame_labels().isEmpty()) {
                List<GameInfoVo.GameLabelsBean> gameLabelsBeanList = dataBean.getGame_labels();
                if (gameLabelsBeanList.size() > 2) {
                    gameLabelsBeanList = gameLabelsBeanList.subList(0, 2);
                }
                for (GameInfoVo.GameLabelsBean labelsBean : gameLabelsBeanList) {
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // Margins of 4dp are turned into pixels by density and truncated by the cast.
                    // At density 2.75 that is 11px.
                    layoutParams.rightMargin = (int) (4 * DensityUtils.getDensity(context));
                    layoutParams.topMargin = (int) (4 * DensityUtils.getDensity(context));
                    holder.labelsLayout.addView(createLabelView(labelsBean), layoutParams);
                }
                isShowLabel = true;
            } else {
                holder.summaryText.setVisibility(View.VISIBLE);
                holder.summaryText.setText(dataBean.getGame_summary());
            }
            if (!isShowLabel) {
                holder.labelsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.labelsLayout.setVisibility(View.GONE);
            holder.summaryText.setVisibility(View.GONE);
        }

        // This click path opens the detail page without reporting any events.
        holder.labelsLayout.setOnClickListener(v -> openGameDetail(dataBean, gameType, v));

        // Runs after the label logic and overrides it, so with this flag on the summary always
        // replaces the labels.
        if (FeatureFlags.SHOW_SUMMARY) {
            holder.labelsLayout.setVisibility(View.GONE);
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryText.setText(dataBean.getGame_summary());
        }

        // The badge is reset before the branches below, so a reused row never keeps a
        // first-release badge.
        holder.firstBadge.setVisibility(View.GONE);

        if (AppConfig.RENTAL_MODE) {
            holder.otherNameText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(dataBean.getOtherGameName())) {
                holder.otherNameText.setVisibility(View.VISIBLE);

                // The dot is escaped, so only the literal "0.1" matches, and every occurrence is
                // replaced. For example, "0.1折" becomes "0.01折", and "0.15" becomes "0.015".
                String otherNameText = dataBean.getOtherGameName().replaceAll("0\\.1", "0.01");
                holder.otherNameText.setText(otherNameText);
            } else {
                holder.otherNameText.setVisibility(View.GONE);
            }
        }
        // Only one status is shown, in priority order: reserve badge, then first-release badge,
        // then play count. Only a positive play count is shown.
        if (dataBean.isIs_reserve_status()) {//预约游戏
            holder.firstBadge.setVisibility(View.GONE);
            holder.reserveBadge.setVisibility(View.VISIBLE);
            holder.playCountText.setVisibility(View.GONE);
        } else {//正常游戏
            holder.reserveBadge.setVisibility(View.GONE);
            if (dataBean.getIs_first() == 1) {
                holder.firstBadge.setVisibility(View.VISIBLE);
                holder.playCountText.setVisibility(View.GONE);
            } else {
                holder.firstBadge.setVisibility(View.GONE);
                if (dataBean.getPlay_count() > 0) {
                    holder.playCountText.setVisibility(View.VISIBLE);
                    if (AppConfig.RENTAL_MODE) {
                        holder.playCountText.setText(DateUtils.formatCount(dataBean.getPlay_count()) + "热度");
                    } else {
                        holder.playCountText.setText(DateUtils.formatCount(dataBean.getPlay_count()) + "人玩过");
                    }
                } else {
                    holder.playCountText.setVisibility(View.GONE);
                }
            }
        }

        // Rental mode hides the first-release badge even when `is_first` is 1.
        if (AppConfig.RENTAL_MODE) {
            holder.firstBadge.setVisibility(View.GONE);
        }

        holder.genreText.setVisibility(View.VISIBLE);
        // The color is set on every bind, so a reused row always has the gray genre text.
        holder.genreText.setTextColor(Color.parseColor("#999999"));
        String game_genre = dataBean.getGenre_str();
        holder.genreText.setText(game_genre);

        //游戏折扣处理
        if (AppConfig.RENTAL_MODE) {
            // Rental mode hides all three discount layouts and shows the rental text instead.
            // `HIDE_DISCOUNT` further down can still hide that text.
            holder.discountLayoutA.setVisibility(View.GONE);
            holder.discountLayoutB.setVisibility(View.GONE);
            holder.discountLayoutC.setVisibility(View.GONE);
            holder.freeText.setVisibility(View.VISIBLE);
            holder.freeText.setText("租号");
        } else {
            //折扣不为0.05时，内置折扣改为0.01
            if (dataBean.getDiscount()!=0.05f){
                // This writes into the data bean itself. The 0.01 value therefore stays on the
                // object after this bind, and any other code reading the same bean sees it. The
                // `!=` test is an exact float comparison against 0.05f.
                dataBean.setBuilt_in_discount(0.01f);
            }
            // Flag 1 reads `getDiscount` and flag 2 reads `getFlash_discount`; any other flag
            // takes the no-discount branch. For a chosen rate, a value of 0 or less, or 10 or
            // more, is treated like no discount. For example, discount 3.5 with `selected_game` 0
            // shows layout A with the text "3.5". With `selected_game` 1 the same value shows in
            // layout C instead.
            int discountFlg = dataBean.showDiscount();
            if (discountFlg == 1 || discountFlg == 2) {
                if (discountFlg == 1) {
                    // For example, a discount of 10 gives layout B when `selected_game` is 1.
                    // Otherwise all three layouts are hidden.
                    if (dataBean.getDiscount() <= 0 || dataBean.getDiscount() >= 10) {//单独处理 0折或10折的情况
                        if (dataBean.getSelected_game() == 1) {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.VISIBLE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.freeText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.freeText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (dataBean.getSelected_game() == 1) {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.VISIBLE);
                            holder.discountValueText.setText(String.valueOf(dataBean.getDiscount()));
                            holder.freeText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayoutA.setVisibility(View.VISIBLE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.discountText.setText(String.valueOf(dataBean.getDiscount()));
                            holder.freeText.setVisibility(View.GONE);
                        }
                    }
                } else if (discountFlg == 2) {
                    // The flash rate is checked against the same bounds as the normal discount
                    // above, and the same layouts are chosen for each case.
                    if (dataBean.getFlash_discount() <= 0 || dataBean.getFlash_discount() >= 10) {//单独处理 0折或10折的情况
                        if (dataBean.getSelected_game() == 1) {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.VISIBLE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.freeText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.freeText.setVisibility(View.GONE);
                            holder.freeText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (dataBean.getSelected_game() == 1) {
                            holder.discountLayoutA.setVisibility(View.GONE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.VISIBLE);
                            holder.discountValueText.setText(String.valueOf(dataBean.getFlash_discount()));
                            holder.freeText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayoutA.setVisibility(View.VISIBLE);
                            holder.discountLayoutB.setVisibility(View.GONE);
                            holder.discountLayoutC.setVisibility(View.GONE);
                            holder.discountText.setText(String.valueOf(dataBean.getFlash_discount()));
                            holder.freeText.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // With no discount, `selected_game` 1 shows layout B and any other value shows the
                // free text.
                if (dataBean.getSelected_game() == 1) {
                    holder.discountLayoutA.setVisibility(View.GONE);
                    holder.discountLayoutB.setVisibility(View.VISIBLE);
                    holder.discountLayoutC.setVisibility(View.GONE);
                    holder.freeText.setVisibility(View.GONE);
                } else {
                    holder.discountLayoutA.setVisibility(View.GONE);
                    holder.discountLayoutB.setVisibility(View.GONE);
                    holder.discountLayoutC.setVisibility(View.GONE);
                    holder.freeText.setVisibility(View.VISIBLE);
                }
            }
            holder.freeText.setVisibility(View.GONE);
            // `dp2px` turns the dp width from `maxTextWidth` into pixels. This is set only outside
            // rental mode.
            holder.nameText.setMaxWidth(DensityUtils.dp2px(context, maxTextWidth));
        }

        // This runs last, so the flag hides every discount view whatever the branches above chose.
        if (FeatureFlags.HIDE_DISCOUNT) {
            holder.discountLayoutA.setVisibility(View.GONE);
            holder.discountLayoutB.setVisibility(View.GONE);
            holder.discountLayoutC.setVisibility(View.GONE);
            holder.freeText.setVisibility(View.GONE);
        }

    }

    /**
     * 游戏徽标-点击事件
     *
     * @param dataBean  dataBean
     * @param game_type game_type
     * @param v         view
     */
    private void onGameIconClick(GameInfoVo dataBean, int game_type, View v) {
        // 打开游戏详情
        openGameDetail(dataBean, game_type, v);

        //新埋点处理
        int eventPosition = dataBean.getEventPosition();//获取事件位置

        // 上报 新埋点事件
        List<Integer> eventList = dataBean.getEventList();//获取事件类型
        if (eventList != null && eventList.size() > 0) {
            for (Integer eventCode : eventList) {
                switch (game_type) {
                    case 1:
                        EventReporter.getInstance().report(1, eventCode, eventPosition);
                        break;
                    case 2:
                        EventReporter.getInstance().report(2, eventCode, eventPosition);
                        break;
                    case 3:
                        EventReporter.getInstance().report(3, eventCode, eventPosition);
                        break;
                    case 4:
                        EventReporter.getInstance().report(4, eventCode, eventPosition);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 打开游戏详情
     *
     * @param dataBean  dataBean
     * @param game_type game_type
     * @param v         view
     */
    private void openGameDetail(GameInfoVo dataBean, int game_type, View v) {
        if (fragment != null) {
            fragment.startFragment(AopGameDetailInfoFragment.newInstance(dataBean.getGameid(), game_type));
        }
    }

    /**
     * 生成标签TextView
     *
     * @param labelsBean 标签bean
     * @return 标签TextView
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        TextView textView = new TextView(context);
        String name = labelsBean.getLabel_name();
        if (AppConfig.RENTAL_MODE) {
            // 将“送”替换成“含”，并去掉“上线”
            name = name.replaceAll("送", "含").replace("上线", "")  ;
        }
        textView.setText(name);
        textView.setIncludeFontPadding(false);
        try {
            textView.setTextColor(Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setTextSize(9.5f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) DensityUtils.dp2px(context, 4f));
        try {
            gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setBackground(gradientDrawable);
        textView.setPadding(DensityUtils.dp2px(context, 4f), DensityUtils.dp2px(context, 2f), DensityUtils.dp2px(context, 4f), DensityUtils.dp2px(context, 2f));
        return textView;
    }

    /**
     * A static class holding the row's views, each looked up once when the item view is created.
     */
    public static class ViewHolder extends AbsHolder {

        public LinearLayout iconContainer;
        public ImageView gameIcon;
        public TextView nameText;
        public TextView genreText;
        public FlexboxLayout labelsLayout;
        public TextView summaryText;

        private TextView firstBadge;
        private TextView otherNameText;//其他游戏名字
        public TextView playCountText;//玩过人数
        public LinearLayout reserveBadge;

        /**
         * Layouts A and C each carry a discount value text, while layout B is shown without
         * setting any text.
         */
        public LinearLayout discountLayoutA;//折扣布局A
        public LinearLayout discountLayoutB;//折扣布局B
        public LinearLayout discountLayoutC;//折扣布局C

        public TextView discountText;//折扣文字A
        public TextView discountValueText;//折扣值文字C
        public TextView freeText;//折扣文字B


        public ViewHolder(View itemView) {
            super(itemView);
            iconContainer = findView(R.id.ll_game_icon_container);
            gameIcon = findView(R.id.iv_game_icon);
            nameText = findView(R.id.tv_game_name);
            genreText = findView(R.id.tv_game_genre);
            labelsLayout = findView(R.id.flexbox_game_label);
            summaryText = findView(R.id.tv_game_summary);
            firstBadge = findView(R.id.tv_first_new_game_text);

            otherNameText = itemView.findViewById(R.id.tv_other_game_name);
            playCountText = itemView.findViewById(R.id.tv_played_count);
            reserveBadge = itemView.findViewById(R.id.ll_item_game_reserve_progress_container);

            discountLayoutA = itemView.findViewById(R.id.ll_discount_layout_a);
            discountLayoutB = itemView.findViewById(R.id.ll_discount_layout_b);
            discountLayoutC = itemView.findViewById(R.id.ll_discount_layout_c);

            discountText = itemView.findViewById(R.id.tv_game_discount_text);
            discountValueText = itemView.findViewById(R.id.tv_game_discount_value);
            freeText = itemView.findViewById(R.id.tv_game_free_text);
        }
    }
}
