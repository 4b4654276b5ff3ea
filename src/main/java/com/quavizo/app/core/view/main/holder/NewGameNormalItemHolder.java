/*
 * Fills one game row of a list from a GameInfoVo: icon, name, a row of tag chips with the summary
 * as fallback, a reserve or first-release badge, a play count, a genre line and one discount
 * corner badge. bindData drives all of it and calls updateTagVisibility for the corner badge,
 * which is chosen from the discount mode, the free, unshare and selected flags and a feature flag.
 * Tapping the row opens game detail through the attached fragment and reports each of the game's
 * event ids; tapping the chip row only opens detail. Each bind recomputes nameMaxWidth from
 * reservedWidth, which is fixed when the holder is built.
 */
package com.quavizo.app.core.view.main.holder;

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
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

import app.util.DensityUtils;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;
import tracking.EventReporter;

public class NewGameNormalItemHolder extends BaseItemHolder<GameInfoVo, NewGameNormalItemHolder.ViewHolder> {

    /**
     * Filled once in the constructor from the color_list string array resource.
     */
    protected List<String> colorList;

    private boolean compact;
    private float density;
    /**
     * Width in dp, recomputed on every bind as 240 minus reservedWidth; for example, a
     * reservedWidth of 40 caps the name at 200 dp.
     */
    private int nameMaxWidth;
    /**
     * Stays 0 unless the int constructor is used, which leaves the full 240 dp for the name.
     */
    private int reservedWidth;

    public NewGameNormalItemHolder(Context context) {
        this(context, false);
    }

    public NewGameNormalItemHolder(Context context, int reservedWidth) {
        // Chains with compact false first and only then stores reservedWidth, so the value
        // survives the chained constructor.
        this(context, false);
        this.reservedWidth = reservedWidth;
    }

    public NewGameNormalItemHolder(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        // Read after super(context), which is where this.context is set for the shown code to use.
        density = DensityUtils.getDensity(this.context);
        colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_new_game_normal_item;
    }

