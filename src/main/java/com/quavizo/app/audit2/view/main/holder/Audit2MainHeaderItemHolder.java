/*
 * Binds the header row of the main list: an auto-playing carousel of three bundled images and
 * several entries that each open another screen. Every click goes through openFragment, which
 * hands the new screen to the owning fragment held in mFragment. checkLogin asks that same
 * fragment and returns false when there is none, so the login-gated entries then do nothing. No
 * field of the bound Audit2MainVo is read.
 */
package com.quavizo.app.audit2.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.audit.sub.SubCommunityFragment;
import com.quavizo.app.audit.view.information.AuditInformationListFragment;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.audit2.data.main.Audit2MainVo;
import com.quavizo.app.audit2.view.community.AuditShareLifeFragment;
import com.quavizo.app.audit2.view.friend.RecommendFriendListFragment;
import com.quavizo.app.audit2.view.main.AuditAboutRealNameFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * @Description 审核服主页头部
 */
public class Audit2MainHeaderItemHolder extends BaseItemHolder<Audit2MainVo, Audit2MainHeaderItemHolder.ViewHolder> {
    public Audit2MainHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_audit2_main_header;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull Audit2MainVo data) {
        // The carousel is rebuilt and restarted on every bind, each time from a fresh list of the
        // same three images.
        initBanner(holder);

        holder.tvFriend.setOnClickListener(view -> onFriendClick(view));
        holder.tvRealName.setOnClickListener(view -> onRealNameClick(view));
        holder.tvKefu.setOnClickListener(view -> onKefuClick(view));
        holder.llCommunity.setOnClickListener(view -> onCommunityClick(view));
        holder.llShareLife.setOnClickListener(view -> onShareLifeClick(view));
        holder.llInformation.setOnClickListener(view -> onInformationClick(view));
        holder.llRecommend.setOnClickListener(view -> onRecommendClick(view));
    }

    /**
     * 发现好友案例
     */
    private void onFriendClick(View view) {
        if (checkLogin()) {
            // Unlike the recommend entry, this one passes 1 to the list's factory method. It opens
            // only if checkLogin returns true.
            openFragment(RecommendFriendListFragment.newInstance(1));
        }
    }

    /**
     * 涉及实名认证的说明
     */
    private void onRealNameClick(View view) {
        openFragment(new AuditAboutRealNameFragment());
    }

    /**
     * 客服
     */
    private void onKefuClick(View view) {
        openFragment(new AuditKefuCenterFragment());
    }

    /**
     * 社区
     */
    private void onCommunityClick(View view) {
        openFragment(new SubCommunityFragment());
    }

    /**
     * 分享生活
     */
    private void onShareLifeClick(View view) {
        // Same login gate as the friend entry. The information, community, customer-service and
        // real-name entries open without it.
        if (checkLogin()) {
            openFragment(new AuditShareLifeFragment());
        }
    }

    /**
     * 资讯
     */
    private void onInformationClick(View view) {
        openFragment(new AuditInformationListFragment());
    }

    /**
     * 推荐好友
     */
    private void onRecommendClick(View view) {
        openFragment(new RecommendFriendListFragment());
    }

    /**
     * 初始化轮播图
     *
     * @param holder
     */
    private void initBanner(ViewHolder holder) {
        // The items are ImageBean wrappers rather than paths, so the loader below has to cast each
        // one back and read its resource id.
        List<ImageBean> list_path = new ArrayList<>();
        ImageBean imageBean1 = new ImageBean(R.mipmap.audit2_img_banner_1);
        ImageBean imageBean2 = new ImageBean(R.mipmap.audit2_img_banner_2);
        ImageBean imageBean3 = new ImageBean(R.mipmap.audit2_img_banner_3);
        list_path.add(imageBean1);
        list_path.add(imageBean2);
        list_path.add(imageBean3);
        //设置样式
        holder.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        //设置图片加载器
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // This cast holds only because setImages receives nothing but ImageBean objects
                // from this method.
                ImageBean imageBean = (ImageBean) path;
                imageView.setImageResource(imageBean.imageRes);
            }
        });
        //设置图片的集合
        holder.banner.setImages(list_path);
        //设置轮播的动画效果
        holder.banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播及轮播间隔时间
        holder.banner.isAutoPlay(true);
        // Each slide stays 1500 milliseconds before the carousel moves on.
        holder.banner.setDelayTime(1500);
        //设置指示器的位置
        holder.banner.setIndicatorGravity(BannerConfig.CENTER);

        // banner设置方法全部调用完毕时最后调用
        holder.banner.start();
        holder.banner.start();
    }


    /**
     * Field initialisers run right after super(view) returns, so every findView lookup happens
     * after the base constructor has received the row view.
     */
    public class ViewHolder extends AbsHolder {
        private Banner banner = (Banner) findView(R.id.banner);
        private TextView tvFriend = (TextView) findView(R.id.tv_friend);
        private TextView tvRealName = (TextView) findView(R.id.tv_real_name);
        private TextView tvKefu = (TextView) findView(R.id.tv_kefu);
        private LinearLayout llCommunity = (LinearLayout) findView(R.id.ll_community);
        private LinearLayout llShareLife = (LinearLayout) findView(R.id.ll_share_life);
        private LinearLayout llInformation = (LinearLayout) findView(R.id.ll_information);
        private LinearLayout llRecommend = (LinearLayout) findView(R.id.ll_recommend);

        public ViewHolder(View view) {
            super(view);
        }
    }

    private void openFragment(BaseFragment fragment) {
        // With no owning fragment set, the click is dropped without any feedback.
        if (mFragment != null) {
            mFragment.startFragment(fragment);
        }
    }

    private boolean checkLogin() {
        if (mFragment != null) {
            // The owning fragment decides login state. Without one, gated entries stay closed.
            return mFragment.checkLogin();
        }
        return false;
    }

    // 轮播图的本地图片资源
    class ImageBean {
        /**
         * Drawable resource id that the carousel loader sets on each slide's image view.
         */
        int imageRes;

        public ImageBean(int imageRes) {
            this.imageRes = imageRes;
        }
    }
}
