/*
 * Shows a list of games as a swipeable card carousel, with a row of dots underneath that follows
 * the current card. bindData builds a page adapter and a dot adapter from the same list and links
 * them with a page-change listener. When a card is selected, the listener passes its index to the
 * dot adapter and redraws it. Each card is inflated from one GameInfoVo, and its text depends on
 * AppConfig.rentEnabled and FeatureFlags.discountEnabled. Tapping a card passes a detail fragment
 * for that game to the inherited listener when one is set.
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
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;

import java.util.List;

import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;

public class AopGetAcc1topItemHolder_ljq extends BaseItemHolder<GameListVo, AopGetAcc1topItemHolder_ljq.ViewHolder> {

    public AopGetAcc1topItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // 布局文件 标识
        return R.layout.item_lyt_game_pager_ljq;
    }

    private int pageHeight;

    public class ViewHolder extends AbsHolder{

        private ViewPager pager;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 拿到 子项目中想要操作 组件自身数据或事件的 组件Id
            pager = itemView.findViewById(R.id.game_pager);
            recyclerView = itemView.findViewById(R.id.pager_indicator);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    // 转换dp为px
    protected int dpToPx(int dp){
        // Uses the system display density, not the context's, and the cast truncates: at density
        // 2.0, dpToPx(6) is 12; at 1.5, dpToPx(5) is 7.5, cut to 7.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    @Override
    protected void bindData(@NonNull AopGetAcc1topItemHolder_ljq.ViewHolder holder, @NonNull GameListVo vo) {
        pageHeight = 240;

        // 设置适配器
        MyAdapter adapter = new MyAdapter(context, vo.getData());
        holder.pager.setAdapter(adapter);
        // The off-screen limit equals the item count, so all cards are created and kept rather
        // than destroyed and inflated again while swiping.
        holder.pager.setOffscreenPageLimit(vo.getData().size());
        // Starting on card 0 matches the indicator's initial selectedPosition of 0, so the first
        // dot is highlighted before any swipe.
        holder.pager.setCurrentItem(0);

        // 添加指示器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The dot count is read once here and never follows later list changes, so both adapters
        // are built again on every bind to stay the same size.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(vo.getData().size());   //绑定适应器
        holder.recyclerView.setAdapter(indicatorAdapter);   //绑定适应器
        // 设置 游戏滚动板 监听
        holder.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position){
                super.onPageSelected(position);
                //当位置发生变化，需要通知一下适应器，刷新一下变化，这时会触发recyclerview onBindViewHolder
                indicatorAdapter.setSelectedPosition(position);
                // Every dot is rebound, so the dot selected before goes back to the normal
                // drawable while the new one gets the selected drawable.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public class MyAdapter extends PagerAdapter {
        private Context context;
        private List<GameInfoVo> gameList;

        public MyAdapter(Context context, List<GameInfoVo> gameList) {
            this.context = context;
            this.gameList = gameList;
        }

        @Override
        public int getCount(){
            //返回要滑动的VIew的个数
            return gameList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object){
            //当前页面和缓存页面是否是同一个view
            return view == object;
        }

        private void onItemClick(GameInfoVo gameInfoVo, View view){
            // listener comes from the base holder; when it is null a tap does nothing. Only the
            // game's id and type reach the fragment.
            if(listener != null){
                listener.onItemSelected(AopGameDetailInfoFragment_ljq.newInstance(gameInfoVo.getGameid(), gameInfoVo.getGame_type()));
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position){
            //这个方法用来实例化页面
            GameInfoVo gameInfoVo = gameList.get(position);

            // Each page is a freshly inflated view, so every visibility set below starts from the
            // layout's defaults and never needs resetting.
            View view = View.inflate(context, R.layout.item_card_game_ljq, null);

            ImageView ivGameIcon = view.findViewById(R.id.ivGameIcon);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvSubTitle = view.findViewById(R.id.tv_subtitle);
            TextView tvNotice = view.findViewById(R.id.tv_notice);
            TextView tvPrice = view.findViewById(R.id.tv_price);

            Glide.with(AopGetAcc1topItemHolder_ljq.this.context)
                    .asBitmap()
                    .load(gameInfoVo.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .centerCrop()
                    .into(ivGameIcon);

            view.setOnClickListener((v) -> {
                onItemClick(gameInfoVo, v);
            });

            tvTitle.setText(gameInfoVo.getGamename());

            // Rent mode shows the button area, hides the notice, and keeps the discount badge's
            // space but hides it. The subtitle is the play count plus a suffix, so a count of 120
            // gives "120人租过".
            if (AppConfig.rentEnabled){
                if (FeatureFlags.discountEnabled){
                    tvPrice.setText("0.01折租号");
                }else{
                    tvPrice.setText("立即租号");
                }
                view.findViewById(R.id.tv_zk).setVisibility(View.INVISIBLE); //不显示
                view.findViewById(R.id.rl_but).setVisibility(View.VISIBLE);
                tvSubTitle.setText(gameInfoVo.getPlay_count()+"人租过");
                tvNotice.setVisibility(View.GONE);
            }else{
                tvPrice.setText("免费领号");
                // 折扣为0.1时显示，否则不显示
                view.findViewById(R.id.tv_zk).setVisibility(gameInfoVo.getDiscount() == 0.1f ? View.VISIBLE : View.INVISIBLE );
                view.findViewById(R.id.rl_but).setVisibility(View.GONE); // 不显示
                // The regex matches the literal text "0.1" and rewrites every occurrence, so "from
                // 0.1" becomes "from 0.01" and "0.15" becomes "0.015".
                tvSubTitle.setText(gameInfoVo.getOtherGameName().replaceAll("0\\.1","0.01"));
                // The check uses the unmodified name. An empty name hides the subtitle with GONE,
                // so it takes no space.
                if(gameInfoVo.getOtherGameName().isEmpty()){
                    tvSubTitle.setVisibility(View.GONE);
                }
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(gameInfoVo.getGame_summary());
            }

            // PagerAdapter leaves it to instantiateItem to add the page to the container. The
            // returned view is also the key that isViewFromObject compares by identity.
            container.addView(view);
            return view;   //返回一个页面
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){
            //删除要移走的页面
            container.removeView((View) object);
        }
    }

    /**
     * Draws one dot per page. The only per-bind input is selectedPosition, and all dots share the
     * same two Drawable instances.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter{
        // 当前选中的位置
        private int selectedPosition = 0;
        private int count;

        // 设置选中背景颜色，也可以是图片等
        private Drawable selectedDrawable;
        // 设置正常背景颜色，也可以是图片等
        private Drawable normalDrawable;
        // 设置指示器之间的间距
        private int spacing;

        public IndicatorAdapter(int count){
            this.count = count;
            // The 6dp spacing becomes each dot's left margin and its bottom margin.
            spacing = dpToPx(6);

            // 选中样式：胶囊条
            if (selectedDrawable == null) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);                // 矩形形状
                background.setColor(Color.parseColor("#54A6FE"));                  // 蓝色背景
                background.setSize(dpToPx(10), dpToPx(4));                    // 条宽度与高度
                // A 90dp radius is far more than half the 4dp height, so the ends become fully
                // round and give a 10×4dp pill. The same radius turns the 4×4dp normal shape into
                // a circle.
                background.setCornerRadius(dpToPx(90));                      // 使用较大的圆角实现胶囊效果

                selectedDrawable = new LayerDrawable(new Drawable[]{background});
            }

            // 未选中样式：浅灰色圆点
            if (normalDrawable == null) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(Color.parseColor("#EEEEEE")); // 浅灰色
                background.setSize(dpToPx(4), dpToPx(4));
                background.setCornerRadius(dpToPx(90));

                normalDrawable = new LayerDrawable(new Drawable[]{background});
            }
        }

        public void setSelectedPosition(int position){
            selectedPosition = position;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setBackground(selectedPosition == position ? selectedDrawable : normalDrawable);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view has no image; with WRAP_CONTENT its size comes from the background's size
            // set by setSize, so the selected dot is wider than the others.
            ImageView imageView = new ImageView(context);
            ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Dots are separated only by their left margin, so the first dot is also inset 6dp
            // from the row's start.
            marginLayoutParams.setMargins(spacing, dpToPx(2), 0, spacing);
            imageView.setLayoutParams(marginLayoutParams);
            return new RecyclerView.ViewHolder(imageView){};
        }
    }
}
