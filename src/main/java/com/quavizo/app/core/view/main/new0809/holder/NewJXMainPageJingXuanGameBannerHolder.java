/*
 * Shows one featured game in large form above a horizontal strip of game icons, and tapping an
 * icon swaps the large card to that game. Selection lives on the data through each DataBean's
 * isSelected flag. bindData marks the first entry and the strip's click listener moves the flag.
 * MyGameAdapter reads the flag to draw the selection mark, and onSelectedGameClick reads it to
 * choose where a tap on the large image goes. bindGameInfo fills the card's text and picture, and
 * bindDiscountBadges picks the one badge or label to show from the game's gdm, discount type, free
 * and selected-game fields.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.glide.ImageLoader2;

import java.util.List;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

import config.FeatureFlags;

/**
 * 主页 精选游戏轮播 视图
 */
public class NewJXMainPageJingXuanGameBannerHolder extends BaseHolderAdapter<LunboGameDataBeanVo, NewJXMainPageJingXuanGameBannerHolder.ViewHolder> {

    public class ViewHolder extends AbsHolder {
        public ViewHolder(View view) {
            super(view);

            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);

            otherNameText = (TextView) view.findViewById(R.id.tv_other_game_name);
            summaryText = (TextView) view.findViewById(R.id.tv_game_summary);
            discountBadge = (LinearLayout) view.findViewById(R.id.ll_discount_badge);
            selectedBadge = (LinearLayout) view.findViewById(R.id.ll_selected_badge);
            selectedDiscountBadge = (LinearLayout) view.findViewById(R.id.ll_selected_discount_badge);
            freeBadge = (LinearLayout) view.findViewById(R.id.ll_free_badge);
            flashBadge = (LinearLayout) view.findViewById(R.id.ll_flash_badge);
            flashFreeBadge = (LinearLayout) view.findViewById(R.id.ll_flash_free_badge);
            discountText = (TextView) view.findViewById(R.id.tv_discount);
            selectedDiscountText = (TextView) view.findViewById(R.id.tv_selected_discount);
            selectedText = (TextView) view.findViewById(R.id.tv_selected);
            freeText = (TextView) view.findViewById(R.id.tv_free_discount);
            flashDiscountText = (TextView) view.findViewById(R.id.tv_flash_discount);
            gdmText = (TextView) view.findViewById(R.id.tv_gdm);
            gameList = (RecyclerView) view.findViewById(R.id.rv_game_list);

            // The large image is made square, each side equal to the screen width minus 20dp.
            ViewGroup.LayoutParams lp = iconImage.getLayoutParams();
            lp.width = lp.height = DensityUtils.getScreenWidth(context)-DensityUtils.dp(context, 20);
            iconImage.setLayoutParams(lp);
        }

        /**
         * Badge containers that bindDiscountBadges first hides and then shows at most one of.
         */
        public  LinearLayout discountBadge;      // 折扣标签
        public LinearLayout selectedBadge;       // 精选标签
        public LinearLayout selectedDiscountBadge; // 精选折扣标签
        public LinearLayout freeBadge;           // 免费标签
        public LinearLayout flashBadge;          // 闪电折扣标签
        public LinearLayout flashFreeBadge;      // 闪电免费标签

        // 文本
        public TextView discountText;            // 折扣文本
        public TextView selectedDiscountText;    // 精选折扣文本
        public TextView selectedText;            // 精选文本
        public TextView freeText;                // 免费文本
        public TextView flashDiscountText;       // 闪电折扣文本
        /**
         * Label shown only in the gdm branch of bindDiscountBadges, in place of any badge.
         */
        public TextView gdmText;

