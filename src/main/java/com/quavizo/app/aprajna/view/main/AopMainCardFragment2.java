/*
 * Shows an ad carousel, a horizontal list ordered by "hot" and a vertical list ordered by "new",
 * each holding page 1 with 12 entries. initData creates the adapters, and onLazyInitView then
 * calls loadData, which sends the three requests independently. Each callback replaces only its
 * own view's content. Tapping a banner jumps through JumpHelper. Tapping a row in either list
 * opens that row's game detail page. No selection state is kept between clicks.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard2DisItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard2NewItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;

public class AopMainCardFragment2 extends BaseFragment<AopMainGetAccountViewModel> {

    private Banner banner;
    private RecyclerView topList;
    private RecyclerView newList;

    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter newAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_card_2;
    }

    @Override
    public int getTopBarId() {
        return R.id.top_bar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
    }

    /**
     * Must run before loadData, because the list callbacks write straight into topAdapter and
     * newAdapter.
     */
    private void initViews() {
        banner = (Banner) findView(R.id.banner);
        topList = (RecyclerView) findView(R.id.recyclerView);
        newList = (RecyclerView) findView(R.id.recyclerView2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topList.setLayoutManager(layoutManager);
        // Both lists render AopGameInfoVo items, each with its own holder, so each list has its
        // own row layout.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard2DisItemHolder(_mActivity))
                .build()
                .setTag(R.id.ll_null_data_container, this)
                .setTag(R.id.ll_net_error_container, this);
        topList.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(this::onTopItemClick);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(_mActivity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        newList.setLayoutManager(layoutManager2);
        newAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard2NewItemHolder(_mActivity))
                .build()
                .setTag(R.id.ll_null_data_container, this)
                .setTag(R.id.ll_net_error_container, this);
        newList.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(this::onNewItemClick);
    }

    /**
     * The three requests do not depend on each other. A failed or empty response leaves the
     * matching view as it was, except the banner, which is hidden.
     */
    private void loadData() {
        if (viewModel != null) {
            // Asks for the ad list by a fixed key. A null or empty list hides the banner and
            // returns before any setup.
            viewModel.queryAccountByName("186", new ResultCallback<AdSwiperListVo>() {

                @Override
                public void onSuccess(AdSwiperListVo data) {
                    if (data.getData() == null || data.getData().size() == 0) {
                        banner.setVisibility(View.GONE);
                        return;
                    }

                    banner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    if (layoutParams != null) {
                        // 按 317:151 的宽高比设置轮播图高度
                        int width = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 28f);
                        // The height keeps a 317:151 ratio with integer truncation. Example: a 720
                        // px screen with 28 dp equal to 56 px gives width 664, and 664 * 151 / 317
                        // = 316 px.
                        layoutParams.height = (int) (width * 151 / 317);
                        banner.setLayoutParams(layoutParams);
                    }

                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object o, ImageView imageView) {
                            // The cast holds because the banner receives this same ad list through
                            // setImages.
                            AdSwiperListVo.AdSwiperBean adBean = (AdSwiperListVo.AdSwiperBean) o;
                            Glide.with(_mActivity)
                                    .asBitmap()
                                    .load(adBean.getPic())
                                    .placeholder(R.mipmap.img_placeholder_v_load)
                                    .error(R.mipmap.img_placeholder_v_load)
                                    .transform(new RoundedCornerTransform(_mActivity, 10))
                                    .into(imageView);
                        }
                    });

                    banner.setImages(data.getData());
                    banner.setBannerAnimation(Transformer.Default);
                    //设置是否自动轮播（不设置则默认自动）
                    banner.isAutoPlay(true);
                    // Two seconds between automatic page turns.
                    banner.setDelayTime(2000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    // The lambda captures this response, so a tapped position indexes the list the
                    // banner is showing.
                    banner.setOnBannerListener(position -> onBannerClicked(data, position));
                    banner.start();
                }
            });
        }

        if (viewModel != null) {
            // Parameters for the "hot" list include a kw entry. The "new" request below sends the
            // same keys but without kw.
            Map<String, String> params = new TreeMap<>();
            params.put("order", "hot");
            params.put("page", String.valueOf(1));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("kw", "0.1");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // clearItems before addAll makes this a full replacement, so a repeated
                        // response does not duplicate rows.
                        topAdapter.clearItems();
                        topAdapter.addAll(data.getData());
                        topAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (viewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("order", "new");
            params.put("page", String.valueOf(1));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // Same replacement for the vertical list. An empty or null response keeps
                        // whatever rows were already shown.
                        newAdapter.clearItems();
                        newAdapter.addAll(data.getData());
                        newAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Builds jump info from the tapped ad's page type and parameter and hands it to JumpHelper. A
     * null entry or a detached activity does nothing.
     */
    private void onBannerClicked(AdSwiperListVo data, int position) {
        AdSwiperListVo.AdSwiperBean adBean = (AdSwiperListVo.AdSwiperBean) data.getData().get(position);
        if (adBean == null) {
            return;
        }
        if (_mActivity == null) {
            return;
        }
        AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(adBean.getPage_type(), adBean.getParam());
        JumpHelper jumpHelper = new JumpHelper(_mActivity);
        jumpHelper.jump(jumpInfoBean);
    }

    /**
     * Uses the game id of the tapped row itself. Items that are not AopGameInfoVo are ignored.
     */
    private void onTopItemClick(View view, int position, Object data) {
        if (data instanceof AopGameInfoVo) {
            AopGameInfoVo vo = (AopGameInfoVo) data;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1, 2));
        }
    }

    /**
     * Same handling as the horizontal list: the tapped row's game id opens its detail page.
     */
    private void onNewItemClick(View view, int position, Object data) {
        if (data instanceof AopGameInfoVo) {
            AopGameInfoVo vo = (AopGameInfoVo) data;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1, 2));
        }
    }

    /**
     * Arguments are an empty Bundle, because the screen reads nothing from its arguments.
     */
    public static AopMainCardFragment2 newInstance() {
        AopMainCardFragment2 fragment = new AopMainCardFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Data loading waits until the fragment's lazy-init point, which comes after initData has set
     * up the lists and adapters.
     */
    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    @Override
    protected void onReload() {
        super.onReload();
    }

    @Override
    public Object getStatKey() {
        return null;
    }
}
