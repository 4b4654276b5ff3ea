/*
 * Shows a swipeable carousel of game banners with a row of dot indicators under it, all built from
 * one AopGameListVo. Each bind creates a fresh MyAdapter over the item's game list for the
 * ViewPager, and a fresh IndicatorAdapter sized to that same list. A page-change listener links
 * the two: it pushes the selected page index into the indicator and redraws the dots. Tapping a
 * banner hands a game detail fragment to the holder's listener. Dot sizes and spacing are
 * converted to pixels through dpToPx.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.base.holder.AbsHolder;

import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopCoupon1topItemHolder extends BaseItemHolder<AopGameListVo, AopCoupon1topItemHolder.ViewHolder> {

    public AopCoupon1topItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Both adapters are rebuilt on every bind, so a recycled holder never keeps the previous
     * list's pages or selection. The pager is reset to page 0 and the indicator starts with
     * selectedIndex 0, so the two agree before any swipe.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameListVo item) {
        pageWidth = 240;
        MyAdapter adapter = new MyAdapter(context, item.getData());

        holder.viewPager.setAdapter(adapter);
        // Keeps every page alive: with 5 games the limit is 5, so no page is destroyed and
        // reinflated while swiping. With an empty list the limit is 0, which ViewPager raises to
        // its minimum of 1.
        holder.viewPager.setOffscreenPageLimit(item.getData().size());
        holder.viewPager.setCurrentItem(0);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        holder.indicatorList.setLayoutManager(linearLayoutManager);
        // One dot per game in a horizontal row, so 5 games give dots 0 to 4, matching pager
        // positions 0 to 4.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(item.getData().size());
        holder.indicatorList.setAdapter(indicatorAdapter);

        // The first highlighted dot comes from the indicator's default selectedIndex of 0, not
        // from this listener; the listener only handles later page changes.
        holder.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorAdapter.setSelectedIndex(position);
                // Rebinds every dot, so the previously selected dot falls back to the normal
                // drawable and the new one gets the selected drawable.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493049;
    }

    private int pageWidth;

    /**
     * Looks up the pager and the dot list once per inflated row; both ids must exist in the layout
     * given by getLayoutId.
     */
    public class ViewHolder extends AbsHolder {

        private ViewPager viewPager;
        private RecyclerView indicatorList;

        public ViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.view_pager);
            indicatorList = itemView.findViewById(R.id.indicator_list);
        }
    }
    /**
     * Uses each page's root View itself as the page key. That is why isViewFromObject is a plain
     * identity check and destroyItem can cast the key back to a View and remove it.
     */
    public class MyAdapter extends PagerAdapter {
        private Context context;
        private List<AopGameInfoVo> items;

        public MyAdapter(Context context, List<AopGameInfoVo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Inflates a new page and loads the game's bg_pic into it with Glide: the placeholder
         * shows while loading and on failure, and the image is cropped to fill. The tap is wired,
         * and the page is added to the container before it is returned, as PagerAdapter requires.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AopGameInfoVo item = items.get(position);
            View view = View.inflate(context, 2131493047, null);
            ImageView imageView = view.findViewById(R.id.iv_tupian);

            Glide.with(AopCoupon1topItemHolder.this.context).asBitmap().load(item.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2).error(R.mipmap.img_placeholder_v_2)
                    .centerCrop().into(imageView);

            view.setOnClickListener(v -> openGameDetail(item, v));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Does nothing when no listener is set. Otherwise it builds a detail fragment from the
         * game's id, its game type and a fixed third argument of 1, and passes it to the listener.
         */
        private void openGameDetail(AopGameInfoVo item, View v) {
            if (listener != null) {
                AopCoupon1topItemHolder.this.listener.onItemClick(AopGameDetailInfoFragment.newInstance(item.getGameid(),item.getGame_type(), 1));
            }
        }
    }

    /**
     * Draws one ImageView dot per position and gives it one of two backgrounds, depending on
     * whether the position equals selectedIndex. The count is fixed at construction and does not
     * follow later changes to the game list.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter{

        private int selectedIndex = 0;
        private int itemSpacing;
        private int itemCount;
        public IndicatorAdapter(int itemCount) {
            this.itemCount = itemCount;
            // 6dp is used as both the left and bottom margin of every dot.
            itemSpacing = dpToPx(6);
            // The selected dot is a 10dp by 4dp bar. The 90dp corner radius exceeds half its
            // height, so GradientDrawable clamps it and both ends come out fully rounded.
            if(selectedDrawable == null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor("#FC3A3B"));
                gradientDrawable.setSize(dpToPx(10),dpToPx(4));
                gradientDrawable.setCornerRadius(dpToPx(90));
                // One LayerDrawable instance serves as the background of every dot in this state.
                selectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
            }
            // Unselected dots are 4dp squares with the same clamped radius, so they render as
            // circles narrower than the selected bar.
            if(normalDrawable == null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor("#EEEEEE"));
                gradientDrawable.setSize(dpToPx(4),dpToPx(4));
                gradientDrawable.setCornerRadius(dpToPx(90));
                normalDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
            }
        }
        /**
         * Only stores the index; the caller must call notifyDataSetChanged for the dots to redraw.
         */
        public void setSelectedIndex(int index){
            selectedIndex = index;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's itemView is always the ImageView created in onCreateViewHolder, so the
            // cast holds.
            Drawable background = (selectedIndex == position ? selectedDrawable : normalDrawable);
            ImageView imageView = (ImageView)holder.itemView;
            imageView.setBackground(background);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Dots are built in code with no layout file. WRAP_CONTENT lets the background
            // drawable's intrinsic size decide the dot size, and the margins are left 6dp, top
            // 2dp, right 0, bottom 6dp.
            ImageView imageView = new ImageView(context);
            ViewGroup.MarginLayoutParams lp  = new RecyclerView.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(itemSpacing,dpToPx(2),0,itemSpacing);
            imageView.setLayoutParams(lp);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            } ;
        }

        private Drawable selectedDrawable;
        private Drawable normalDrawable;
    }

    /**
     * Uses the system display metrics rather than the context's, and the cast truncates: at
     * density 2.75, 6dp gives 16.5 and returns 16.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
