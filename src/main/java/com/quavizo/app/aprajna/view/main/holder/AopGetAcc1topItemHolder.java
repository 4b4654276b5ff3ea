/*
 * Binds a GameListVo into a paged banner with indicator dots, following the same pager, indicator
 * and listener wiring as the recommend holder. Each page shows a centre-cropped background, the
 * game title, a fixed action label and a play-count or summary line. AppConfig.rentMode switches
 * the page between a rental presentation and a free-account presentation. A tap on a page opens
 * AopGameDetailInfoFragment with the game id and game type through the holder's listener.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;

import java.util.List;

import config.FeatureFlags;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopGetAcc1topItemHolder extends BaseItemHolder<GameListVo, AopGetAcc1topItemHolder.ViewHolder> {

    private int maxTitleWidth;

    public AopGetAcc1topItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_gat_acc_1top;
    }

    /**
     * Converts using the system display metrics and truncates: 10 dp at density 2.75 is 27.5,
     * returned as 27 px.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameListVo data) {
        maxTitleWidth = 240;

        MyAdapter adapter = new MyAdapter(context, data.getData());

        holder.bannerPager.setAdapter(adapter);
        // Keeps all pages alive. A list size below 1 falls back to ViewPager's default limit of 1.
        holder.bannerPager.setOffscreenPageLimit(data.getData().size());
        holder.bannerPager.setCurrentItem(0);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.indicatorList.setLayoutManager(layoutManager);

        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(data.getData().size());
        holder.indicatorList.setAdapter(indicatorAdapter);

        // Replaces any listener set by an earlier bind, so the dots follow only the current pager
        // adapter.
        holder.bannerPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                indicatorAdapter.setSelectedIndex(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Draws one dot per page, a 10×4 dp blue pill for the selected page and a 4×4 dp gray circle
     * for the rest, with one drawable instance of each shared across all dots.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {

        private Drawable selectedDrawable;

        private Drawable unselectedDrawable;

        private int itemCount;

        private int spacing = dpToPx(6);

        private int selectedIndex = 0;

        /**
         * The null checks always pass on a new instance, so both drawables are built once per
         * adapter.
         */
        public IndicatorAdapter(int count) {
            itemCount = count;

            if (selectedDrawable == null) {
                GradientDrawable normal = new GradientDrawable(); // 选中时的圆点
                normal.setShape(GradientDrawable.RECTANGLE);
                normal.setColor(Color.parseColor("#54A6FE"));
                normal.setSize(dpToPx(10), dpToPx(4));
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
            // Because the drawable is chosen by position on every bind, notifyDataSetChanged from
            // the page listener is enough to move the highlight.
            Drawable bg = selectedIndex == position ? selectedDrawable : unselectedDrawable;
            imageView.setBackground(bg);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // 6 dp left and bottom margins space the dots, with a 2 dp top margin.
            lp.setMargins(spacing, dpToPx(2), 0, spacing);
            imageView.setLayoutParams(lp);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
            };
            return holder;
        }
    }

    /**
     * Pager adapter whose page object is the inflated view, added in instantiateItem and removed
     * in destroyItem.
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
            // Identity comparison matches each page to the view returned by instantiateItem.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GameInfoVo info = games.get(position);
            View imageView = View.inflate(context, R.layout.item_get_acc_1top, null);
            ImageView iv = imageView.findViewById(R.id.iv_image);
            TextView tvTitle = imageView.findViewById(R.id.tv_title);
            TextView tvPlayCount = imageView.findViewById(R.id.tv_play_count);
            TextView tvSummary = imageView.findViewById(R.id.tv_summary);
            TextView tvPrice = imageView.findViewById(2131298680);


            // The background picture is centre-cropped into the image view, and the same
            // placeholder covers both loading and failure.
            Glide.with(AopGetAcc1topItemHolder.this.context).asBitmap().load(info.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2).error(R.mipmap.img_placeholder_v_2)
                    .centerCrop()
                    .into(iv);

            imageView.setOnClickListener(v -> {
                onItemClick(info, v);
            });

            tvTitle.setText(info.getGamename());

            // Rent mode shows the rental sign and a rental count in place of the summary.
            if (AppConfig.rentMode) {
                // The flag chooses between two fixed rental labels for the price view.
                if (FeatureFlags.showDiscountRent) {
                    tvPrice.setText("0.01折租号");
                } else {
                    tvPrice.setText("立即租号");
                }
                // The plain sign is made INVISIBLE rather than GONE, so it still reserves its
                // space in the layout.
                imageView.findViewById(R.id.iv_sign).setVisibility(View.INVISIBLE);
                imageView.findViewById(R.id.iv_sign_rent).setVisibility(View.VISIBLE);
                tvPlayCount.setText(info.getPlay_count() + "人租过");
                tvSummary.setVisibility(View.GONE);
            } else {
                tvPrice.setText("免费领号");
                // The sign shows only when the discount float equals 0.1f exactly; 0.2 or 0 hides
                // it while keeping its space. The rental sign is removed from the layout.
                imageView.findViewById(R.id.iv_sign).setVisibility(info.getDiscount() == 0.1f ? View.VISIBLE : View.INVISIBLE);
                imageView.findViewById(R.id.iv_sign_rent).setVisibility(View.GONE);
                // In this mode the play-count view shows the other-name text instead of a count.
                tvPlayCount.setText(info.getOtherGameName());
                tvSummary.setVisibility(View.VISIBLE);
                tvSummary.setText(info.getGame_summary());
            }


            container.addView(imageView);
            return imageView;
        }

        /**
         * Opens AopGameDetailInfoFragment with the game id and game type. It does nothing when no
         * listener is attached.
         */
        private void onItemClick(GameInfoVo info, View v) {
            if (listener != null) {

                listener.onGameSelected(AopGameDetailInfoFragment.newInstance(info.getGameid(), info.getGame_type()));
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the view itself, so removing it from the container destroys the
            // page.
            container.removeView((View) object);
        }
    }

    /**
     * Holds the banner pager and the indicator list looked up from the row layout; bindData fills
     * both.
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