    /**
     * Shows at most one corner badge. Rows are recycled, so every badge is hidden first and the
     * one chosen is then made visible. freeText is left out of the reset because each branch that
     * shows freeTag sets freeText itself.
     */
    private void updateTagVisibility(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        // 先隐藏所有标签
        holder.discountTag.setVisibility(View.GONE);
        holder.selectedTag.setVisibility(View.GONE);
        holder.selectedDiscountTag.setVisibility(View.GONE);
        holder.freeTag.setVisibility(View.GONE);
        holder.unshareDiscountTag.setVisibility(View.GONE);
        holder.unshareTag.setVisibility(View.GONE);
        holder.selectedTagText.setVisibility(View.GONE);
        holder.freeShareText.setVisibility(View.GONE);

        // A gdm of 1 wins over every discount rule unless tags are hidden by the feature flag; the
        // row then shows only freeShareText.
        if (data.getGdm() == 1 && !FeatureFlags.isTagsHidden) {
            holder.freeShareText.setVisibility(View.VISIBLE);
            return;
        }

        // Mode 1 reads getDiscount and mode 2 reads getFlash_discount; any other value skips both
        // and goes to the plain badge chain below.
        int discountMode = data.showDiscount();
        if (discountMode != 1 && discountMode != 2) {
            // Plain badge priority is free, then unshare, then selected, then the selectedTagText
            // fallback, so exactly one is shown.
            if (data.getFree() == 1) {
                holder.freeTag.setVisibility(View.VISIBLE);
                holder.freeText.setVisibility(View.GONE);
            } else if (data.getUnshare() == 1) {
                holder.unshareTag.setVisibility(View.VISIBLE);
            } else if (data.getSelected_game() == 1) {
                holder.selectedTag.setVisibility(View.VISIBLE);
            } else {
                holder.selectedTagText.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (discountMode == 1) {
            // Only a value strictly between 0 and 10 counts as a discount; 0 or 10.0 falls back to
            // the plain badges, while 3.5 is shown as "3.5".
            if (data.getDiscount() <= 0.0f || data.getDiscount() >= 10.0f) {
                if (data.getFree() == 1) {
                    holder.freeTag.setVisibility(View.VISIBLE);
                    holder.freeText.setVisibility(View.GONE);
                } else if (data.getUnshare() == 1) {
                    holder.unshareTag.setVisibility(View.VISIBLE);
                } else if (data.getSelected_game() == 1) {
                    holder.selectedTag.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedTagText.setVisibility(View.VISIBLE);
                }
            } else if (data.getFree() == 1) {
                holder.freeTag.setVisibility(View.VISIBLE);
                holder.freeText.setVisibility(View.VISIBLE);
                // The float is concatenated as Java prints it, so a discount of 3.5 reads "3.5折"
                // and a discount of 5 reads "5.0折".
                holder.freeText.setText(data.getDiscount() + "折");
            } else if (data.getUnshare() == 1) {
                holder.unshareDiscountTag.setVisibility(View.VISIBLE);
                holder.unshareDiscountText.setText(data.getDiscount() + "");
            } else if (data.getSelected_game() == 1) {
                holder.selectedDiscountTag.setVisibility(View.VISIBLE);
                holder.selectedDiscountText.setText(data.getDiscount() + "");
                holder.selectedTagText.setVisibility(View.GONE);
            } else {
                holder.discountTag.setVisibility(View.VISIBLE);
                holder.discountText.setText(data.getDiscount() + "");
            }
        } else if (discountMode == 2) {
            // Same rules as mode 1, applied to the flash discount value.
            if (data.getFlash_discount() <= 0.0f || data.getFlash_discount() >= 10.0f) {
                if (data.getFree() == 1) {
                    holder.freeTag.setVisibility(View.VISIBLE);
                    holder.freeText.setVisibility(View.GONE);
                } else if (data.getUnshare() == 1) {
                    holder.unshareTag.setVisibility(View.VISIBLE);
                } else if (data.getSelected_game() == 1) {
                    holder.selectedTag.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedTagText.setVisibility(View.VISIBLE);
                }
            } else if (data.getFree() == 1) {
                holder.freeTag.setVisibility(View.VISIBLE);
                holder.freeText.setVisibility(View.VISIBLE);
                holder.freeText.setText(data.getFlash_discount() + "折");
            } else if (data.getUnshare() == 1) {
                holder.unshareDiscountTag.setVisibility(View.VISIBLE);
                holder.unshareDiscountText.setText(data.getFlash_discount() + "");
            } else if (data.getSelected_game() == 1) {
                holder.selectedDiscountTag.setVisibility(View.VISIBLE);
                holder.selectedDiscountText.setText(data.getFlash_discount() + "");
                holder.selectedTagText.setVisibility(View.GONE);
            } else {
                holder.discountTag.setVisibility(View.VISIBLE);
                holder.discountText.setText(data.getFlash_discount() + "");
            }
        }
    }

    /**
     * Builds a grey, filled chip for a server-supplied game label; sizes go through
     * DensityUtils.dp so they scale with screen density.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        TextView labelView = new TextView(context);
        labelView.setText(labelsBean.getLabel_name());
        labelView.setIncludeFontPadding(false);
        labelView.setTextSize(10);
        labelView.setTextColor(Color.parseColor("#666666"));
        GradientDrawable tagDrawable = new GradientDrawable();
        tagDrawable.setColors(new int[]{
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#F5F5F5")
        });
        tagDrawable.setCornerRadius(DensityUtils.dp(context, 2));
        labelView.setBackground(tagDrawable);
        labelView.setPadding(
                DensityUtils.dp(context, 5),
                DensityUtils.dp(context, 2),
                DensityUtils.dp(context, 5),
                DensityUtils.dp(context, 2)
        );
        return labelView;
    }


    /**
     * Builds a white chip with a blue outline for the built-in tags that bindData adds, so they
     * stand apart from the grey label chips.
     */
    private View createTagView(String label) {
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setIncludeFontPadding(false);
        labelView.setTextSize(10);
        labelView.setTextColor(Color.parseColor("#4E76FF"));
        GradientDrawable tagDrawable = new GradientDrawable();
        tagDrawable.setCornerRadius(DensityUtils.dp(context, 2));
        tagDrawable.setColors(new int[]{
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
        });
        tagDrawable.setStroke(DensityUtils.dp(context, 0.5f), Color.parseColor("#4E76FF"));
        labelView.setBackground(tagDrawable);
        labelView.setPadding(
                DensityUtils.dp(context, 5),
                DensityUtils.dp(context, 2),
                DensityUtils.dp(context, 5),
                DensityUtils.dp(context, 2)
        );
        return labelView;
    }

    /**
     * Opens detail only while a fragment is attached, but reports events either way. Each event id
     * is sent with gameType as its first argument; for example, type 2 with events [5, 7] at
     * position p sends report(2,5,p) and then report(2,7,p). A gameType outside 1 to 4 reports
     * nothing.
     */
    private void onGameClick(GameInfoVo data, int gameType, View view) {
        BaseFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.goGameDetail(data.getGameid(), gameType);
        }
        int eventPosition = data.getEventPosition();
        List<Integer> eventList = data.getEventList();
        if (eventList != null && eventList.size() > 0) {
            for (Integer eventId : eventList) {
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
                }
            }
        }
    }

