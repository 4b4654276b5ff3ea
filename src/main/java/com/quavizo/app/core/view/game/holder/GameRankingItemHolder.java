/*
 * Binds one game row of a ranking list: icon, rank badge, name, tag chips or a summary, reserve or
 * release state, play count, genre line, a single price badge, and an optional background picture
 * loaded with Glide. Constructor flags (showBgPic, showIndex, rankIndex) are read by bindData on
 * every bind, while the per-row views live in the nested ViewHolder. The ViewHolder also keeps the
 * Glide target, so a recycled row can cancel the earlier load. Clicks on the row, the tag area and
 * the background picture all call fragment.goGameDetail when a fragment is attached, and the row
 * click also reports one event per id in the item's event list.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;
import tracking.EventReporter;
import config.FeatureFlags;

public class GameRankingItemHolder extends BaseItemHolder<GameInfoVo, GameRankingItemHolder.ViewHolder> {
    /**
     * When true and the item has a non-empty bg_pic, bindData shows bgImage and loads it; in every
     * other case bgImage is set to GONE.
     */
    private boolean showBgPic;
    /**
     * Width budget in dp, recomputed on every bind as 240 - rankIndex and converted to px for
     * gameName's max width; for example, rankIndex 40 gives 200dp.
     */
    private int maxNameWidth;
    private float density;
    /**
     * Entries of R.array.color_list as strings, filled once by the boolean constructors; it is
     * protected so subclasses can read it.
     */
    protected List<String> colorList;
    /**
     * Set only by the int constructor; the default of 0 leaves the full 240dp name budget.
     */
    public int rankIndex;
    /**
     * Defaults to true and is overridden only by the three-argument constructor. When false, the
     * rank text is hidden and rankLayout always gets the plain n2 background.
     */
    private boolean showIndex = true;

    /**
     * Chains with showBgPic false, so this row never loads a background picture and shows the
     * rank.
     */
    public GameRankingItemHolder(Context context) {
        this(context, false);
    }

    public GameRankingItemHolder(Context context, int rankIndex) {
        this(context, false);
        // Assigned after the chained call, so density and colorList are already set up by then.
        this.rankIndex = rankIndex;
    }
    public GameRankingItemHolder(Context context, boolean showBgPic) {
        // super(context) must run first, because density and colorList are read through
        // this.context, which the base class provides.
        super(context);
        this.showBgPic = showBgPic;
        density = DensityUtils.getDensity(this.context);
        colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    /**
     * Repeats the setup of the two-argument constructor instead of chaining to it so that it can
     * also set showIndex; a change to one setup has to be copied into the other.
     */
    public GameRankingItemHolder(Context context, boolean showBgPic, boolean showTagList) {
        super(context);
        this.showBgPic = showBgPic;
        this.showIndex = showTagList;
        density = DensityUtils.getDensity(this.context);
        colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_ranking_game_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * type is the game_type captured in bindData. It goes both to navigation and, as the first
     * argument, to each event report. Navigation needs a fragment, but reporting does not. A type
     * outside 1 to 4 navigates and reports nothing.
     */
    private void onCoverClick(GameInfoVo vo, int type, View view) {
        if (fragment != null) {
            int gameid = vo.getGameid();
            fragment.goGameDetail(gameid, type);
        }
        int position = vo.getEventPosition() ;
        List<Integer> eventList = vo.getEventList();
        // A null or empty event list skips reporting, so only the navigation above takes effect.
        if (eventList != null && eventList.size() > 0) {
            for (Integer eId : eventList) {
                switch (type) {
                    case 1:
                        EventReporter.getInstance().report(1, eId, position);
                        break;
                    case 2:
                        EventReporter.getInstance().report(2, eId, position);
                        break;
                    case 3:
                        EventReporter.getInstance().report(3, eId, position);
                        break;
                    case 4:
                        EventReporter.getInstance().report(4, eId, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same navigation as the background click, with the type read from the item when the click
     * happens.
     */
    private void onNameClick(GameInfoVo vo, View view) {
        if (fragment != null) {
            int gameid = vo.getGameid();
            fragment.goGameDetail(gameid, vo.getGame_type());
        }
    }

    private void onBgClick(GameInfoVo vo, View view) {
        if (fragment != null) {
            int gameid = vo.getGameid();
            fragment.goGameDetail(gameid, vo.getGame_type());
        }
    }

    /**
     * 折扣标签更新
     *
     * @param vh
     * @param vo
     */
    private void updateDiscountTag(@NonNull ViewHolder vh, @NonNull GameInfoVo vo) {
        // Every badge view is hidden first, so a recycled row keeps no badge from its previous
        // item and at most one badge ends up visible.
        vh.discountLayout.setVisibility(View.GONE);
        vh.selectedLayout.setVisibility(View.GONE);
        vh.selectedDiscountLayout.setVisibility(View.GONE);
        vh.freeLayout.setVisibility(View.GONE);
        vh.unshareDiscountLayout.setVisibility(View.GONE);
        vh.unshareLayout.setVisibility(View.GONE);
        vh.normalText.setVisibility(View.GONE);
        vh.refundTag.setVisibility(View.GONE);
        //显示返利标签
        if (vo.getGdm() == 1 && !FeatureFlags.restricted) {
            //返利
            vh.refundTag.setVisibility(View.VISIBLE);
            return;
        }

        // Type 1 shows the regular discount, type 2 shows the flash discount, and any other value
        // takes the no-number branch at the bottom.
        int showDiscountType = vo.showDiscount();

        if (showDiscountType == 1 || showDiscountType == 2) {
            if (showDiscountType == 1) {
                // A discount counts only when it is strictly between 0 and 10; a 0 or a 10 is
                // handled as no discount. In each branch the priority is free, then unshare, then
                // selected, then the plain normal text.
                if (vo.getDiscount() <= 0 || vo.getDiscount() >= 10) {
                    if (vo.getFree() == 1) {
                        vh.freeLayout.setVisibility(View.VISIBLE);
                        // A free item without a valid discount shows the free badge with its text
                        // hidden.
                        vh.freeText.setVisibility(View.GONE);
                    } else if (vo.getUnshare() == 1) {
                        vh.unshareLayout.setVisibility(View.VISIBLE);
                    } else if (vo.getSelected_game() == 1) {
                        vh.selectedLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.normalText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vo.getFree() == 1) {
                        vh.freeLayout.setVisibility(View.VISIBLE);
                        vh.freeText.setVisibility(View.VISIBLE);
                        // The discount is printed with the 折 suffix, so a discount of 8 shows
                        // "8折".
                        vh.freeText.setText(vo.getDiscount() + "折");
                    } else if (vo.getUnshare() == 1) {
                        vh.unshareDiscountLayout.setVisibility(View.VISIBLE);
                        vh.unshareDiscountText.setText(String.valueOf(vo.getDiscount()));
                    } else if (vo.getSelected_game() == 1) {
                        vh.selectedDiscountLayout.setVisibility(View.VISIBLE);
                        vh.selectedDiscountText.setText(String.valueOf(vo.getDiscount()));
                        vh.normalText.setVisibility(View.GONE);
                    } else {
                        vh.discountLayout.setVisibility(View.VISIBLE);
                        vh.discountText.setText(String.valueOf(vo.getDiscount()));
                    }
                }
            } else if (showDiscountType == 2) {
                // Same range check and priority as above, applied to the flash discount value.
                if (vo.getFlash_discount() <= 0 || vo.getFlash_discount() >= 10) {
                    if (vo.getFree() == 1) {
                        vh.freeLayout.setVisibility(View.VISIBLE);
                        vh.freeText.setVisibility(View.GONE);
                    } else if (vo.getUnshare() == 1) {
                        vh.unshareLayout.setVisibility(View.VISIBLE);
                    } else if (vo.getSelected_game() == 1) {
                        vh.selectedLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.normalText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vo.getFree() == 1) {
                        vh.freeLayout.setVisibility(View.VISIBLE);
                        vh.freeText.setVisibility(View.VISIBLE);
                        vh.freeText.setText(vo.getFlash_discount() + "折");
                    } else if (vo.getUnshare() == 1) {
                        vh.unshareDiscountLayout.setVisibility(View.VISIBLE);
                        vh.unshareDiscountText.setText(String.valueOf(vo.getFlash_discount()));
                    } else if (vo.getSelected_game() == 1) {
                        vh.selectedDiscountLayout.setVisibility(View.VISIBLE);
                        vh.selectedDiscountText.setText(String.valueOf(vo.getFlash_discount()));
                        vh.normalText.setVisibility(View.GONE);
                    } else {
                        vh.discountLayout.setVisibility(View.VISIBLE);
                        vh.discountText.setText(String.valueOf(vo.getFlash_discount()));
                    }
                }
            }
        } else {
            // Without a discount type no number is shown; only the flag-based badge or the normal
            // text appears.
            if (vo.getFree() == 1) {
                vh.freeLayout.setVisibility(View.VISIBLE);
                vh.freeText.setVisibility(View.GONE);
            } else if (vo.getUnshare() == 1) {
                vh.unshareLayout.setVisibility(View.VISIBLE);
            } else if (vo.getSelected_game() == 1) {
                vh.selectedLayout.setVisibility(View.VISIBLE);
            } else {
                vh.normalText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a grey chip for a server-provided label. A gradient whose two stops share one color
     * gives a flat fill; corners are 2dp, and padding is 5dp horizontal and 2dp vertical.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean label) {
        TextView textView = new TextView(context);
        textView.setText(label.getLabel_name());
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")});
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        textView.setBackground(gradientDrawable);
        textView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2));
        return textView;
    }

    /**
     * Builds the white, blue-outlined chip used for the fixed tags. Its text size and padding
     * match createLabelView, so both chip kinds line up in one flexbox row.
     */
    private View createTagView(String tag) {
        TextView textView = new TextView(context);
        textView.setText(tag);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#4E76FF"));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        gradientDrawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor("#4E76FF"));
        textView.setBackground(gradientDrawable);
        textView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 2));
        return textView;
    }

    /**
     * Every view state that depends on the item is set here on each bind, including listeners,
     * visibility and the background load, because the same ViewHolder is reused for other items.
     */
    @Override
    public void bindData(@NonNull final ViewHolder holder, @NonNull GameInfoVo vo) {
        maxNameWidth = 240 - rankIndex;

        ImageLoader2.loadImage(context, vo.getGameicon(), holder.gameIcon);
        // Positions 1 to 3 get image badges with empty text; any other value, including 0, shows
        // the number as text with no background, so position 7 shows "7".
        if(showIndex){
            holder.rankText.setVisibility(View.VISIBLE);
            switch (vo.getIndexPosition()){
                case 1:
                    holder.rankText.setText("");
                    holder.rankText.setBackgroundResource(R.mipmap.ic_game_ranking_2);

                    holder.rankLayout.setBackgroundResource(2131232016);

                    break;
                case 2:
                    holder.rankText.setText("");
                    holder.rankText.setBackgroundResource(R.mipmap.ic_game_ranking_3);

                    holder.rankLayout.setBackgroundResource(R.drawable.ic_ranking_rank_2);
                    break;
                case 3:
                    holder.rankText.setText("");
                    holder.rankText.setBackgroundResource(R.mipmap.ic_game_ranking_4);

                    holder.rankLayout.setBackgroundResource(R.drawable.ic_ranking_rank_345);
                    break;
                default:

                    holder.rankText.setText(vo.getIndexPosition()+"");
                    holder.rankText.setBackground(null);
                    holder.rankLayout.setBackgroundResource(R.drawable.ic_ranking_rank_n2);
                    break;
            }
        }else{
            // The hidden-index path still resets rankLayout's background, so a recycled row does
            // not keep a medal background.
            holder.rankText.setVisibility(View.GONE);
            holder.rankLayout.setBackgroundResource(R.drawable.ic_ranking_rank_n2);
        }


        //进入游戏
        int gameType = vo.getGame_type();

        holder.itemLayout.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so the lambda always captures the currently
        // bound item.
        holder.itemLayout.setOnClickListener(view -> {
            onCoverClick(vo, gameType, view);
        });


        //游戏名
        String gameName = vo.getGamename();
        holder.gameName.setText(gameName);

        boolean flexBoxVisibility = false;

        // Chips are added on each bind, so the old ones must be removed first or they would pile
        // up on recycled rows.
        holder.tagFlexbox.removeAllViews();
        // Total chip budget. Each fixed tag lowers the number of server labels allowed; the 专服 tag
        // sets the count to 2, which equals 3 minus 1 because it is checked first.
        int tagCount = 3;
        holder.tagFlexbox.setVisibility(View.VISIBLE);
        holder.summaryText.setVisibility(View.GONE);
        if (vo.getUnshare() == 1) {//专服
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) (DensityUtils.getDensity(context) * 2);
            layoutParams.topMargin = (int) (DensityUtils.getDensity(context) * 4);
            holder.tagFlexbox.addView(createTagView("专服"), layoutParams);
            tagCount = 2;
            flexBoxVisibility = true;
        }
        // The acceleration tag needs three conditions: the flag is not restricted,
        // AppConfig.accelerateMode is not 1, and the item's accelerate status is non-zero.
        if (!FeatureFlags.restricted && AppConfig.accelerateMode != 1) {
            if (vo.getAccelerate_status() != 0) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (DensityUtils.getDensity(context) * 2);
                layoutParams.topMargin = (int) (DensityUtils.getDensity(context) * 4);
                holder.tagFlexbox.addView(createTagView("可加速"), layoutParams);
                tagCount -= 1;
                flexBoxVisibility = true;
            }
        }

        //是否显示省心玩标签
        if (AppConfig.worryFreeGameIds != null && AppConfig.worryFreeGameIds.size() > 0) {
            // The id list holds strings, so the game id is compared as text. Each matching entry
            // adds a chip and lowers the budget, so a repeated id in the list adds the chip twice.
            for (int i = 0; i < AppConfig.worryFreeGameIds.size(); i++) {
                if (AppConfig.worryFreeGameIds.get(i).equals(String.valueOf(vo.getGameid()))) {
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) (DensityUtils.getDensity(context) * 2);
                    layoutParams.topMargin = (int) (DensityUtils.getDensity(context) * 4);
                    holder.tagFlexbox.addView(createTagView("省心玩"), layoutParams);
                    tagCount -= 1;
                    flexBoxVisibility = true;
                }
            }
        }

        // At least one server label is kept even when all three fixed tags used up the budget. For
        // example, 专服 gives 2, acceleration gives 1 and 省心玩 gives 0, which is raised to 1, so up
        // to four chips appear.
        if (tagCount <= 0) {
            tagCount = 1;
        }

        if (vo.getGame_labels() != null && !vo.getGame_labels().isEmpty()) {
            List<GameInfoVo.GameLabelsBean> gameLabels;
            // Only the first tagCount labels are taken; subList is a view of the item's own list
            // and is only read here.
            if (vo.getGame_labels().size() > tagCount) {
                gameLabels = vo.getGame_labels().subList(0, tagCount);
            } else {
                gameLabels = vo.getGame_labels();
            }
            /**
             * 动态添加标签
             */
            for (GameInfoVo.GameLabelsBean labelsBean : gameLabels) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (DensityUtils.getDensity(context) * 2);
                layoutParams.topMargin = (int) (DensityUtils.getDensity(context) * 4);
                holder.tagFlexbox.addView(createLabelView(labelsBean), layoutParams);
            }
            flexBoxVisibility = true;
        }

        // The summary appears only when no chip of any kind was added, and its text is set only in
        // that case.
        if (flexBoxVisibility) {
            holder.tagFlexbox.setVisibility(View.VISIBLE);
            holder.summaryText.setVisibility(View.GONE);
        } else {
            holder.tagFlexbox.setVisibility(View.GONE);
            holder.summaryText.setVisibility(View.VISIBLE);
            //设置游戏简介
            holder.summaryText.setText(vo.getGame_summary());
        }


        if (!flexBoxVisibility) {
            holder.tagFlexbox.setVisibility(View.GONE);
        }


        //标签 -- 前往详情页
        holder.tagFlexbox.setOnClickListener(view -> {
            onNameClick(vo, view);
        });

        // Release text is hidden first. A reserved item shows only the reserve layout, so the
        // first-release state is checked only for items that are not reserved.
        holder.releaseText.setVisibility(View.GONE);
        if (vo.isIs_reserve_status()) {//预约
            holder.reserveLayout.setVisibility(View.VISIBLE);
        } else {//非预约，显示首发状态
            holder.reserveLayout.setVisibility(View.GONE);
            if (vo.getIs_first() == 1) {//首发
                holder.releaseText.setVisibility(View.VISIBLE);
                // online_time is in seconds; the L suffix makes the millisecond product a long.
                // When DateUtils.getDaysFromToday returns 0, the formatted time is shown instead
                // of the fixed 首发 text.
                if (DateUtils.getDaysFromToday(vo.getOnline_time() * 1000L) == 0) {
                    holder.releaseText.setText(DateUtils.formatTime(vo.getOnline_time() * 1000L));
                } else {
                    holder.releaseText.setText("首发");
                }
            } else {
                holder.releaseText.setVisibility(View.GONE);
            }
        }

        /**
         * 游戏人数
         */
        if (TextUtils.isEmpty(vo.getOtherGameName())) {
            if (vo.getPlay_count() > 0) {
                holder.playCountText.setVisibility(View.VISIBLE);
                String playCount = DateUtils.formatCount(vo.getPlay_count()) + "人玩过";
                holder.playCountText.setText(playCount);
            } else {
                holder.playCountText.setVisibility(View.GONE);
            }
        } else {
            holder.playCountText.setVisibility(View.GONE);
        }

        holder.genreText.setVisibility(View.VISIBLE);
        holder.genreText.setTextColor(Color.parseColor("#999999"));

        // The bullets in the genre string become spaces, and the other game name is appended after
        // a bullet, so "RPG•Card" with other name "X" becomes "RPG Card•X".
        String tag = vo.getGenre_str().replace("•", " ");
        if (!TextUtils.isEmpty(vo.getOtherGameName())) {
            tag += ("•" + vo.getOtherGameName());
        }
        holder.genreText.setText(tag);


        updateDiscountTag(holder, vo);


        // The name width uses the dp budget from the start of the bind, and the genre line gets
        // the screen width minus 200dp.
        holder.gameName.setMaxWidth(DensityUtils.dp2px(context, maxNameWidth));
        holder.genreText.setMaxWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 200));

        // A load still running for the game this row showed before is dropped.
        if (holder.bgTarget != null) Glide.with(context).clear(holder.bgTarget);
        // The new target is stored in the holder, so the next bind of this row can clear it; that
        // clear is what triggers onLoadCleared.
        if (showBgPic && !TextUtils.isEmpty(vo.getBg_pic())) {
            holder.bgImage.setVisibility(View.VISIBLE);

            holder.bgTarget = Glide.with(context)
                    .asBitmap()
                    .load(vo.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .transform(new RoundedCornerTransform(context, 15))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The width is the screen width minus 40dp, and the height keeps the
                            // bitmap's aspect ratio, multiplying before dividing to keep
                            // precision. For example, an 880px width and a 600x300 bitmap give
                            // 300*880/600 = 440.
                            if(null != resource && holder.bgImage.getLayoutParams() != null) {
                                holder.bgImage.setImageBitmap(resource);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.bgImage.getLayoutParams();
                                int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40);
                                int height = resource.getHeight() * width / resource.getWidth();
                                layoutParams.width = width;
                                layoutParams.height = height;
                                holder.bgImage.setLayoutParams(layoutParams);
                            }
                        }

                        // Called when the row is rebound; drops the released bitmap and shows the placeholder.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.bgImage.setImageDrawable(placeholder);
                        }
                    });
            // The click listener is attached only when the picture is shown; a hidden bgImage
            // cannot receive clicks.
            holder.bgImage.setOnClickListener(view -> {
                onBgClick(vo, view);
            });
        } else {
            holder.bgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run after super(itemView), so findView can already use the item view. The
     * constructor body then looks up the rest with findViewById.
     */
    public static class ViewHolder extends AbsHolder {
        public LinearLayout itemLayout = (LinearLayout) findView(R.id.layout_item);
        public ImageView gameIcon = (ImageView) findView(R.id.iv_game_icon);
        public TextView gameName = (TextView) findView(R.id.tv_game_name);
        public TextView genreText = (TextView) findView(R.id.tv_game_tag);
        public FlexboxLayout tagFlexbox = (FlexboxLayout) findView(R.id.flexbox_tag_list);
        public TextView summaryText = (TextView) findView(R.id.tv_summary);
        private TextView releaseText = (TextView) findView(R.id.tv_release);
        private TextView subtitleText;
        public TextView playCountText;

        public LinearLayout reserveLayout;


        public LinearLayout discountLayout;
        public LinearLayout selectedLayout;
        public LinearLayout selectedDiscountLayout;
        public LinearLayout freeLayout;
        public LinearLayout unshareDiscountLayout;
        public LinearLayout unshareLayout;

        public TextView discountText;
        public TextView selectedDiscountText;
        public TextView normalText;
        public TextView freeText;
        public TextView unshareDiscountText;
        public TextView refundTag;

        private ImageView bgImage;
        /**
         * The Glide target of the last background load; it is null until the first load, so the
         * first bind skips the clear call.
         */
        private CustomTarget<Bitmap> bgTarget;
        public RelativeLayout rankLayout;
        private TextView rankText;

        public ViewHolder(View itemView) {
            super(itemView);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_sub_title);
            playCountText = (TextView) itemView.findViewById(R.id.tv_play_count);
            

            reserveLayout = (LinearLayout) itemView.findViewById(R.id.layout_reserve);


            discountLayout = (LinearLayout) itemView.findViewById(R.id.layout_discount);
            selectedLayout = (LinearLayout) itemView.findViewById(R.id.layout_selected);
            selectedDiscountLayout = (LinearLayout) itemView.findViewById(R.id.layout_selected_discount);
            freeLayout = (LinearLayout) itemView.findViewById(R.id.layout_free);
            unshareDiscountLayout = (LinearLayout) itemView.findViewById(R.id.layout_unshare_discount);
            unshareLayout = (LinearLayout) itemView.findViewById(R.id.layout_unshare);

            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            selectedDiscountText = (TextView) itemView.findViewById(R.id.tv_selected_discount);
            normalText = (TextView) itemView.findViewById(R.id.tv_normal);
            freeText = (TextView) itemView.findViewById(R.id.tv_free);
            unshareDiscountText = (TextView) itemView.findViewById(R.id.tv_unshare_discount);
            refundTag = (TextView) itemView.findViewById(R.id.tv_refund_tag);

            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            rankLayout = (RelativeLayout) itemView.findViewById(R.id.layout_rank);
            rankText = (TextView)findView(R.id.tv_rank);

        }
    }
}
