/*
 * Binds a GameListVo into a horizontally paged banner of games, with a row of page-indicator dots
 * beneath it. bindData builds a fresh MyAdapter over the item's game list for the ViewPager and a
 * fresh IndicatorAdapter of the same size for the RecyclerView. A page-change listener links the
 * two by moving the selected dot. MyAdapter inflates one page per game, filling in the cover,
 * icon, title, labels or summary, play count, genre and a discount block. Tapping a page or its
 * label row opens the trade detail fragment through the holder's listener.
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

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq_trade;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import config.FeatureFlags;

import icon.GameIconResolver;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class AopGameReCommonedItemHolder_trade extends BaseItemHolder<GameListVo, AopGameReCommonedItemHolder_trade.ViewHolder> {

    /**
     * Title width cap in dp. It is set to 240 on every bind and turned into pixels for each page's
     * title by DensityUtils.dpToPx.
     */
    private int maxTitleWidth;

    private int displayMode;

    public AopGameReCommonedItemHolder_trade(Context context, int displayMode) {
        super(context);
        this.displayMode = displayMode;
    }

    /**
     * Builds one outlined chip for a game label: small text and a 4 dp rounded border, both drawn
     * in the label's own text color.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean label) {
        TextView labelView = new TextView(context);
        labelView.setText(label.getLabel_name());
        labelView.setIncludeFontPadding(false);
        try {
            // If the color string cannot be parsed, the exception is only printed and the text
            // keeps the TextView's default color.
            labelView.setTextColor(Color.parseColor(label.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        labelView.setTextSize(9.5f);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DensityUtils.dpToPx(context, 4));
        try {
            // The same parse guards the border, so an unparseable color leaves the chip with no
            // stroke while the label text still shows.
            shape.setStroke(DensityUtils.dpToPx(context, 1), Color.parseColor(label.getText_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        labelView.setBackground(shape);
        // Inner padding is 4 dp left and right and 2 dp top and bottom.
        labelView.setPadding(DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 2));
        return labelView;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_game_recommend_info;
    }

    /**
     * Converts with the system display metrics rather than the holder's context, and the int cast
     * truncates: 6 dp at density 2.75 gives 16.5, stored as 16 px.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameListVo data) {
        maxTitleWidth = 240;

        // A new adapter is built on every bind, so pages from a previously bound item are dropped
        // along with their old adapter.
        MyAdapter adapter = new MyAdapter(context, data.getData());

        holder.bannerPager.setAdapter(adapter);
        // Keeps every page of the list instantiated at once. A size below 1 is replaced by
        // ViewPager's default limit of 1.
        holder.bannerPager.setOffscreenPageLimit(data.getData().size());
        // Starts each bind on the first page, which matches the IndicatorAdapter's initial
        // selected index of 0.
        holder.bannerPager.setCurrentItem(0);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.indicatorList.setLayoutManager(layoutManager);

        // The dot count is fixed at the list size when the adapter is built; it does not follow
        // later changes to the list.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(data.getData().size());
        holder.indicatorList.setAdapter(indicatorAdapter);

        // setOnPageChangeListener holds a single listener, so each rebind replaces the previous
        // one instead of stacking another.
        holder.bannerPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The index is stored first, then the whole list is rebound, so the old dot turns
                // unselected and the new one selected in the same pass.
                indicatorAdapter.setSelectedIndex(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Draws one dot per banner page. The dot at selectedIndex gets the wide highlighted drawable
     * and every other dot gets the small gray one.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {

        private Drawable selectedDrawable;

        private Drawable unselectedDrawable;

        private int itemCount;

        /**
         * Evaluated once when the adapter is built, through the outer dpToPx.
         */
        private int spacing = dpToPx(6);

        private int selectedIndex = 0;

        /**
         * The fields are still null on a new instance, so both drawables are always built here,
         * and one instance of each is shared by every dot.
         */
        public IndicatorAdapter(int count) {
            itemCount = count;

            if (selectedDrawable == null) {
                GradientDrawable normal = new GradientDrawable(); // 选中时的圆点
                normal.setShape(GradientDrawable.RECTANGLE);
                normal.setColor(Color.parseColor("#54A6FE"));
                normal.setSize(dpToPx(10), dpToPx(4));
                // A 90 dp radius is far more than half the 4 dp height, so both ends are fully
                // rounded: a 10×4 dp pill for the selected dot and a 4×4 dp circle for the others.
                normal.setCornerRadius(dpToPx(90));
                selectedDrawable = new LayerDrawable(new Drawable[] { normal });
            }

            if(unselectedDrawable == null){
                GradientDrawable check = new GradientDrawable(); // 未选中时的圆点
                check.setShape(GradientDrawable.RECTANGLE);
                check.setColor(Color.parseColor("#EEEEEE"));
                check.setSize(dpToPx(4), dpToPx(4));
                check.setCornerRadius(dpToPx(90));
                unselectedDrawable = new LayerDrawable(new Drawable[] { check });
            }
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The choice depends only on position, so any recycled dot is redrawn correctly on
            // rebind.
            Drawable bg = selectedIndex == position ? selectedDrawable : unselectedDrawable;
            imageView.setBackground(bg);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The 6 dp spacing is applied as the left and bottom margin, with 2 dp on top and none
            // on the right.
            lp.setMargins(spacing, dpToPx(2), 0, spacing);
            imageView.setLayoutParams(lp);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
            };
            return holder;
        }
    }

    /**
     * Pager adapter whose page object is the inflated view itself. instantiateItem adds that view
     * to the container and destroyItem removes it.
     */
    public class MyAdapter extends PagerAdapter {

        private List<GameInfoVo> games;

        private Context context;

        public MyAdapter(Context context, List<GameInfoVo> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity match works because instantiateItem returns the same view it adds to the
            // container.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Throws if position is outside the list; the pager only asks for positions below
            // getCount.
            GameInfoVo info = games.get(position);
            View imageView = View.inflate(context, R.layout.item_game_recommend_banner_trade, null);
            ImageView iv = imageView.findViewById(R.id.iv_image);
            ImageView iconImageView = imageView.findViewById(R.id.iconImageView);
            TextView titleTv = imageView.findViewById(R.id.titleTv);
            TextView genreTextView = imageView.findViewById(R.id.genreTextView);
            FlexboxLayout labelsLinearLayout = imageView.findViewById(R.id.labelsLinearLayout);
            TextView summaryTextView = imageView.findViewById(R.id.summaryTextView);
            TextView firstTv = imageView.findViewById(R.id.firstTv);
            TextView otherGameNameTextView = imageView.findViewById(R.id.otherGameNameTextView);
            TextView playCountTextView = imageView.findViewById(R.id.playCountTextView);
            LinearLayout ll1 = imageView.findViewById(R.id.ll1);
            LinearLayout ll2 = imageView.findViewById(R.id.ll2);
            LinearLayout ll3 = imageView.findViewById(R.id.ll3);

            TextView tvDiscountNum = imageView.findViewById(R.id.tv_discount_num);
            TextView tvDiscountNum2 = imageView.findViewById(R.id.tv_discount_num2);
            TextView tvPrice = imageView.findViewById(R.id.tv_price);

            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // The cover spans the screen width minus 100 dp, and its height keeps a 750:442 ratio
            // with integer division. On a 1080 px screen at density 3: 1080 − 300 = 780, and 780 ×
            // 442 / 750 = 459.
            layoutParams.width = DensityUtils.getScreenWidth(AopGameReCommonedItemHolder_trade.this.context) - DensityUtils.dpToPx(AopGameReCommonedItemHolder_trade.this.context, 100);
            layoutParams.height = layoutParams.width * 442 / 750;
            iv.setLayoutParams(layoutParams);

            // The video picture is loaded as a bitmap with rounded corners. The same placeholder
            // image shows while it loads and if the load fails.
            Glide.with(AopGameReCommonedItemHolder_trade.this.context).asBitmap().load(info.getVideo_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2).error(R.mipmap.img_placeholder_v_2)
                    .transform(new RoundedCornerTransform(AopGameReCommonedItemHolder_trade.this.context, 10))
                    .into(iv);

            // A tap anywhere on the page opens the game detail.
            imageView.setOnClickListener(v -> {
                onImageClick(info, v);
            });


            // The flag decides whether the icon comes from a local resource resolved by game id or
            // is loaded from the icon URL.
            if (FeatureFlags.useLocalIcon) {
                iconImageView.setImageResource(GameIconResolver.resolve(AopGameReCommonedItemHolder_trade.this.context, info.getGameid()));
            } else {
                ImageLoader2.load(AopGameReCommonedItemHolder_trade.this.context, info.getGameicon(), iconImageView);
            }
            titleTv.setText(info.getGamename());
            // The label row is cleared and reset to visible, and the summary hidden, before the
            // branches below decide which of the two to show.
            labelsLinearLayout.removeAllViews();
            labelsLinearLayout.setVisibility(View.VISIBLE);
            summaryTextView.setVisibility(View.GONE);

            boolean hasLabel = false;

            if (info.getGame_labels() != null && !info.getGame_labels().isEmpty()) {
                List<GameInfoVo.GameLabelsBean> list;
                // Only the first two labels are shown. subList returns a view of the model's list,
                // not a copy.
                if (info.getGame_labels().size() > 2) {
                    list = info.getGame_labels().subList(0, 2);
                } else {
                    list = info.getGame_labels();
                }
                for (GameInfoVo.GameLabelsBean label : list) {
                    FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // The right margin is the screen density times 4, which is 4 dp between chips.
                    layoutParams2.rightMargin = (int) (DensityUtils.getDensity(AopGameReCommonedItemHolder_trade.this.context) * 4);
                    labelsLinearLayout.addView(createLabelView(label), layoutParams2);
                }
                hasLabel = true;
            } else {
                summaryTextView.setVisibility(View.VISIBLE);
                summaryTextView.setText(info.getGame_summary());
            }

            // With no labels the chip row collapses and the summary branch above has already made
            // the summary visible.
            if (!hasLabel) {
                labelsLinearLayout.setVisibility(View.GONE);
            }

            labelsLinearLayout.setOnClickListener(v -> {
                onLabelClick(info, v);
            });
            firstTv.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(info.getOtherGameName())) {
                otherGameNameTextView.setVisibility(View.VISIBLE);
                // Every literal "0.1" in the name becomes "0.01". Because the pattern matches
                // substrings, "0.15" would become "0.015".
                otherGameNameTextView.setText(info.getOtherGameName().replaceAll("0\\.1", "0.01"));
            } else {
                otherGameNameTextView.setVisibility(View.GONE);
            }

            // A first-release game shows only its marker, and the play-count view keeps whatever
            // visibility the layout gives it.
            if (info.getIs_first() == 1) {
                firstTv.setVisibility(View.VISIBLE);
            } else {
                firstTv.setVisibility(View.GONE);

                // The count is formatted by DateUtils.formatCount and a fixed suffix is appended.
                // A count of zero or less hides the view.
                if (info.getPlay_count() > 0) {
                    playCountTextView.setVisibility(View.VISIBLE);
                    playCountTextView.setText(DateUtils.formatCount(info.getPlay_count()) + "人玩过");
                } else {
                    playCountTextView.setVisibility(View.GONE);
                }
            }

            // 游戏类型
            genreTextView.setVisibility(View.VISIBLE);
            // The genre text is always shown in a fixed gray.
            genreTextView.setTextColor(Color.parseColor("#999999"));
            genreTextView.setText(info.getGenre_str());




            // showDiscount is read before the next line writes 0.01 into the model's built-in
            // discount. That write persists on the shared GameInfoVo object.
            int showDiscount = info.showDiscount();

            info.setBuilt_in_discount(0.01f);
            if (showDiscount == 1 || showDiscount == 2) {
                if (showDiscount == 1) {    //当前折扣

                    // Mode 1 uses the current discount. Any value outside the open range 0 to 10
                    // counts as no discount: for example 0 or 10 falls here, while 3.5 goes to the
                    // else branch.
                    if (info.getDiscount() <= 0f || info.getDiscount() >= 10.0f) {
                        // Without a usable discount, a selected game shows the ll2 block and any
                        // other game shows only the price.
                        if (info.getSelected_game() == 1) {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.VISIBLE);
                            ll3.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);
                        } else {

                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With a usable discount, a selected game shows it in ll3 through
                        // tvDiscountNum2 and any other game shows it in ll1 through tvDiscountNum.
                        // For example, 3.5 is written as "3.5".
                        if (info.getSelected_game() == 1) {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.VISIBLE);
                            tvDiscountNum2.setText(String.valueOf(info.getDiscount()));
                            tvPrice.setVisibility(View.GONE);
                        } else {
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                            tvDiscountNum.setText(String.valueOf(info.getDiscount()));
                            tvPrice.setVisibility(View.GONE);
                        }
                    }
                } else if (showDiscount == 2) {    //限时折扣
                    // Mode 2 repeats the same layout choices, using the flash discount instead.
                    if (info.getFlash_discount() <= 0f || info.getFlash_discount() >= 10f) {
                        if (info.getSelected_game() == 1) {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.VISIBLE);
                            ll3.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);
                        } else {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (info.getSelected_game() == 1) {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.VISIBLE);
                            tvDiscountNum2.setText(String.valueOf(info.getFlash_discount()));
                            tvPrice.setVisibility(View.GONE);
                        } else {
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                            tvDiscountNum.setText(String.valueOf(info.getFlash_discount()));
                            tvPrice.setVisibility(View.GONE);
                        }
                    }
                }
            } else {

                // Any other showDiscount value follows the same layout as the no-usable-discount
                // case.
                if (info.getSelected_game() == 1) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                } else {

                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    ll3.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                }

            }


            // This runs after every branch above, so the price view always ends up hidden
            // whichever branch chose it.
            tvPrice.setVisibility(View.GONE);


            // Applies the 240 dp cap from bindData, converted to pixels with the holder's context.
            titleTv.setMaxWidth(DensityUtils.dpToPx(AopGameReCommonedItemHolder_trade.this.context, maxTitleWidth));
            // The page must be added to the container here, since destroyItem later removes this
            // same view.
            container.addView(imageView);
            return imageView;
        }

        /**
         * Opens the same trade detail fragment as a page tap, with the game id, the game name and
         * the fixed argument 1. Nothing happens when no listener is set.
         */
        private void onLabelClick(GameInfoVo info, View v) {
            if (listener != null) {
                final String gName = info.getGamename();
                listener.onGameSelected(AopGameDetailInfoFragment_ljq_trade.newInstance(info.getGameid(), gName, 1));
            }
        }

        private void onImageClick(GameInfoVo info, View v) {
            if (listener != null) {

                final String gName = info.getGamename();

                listener.onGameSelected(AopGameDetailInfoFragment_ljq_trade.newInstance(info.getGameid(), gName, 1));
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view is enough because the page object is the view itself.
            container.removeView((View) object);
        }
    }

    /**
     * Holds the pager and the indicator list found in the row layout; bindData rebuilds both
     * adapters on every bind.
     */
    public class ViewHolder extends AbsHolder {

        private ViewPager bannerPager;
        private RecyclerView indicatorList;

        public ViewHolder(View itemView) {
            super(itemView);

            bannerPager = itemView.findViewById(R.id.bannerPager);
            indicatorList = itemView.findViewById(R.id.indicatorList);
        }
    }
}