        private ImageView iconImage;
        private TextView nameText;
        private TextView otherNameText;
        private TextView summaryText;
        private RecyclerView gameList;
    }

    private BaseFragment fragment;

    public NewJXMainPageJingXuanGameBannerHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        fragment = (BaseFragment) convertView.getTag(R.id.tag_fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_jx_main_paget_jinxuan_gamet_banner;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 游戏大图点击事件
     */
    private void onSelectedGameClick(LunboGameDataBeanVo item, View v) {
        // Nothing happens without a host fragment. The loop acts on every entry flagged
        // isSelected; bindData and the strip's click listener leave exactly one flagged, so a tap
        // leads to one jump.
        if (hostFragment != null) {
            for (int i = 0; i < item.data.size(); i++) {
                if (item.data.get(i).isSelected) {
                    LunboGameDataBeanVo.DataBean dataBean = item.data.get(i);
                    // With a game id of 0 the entry's page_type and param become a jump through
                    // JumpHelper; any other id opens the game detail page with that id and game
                    // type.
                    if (dataBean.getGameid() == 0) {
                        JumpHelper jumpHelper = new JumpHelper(hostFragment.getActivity());
                        AppJumpInfoBean jumpInfo = new AppJumpInfoBean(dataBean.getPage_type(), dataBean.getParam());
                        jumpHelper.jump(jumpInfo);
                    } else {
                        hostFragment.goGameDetail(dataBean.getGameid(), dataBean.getGame_type());
                    }
                }
            }
        }
    }


    /**
     * @param viewHolder 视图持有者
     * @param item       游戏基本信息对象
     */
    private void bindDiscountBadges(@NonNull ViewHolder viewHolder, @NonNull GameInfoVo item) {
        // 初始化所有标签为不可见状态
        viewHolder.discountBadge.setVisibility(View.GONE);
        // Resetting every badge first matters because the same holder is rebound each time a strip
        // icon is tapped, and each branch below only turns on what it needs.
        viewHolder.selectedBadge.setVisibility(View.GONE);
        viewHolder.selectedDiscountBadge.setVisibility(View.GONE);
        viewHolder.freeBadge.setVisibility(View.GONE);
        viewHolder.flashBadge.setVisibility(View.GONE);
        viewHolder.flashFreeBadge.setVisibility(View.GONE);
        viewHolder.selectedText.setVisibility(View.GONE);
        viewHolder.gdmText.setVisibility(View.GONE);
        // 检查GDM折扣有效性
        if (item.getGdm() == 1 && !FeatureFlags.isGdmDisabled) {
            // A gdm value of 1 overrides every other field unless FeatureFlags.isGdmDisabled is
            // set, and leaves only this label visible.
            viewHolder.gdmText.setVisibility(View.VISIBLE);
        } else {
            // 获取Hi折扣类型
            int hiDiscountType = item.showDiscount();
            // 折扣类型分支
            if (hiDiscountType != 1 && hiDiscountType != 2) {
                // 普通逻辑
                // 免费游戏判定
                if (item.getFree() == 1) {
                    // Outside discount types 1 and 2 there are three outcomes: the free badge
                    // without its text, the plain selected badge, or the selectedText label.
                    // freeText is not in the reset list above, so each free branch sets its
                    // visibility itself.
                    viewHolder.freeBadge.setVisibility(View.VISIBLE);
                    viewHolder.freeText.setVisibility(View.GONE);
                } else if (item.getSelected_game() == 1) {
                    // 精选游戏
                    viewHolder.selectedBadge.setVisibility(View.VISIBLE);
                } else {
                    // 默认显示选中标签
                    viewHolder.selectedText.setVisibility(View.VISIBLE);
                }
            } else if (hiDiscountType == 1) {
                // 普通折扣逻辑
                // Hi优惠合法性校验（0或无效值则回退）
                if (item.getDiscount() <= 0 || item.getDiscount() >= 10) {

                    // 免费游戏判定
                    if (item.getFree() == 1) {
                        // A discount outside the open range 0 to 10 counts as no discount and
                        // falls back to the same three outcomes as the branch above.
                        viewHolder.freeBadge.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setVisibility(View.GONE);
                    } else if (item.getSelected_game() == 1) {
                        viewHolder.selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.selectedText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 免费游戏判定
                    if (item.getFree() == 1) {
                        // With a usable discount the badge carries the value. For example,
                        // discount 8 with free 0 and selected_game 1 shows the selected-discount
                        // badge holding the value and keeps selectedText hidden, while a free game
                        // shows the value followed by 折 in freeText.
                        viewHolder.freeBadge.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setText(item.getDiscount() + "折");
                    } else if (item.getSelected_game() == 1) {
                        viewHolder.selectedDiscountBadge.setVisibility(View.VISIBLE);
                        viewHolder.selectedDiscountText.setText(String.valueOf(item.getDiscount()));
                        viewHolder.selectedText.setVisibility(View.GONE);
                    } else {
                        viewHolder.discountBadge.setVisibility(View.VISIBLE);
                        viewHolder.discountText.setText(String.valueOf(item.getDiscount()));
                    }
                }
            } else if (hiDiscountType == 2) {
                // 闪电折扣逻辑
                // 闪电折扣合法性校验
                if (item.getFlash_discount() <= 0 || item.getFlash_discount() >= 10) {

                    // 免费游戏判定
                    if (item.getFree() == 1) {
                        // Type 2 follows the type 1 rules, using getFlash_discount for both the
                        // range check and the shown value; an out-of-range flash discount falls
                        // back here.
                        viewHolder.freeBadge.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setVisibility(View.GONE);
                    } else if (item.getSelected_game() == 1) {
                        viewHolder.selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.selectedText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 免费游戏判定
                    if (item.getFree() == 1) {
                        viewHolder.freeBadge.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setVisibility(View.VISIBLE);
                        viewHolder.freeText.setText(item.getFlash_discount() + "折");
                    } else if (item.getSelected_game() == 1) {
                        viewHolder.selectedDiscountBadge.setVisibility(View.VISIBLE);
                        viewHolder.selectedDiscountText.setText(String.valueOf(item.getFlash_discount()));
                        viewHolder.selectedText.setVisibility(View.GONE);
                    } else {
                        viewHolder.discountBadge.setVisibility(View.VISIBLE);
                        viewHolder.discountText.setText(String.valueOf(item.getFlash_discount()));
                    }
                }
            }
        }
    }

    private void bindGameInfo(LunboGameDataBeanVo.DataBean dataBean, ViewHolder holder) {
        // Called for the first entry on every bind and again for each tapped strip icon, so it
        // sets every field it touches; the alias line collapses when the other name is empty.
        holder.nameText.setText(dataBean.getGamename());
        if (!TextUtils.isEmpty(dataBean.getOtherGameName())) {
            holder.otherNameText.setVisibility(View.VISIBLE);
            holder.otherNameText.setText(dataBean.getOtherGameName());
        } else {
            holder.otherNameText.setVisibility(View.GONE);
        }

        holder.summaryText.setText(dataBean.getGame_summary());
        // The picture comes from getPic_20231122 with a corner radius of 15 passed to
        // RoundedCornerTransform, and the DataBean then goes to bindDiscountBadges as a
        // GameInfoVo.
        Glide.with(context).load(dataBean.getPic_20231122()).transform(new RoundedCornerTransform(context, 15)).into(holder.iconImage);
        bindDiscountBadges(holder, dataBean);
        // Entries with game id 0 hide the discount, selected, selected-discount and free badges
        // after badge binding; gdmText and selectedText keep whatever bindDiscountBadges set.
        if (dataBean.getGameid() == 0) {
            holder.discountBadge.setVisibility(View.GONE);
            holder.selectedBadge.setVisibility(View.GONE);
            holder.selectedDiscountBadge.setVisibility(View.GONE);
            holder.freeBadge.setVisibility(View.GONE);
        }
    }

    // 绑定item数据
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull LunboGameDataBeanVo item) {
        // 获取游戏列表
        List<LunboGameDataBeanVo.DataBean> gameList = item.data;

        // 检查游戏列表是否为空
        if (gameList != null && gameList.size() > 0) {
            // A null or empty list binds nothing and leaves the holder's views as they were.
            // Otherwise the first entry becomes the only selected one, so every bind starts on the
            // first game whatever was tapped before.
            LunboGameDataBeanVo.DataBean dataBean = item.data.get(0);
            for (int i = 0; i < item.data.size(); i++) {
                item.data.get(i).isSelected = false;
            }
            dataBean.isSelected = true;
            bindGameInfo(dataBean, holder);

            // 初始化游戏列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.gameList.setLayoutManager(layoutManager);
            // The strip adapter is given item.data, the same list whose flags the listener changes
            // and bindItem reads after notifyDataSetChanged.
            MyGameAdapter adapter = new MyGameAdapter(context, item.data);

            adapter.setOnItemClickListener((v, position, Item1) -> {

                // The tapped entry replaces the large card and then becomes the single selected
                // entry; notifyDataSetChanged redraws every icon so the old mark disappears.
                LunboGameDataBeanVo.DataBean dataBean1 = item.data.get(position);
                bindGameInfo(dataBean1, holder);
                for (int i = 0; i < item.data.size(); i++) {
                    item.data.get(i).isSelected = false;
                }
                dataBean1.isSelected = true;
                adapter.notifyDataSetChanged();
            });
            holder.gameList.setAdapter(adapter);

            // 设置点击事件
            holder.iconImage.setOnClickListener(v -> {
                // The large image's click reads the selection flags at tap time, so it follows
                // whichever icon was tapped last.
                onSelectedGameClick(item, v);
            });
        }
    }

    /**
     * 游戏列表适配器
     */
    private class MyGameAdapter extends AbsAdapter<LunboGameDataBeanVo.DataBean> {

        public MyGameAdapter(Context context, List<LunboGameDataBeanVo.DataBean> dataList) {
            super(context, dataList);
        }

        @Override
        public int getLayoutId() {
            return R.layout.new_jx_main_paget_jinxuan_game_item;
        }

        @Override
        public AbsViewHolder newViewHolder(View view) {
            return new GameViewHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, LunboGameDataBeanVo.DataBean item, int position) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // Both branches set the mark's visibility from the bound item's flag, so a reused view
            // never keeps a mark from another entry.
            if (item.isSelected) {
                gameViewHolder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                gameViewHolder.selectedMark.setVisibility(View.GONE);
            }
            ImageLoader2.loadIcon(context, item.getGameicon(), gameViewHolder.gameIcon);
        }

        public class GameViewHolder extends AbsViewHolder {
            private ImageView gameIcon;

            private ImageView selectedMark;
            private ConstraintLayout itemContainer;

            public GameViewHolder(View itemView) {
                super(itemView);
                itemContainer = itemView.findViewById(R.id.item_container);
                gameIcon = itemView.findViewById(R.id.iv_game_icon);
                selectedMark = itemView.findViewById(R.id.iv_selected_mark);

                ViewGroup.LayoutParams lp = itemContainer.getLayoutParams();
                // Tiles are square and sized so that 4.25 of them span the width left after 90dp:
                // with a 1080-pixel screen and 90dp equal to 270 pixels, 810 / 4.25 gives 190.
                lp.height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp(context, 90)) / 4.25);
                lp.width = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp(context, 90)) / 4.25);
                itemContainer.setLayoutParams(lp);
                // The mark's image is loaded once per view holder here, and bindItem only toggles
                // its visibility.
                Glide.with(context).asBitmap().load(R.drawable.shape_002245_10).transform(new RoundedCornerTransform(context, 15)).into(selectedMark);
            }
        }
    }
}
