/*
 * Binds a GameListVo row as a horizontally paged carousel of game cards, with an indicator strip
 * below it. bindData builds a PagerAdapter over the list's games and an indicator RecyclerView
 * adapter sized to the same count, then links them with a page-change listener that moves the
 * highlighted indicator. Each page is inflated when the pager asks for it in instantiateItem. That
 * method fills the cover, icon, name, labels or summary, play count and discount blocks, and wires
 * clicks that open the game through the holder's fragment. maxWidth is assigned at the top of
 * bindData, before the adapter is attached, and is read as each page is built.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import icon.GameIconResolver;
import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopGameReCommonedItemHolder extends BaseItemHolder<GameListVo, AopGameReCommonedItemHolder.ViewHolder> {
    private int layoutType;
    /**
     * Width cap in dp for each page's game name; given its value in bindData.
     */
    private int maxWidth;

    public AopGameReCommonedItemHolder(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_re_commended_game;
    }

    /**
     * Converts dp to whole pixels with TypedValue unit 1 (COMPLEX_UNIT_DIP), using the system
     * display metrics rather than the context's and truncating the fraction; at density 2.75, 6 dp
     * gives 16.5, stored as 16 px.
     */
    protected int dpToPx(int dp) { return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics()); }

    @Override
    public AopGameReCommonedItemHolder.ViewHolder createViewHolder(View view) {
        return new AopGameReCommonedItemHolder.ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull AopGameReCommonedItemHolder.ViewHolder holder, @NonNull GameListVo gameInfoVo) {
        // Set before setAdapter, so every page created afterwards caps the game name at 240 dp.
        maxWidth = 240;

        // A fresh page adapter is made on each bind; it keeps the list reference itself, so
        // getCount and instantiateItem read the game list as it is at that moment.
        MyAdapter myAdapter = new MyAdapter(context, gameInfoVo.getData());
        holder.vpData.setAdapter(myAdapter);
        // Asks the pager to keep as many pages on each side as there are games, so swiping back
        // and forth does not destroy and rebuild cards.
        holder.vpData.setOffscreenPageLimit(gameInfoVo.getData().size());
        // Resets to the first page on each bind, which matches the indicator adapter's starting
        // selection of 0.
        holder.vpData.setCurrentItem(0);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvIndicators.setLayoutManager(llm);
        // One indicator per game, so the strip's count matches the pager's getCount; an empty game
        // list gives no indicators.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(gameInfoVo.getData().size());
        holder.rvIndicators.setAdapter(indicatorAdapter);

        // setOnPageChangeListener replaces any earlier listener instead of adding one, so
        // rebinding a recycled row does not stack listeners on its pager.
        holder.vpData.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorAdapter.setPostion(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the pager and the indicator strip, looked up once from item_re_commended_game.
     */
    public class ViewHolder extends AbsHolder {

        private ViewPager vpData;
        private RecyclerView rvIndicators;

        public ViewHolder(View itemView) {
            super(itemView);
            vpData = itemView.findViewById(R.id.vp_data);
            rvIndicators = itemView.findViewById(R.id.rv_indicators);
        }

    }

    /**
     * Builds one card view per game and returns that view itself as the page key.
     */
    public class MyAdapter extends PagerAdapter {
        private Context context;
        private List<GameInfoVo> data;

        public MyAdapter(Context context, List<GameInfoVo> data) {
            this.context = context;
            this.data = data;
        }

        /**
         * Opens the detail fragment for this game's id and type through the holder's fragment;
         * does nothing when that reference is null.
         */
        private void startGameDetail(GameInfoVo gameInfoVo, View view) {
            if (fragment != null) {
                fragment.start(AopGameDetailInfoFragment.newInstance(gameInfoVo.getGameid(), gameInfoVo.getGame_type()));
            }
        }

        /**
         * Passes the game's id and type to the fragment's goGameDetail; used by the label strip's
         * click, while the rest of the card uses startGameDetail.
         */
        private void startPlayGame(GameInfoVo gameInfoVo, View view) {
            if (fragment != null) {
                fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity match is enough because instantiateItem returns the inflated view as the
            // key object.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view itself, so it can be removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GameInfoVo gameInfoVo = data.get(position);

            // Inflated with no parent, so the container.addView near the end is the only attach;
            // the view must be added there or the page stays empty.
            View view = View.inflate(context, R.layout.item_game_list_l_imgae_layout, null);
            ImageView ivGameImg = view.findViewById(R.id.iv_Game_Icon);
            ImageView ivGameType = view.findViewById(R.id.iv_game_type);
            TextView tvGameName = view.findViewById(R.id.tv_game_name);
            TextView tvGenreStr = view.findViewById(R.id.tv_genre_str);
            FlexboxLayout flexboxLayout = view.findViewById(R.id.flexbox_layout);
            TextView tvShortContent = view.findViewById(R.id.tv_short_content);
            TextView tvFirstPlay = view.findViewById(R.id.tv_first_play_tips);
            TextView tvOtherGameName = view.findViewById(R.id.tv_game_child_name);
            TextView tvGameNum = view.findViewById(R.id.tv_game_play_num);
            LinearLayout llDiscount = view.findViewById(R.id.ll_game_discount);
            LinearLayout llRecommend = view.findViewById(R.id.ll_game_discount_recommend);
            LinearLayout llGiftBag = view.findViewById(R.id.ll_game_discount_giftbag);
            TextView tvDiscount = view.findViewById(R.id.tv_game_discount);
            TextView tvRecommend = view.findViewById(R.id.tv_game_discount_recommend);
            TextView tvGiftbag = view.findViewById(R.id.tv_game_discount_giftbag);

            // Image width is the screen width minus 100 dp, and the height follows a 442:750 ratio
            // using integer division; on a 1080 px screen at density 3, width is 1080-300=780 and
            // height is 780*442/750=459.
            ViewGroup.LayoutParams layoutParams = ivGameImg.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 100);
            layoutParams.height = (layoutParams.width * 442 / 750);
            ivGameImg.setLayoutParams(layoutParams);

            // Loads the video cover as a bitmap with rounded corners, showing the same placeholder
            // while loading and on failure.
            Glide.with(context)
                    .asBitmap()
                    .load(gameInfoVo.getVideo_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .transform(new RoundedCornerTransform(context, 10))
                    .into(ivGameImg);
            view.setOnClickListener(v -> {
                startGameDetail(gameInfoVo, v);
            });

            // The global flag picks the type image source: a resource resolved from the game id,
            // or the game's icon URL.
            if (FeatureFlags.useResolvedIcons) {
                ivGameType.setImageResource(GameIconResolver.resolve(context, gameInfoVo.getGameid()));
            } else {
                ImageLoader2.load(context, gameInfoVo.getGameicon(), ivGameType);
            }
            tvGameName.setText(gameInfoVo.getGamename());
            // 设置游戏标签，最多显示2个
            flexboxLayout.removeAllViews();
            // Resets both the label strip and the summary first; the branch below then shows
            // labels when the list is non-empty and the summary text otherwise.
            flexboxLayout.setVisibility(View.VISIBLE);
            tvShortContent.setVisibility(View.GONE);
            boolean isAddLabels = false;
            if (gameInfoVo.getGame_labels() != null && !gameInfoVo.getGame_labels().isEmpty()) {
                isAddLabels = true;
                List<GameInfoVo.GameLabelsBean> labels = gameInfoVo.getGame_labels();
                // Keeps only the first two labels; subList is a view of the original list, so the
                // loop reads the game's own label objects.
                if (gameInfoVo.getGame_labels().size() > 2) {
                    labels = gameInfoVo.getGame_labels().subList(0, 2);
                }
                for (GameInfoVo.GameLabelsBean labelsBean : labels) {
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
                    // A 4 dp right gap computed from raw density and truncated; at density 2.75 it
                    // is 11 px.
                    params.rightMargin = (int) (DensityUtils.getDensity(context) * 4.0F);
                    flexboxLayout.addView(createLabelView(labelsBean), params);
                }
            } else {
                tvShortContent.setVisibility(View.VISIBLE);
                tvShortContent.setText(gameInfoVo.getGame_summary());
            }

            // With no labels the strip is hidden, so it takes no room beside the summary.
            if (!isAddLabels) {
                flexboxLayout.setVisibility(View.GONE);
            }

            // Taps on the label strip go to startPlayGame, while taps elsewhere on the card go to
            // startGameDetail.
            flexboxLayout.setOnClickListener(v -> {
                startPlayGame(gameInfoVo, v);
            });
            tvFirstPlay.setVisibility(View.GONE);
            // Every literal "0.1" in the secondary name is shown as "0.01"; a null or empty name
            // hides the field.
            if (!TextUtils.isEmpty(gameInfoVo.getOtherGameName())) {
                tvOtherGameName.setVisibility(View.VISIBLE);
                tvOtherGameName.setText(gameInfoVo.getOtherGameName().replaceAll("0\\.1", "0.01"));
            } else {
                tvOtherGameName.setVisibility(View.GONE);
            }
            // A game with is_first 1 shows the first-play tip and leaves tvGameNum's visibility as
            // the layout or an earlier bind set it; otherwise a positive play count is formatted
            // with a suffix, and zero or less hides it.
            if (gameInfoVo.getIs_first() == 1) {
                tvFirstPlay.setVisibility(View.VISIBLE);
            } else {
                tvFirstPlay.setVisibility(View.GONE);

                if (gameInfoVo.getPlay_count() > 0) {
                    tvGameNum.setVisibility(View.VISIBLE);
                    tvGameNum.setText(DateUtils.formatPlayCount(gameInfoVo.getPlay_count()) + "人玩过");
                } else {
                    tvGameNum.setVisibility(View.GONE);
                }
            }

            tvGenreStr.setVisibility(View.VISIBLE);
            // Genre text is always shown, in a fixed grey.
            tvGenreStr.setTextColor(Color.parseColor("#999999"));
            tvGenreStr.setText(gameInfoVo.getGenre_str());

            // Type 1 reads getDiscount and type 2 reads getFlash_discount; any other value goes
            // straight to the no-discount layout.
            int intDiscountType = gameInfoVo.showDiscount();

            // Writes into the GameInfoVo held in the shared list, so later readers of this object
            // see 0.01; it runs after showDiscount() has already been read.
            gameInfoVo.setBuilt_in_discount(0.01f);

            // Without a discount type, a game with getSelected_game() of 1 shows the recommend
            // block, and any other game shows only tvGiftbag.
            if (intDiscountType != 1 && intDiscountType != 2) {
                if (gameInfoVo.getSelected_game() == 1) {
                    llDiscount.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.VISIBLE);
                    llGiftBag.setVisibility(View.GONE);
                    tvGiftbag.setVisibility(View.GONE);
                } else {
                    llDiscount.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    llGiftBag.setVisibility(View.GONE);
                    tvGiftbag.setVisibility(View.VISIBLE);
                }
            } else {
                if (intDiscountType == 1) {   // 普通折扣
                    // A discount is displayed only when it is strictly between 0 and 10: 4.5 is
                    // displayed, while 0 or 10.0 falls back to the recommend or tvGiftbag layout.
                    if (gameInfoVo.getDiscount() <= 0.0f || gameInfoVo.getDiscount() >= 10.0f) {
                        // 不显示折扣信息
                        if (gameInfoVo.getSelected_game() == 1) {
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.VISIBLE);
                            llGiftBag.setVisibility(View.GONE);
                            tvGiftbag.setVisibility(View.GONE);
                        } else {
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.GONE);
                            tvGiftbag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 显示折扣信息
                        if (gameInfoVo.getSelected_game() == 1) {
                            // For a game with getSelected_game() of 1, the value goes into
                            // tvRecommend and llGiftBag becomes visible; for any other game it
                            // goes into tvDiscount inside llDiscount.
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.VISIBLE);
                            tvRecommend.setText(String.valueOf(gameInfoVo.getDiscount()));
                            tvGiftbag.setVisibility(View.GONE);
                        } else {
                            llDiscount.setVisibility(View.VISIBLE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.GONE);
                            tvDiscount.setText(String.valueOf(gameInfoVo.getDiscount()));
                            tvGiftbag.setVisibility(View.GONE);
                        }
                    }
                } else if (intDiscountType == 2) {
                    // The same exclusive 0 to 10 range, applied to the flash discount; 3.0 is
                    // shown, 12.0 is not.
                    if (gameInfoVo.getFlash_discount() <= 0.0f || gameInfoVo.getFlash_discount() >= 10.0f) {
                        // 不显示折扣信息
                        if (gameInfoVo.getSelected_game() == 1) {
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.VISIBLE);
                            llGiftBag.setVisibility(View.GONE);
                            tvGiftbag.setVisibility(View.GONE);
                        } else {
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.GONE);
                            tvGiftbag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 显示折扣信息
                        if (gameInfoVo.getSelected_game() == 1) {
                            llDiscount.setVisibility(View.GONE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.VISIBLE);
                            tvRecommend.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                            tvGiftbag.setVisibility(View.GONE);
                        } else {

                            llDiscount.setVisibility(View.VISIBLE);
                            llRecommend.setVisibility(View.GONE);
                            llGiftBag.setVisibility(View.GONE);
                            tvDiscount.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                            tvGiftbag.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // Runs after every branch above, so the card always ends with tvGiftbag gone, whatever
            // the branches set.
            tvGiftbag.setVisibility(View.GONE);
            // A global switch that hides all three discount blocks, regardless of the type or
            // value above.
            if (FeatureFlags.hideDiscount) {
                llDiscount.setVisibility(View.GONE);
                llRecommend.setVisibility(View.GONE);
                llGiftBag.setVisibility(View.GONE);
                tvGiftbag.setVisibility(View.GONE);
            }

            // Caps the title at maxWidth dp, which bindData set to 240.
            tvGameName.setMaxWidth(DensityUtils.dpToPx(context, maxWidth));

            // PagerAdapter requires the page to be attached here; the returned view is the key
            // that isViewFromObject checks.
            container.addView(view);

            return view;
        }
    }

    /**
     * Builds the indicator strip: one ImageView per page, whose background is a wide pill for the
     * selected page and a small dot otherwise.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {

        /**
         * Field initializers such as postion = 0 run before this body even though they are
         * declared below it, so both icons are still null here and are always created.
         */
        public IndicatorAdapter(int size) {
            itemCount = size;
            // 6 dp, used as the left and bottom margin of each indicator.
            spaceVertical = dpToPx(6);
            if (iconSelected == null) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(Color.parseColor("#54A6FE"));
                // The selected indicator is 10 by 4 dp; a 90 dp corner radius is more than half
                // the height, so both ends come out fully round.
                drawable.setSize(dpToPx(10), dpToPx(4));
                drawable.setCornerRadius(dpToPx(90));
                iconSelected = new LayerDrawable(new Drawable[]{drawable});
            }
            if (iconUnSelected == null) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(Color.parseColor("#EEEEEE"));
                // The unselected indicator is a 4 by 4 dp square with the same oversized radius,
                // which makes it a circle.
                drawable.setSize(dpToPx(4), dpToPx(4));
                drawable.setCornerRadius(dpToPx(90));
                iconUnSelected = new LayerDrawable(new Drawable[]{drawable});
            }
        }

        /**
         * Index of the highlighted indicator; starts at 0 to match setCurrentItem(0) in bindData.
         */
        private int postion = 0;
        private int itemCount;
        private int spaceVertical;
        private Drawable iconSelected;
        private Drawable iconUnSelected;

        /**
         * Only stores the index; the caller must notify the adapter afterwards for the change to
         * show, as onPageSelected does.
         */
        public void setPostion(int position) {
            this.postion = position;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView itemView = (ImageView) holder.itemView;
            // The shape is set as the background, so the wrap_content ImageView takes the
            // drawable's own size.
            Drawable drawable = (postion == position) ? iconSelected : iconUnSelected;
            itemView.setBackground(drawable);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Margins are 6 dp left and bottom, 2 dp top and 0 right, so the left margins alone
            // space the indicators apart.
            layoutParams.setMargins(spaceVertical, dpToPx(2), 0, spaceVertical);
            imageView.setLayoutParams(layoutParams);
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; no
            // per-holder state is needed.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

    }


    /**
     * Builds one outlined label chip whose text and 1 dp border take the label's text_color, with
     * 4 dp corners and 4 by 2 dp padding.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        TextView textView = new TextView(context);
        textView.setText(labelsBean.getLabel_name());
        textView.setIncludeFontPadding(false);
        try {
            // Color.parseColor throws on a null or malformed string; the exception is caught, so
            // the label keeps the default text color.
            textView.setTextColor(Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 9.5 in setTextSize's default unit, scaled pixels.
        textView.setTextSize(9.5f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 4.0f));

        // A bad color also skips the border, leaving the rounded background with no stroke.
        try {
            gradientDrawable.setStroke(DensityUtils.dpToPx(context, 1.0f), Color.parseColor(labelsBean.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setBackground(gradientDrawable);
        textView.setPadding(DensityUtils.dpToPx(context, 4.0f), DensityUtils.dpToPx(context, 2.0f), DensityUtils.dpToPx(context, 4.0f), DensityUtils.dpToPx(context, 2.0f));
        return textView;
    }
}
