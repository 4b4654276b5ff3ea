/*
 * Binds one GameInfoVo into a trade-style game row: icon, title, alternate name, genre, up to two
 * labels or a summary, a status line and a price or tag area. bindData sets visibility on every
 * view each time, so a recycled row keeps nothing from its last item. Tapping the row opens the
 * detail screen through the inherited fragment and then reports the entity's event ids; tapping
 * the labels only opens the detail screen. AppConfig.isAltVersion, AppConfig.labelsDisabled and
 * two FeatureFlags switches are read at bind time, so changing them affects only rows bound
 * afterwards.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq_trade;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

import tracking.EventReporter;
import config.FeatureFlags;
import icon.GameIconResolver;
import com.quavizo.app.base.holder.BaseItemHolder;
import app.util.DensityUtils;

public class AopNewGameNormalItemHolder_trade extends BaseItemHolder<GameInfoVo, AopNewGameNormalItemHolder_trade.ViewHolder> {
    private boolean compact;
    private float density;
    protected List<String> colorList;

    /**
     * Subtracted from the 240 dp base width in bindData; it stays 0 unless the int constructor
     * sets it.
     */
    private int widthOffset;
    /**
     * Title width cap in dp, recomputed on every bind from widthOffset; it is converted to pixels
     * only when applied to the title.
     */
    private int itemWidth;

    public AopNewGameNormalItemHolder_trade(Context context) {
        this(context, false);
    }

    /**
     * Chains to the boolean constructor with compact false, then stores the offset. With
     * widthOffset 40, for example, bindData computes itemWidth as 240 - 40 = 200 dp.
     */
    public AopNewGameNormalItemHolder_trade(Context context, int widthOffset) {
        this(context, false);
        this.widthOffset = widthOffset;
    }

    public AopNewGameNormalItemHolder_trade(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        this.density = DensityUtils.getDensity(this.context);
        // Loaded from the color_list string array resource when the holder is created.
        this.colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_new_game_normal_trade_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo entity) {
        // For example, the default offset of 0 gives 240 dp, and an offset of 60 gives 180 dp.
        itemWidth = 240 - widthOffset;

        // When the flag is set, the icon is a local drawable resolved from the game id; otherwise
        // ImageLoader2 fetches the entity's icon URL into the same view.
        if (FeatureFlags.useLocalIcon) {
            holder.iconView.setImageResource(GameIconResolver.resolve(context, entity.getGameid()));
        } else {
            ImageLoader2.load(context, entity.getGameicon(), holder.iconView);
        }

        int game_type = entity.getGame_type();

        holder.clickLayout.setVisibility(View.VISIBLE);
        // game_type is captured when the row binds, so the event reporting on tap uses the type
        // the row was bound with.
        holder.clickLayout.setOnClickListener(v -> {
            reportEvents(entity, game_type, v);
        });

        final String gamename = entity.getGamename();

        holder.titleView.setText(gamename);

        // The label container must be emptied first, because a recycled row would otherwise add
        // this item's labels to the previous item's labels.
        holder.labelsLayout.removeAllViews();
        holder.labelsLayout.setVisibility(View.VISIBLE);
        holder.summaryView.setVisibility(View.GONE);

        // When labels are enabled, a non-empty label list fills the flexbox and hides the summary;
        // a null or empty list hides the flexbox and shows the summary instead.
        if (!AppConfig.labelsDisabled) {
            boolean hasLabel = false;
            if (entity.getGame_labels() != null && !entity.getGame_labels().isEmpty()) {
                hasLabel = true;
                final List<GameInfoVo.GameLabelsBean> list;
                // subList returns a view of the first two entries, so a list of five labels shows
                // only labels 0 and 1.
                if (entity.getGame_labels().size() > 2) {
                    list = entity.getGame_labels().subList(0, 2);
                } else {
                    list = entity.getGame_labels();
                }
                for (GameInfoVo.GameLabelsBean labelsBean : list) {
                    ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels from the screen density; at a density of 2.0, 4 * 2.0
                    // gives 8 px right and top.
                    layoutParams.rightMargin = (int) (4 * DensityUtils.getDensity(context));
                    layoutParams.topMargin = (int) (4 * DensityUtils.getDensity(context));
                    holder.labelsLayout.addView(createLabelView(labelsBean), layoutParams);
                }
            } else {
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.summaryView.setText(entity.getGame_summary());
            }

            if (!hasLabel) {
                holder.labelsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.labelsLayout.setVisibility(View.GONE);
            holder.summaryView.setVisibility(View.GONE);
        }

        // Unlike a tap on the whole row, this opens the detail screen without reporting any
        // events.
        holder.labelsLayout.setOnClickListener(v -> openGameDetail(entity, v));

        // This block runs after the label logic and overrides its result: the labels are hidden
        // and the summary is shown even when labels exist.
        if (FeatureFlags.showSummaryOnly) {
            holder.labelsLayout.setVisibility(View.GONE);
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(entity.getGame_summary());
        }

        // The hot tag starts hidden and is shown again below only for first-release games that are
        // not in reserve status.
        holder.hotTagView.setVisibility(View.GONE);

        if (AppConfig.isAltVersion) {
            holder.otherNameView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(entity.getOtherGameName())) {
                holder.otherNameView.setVisibility(View.VISIBLE);
                // replaceAll treats its first argument as a regex with the dot escaped, so the
                // literal text "0.1" becomes "0.01" wherever it occurs.
                final String s = entity.getOtherGameName().replaceAll("0\\.1", "0.01");
                holder.otherNameView.setText(s);
            } else {
                holder.otherNameView.setVisibility(View.GONE);
            }
        }

        // Reserve status takes priority: it shows the reserve layout and hides both the hot tag
        // and the play count, whatever the is_first and play_count values are.
        if (entity.isIs_reserve_status()) {
            holder.hotTagView.setVisibility(View.GONE);
            holder.reserveLayout.setVisibility(View.VISIBLE);

            holder.playCountView.setVisibility(View.GONE);
        } else {
            holder.reserveLayout.setVisibility(View.GONE);
            //首发
            if (entity.getIs_first() == 1) {
                holder.hotTagView.setVisibility(View.VISIBLE);
                holder.playCountView.setVisibility(View.GONE);
            } else {
                holder.hotTagView.setVisibility(View.GONE);
                // A count of 0 or below hides the line. A positive count is formatted by
                // DateUtils.formatCount, and the suffix depends on the app variant.
                if (entity.getPlay_count() > 0) {
                    holder.playCountView.setVisibility(View.VISIBLE);
                    if (AppConfig.isAltVersion) {
                        holder.playCountView.setText(DateUtils.formatCount(entity.getPlay_count()) + "热度");
                    } else {
                        holder.playCountView.setText(DateUtils.formatCount(entity.getPlay_count()) + "人玩过");
                    }
                } else {
                    holder.playCountView.setVisibility(View.GONE);
                }
            }
        }

        // In the alt version the hot tag is always hidden, even when the is_first branch above
        // showed it.
        if (AppConfig.isAltVersion) {
            holder.hotTagView.setVisibility(View.GONE);
        }

        holder.genreView.setVisibility(View.VISIBLE);
        // The gray color is set again on every bind, so any color set elsewhere on a recycled view
        // does not remain.
        holder.genreView.setTextColor(Color.parseColor("#999999"));

        String g_str = entity.getGenre_str();

        holder.genreView.setText(g_str);


        // The alt version shows only the rent tag with the text 租号 and hides all three
        // discount-related layouts.
        if (AppConfig.isAltVersion) {
            holder.discountLayout.setVisibility(View.GONE);
            holder.selectedLayout.setVisibility(View.GONE);
            holder.flashLayout.setVisibility(View.GONE);
            holder.rentTagView.setVisibility(View.VISIBLE);
            holder.rentTagView.setText("租号");
        } else {
            if (entity.getDiscount() != 0.05f) {
                entity.setBuilt_in_discount(0.01f);
            }
            // Value 1 reads getDiscount and value 2 reads getFlash_discount. Any other value skips
            // discount display and chooses between the selected badge and the rent tag.
            final int showDiscount = entity.showDiscount();
            if (showDiscount == 1 || showDiscount == 2) {
                if (showDiscount == 1) {
                    // A discount at or below 0, or at or above 10, counts as no discount. For
                    // example, 0 and 10 both take this branch, while 8.5 takes the else branch.
                    if (entity.getDiscount() <= 0 || entity.getDiscount() >= 10) {

                        if (entity.getSelected_game() == 1) {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                            holder.flashLayout.setVisibility(View.GONE);
                            holder.rentTagView.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.GONE);
                            holder.rentTagView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // With a valid discount, a selected game (selected_game == 1) shows the
                        // value in the flash layout. Any other game shows it in the regular
                        // discount layout.
                        if (entity.getSelected_game() == 1) {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.VISIBLE);
                            holder.discountValueView.setText(String.valueOf(entity.getDiscount()));
                            holder.rentTagView.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.GONE);
                            holder.discountText.setText(String.valueOf(entity.getDiscount()));
                            holder.rentTagView.setVisibility(View.GONE);
                        }
                    }

                } else if (showDiscount == 2) {
                    // Same rules as the branch above, except that the value comes from
                    // flash_discount. For example, a flash_discount of 3.0 on a non-selected game
                    // writes "3.0" into discountText.
                    if (entity.getFlash_discount() <= 0 || entity.getFlash_discount() >= 10) {
                        if (entity.getSelected_game() == 1) {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                            holder.flashLayout.setVisibility(View.GONE);

                            holder.rentTagView.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.GONE);

                            holder.rentTagView.setVisibility(View.GONE);
                            holder.rentTagView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (entity.getSelected_game() == 1) {
                            holder.discountLayout.setVisibility(View.GONE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.VISIBLE);
                            holder.discountValueView.setText(String.valueOf(entity.getFlash_discount()));

                            holder.rentTagView.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.selectedLayout.setVisibility(View.GONE);
                            holder.flashLayout.setVisibility(View.GONE);
                            holder.discountText.setText(String.valueOf(entity.getFlash_discount()));

                            holder.rentTagView.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                if (entity.getSelected_game() == 1) {
                    holder.discountLayout.setVisibility(View.GONE);
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                    holder.flashLayout.setVisibility(View.GONE);

                    holder.rentTagView.setVisibility(View.GONE);
                } else {
                    holder.discountLayout.setVisibility(View.GONE);
                    holder.selectedLayout.setVisibility(View.GONE);
                    holder.flashLayout.setVisibility(View.GONE);

                    holder.rentTagView.setVisibility(View.VISIBLE);
                }
            }

            // The title is capped at itemWidth dp converted to pixels; with the default offset of
            // 0 this is 240 dp.
            holder.titleView.setMaxWidth(DensityUtils.dpToPx(context, itemWidth));
            // These calls run after every branch above. On this path the three layouts therefore
            // end up hidden and the rent tag ends up visible with the text 购号, while any discount
            // text written above stays set on its hidden view.
            holder.discountLayout.setVisibility(View.GONE);
            holder.selectedLayout.setVisibility(View.GONE);
            holder.flashLayout.setVisibility(View.GONE);
            holder.rentTagView.setVisibility(View.VISIBLE);
            holder.rentTagView.setText("购号");
        }

    }

    /**
     * Builds a bordered label: the text is the label name, and both the text color and a 1 dp
     * stroke use the label's text_color string. In the alt version, every 送 in the name is
     * replaced with 含 and 上线 is removed.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        TextView labelView = new TextView(context);

        if (AppConfig.isAltVersion) {
            labelView.setText(labelsBean.getLabel_name().replaceAll("送", "含").replace("上线", ""));
        } else {
            labelView.setText(labelsBean.getLabel_name());
        }

        labelView.setIncludeFontPadding(false);
        try {
            // Color.parseColor throws on a null or malformed color string. The exception is
            // caught, so the label keeps its default text color instead of failing the bind.
            labelView.setTextColor(Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        labelView.setTextSize(9.5f);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 4));
        try {
            // This parse is separate from the one above, so a bad color leaves the background with
            // only its rounded corners and no stroke, while the label is still returned.
            drawable.setStroke(DensityUtils.dpToPx(context, 1), Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        labelView.setBackground(drawable);

        labelView.setPadding(DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 2),
                DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 2));
        return labelView;
    }

    /**
     * Opens the detail screen when a hosting fragment is set, then reports each event id in the
     * entity's list with the same position. The game type is the first argument only for types 1
     * through 4; any other type reports nothing. A null or empty list reports nothing.
     */
    private void reportEvents(GameInfoVo entity, int game_type, View v) {
        if (fragment != null) {
            final String gamename = entity.getGamename();
            fragment.start(AopGameDetailInfoFragment_ljq_trade.newInstance(entity.getGameid(), gamename, 1));
        }

        final int position = entity.getEventPosition();
        final List<Integer> eventList = entity.getEventList();
        if (eventList != null && eventList.size() > 0) {
            for (Integer integer : eventList) {
                switch (game_type) {
                    case 1:
                        EventReporter.getInstance().report(1, integer, position);
                        break;
                    case 2:
                        EventReporter.getInstance().report(2, integer, position);
                        break;
                    case 3:
                        EventReporter.getInstance().report(3, integer, position);
                        break;
                    case 4:
                        EventReporter.getInstance().report(4, integer, position);
                        break;
                }
            }
        }
    }

    /**
     * Opens the same detail screen as a row tap, with a fixed third argument of 1. It does nothing
     * when no fragment is attached.
     */
    private void openGameDetail(GameInfoVo entity, View v) {
        if (fragment != null) {
            final String gamename = entity.getGamename();
            fragment.start(AopGameDetailInfoFragment_ljq_trade.newInstance(entity.getGameid(), gamename, 1));
        }
    }

    /**
     * Finds every view once, when the row view is created. The outer holder can read the private
     * hotTagView and otherNameView because a nested class's private members are visible to its
     * enclosing class.
     */
    public static class ViewHolder extends AbsHolder {
        public LinearLayout clickLayout;
        public ImageView iconView;
        public TextView titleView;
        public TextView genreView;
        public FlexboxLayout labelsLayout;
        public TextView summaryView;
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
            summaryView = (TextView) findView(R.id.tv_play_summary);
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
