/*
 * Binds a MainBTPageGameVo into one list item. It builds the title from up to two colored parts,
 * plus an optional subtitle and action text. It then splits the item's game list into pages of
 * getRowSize() games each and shows them in a ViewPager, one vertical LinearLayout per page. The
 * ViewHolder keeps the page views and page count, which bindData rebuilds on every call and the
 * page listener reads later. A cursor bar, 39dp wide in total and split evenly by page count,
 * moves on each page change, and the chosen page is saved to itemVo.pageIndex.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageGameVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quavizo.app.base.holder.BaseItemHolder;
import app.util.DensityUtils;

/**
 * Shows the games of an item as pages of rows in a ViewPager, with a title, a subtitle,
 * an action text and a page cursor.
 */
public class NewJXGameBTPageItemHolder extends BaseItemHolder<MainBTPageGameVo, NewJXGameBTPageItemHolder.ViewHolder> {


    public NewJXGameBTPageItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainBTPageGameVo itemVo) {
        CommonDataBeanVo commonData = itemVo.jx_haoyoutuijian;
        // The title is hidden only when both parts are empty; otherwise the non-empty parts are
        // joined in order.
        if (TextUtils.isEmpty(commonData.module_title) && TextUtils.isEmpty(commonData.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            String titleStr = "";
            if (!TextUtils.isEmpty(commonData.module_title)) {
                titleStr += commonData.module_title;
            }
            if (!TextUtils.isEmpty(commonData.module_title_two)) {
                titleStr += commonData.module_title_two;
            }

            // A color that fails to parse is skipped, and its part keeps the view's default color.
            SpannableString spannableString = new SpannableString(titleStr);
            if (!TextUtils.isEmpty(commonData.module_title) && !TextUtils.isEmpty(commonData.module_title_color)) {
                try {
                    // The first part occupies the start of the string, so its span runs from 0 to
                    // the length of module_title.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(commonData.module_title_color)), 0, commonData.module_title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(commonData.module_title_two) && !TextUtils.isEmpty(commonData.module_title_two_color)) {
                try {
                    // The second part is always the tail, so its span is measured back from the
                    // end. For example, "Hot" plus "Games" gives "HotGames" (length 8), so the
                    // span covers 8 - 5 = 3 up to 8. This holds even when the first part is empty.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(commonData.module_title_two_color)), titleStr.length() - commonData.module_title_two.length(), titleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            holder.titleView.setText(spannableString);

        }

        if (!TextUtils.isEmpty(commonData.module_sub_title)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(commonData.module_sub_title);
            try {
                if (!TextUtils.isEmpty(commonData.module_sub_title_color)) {
                    holder.subtitleView.setTextColor(Color.parseColor(commonData.module_sub_title_color));
                }
            } catch (Exception e) {
            }
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // With no additional data, the action text is hidden and gets no click listener.
        if (itemVo.additional != null) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(itemVo.additional.text);

            try {
                if (!TextUtils.isEmpty(itemVo.additional.textcolor)) {
                    holder.actionView.setTextColor(Color.parseColor(itemVo.additional.textcolor));
                }
            } catch (Exception e) {
            }

            holder.actionView.setOnClickListener(view -> onActionClick(itemVo, view));
        } else {
            holder.actionView.setVisibility(View.GONE);
        }


        // getRowSize() must be positive, because zero would make the modulo and division below
        // throw ArithmeticException. An empty game list gives zero pages.
        final int size = itemVo.getGameInfoVoList().size();
        final int rowSize = itemVo.getRowSize();
        int itemPosition = 0;

        // This is a ceiling division. For example, 7 games with rowSize 3 give 7 / 3 + 1 = 3
        // pages, and 6 games give exactly 2.
        if (size % rowSize == 0) {
            holder.pageCount = size / rowSize;
        } else {
            holder.pageCount = size / rowSize + 1;
        }

        // The holder is reused across binds, so the old pages are dropped before the new ones are
        // built.
        holder.pageViews.clear();
        List<GameInfoVo> itemViews;
        for (int i = 0; i < holder.pageCount; i++) {
            itemViews = new ArrayList<>();
            // Every page takes rowSize games except the last, which takes the remainder: 7 games
            // with rowSize 3 make pages of 3, 3 and 1.
            for (int j = 0; j < rowSize; j++) {
                if (itemPosition < size) {
                    itemViews.add(itemVo.getGameInfoVoList().get(itemPosition++));
                } else {
                    break;
                }
            }
            View rowView = holder.createRowView(itemViews);
            holder.pageViews.add(rowView);
        }

        // Each bind creates a fresh adapter over the holder's pageViews list, so the pager starts
        // again from page 0.
        ViewPagerAdapter2 adapter = new ViewPagerAdapter2(holder.pageViews);
        holder.viewPager.setAdapter(adapter);

        LinearLayout.LayoutParams qpp = (LinearLayout.LayoutParams) holder.cursorView.getLayoutParams();
        // The 39dp track is divided evenly in pixels, using integer division: 3 pages give
        // dpToPx(39) / 3 each. Zero pages give width 0, which avoids dividing by zero.
        qpp.width = holder.pageCount > 0 ? DensityUtils.dpToPx(context, 39.0F) / holder.pageCount : 0;
        // The margin is reset to 0 to match page 0 of the new adapter.
        qpp.leftMargin = 0;
        holder.cursorView.setLayoutParams(qpp);

        //ViewPager页面切换监听
        holder.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page index is written back into the model so the selection is kept with the
                // item.
                itemVo.pageIndex = position;

                LinearLayout.LayoutParams qpp = (LinearLayout.LayoutParams) holder.cursorView.getLayoutParams();
                // Here the offset is computed in dp as a float and converted afterwards. For
                // example, with 3 pages, page 2 gives 39 / 3 * 2 = 26dp. A page can only be
                // selected when pageCount is above zero.
                float leftMargin = 39.0F / holder.pageCount * position;
                qpp.leftMargin = DensityUtils.dpToPx(context, leftMargin);
                holder.cursorView.setLayoutParams(qpp);
            }
        });
        //预加载
        holder.viewPager.setOffscreenPageLimit(holder.pageViews.size());

        // The item is marked as loaded only after the pager, adapter and cursor are all set.
        itemVo.setLoad(true);

        // With one page or none, the indicator track is hidden.
        if (holder.pageCount > 1) {
            holder.indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorLayout.setVisibility(View.GONE);
        }

    }

    private void onActionClick(MainBTPageGameVo itemVo, View v) {
        // The jump is skipped when no fragment is attached to the holder.
        if (fragment != null) fragment.appJump(itemVo.additional);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zh_game_list;
    }

    /**
     * Serves the prebuilt page views by position. instantiateItem adds a view to the container and
     * records it in instantiatedViews, and destroyItem removes it from both.
     */
    private class ViewPagerAdapter2 extends PagerAdapter {
        private List<View> views;
        private int positionFlag = 0;
        private Map<Integer, View> instantiatedViews;

        public ViewPagerAdapter2(List<View> views) {
            this.views = views;
            instantiatedViews = new HashMap<>();
        }

        @Override
        public int getCount() {
            if (views == null) {
                return 0;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so the key object is compared by
            // identity.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            instantiatedViews.remove(position);
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // After notifyDataSetChanged sets the flag to 1, every page is reported as
            // POSITION_NONE, so the ViewPager destroys and re-adds them. The next instantiateItem
            // sets the flag back to 0.
            if (positionFlag == 0) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            positionFlag = 0;
            View newView = views.get(position);
            container.addView(newView);
            instantiatedViews.put(position, newView);
            return newView;
        }

        @Override
        public void notifyDataSetChanged() {
            positionFlag = 1;
            super.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends AbsHolder {

        private TextView titleView;
        private TextView actionView;
        private TextView subtitleView;
        private ViewPager viewPager;
        private LinearLayout indicatorLayout;
        private View cursorView;
        private List<View> pageViews;
        private int pageCount;

        /**
         * Holds the item's views and the paging state that bindData fills and the page listener
         * reads.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            pageViews = new ArrayList<>();
            viewPager = (ViewPager) findView(R.id.view_pager);
            titleView = itemView.findViewById(R.id.tv_title);
            actionView = itemView.findViewById(R.id.tv_action);
            subtitleView = itemView.findViewById(R.id.tv_sub_title);
            indicatorLayout = (LinearLayout) findView(R.id.layout_indicator);
            cursorView = findView(R.id.v_cursor);

            ViewGroup.LayoutParams viewPagerLayoutParams = viewPager.getLayoutParams();
            if (viewPagerLayoutParams != null) {
                // The pager height is fixed at three rows of 98dp, the same row height that
                // createRowView gives each game.
                viewPagerLayoutParams.height = DensityUtils.dpToPx(context, 98 * 3);
                viewPager.setLayoutParams(viewPagerLayoutParams);
            }
        }


        /**
         * Builds one page: a vertical LinearLayout with one full-width, 98dp-high child per game,
         * in list order.
         */
        protected View createRowView(List<GameInfoVo> itemViews) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.VERTICAL);
            rowView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rowView.removeAllViews();

            for (int i = 0; i < itemViews.size(); i++) {
                View newsItemView = createGameItemView(itemViews.get(i));
                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 98));
                itemParam.gravity = Gravity.CENTER;
                rowView.addView(newsItemView, itemParam);
            }

            return rowView;
        }
    }

    private View createGameItemView(GameInfoVo vo) {
        // Each game gets its own freshly inflated view, with no parent, bound by a new
        // GameNormalItemHolder. The holder's listener is placed as the tag for the btn_left view
        // through setViewTags.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bt_zh_game_item_100, null);
        GameNormalItemHolder.ViewHolder gameHolder = new GameNormalItemHolder.ViewHolder(itemView);
        GameNormalItemHolder gameNormalItemHolder = new GameNormalItemHolder(context, 50);
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(R.id.btn_left, listener);
        gameNormalItemHolder.setViewTags(gameHolder, map);
        // The tags are set before bindData, so they are already in place when the view is bound.
        gameNormalItemHolder.bindData(gameHolder, vo);
        return itemView;
    }
}
