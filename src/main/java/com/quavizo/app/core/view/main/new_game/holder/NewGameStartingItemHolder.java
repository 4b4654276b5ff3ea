/*
 * Binds one game row in the new-game list: icon, name, a tag strip or a summary, reserve and
 * first-release markers, play count, a genre line and one discount badge. bindData fills these
 * from top to bottom and hands the badge choice to bindDiscountTags, while createTagView and
 * createLabelView build the tag and label chips in code. Both the row and its tag strip open the
 * game detail page through the inherited baseFragment. A row tap also reports each event id
 * attached to the game through EventReporter.
 */
package com.quavizo.app.core.view.main.new_game.holder;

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
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import app.util.DensityUtils;
import tracking.EventReporter;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class NewGameStartingItemHolder extends BaseItemHolder<GameInfoVo, NewGameStartingItemHolder.ViewHolder> {

    private boolean selectedMode = false;

    public NewGameStartingItemHolder(Context context) {
        super(context);
    }

    public NewGameStartingItemHolder(Context context, boolean selectedMode) {
        super(context);
        this.selectedMode = selectedMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_starting;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo vo) {

        ImageLoader2.loadIcon(context, vo.getGameicon(), holder.iconView);

        // Captured so the click lambda below uses the type read at bind time.
        final int gameType = vo.getGame_type();

        holder.itemLayout.setVisibility(View.VISIBLE);

        // The listener is replaced on each bind, so it always refers to the current GameInfoVo.
        holder.itemLayout.setOnClickListener(v -> {
            onItemClick(vo, gameType, v);
        });

        String name = vo.getGamename();
        holder.nameView.setText(name);

        // The strip is cleared and reset before tags are added, so a rebind does not keep chips
        // from an earlier game; the final visibility is decided after all tags are counted.
        holder.tagsLayout.removeAllViews();
        holder.tagsLayout.setVisibility(View.VISIBLE);
        holder.summaryView.setVisibility(View.GONE);
        // A budget shared by feature tags and label chips: each feature tag uses one slot, and
        // labels fill what remains.
        int maxTagCount = 3;
        boolean hasTag = false;

        //专服
        if (vo.getUnshare() == 1) {
            // Each feature tag gets a 4dp top margin and a 2dp right margin; at density 3 that is
            // 12px and 6px.
            FlexboxLayout.LayoutParams cLayoutParams =
                    new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            cLayoutParams.setMargins(0, (int) (4 * DensityUtils.getDensity(context)),
                    (int) (2 * DensityUtils.getDensity(context)), 0);
            holder.tagsLayout.addView(createTagView("专服"), cLayoutParams);
            maxTagCount = maxTagCount - 1;
            hasTag = true;
        }
        //可加速
        if (!FeatureFlags.auditMode && AppConfig.channelType != 1) {
            // Reached only outside audit mode and when channelType is not 1; any nonzero
            // accelerate status counts.
            if (vo.getAccelerate_status() != 0) {
                FlexboxLayout.LayoutParams cLayoutParams =
                        new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                cLayoutParams.setMargins(0, (int) (4 * DensityUtils.getDensity(context)),
                        (int) (2 * DensityUtils.getDensity(context)), 0);
                holder.tagsLayout.addView(createTagView("可加速"), cLayoutParams);
                maxTagCount = maxTagCount - 1;
                hasTag = true;
            }
        }
        //省心玩
        if (AppConfig.worryFreeGameIds != null && AppConfig.worryFreeGameIds.size() > 0) {
            // Entries are compared as strings against the game id. If the id appears several times
            // in worryFreeGameIds, a tag is added and a slot spent for each match.
            for (int i = 0; i < AppConfig.worryFreeGameIds.size(); i++) {
                if (AppConfig.worryFreeGameIds.get(i).equals(String.valueOf(vo.getGameid()))) {
                    FlexboxLayout.LayoutParams cLayoutParams =
                            new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    cLayoutParams.setMargins(0, (int) (4 * DensityUtils.getDensity(context)),
                            (int) (2 * DensityUtils.getDensity(context)), 0);
                    holder.tagsLayout.addView(createTagView("省心玩"), cLayoutParams);
                    maxTagCount = maxTagCount - 1;
                    hasTag = true;
                }
            }
        }

        // Keeps room for at least one label even when feature tags used the whole budget. With all
        // three feature tags the count reaches 0 and is raised to 1, so up to four chips can
        // appear.
        if (maxTagCount <= 0) {
            maxTagCount = 1;
        }
        //标签
        if (vo.getGame_labels() != null && !vo.getGame_labels().isEmpty()) {
            List<GameInfoVo.GameLabelsBean> temp;
            // Example: with only the first feature tag, maxTagCount is 2, so a five-label list is
            // cut to its first two. subList returns a view of the original list, which is only
            // read here.
            if (vo.getGame_labels().size() > maxTagCount) {
                temp = vo.getGame_labels().subList(0, maxTagCount);
            } else {
                temp = vo.getGame_labels();
            }
            for (GameInfoVo.GameLabelsBean itemVo : temp) {
                View tagView = createLabelView(itemVo);
                FlexboxLayout.LayoutParams layoutParams =
                        new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) (4 * DensityUtils.getDensity(context)),
                        (int) (2 * DensityUtils.getDensity(context)), 0);
                holder.tagsLayout.addView(tagView, layoutParams);
            }
            // Set for any non-empty label list; the feature tags set it above.
            hasTag = true;
        }

        // With no feature tags and no labels, the strip is hidden and the game summary text takes
        // its place.
        if (hasTag) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            holder.summaryView.setVisibility(View.GONE);
        } else {
            holder.tagsLayout.setVisibility(View.GONE);
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(vo.getGame_summary());
        }
        // A tap on the strip opens the detail page without the event reporting done for row taps.
        holder.tagsLayout.setOnClickListener(v -> {
            onDetailClick(vo, v);
        });

        //预约
        holder.firstReleaseView.setVisibility(View.GONE);
        // The reserve marker and the first-release text never show together, because the
        // first-release view was hidden just above and only the else branch can reveal it.
        if (vo.isIs_reserve_status()) {
            holder.reserveLayout.setVisibility(View.VISIBLE);
        } else {
            holder.reserveLayout.setVisibility(View.GONE);
            //首发
            if (vo.getIs_first() == 1) {
                holder.firstReleaseView.setVisibility(View.VISIBLE);
                // When daysFromToday returns 0, the formatted online time is shown; on any other
                // result the fixed first-release label is used. The time is multiplied by 1000L as
                // a long before being passed on.
                if (DateUtils.daysFromToday(vo.getOnline_time() * 1000L) == 0) {
                    holder.firstReleaseView.setText(DateUtils.formatTime(vo.getOnline_time() * 1000L));
                } else {
                    holder.firstReleaseView.setText("首发");
                }
            } else {
                holder.firstReleaseView.setVisibility(View.GONE);
            }
        }

        // Play count shows only when there is no alternative name and the count is positive; a
        // count of 0 hides the view entirely.
        if (TextUtils.isEmpty(vo.getOtherGameName())) {
            if (vo.getPlay_count() > 0) {
                holder.playCountView.setVisibility(View.VISIBLE);
                holder.playCountView.setText(DateUtils.formatCount(vo.getPlay_count()) + "人玩过");
            } else {
                holder.playCountView.setVisibility(View.GONE);
            }
        } else {
            holder.playCountView.setVisibility(View.GONE);
        }

        //游戏类型&分类纯文字描述
        holder.genreView.setVisibility(View.VISIBLE);
        holder.genreView.setTextColor(Color.parseColor("#999999"));
        String genre_str = vo.getGenre_str();

        // genre_str must be non-null. Its bullets become spaces, and any alternative name is
        // appended after a single bullet, so "RPG•Card" with other name "X" becomes "RPG Card•X".
        genre_str = genre_str.replace("•", " ");
        if (!TextUtils.isEmpty(vo.getOtherGameName())) {
            genre_str = genre_str + "•" + vo.getOtherGameName();
        }

        holder.genreView.setText(genre_str);

        //优惠标签
        bindDiscountTags(holder, vo);

    }

    /**
     * 绑定优惠标签
     */
    private void bindDiscountTags(@NonNull ViewHolder holder, @NonNull GameInfoVo vo) {
        //优惠标签
        holder.discountLayout.setVisibility(View.GONE);
        // All badge views are hidden first, and the branches below then show exactly one of
        // extraTextR, freeLayout, selectedLayout, selectedDiscountLayout, discountLayout or
        // normalTagText. freeSelectedLayout and freeDiscountLayout stay hidden in every branch.
        holder.selectedLayout.setVisibility(View.GONE);
        holder.selectedDiscountLayout.setVisibility(View.GONE);
        holder.freeLayout.setVisibility(View.GONE);
        holder.freeSelectedLayout.setVisibility(View.GONE);
        holder.freeDiscountLayout.setVisibility(View.GONE);
        holder.normalTagText.setVisibility(View.GONE);
        holder.extraTextR.setVisibility(View.GONE);
        // A gdm value of 1 outside audit mode overrides all discount data and shows only
        // extraTextR.
        if (vo.getGdm() == 1 && !FeatureFlags.auditMode) {
            holder.extraTextR.setVisibility(View.VISIBLE);
        } else {
            int showDiscount = vo.showDiscount();
            // showDiscount selects the rate to range-check: 1 checks getDiscount and 2 checks
            // getFlash_discount. Any other value skips rates and goes straight to the free,
            // selected or normal choice at the bottom.
            if (showDiscount == 1 || showDiscount == 2) {
                if (showDiscount == 1) {
                    // A rate of 0 or less, or 10 or more, counts as no discount and only the plain
                    // badge appears; for example, rate 10 with free 0 and selected_game 1 shows
                    // selectedLayout.
                    if (vo.getDiscount() <= 0 || vo.getDiscount() >= 10) {
                        // Within each case the order of checks sets precedence: free beats
                        // selected, and selected beats the plain badge.
                        if (vo.getFree() == 1) {
                            holder.freeLayout.setVisibility(View.VISIBLE);
                            holder.freeDiscountText.setVisibility(View.GONE);
                        } else if (vo.getSelected_game() == 1) {
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.normalTagText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (vo.getFree() == 1) {
                            holder.freeLayout.setVisibility(View.VISIBLE);
                            holder.freeDiscountText.setVisibility(View.VISIBLE);
                            // Inside the open range (0, 10) the rate is printed. Rate 5 on a free
                            // game shows "5折", on a selected game the selected badge with "5", and
                            // otherwise discountLayout with "5".
                            holder.freeDiscountText.setText(vo.getDiscount() + "折");
                        } else if (vo.getSelected_game() == 1) {
                            holder.selectedDiscountLayout.setVisibility(View.VISIBLE);
                            holder.selectedDiscountText.setText(String.valueOf(vo.getDiscount()));
                            holder.normalTagText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.discountText.setText(String.valueOf(vo.getDiscount()));
                        }
                    }
                } else if (showDiscount == 2) {
                    // Same structure as the case above, with the flash rate deciding the range
                    // check.
                    if (vo.getFlash_discount() <= 0 || vo.getFlash_discount() >= 10) {
                        if (vo.getFree() == 1) {
                            holder.freeLayout.setVisibility(View.VISIBLE);
                            holder.freeDiscountText.setVisibility(View.GONE);
                        } else if (vo.getSelected_game() == 1) {
                            holder.selectedLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.normalTagText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (vo.getFree() == 1) {
                            holder.freeLayout.setVisibility(View.VISIBLE);
                            holder.freeDiscountText.setVisibility(View.VISIBLE);
                            holder.freeDiscountText.setText(vo.getDiscount() + "折");
                        } else if (vo.getSelected_game() == 1) {
                            holder.selectedDiscountLayout.setVisibility(View.VISIBLE);
                            holder.selectedDiscountText.setText(String.valueOf(vo.getFlash_discount()));
                            holder.normalTagText.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.discountText.setText(String.valueOf(vo.getFlash_discount()));
                        }
                    }
                }
            } else {
                // Without a discount mode, the badge depends only on the free and selected flags.
                if (vo.getFree() == 1) {
                    holder.freeLayout.setVisibility(View.VISIBLE);
                    holder.freeDiscountText.setVisibility(View.GONE);
                } else if (vo.getSelected_game() == 1) {
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.normalTagText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 游戏简介标签（文字）
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        // Grey 10sp chip on a solid light fill (both gradient stops are the same colour) with 2dp
        // corners and 5dp by 2dp padding; setTextSize without a unit is in sp.
        TextView tagView = new TextView(context);

        tagView.setText(labelsBean.getLabel_name());
        tagView.setIncludeFontPadding(false);
        tagView.setTextSize(10);
        tagView.setTextColor(Color.parseColor("#666666"));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")});
        drawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        tagView.setBackground(drawable);
        tagView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2),
                DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2));

        return tagView;
    }

    /**
     * 带描边的特色标签（文字）
     */
    private View createTagView(String tag) {
        // Same shape as the label chip, but with a white fill, a 0.5dp outline and text in the
        // outline colour, so feature tags stand apart from plain labels.
        TextView tagView = new TextView(context);

        tagView.setText(tag);
        tagView.setIncludeFontPadding(false);
        tagView.setTextSize(10);
        tagView.setTextColor(Color.parseColor("#4E76FF"));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        drawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor("#4E76FF"));
        tagView.setBackground(drawable);
        tagView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2),
                DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2));

        return tagView;
    }

    private void onItemClick(GameInfoVo gameInfoVo, int gameType, View v) {
        if (baseFragment != null) {
            // Navigation comes first, and the reports below are sent whether or not a fragment was
            // available.
            baseFragment.goGameDetail(gameInfoVo.getGameid(), gameType);
        }
        int eventPosition = gameInfoVo.getEventPosition();
        List<Integer> eventIds = gameInfoVo.getEventList();
        // Each event id is reported once, with the game type and the row's event position. Types
        // outside 1 to 4 report nothing, and a null or empty list skips the loop.
        if (eventIds != null && eventIds.size() > 0) {
            for (Integer eventId : eventIds) {
                switch (gameType) {
                    case 1:
                        EventReporter.getInstance().report(1, eventId, eventPosition);
                        break;
                    case 2:
                        EventReporter.getInstance().report(2, eventId, eventPosition);

                        break;
                    case 3:
                        EventReporter.getInstance().report(3, eventId, eventPosition);
                        break;
                    case 4:
                        EventReporter.getInstance().report(4, eventId, eventPosition);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void onDetailClick(GameInfoVo gameInfoVo, View view) {
        // Uses the game type from the data rather than the value captured at bind time, and sends
        // no events.
        if (baseFragment != null) {
            baseFragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    /**
     * Static, so it keeps no reference to the item holder; each field is looked up once from the
     * inflated row.
     */
    public static class ViewHolder extends AbsHolder {
        public LinearLayout itemLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView genreView;
        public FlexboxLayout tagsLayout;
        public TextView summaryView;
        private TextView otherNameView;
        public TextView playCountView;
        private TextView firstReleaseView;
        public LinearLayout reserveLayout;

        public LinearLayout discountLayout;
        public LinearLayout selectedLayout;
        public LinearLayout selectedDiscountLayout;
        public LinearLayout freeLayout;
        public LinearLayout freeSelectedLayout;
        public LinearLayout freeDiscountLayout;

        public TextView discountText;
        public TextView selectedDiscountText;
        public TextView normalTagText;
        public TextView freeDiscountText;
        public TextView extraTextQ;
        public TextView extraTextR;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = findView(R.id.ll_item_new_game_starting);
            iconView = findView(R.id.iv_gameicon);
            nameView = findView(R.id.tv_gamename);
            genreView = findView(R.id.tv_genre);
            tagsLayout = findView(R.id.fl_tag);
            summaryView = findView(R.id.tv_gamesummery);
            firstReleaseView = findView(R.id.tv_first_release);
            otherNameView = itemView.findViewById(R.id.tv_other_gamename);
            playCountView = itemView.findViewById(R.id.tv_play_count);
            reserveLayout = itemView.findViewById(R.id.ll_reserve);

            discountLayout = itemView.findViewById(R.id.discountLayout);
            selectedLayout = itemView.findViewById(R.id.selectedLayout);
            selectedDiscountLayout = itemView.findViewById(R.id.selectedDiscountLayout);
            freeLayout = itemView.findViewById(R.id.freeLayout);
            freeSelectedLayout = itemView.findViewById(R.id.freeSelectedLayout);
            freeDiscountLayout = itemView.findViewById(R.id.freeDiscountLayout);

            discountText = itemView.findViewById(R.id.discountText);
            selectedDiscountText = itemView.findViewById(R.id.selectedDiscountText);
            normalTagText = itemView.findViewById(R.id.normalTagText);
            freeDiscountText = itemView.findViewById(R.id.freeDiscountText);
            extraTextQ = itemView.findViewById(R.id.extraTextQ);
            extraTextR = itemView.findViewById(R.id.extraTextR);

        }
    }
}
