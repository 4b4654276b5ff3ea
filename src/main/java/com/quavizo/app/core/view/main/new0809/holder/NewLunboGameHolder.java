/*
 * Shows a list of LunboGameDataBeanVo entries as a swipeable banner built on MainTopBannerAdapter,
 * with a rectangle indicator and automatic looping turned off. The holder fixes the banner's size
 * when it is created, and bindData fills the banner or hides it when the list is empty. A tap
 * opens the tapped game's detail page, or for game id 0 turns the entry's page_type and param into
 * a jump through JumpHelper.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.zalradex.tsgame.R;
import com.youth.banner2.Banner;
import com.youth.banner2.indicator.RectangleIndicator;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.view.main.new0809.adapter.MainTopBannerAdapter;

import java.util.List;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

import app.indicator.IndicatorConfig;

/**
 * 主页 轮播游戏 视图
 */
public class NewLunboGameHolder extends BaseHolderAdapter<LunboGameDataBeanVo, NewLunboGameHolder.ViewHolder> {

    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View view) {
            super(view);

            banner = (Banner) findView(R.id.banner);
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            // Width is the screen minus 20dp and the height follows it at 442/750 plus 22dp: with
            // a 1080-pixel screen and 20dp equal to 60 pixels, the width is 1020 and the height is
            // 1020 * 442 / 750 = 601 plus 66, so 667.
            lp.width = DensityUtils.getScreenWidth(context)-DensityUtils.dp(context, 20);
            lp.height = (lp.width*442/750)+DensityUtils.dp(context, 22);
            banner.setLayoutParams(lp);
        }
    }

    public NewLunboGameHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_jx_main_paget_item_banner;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull LunboGameDataBeanVo item) {

        List<LunboGameDataBeanVo.DataBean> lunbo = item.data;
        // A null or empty list hides the banner instead of binding an adapter.
        if (lunbo != null && lunbo.size() > 0) {
            holder.banner.setVisibility(View.VISIBLE);
            MainTopBannerAdapter adapter = new MainTopBannerAdapter(context, item.data);
            holder.banner.setAdapter(adapter);
            // The context must implement LifecycleOwner, or this cast throws a ClassCastException.
            holder.banner.addBannerLifecycleObserver((LifecycleOwner) context);
            holder.banner.setOnBannerListener((data, position) -> {
                onBannerClick(item, data, position);
            });
            holder.banner.setIndicator(new RectangleIndicator(context));//矩形指示器

            holder.banner.setIndicatorGravity(2);
            holder.banner.setIndicatorNormalColor(Color.parseColor("#99FFFFFF"));
            holder.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
            holder.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtils.dp(context, 10), DensityUtils.dp(context, 10)));
            holder.banner.isAutoLoop(false);
        } else {
            holder.banner.setVisibility(View.GONE);
        }
    }


    /**
     * 轮播点击事件
     */
    private void onBannerClick(LunboGameDataBeanVo item, Object data, int position) {
        // A host fragment is required, and position indexes item.data directly, so it must line up
        // with the list given to the banner adapter.
        if(hostFragment!=null){
            if(item.data.get(position).getGameid()==0){
                JumpHelper jumpHelper = new JumpHelper(this.hostFragment.getActivity());
                AppBaseJumpInfoBean appBaseJumpInfoBean = new AppBaseJumpInfoBean(item.data.get(position).getPage_type(), item.data.get(position).getParam());
                jumpHelper.jump(appBaseJumpInfoBean);
            }else {
                hostFragment.goGameDetail(item.data.get(position).getGameid(),item.data.get(position).getGame_type());
            }
        }
    }



}
