/*
 * Shows a list of trade goods as a swipeable card carousel, with a dot indicator that follows the
 * selected card. bindData builds a page adapter and a dot adapter from the same list and links
 * them with a page-change listener that stores the new index in the indicator and rebinds every
 * dot. Each card is inflated from one TradeMainGoodInfoVo with a fixed label, a description and a
 * price. A tap passes a details fragment built from that item to the inherited listener when one
 * is set. The selected dot is larger and black, the others smaller and grey, and each bind sets
 * their margins and padding again.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoListVo1;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.OYTransactionMainDetailsFragment;
import com.quavizo.app.base.holder.AbsHolder;

import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopGetAcc1topItemHolder_ljq_MainTrade extends BaseItemHolder<TradeMainGoodInfoListVo1, AopGetAcc1topItemHolder_ljq_MainTrade.ViewHolder> {

    public AopGetAcc1topItemHolder_ljq_MainTrade(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // 布局文件 标识
        return R.layout.item_lyt_game_pager_ljq_main_trade;
    }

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
        // Uses the system display density and truncates: at density 2.0, dpToPx(4) is 8; at 1.5,
        // dpToPx(5) is 7.5, cut to 7.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    @Override
    protected void bindData(@NonNull AopGetAcc1topItemHolder_ljq_MainTrade.ViewHolder holder, @NonNull TradeMainGoodInfoListVo1 vo) {
        // 设置适配器
        MyAdapter adapter = new MyAdapter(context, vo.getData());
        holder.pager.setAdapter(adapter);
        // The limit equals the item count, so every card is created and kept instead of being
        // rebuilt while swiping.
        holder.pager.setOffscreenPageLimit(vo.getData().size());
        // Card 0 matches the indicator's starting selectedPosition of 0, so the first dot is
        // selected before any swipe.
        holder.pager.setCurrentItem(0);

        // 添加指示器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The count is fixed here and not tied to the list afterwards; both adapters are built
        // again on each bind to stay the same size.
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
                // A full rebind is needed because the old selected dot must shrink back and move
                // down, as well as the new one growing.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public class MyAdapter extends PagerAdapter {
        private Context context;
        private List<TradeMainGoodInfoVo1> goodList;

        public MyAdapter(Context context, List<TradeMainGoodInfoVo1> goodList) {
            this.context = context;
            this.goodList = goodList;
        }

        @Override
        public int getCount(){
            //返回要滑动的VIew的个数
            return goodList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object){
            //当前页面和缓存页面是否是同一个view
            return view == object;
        }

        private void onItemClick(TradeMainGoodInfoVo1 gameInfoVo, View view){
            // When listener is null a tap is ignored. Unlike a plain id, the whole item is handed
            // to the details fragment.
            if(listener != null){
                listener.onItemSelected(OYTransactionMainDetailsFragment.newInstance(gameInfoVo));
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position){
            //这个方法用来实例化页面
            TradeMainGoodInfoVo1 gameInfoVo = goodList.get(position);

            // Every page is inflated fresh, so the visibilities set below start from layout
            // defaults and need no resetting.
            View view = View.inflate(context, R.layout.item_card_occg_ljq, null);

            ShapeableImageView ivGameIcon = view.findViewById(R.id.ivGameIcon);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvSubTitle = view.findViewById(R.id.tv_subtitle);
            TextView tvNotice = view.findViewById(R.id.tv_notice);
            TextView tvPrice = view.findViewById(R.id.tv_price);

            // Glide shows the placeholder while getPic1 loads and the same image if loading fails,
            // cropping to fill the rounded image view.
            Glide.with(AopGetAcc1topItemHolder_ljq_MainTrade.this.context)
                    .asBitmap()
                    .load(gameInfoVo.getPic1())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .centerCrop()
                    .into(ivGameIcon);

            view.setOnClickListener((v) -> {
                onItemClick(gameInfoVo, v);
            });
            tvTitle.setText(gameInfoVo.getGamename());

            tvSubTitle.setText(gameInfoVo.getGameDescription());
            tvPrice.setText("购号");
            // INVISIBLE keeps the badge's space in the card, while GONE on the button area removes
            // its space.
            view.findViewById(R.id.tv_zk).setVisibility(View.INVISIBLE ); //不显示
            view.findViewById(R.id.rl_but).setVisibility(View.GONE); // 不显示
            // The price is appended as it comes, so a price of 88 shows "¥88" in the notice line.
            tvNotice.setText("¥" +  gameInfoVo.getPrice());

            // PagerAdapter requires the page to be added here. The view returned is its own key,
            // which isViewFromObject matches by identity and destroyItem removes.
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
     * One dot per card. Both drawables are shared by all dots, and selectedPosition alone decides
     * which one a dot gets.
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
            // The 4dp spacing is each dot's left margin and bottom margin, so dots sit 4dp apart
            // and the first is inset 4dp.
            spacing = dpToPx(4);

            // 选中样式：黑色圆点
            if (selectedDrawable == null) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);                // 矩形形状
                background.setColor(Color.parseColor("#000000"));                  // 黑色背景
                background.setSize(dpToPx(7), dpToPx(7));                    // 宽度与高度
                // The 90dp radius is well over half the 7dp side, so the square draws as a 7dp
                // circle. The 5dp normal shape below becomes a circle the same way.
                background.setCornerRadius(dpToPx(90));                      // 使用较大的圆角实现圆形效果

                selectedDrawable = new LayerDrawable(new Drawable[]{background});
            }

            // 未选中样式：灰色小圆点
            if (normalDrawable == null) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(Color.parseColor("#CBCBCB")); // 灰色
                background.setSize(dpToPx(5), dpToPx(5));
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
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
                // Holders are recycled, so a view that was the selected dot may come back
                // unselected. Both branches therefore replace the layout params and padding
                // completely.
                final ImageView imageView = (ImageView) holder.itemView;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // 选中与未选中使用不同的上边距和内边距
                if (selectedPosition == position) {
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(spacing, 0, 0, spacing);
                    holder.itemView.setLayoutParams(params);

                    // 设置padding确保内容区域
                    imageView.setPadding(0, 0, 0, 0);
                } else {
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                    );
                    // The extra 1dp top margin moves the 5dp dot down by (7−5)/2, so its centre
                    // lines up with the 7dp selected dot.
                    params.setMargins(spacing, dpToPx(1), 0, spacing);
                    holder.itemView.setLayoutParams(params);
                    // 设置padding确保内容区域
                    imageView.setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
                }

                // The dot is drawn as the background; no image is set, so the wrap-content view
                // takes the size given by the drawable's setSize.
                imageView.setBackground(selectedPosition == position ? selectedDrawable : normalDrawable);
            }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            // No margins are set here, since onBindViewHolder installs complete layout params on
            // every bind.
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            imageView.setLayoutParams(params);

            return new RecyclerView.ViewHolder(imageView) {};
        }
    }
}