    /**
     * Unlike the row click, this reads the game type from the data when tapped and reports no
     * events.
     */
    private void onTagsClick(GameInfoVo data, View view) {
        BaseFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.goGameDetail(data.getGameid(), data.getGame_type());
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        // Set here rather than in the constructor, but it only depends on reservedWidth, so it is
        // the same for every row.
        nameMaxWidth = 240 - reservedWidth;

        // 获取游戏数据
        final GameInfoVo gameInfoVo = data;


        // 设置游戏图标
        ImageLoader2.loadImage(context, data.getGameicon(), holder.icon);


        // Captured at bind time so the click lambda uses this row's type.
        int gameType = gameInfoVo.getGame_type();

        holder.container.setVisibility(View.VISIBLE);

        // 设置游戏卡片点击事件
        holder.container.setOnClickListener(v -> {
            onGameClick(gameInfoVo, gameType, v);
        });

        // 设置游戏名称
        final String gameName = data.getGamename();
        holder.name.setText(gameName);
        // Recycled rows still hold the chips of their last bind, so the chips are cleared before
        // new ones are added.
        holder.tagLayout.removeAllViews();
        holder.tagLayout.setVisibility(View.VISIBLE);
        holder.summary.setVisibility(View.GONE);
        boolean isShowTag = false;
        // 剩余可显示的游戏标签数量
        int labelLimit = 3;
        // The unshare chip comes first and sets the label budget to 2 rather than decrementing it.
        if (gameInfoVo.getUnshare() == 1) {
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) (2.0f * DensityUtils.getDensity(context));
            layoutParams.topMargin = (int) (4.0f * DensityUtils.getDensity(context));
            holder.tagLayout.addView(createTagView("专服"), layoutParams);
            labelLimit = 2;
            isShowTag = true;
        }
        // Adds the accelerate chip only when tags are not hidden, the app's accelerateMode is not
        // 1 and the game has a non-zero accelerate status; each extra chip takes one slot from the
        // label budget.
        if (!FeatureFlags.isTagsHidden && AppConfig.accelerateMode != 1 && gameInfoVo.getAccelerate_status() != 0) {
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) (2.0f * DensityUtils.getDensity(context));
            layoutParams.topMargin = (int) (4.0f * DensityUtils.getDensity(context));
            holder.tagLayout.addView(createTagView("可加速"), layoutParams);
            labelLimit--;
            isShowTag = true;
        }
        List<String> carefreeGameIds = AppConfig.carefreeGameIds;
        if (carefreeGameIds != null && carefreeGameIds.size() > 0) {
            // Compares every configured id with the game id as a string. A match adds a chip and
            // uses one label slot, so an id listed twice adds two chips.
            for (int index = 0; index < AppConfig.carefreeGameIds.size(); index++) {
                if (AppConfig.carefreeGameIds.get(index).equals(String.valueOf(gameInfoVo.getGameid()))) {
                    FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.rightMargin = (int) (2.0f * DensityUtils.getDensity(context));
                    layoutParams2.topMargin = (int) (4.0f * DensityUtils.getDensity(context));
                    holder.tagLayout.addView(createTagView("省心玩"), layoutParams2);
                    labelLimit--;
                    isShowTag = true;
                }
            }
        }
        if (gameInfoVo.getGame_labels() != null && !gameInfoVo.getGame_labels().isEmpty()) {
            // Server labels fill only the remaining budget. For example, unshare plus accelerate
            // leave 1, so of 4 labels only the first is shown.
            for (GameInfoVo.GameLabelsBean item : (gameInfoVo.getGame_labels().size() > labelLimit ? gameInfoVo.getGame_labels().subList(0, labelLimit) : gameInfoVo.getGame_labels())) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (2.0f * DensityUtils.getDensity(context));
                layoutParams.topMargin = (int) (4.0f * DensityUtils.getDensity(context));
                holder.tagLayout.addView(createLabelView(item), layoutParams);
            }
            // Set whenever labels exist, even when the budget left no room to show one of them.
            isShowTag = true;
        }
        // The summary appears only when no chip of any kind was added.
        if (isShowTag) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.summary.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(gameInfoVo.getGame_summary());
        }


        holder.tagLayout.setOnClickListener(view -> onTagsClick(gameInfoVo, view));


        // Cleared first so a recycled row never keeps an old badge; the reserve badge takes
        // priority over first release.
        holder.firstReleaseText.setVisibility(View.GONE);
        if (data.isIs_reserve_status()) {
            //预约
            holder.reserveBadge.setVisibility(View.VISIBLE);
        } else {
            holder.reserveBadge.setVisibility(View.GONE);
            if (data.getIs_first() == 1) {
                holder.firstReleaseText.setVisibility(View.VISIBLE);
                // The online time is converted from seconds to milliseconds. When compareToNow
                // returns 0 the formatted date is shown, otherwise the fixed text "首发".
                if (DateUtils.compareToNow(data.getOnline_time() * 1000L) == 0) {
                    holder.firstReleaseText.setText(DateUtils.formatDate(data.getOnline_time() * 1000L));
                } else {
                    holder.firstReleaseText.setText("首发");
                }
            } else {
                holder.firstReleaseText.setVisibility(View.GONE);
            }
        }

        // 设置玩过人数
        if (TextUtils.isEmpty(data.getOtherGameName())) {
            // The count is hidden when otherGameName is set, since that name goes into the genre
            // line instead, and also when the count is zero or less.
            if (data.getPlay_count() > 0) {
                holder.playCount.setVisibility(View.VISIBLE);
                holder.playCount.setText(DateUtils.formatPlayCount(data.getPlay_count()) + "人玩过");
            } else {
                holder.playCount.setVisibility(View.GONE);
            }
        } else {
            holder.playCount.setVisibility(View.GONE);
        }


        holder.genre.setVisibility(View.VISIBLE);
        holder.genre.setTextColor(Color.parseColor("#999999"));
        // Bullets in the genre string become spaces, and a bullet is then used only before
        // otherGameName. For example, "RPG•卡牌" with other name "X" becomes "RPG 卡牌•X".
        String genre = data.getGenre_str().replace("•", " ");
        if (!TextUtils.isEmpty(data.getOtherGameName())) {
            genre = genre + "•" + data.getOtherGameName();
        }
        holder.genre.setText(genre);


        // 设置折扣角标
        updateTagVisibility(holder, data);

        // The name is capped in dp from nameMaxWidth, while the genre gets the screen width minus
        // 230 dp.
        holder.name.setMaxWidth(DensityUtils.dp(context, nameMaxWidth));
        holder.genre.setMaxWidth(DensityUtils.screenWidth(context) - DensityUtils.dp(context, 230));

    }

    /**
     * Field initializers run after the AbsHolder constructor has returned, so the findView calls
     * on these fields already have the row view to search. The rest are looked up in the
     * constructor body.
     */
    public static class ViewHolder extends AbsHolder {
        // 基础视图组件
        public LinearLayout container = findView(R.id.ll_container); // 整个游戏条目，用于添加点击事件
        public ImageView icon = findView(R.id.iv_icon);  // 游戏图标
        public TextView name = findView(R.id.tv_name); // 游戏名称
        public TextView genre = findView(R.id.tv_genre);
        public TextView summary = findView(R.id.tv_summary); // 简介
        /**
         * Assigned in the constructor with findView, unlike the fields set in their initializers.
         */
        public FlexboxLayout tagLayout;
        // 状态标记组件
        private TextView firstReleaseText = findView(R.id.tv_first_release); // 首发标记
        private TextView extraText;
        public TextView playCount; // 玩过人数
        public LinearLayout reserveBadge;

        // 折扣相关组件
        public LinearLayout discountTag;
        public LinearLayout selectedTag;
        public LinearLayout selectedDiscountTag;
        public LinearLayout freeTag;
        public LinearLayout unshareDiscountTag;
        public LinearLayout unshareTag;
        public TextView discountText;
        public TextView selectedDiscountText;
        public TextView selectedTagText;
        public TextView freeText;
        public TextView unshareDiscountText;
        public TextView freeShareText;


        public ViewHolder(View itemView) {
            super(itemView);
            tagLayout = findView(R.id.fl_tags);

            // These views are found with plain findViewById on the row view instead of findView.
            extraText = itemView.findViewById(R.id.extra_text);
            playCount = itemView.findViewById(R.id.play_count);
            reserveBadge = itemView.findViewById(R.id.reserve_badge);
            discountTag = itemView.findViewById(R.id.discount_tag);
            selectedTag = itemView.findViewById(R.id.selected_tag);
            selectedDiscountTag = itemView.findViewById(R.id.selected_discount_tag);
            freeTag = itemView.findViewById(R.id.free_tag);
            unshareDiscountTag = itemView.findViewById(R.id.unshare_discount_tag);
            unshareTag = itemView.findViewById(R.id.unshare_tag);
            discountText = itemView.findViewById(R.id.new_discount_text_1);
            selectedDiscountText = itemView.findViewById(R.id.new_discount_text_2);
            // Bound to new_discount_text_3 and used by updateTagVisibility as the stand-alone
            // fallback badge. The selected-discount branch also hides it.
            selectedTagText = itemView.findViewById(R.id.new_discount_text_3);
            freeText = itemView.findViewById(R.id.new_discount_text_4);
            unshareDiscountText = itemView.findViewById(R.id.new_discount_text_5);
            // Shown by itself when gdm is 1, in place of every other badge.
            freeShareText = itemView.findViewById(R.id.new_discount_text_6);
        }
    }
}
