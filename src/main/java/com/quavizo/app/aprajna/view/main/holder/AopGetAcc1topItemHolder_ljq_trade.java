/*
 * Binds one game-list entry to a swipeable card carousel: a ViewPager shows one page per game and
 * a horizontal RecyclerView below it shows one dot per page. bindData builds both adapters from
 * the same list, so the page count and dot count always match. A page-change listener links them:
 * each selected page index is pushed into the dot adapter, which redraws every dot with the
 * current one enlarged. Tapping a page opens a game detail screen through the host fragment when
 * one is set.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.bumptech.glide.RequestBuilder;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;

import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopGetAcc1topItemHolder_ljq_trade extends BaseItemHolder<GameListVo, AopGetAcc1topItemHolder_ljq_trade.ViewHolder> {


    private int itemWidth;
    public AopGetAcc1topItemHolder_ljq_trade(Context context){
        super(context);
    }
    @Override
    public ViewHolder createViewHolder(View view){
        return new ViewHolder(view);
    }

    /**
     * Converts with the system-wide display metrics rather than the holder's context, and the int
     * cast truncates: at density 2.75, 7dp gives 19.25 and becomes 19px.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    /**
     * Builds fresh pager and dot adapters on every bind, so a recycled row never shows pages from
     * an earlier entry; the dot adapter starts at position 0, matching the page set just below.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameListVo entity){
        itemWidth = 240;
        MyAdapter adapter = new MyAdapter(mContext, entity.getData());
        holder.viewPager.setAdapter(adapter);
        // Keeps every page instantiated rather than only the neighbours, so swiping never
        // re-inflates a page or reloads its image.
        holder.viewPager.setOffscreenPageLimit(entity.getData().size());
        // 设置当前页面
        holder.viewPager.setCurrentItem(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.indicatorList.setLayoutManager(linearLayoutManager);

        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(entity.getData().size());
        holder.indicatorList.setAdapter(indicatorAdapter);
        // setOnPageChangeListener replaces any listener from an earlier bind, so only this bind's
        // dot adapter receives page changes.
        holder.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorAdapter.setSelectedPosition(position);
                // A full refresh is needed because two dots change at once, the one losing the
                // selection and the one gaining it.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId(){
        return R.layout.aop_adapter_get_acc_1top;
    }

    public class ViewHolder extends AbsHolder {
        private ViewPager viewPager;

        private RecyclerView indicatorList;
        public ViewHolder(View itemView){
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_aop_cardlist);
            indicatorList = itemView.findViewById(R.id.rvl_aop_cardlist_indicator);
        }

    }


    /**
     * Draws one circular dot per page with no data list, only a count; the dot at selectedPosition
     * is drawn larger and darker.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {

        private Drawable selectedDrawable;
        private Drawable normalDrawable;

        /**
         * Must stay within 0..itemCount-1 to highlight a dot; it is set only from the pager's
         * onPageSelected.
         */
        private int selectedPosition = 0;

        private int itemCount;

        private int itemSpacing;

        /**
         * Both drawables are built once per adapter and then shared by all of its dot views.
         */
        public IndicatorAdapter(int itemCount){
            this.itemCount = itemCount;
            itemSpacing = dpToPx(4);
            if (selectedDrawable == null){
                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                shapeDrawable.setColor(Color.parseColor("#000000"));
                shapeDrawable.setSize(dpToPx(7), dpToPx(7));
                // A radius far above half the 7dp side rounds the rectangle into a circle.
                shapeDrawable.setCornerRadius(dpToPx(90));
                selectedDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
            }

            if (normalDrawable == null){
                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                shapeDrawable.setColor(Color.parseColor("#CBCBCB"));
                shapeDrawable.setSize(dpToPx(5), dpToPx(5));
                shapeDrawable.setCornerRadius(dpToPx(90));
                normalDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
            }
        }

        public void setSelectedPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (selectedPosition == position){
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(itemSpacing, 0, 0, itemSpacing);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(0, 0, 0, 0);
            }else {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The extra 1dp top margin centres the 5dp normal dot against the 7dp selected
                // dot, since (7 - 5) / 2 = 1.
                layoutParams.setMargins(itemSpacing, dpToPx(1), 0, itemSpacing);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
            }
            // With no image content, the ImageView's wrap-content size comes from the background
            // drawable's set size, so this choice also decides the dot's size.
            imageView.setBackground(selectedPosition == position?selectedDrawable:normalDrawable);
        }

        /**
         * Builds each dot view in code without inflating a layout; all of its look is applied
         * later in onBindViewHolder.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            imageView.setLayoutParams(layoutParams);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }
    }

    /**
     * Each page's view is itself the key object returned by instantiateItem, which is why
     * isViewFromObject compares identity and destroyItem casts the object back to a View.
     */
    public class MyAdapter extends PagerAdapter {
        private Context context;
        private List<GameInfoVo> items;

        public MyAdapter(Context context, List<GameInfoVo> items) {
            this.context = context;
            this.items = items;
        }

        // 返回当前视图中的视图数量
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // 创建并初始化每个视图项
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates with a null parent, so the layout's root parameters are not applied until
            // the view is added to the container below.
            GameInfoVo item = items.get(position);
            View view = View.inflate(context, R.layout.aop_item_get_acc_1top,  null);
            ImageView imageView = view.findViewById(R.id.iv_aop_cover);
            TextView title = view.findViewById(R.id.tv_aop_人物トランザクションアプリ_name);
            TextView otherName = view.findViewById(R.id.tv_aop_人物トランザクションアプリ_other_name);
            TextView summary = view.findViewById(R.id.tv_aop_人物トランザクションアプリ_summary);
            TextView goumao = view.findViewById(R.id.tv_aop_人物トランザクションアプリ_goumao);
            RequestBuilder<Bitmap> builder = Glide.with(mContext)
                    .asBitmap()
                    .load(item.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .centerCrop();
            builder.into(imageView);

            // Does nothing on tap when mFragment is null; otherwise the game id and type are
            // passed to the detail screen.
            view.setOnClickListener(view1 -> {
                if (mFragment != null){
                    mFragment.startFragment(AopGameDetailInfoFragment_ljq.newInstance(
                            item.getGameid(), item.getGame_type()
                    ));
                }
            });
            title.setText(item.getGamename());
            goumao.setText("购号");
            // Float equality, so the badge shows only when the discount is exactly 0.1f; INVISIBLE
            // still keeps its space in the layout.
            view.findViewById(R.id.ll_aop_人物トランザクションアプリ_discount).setVisibility(item.getDiscount() == 0.1f?View.VISIBLE:View.INVISIBLE);
            view.findViewById(R.id.ll_aop_人物トランザクションアプリ_discount_b).setVisibility(View.GONE);
            // Rewrites each literal "0.1" in the alternate name, e.g. "x0.1y" becomes "x0.01y".
            otherName.setText(item.getOtherGameName().replaceAll("0\\.1", "0.01"));
            // An empty alternate name hides its row entirely instead of leaving a blank line.
            if (item.getOtherGameName().isEmpty()){
                otherName.setVisibility(View.GONE);
            }
            summary.setVisibility(View.VISIBLE);
            summary.setText(item.getGame_summary());
            // 添加视图到容器中
            container.addView(view);
            return view;
        }

        // 从容器中移除指定位置的视图项
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }
}
