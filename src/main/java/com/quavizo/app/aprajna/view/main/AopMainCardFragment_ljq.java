/*
 * Shows a home card page with an image banner, a horizontal list of hot games and a vertical list
 * of new games. initView binds the views and builds one adapter per list, then initData runs
 * loadHomeData, which sends three separate requests through the view model. Each success callback
 * fills only its own widget, so the three results do not depend on one another. A banner tap goes
 * to JumpHelper, and a game tap opens the game detail fragment for that game's id. The views must
 * be bound before any callback runs, because the callbacks write to banner, hotAdapter and
 * newAdapter.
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
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard2DisItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard2NewItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;

/**
 * @description: 首页-卡片Fragment
 **/
public class AopMainCardFragment_ljq extends BaseFragment<AopMainGetAccountViewModel> {
    @Override
    public Object getEventKey() {
        return null;
    }

    @Override
    public int getContentResId() {
        return 2131298352;
    }

    @Override
    public int getLayoutResId() {
        return 2131493014;
    }

    /**
     * Attaches an empty argument Bundle, so the fragment takes no parameters.
     */
    public static AopMainCardFragment_ljq newInstance() {
        AopMainCardFragment_ljq fragment = new AopMainCardFragment_ljq();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in initViews and then set up entirely inside the banner request callback.
     */
    private Banner banner;

    private RecyclerView hotRecycler;
    private RecyclerView newRecycler;

    /**
     * Both adapters are filled only by the request callbacks in loadHomeData, which clear the old
     * items before they add the new ones.
     */
    private BaseRecyclerAdapter hotAdapter;
    private BaseRecyclerAdapter newAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        // The content state is shown at once; the banner and both lists fill in later, as each
        // request returns.
        showSuccess();
    }

    private void initViews() {

        banner = (Banner) findViewById(R.id.banner);

        hotRecycler = (RecyclerView) findViewById(R.id.recycler_hot);
        newRecycler = (RecyclerView) findViewById(R.id.recycler_new);

        // Each RecyclerView gets its own LayoutManager, because one manager instance cannot serve
        // two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(linearLayoutManager);
        // Only AopGameInfoVo items have a bound holder here. The fragment is stored as a tag under
        // both ids on the adapter.
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard2DisItemHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.xrecyclerview_bottom_layout, this)
                .setTag(R.id.xrecyclerview_header_layout, this);
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position, data) -> onHotGameClicked(view, position, data));

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(_mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        newRecycler.setLayoutManager(linearLayoutManager2);
        newAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard2NewItemHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.xrecyclerview_bottom_layout, this)
                .setTag(R.id.xrecyclerview_header_layout, this);
        newRecycler.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener((view, position, data) -> onNewGameClicked(view, position, data));
    }


    @Override
    protected void initData() {
        super.initData();
        loadHomeData();
    }

    @Override
    protected void onDataReload() {
        super.onDataReload();
    }

    private void loadHomeData() {
        if (mViewModel != null) {
            // The string "186" is passed to the query as it stands.
            mViewModel.queryAccountByName("186", new ResultCallback<AdSwiperListVo>() {
                @Override
                public void onSuccess(AdSwiperListVo data) {
                    // A null or empty list hides the banner and returns before any banner setup,
                    // so start is never called in that case.
                    if (data.getData() == null || data.getData().size() == 0) {
                        banner.setVisibility(View.GONE);
                        return;
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                        if (layoutParams != null) {
                            // The height keeps a 317:151 width-to-height ratio after a 28dp margin
                            // is taken off the screen width. For example, at 1080px and density 3,
                            // 28dp is 84px, so the width is 996 and the height is 996*151/317 =
                            // 474. Multiplying before dividing keeps the integer result exact
                            // enough.
                            int screenWidth = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 28f);
                            layoutParams.height = screenWidth * 151 / 317;
                            banner.setLayoutParams(layoutParams);
                        }
                    }


                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    // Each path is one element of the list passed to setImages below, so the cast
                    // to AdSwiperBean matches that list's element type.
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            AdSwiperListVo.AdSwiperBean bean = (AdSwiperListVo.AdSwiperBean) path;
                            Glide.with(_mActivity)
                                    .asBitmap()
                                    .load(bean.getPic())
                                    .placeholder(R.mipmap.img_placeholder_v_load)
                                    .error(R.mipmap.img_placeholder_v_load)
                                    .transform(new RoundedCornerTransform(_mActivity, 10))
                                    .into(imageView);
                        }
                    });
                    //设置图片集合
                    banner.setImages(data.getData());
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.Default);
                    //设置自动轮播
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(2000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    // The listener's position indexes the same data list the images came from.
                    banner.setOnBannerListener(position -> {
                        onBannerClicked(data, position);
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }
            });
        }

        //热门游戏
        if (mViewModel != null) {
            // TreeMap keeps the request parameters sorted by key.
            Map<String, String> map = new TreeMap<>();
            map.put("order", "hot");
            map.put("page", String.valueOf(1));
            map.put("pagecount", String.valueOf(12));
            map.put("list_type", "game_list");
            map.put("kw", "0.1");
            map.put("need_list", "1");

            mViewModel.submitAccountQuery(map, new ResultCallback<AopGameListVo>() {
                @Override
                public void onSuccess(AopGameListVo data) {
                    // A null or empty response leaves the current hot items in place, because
                    // clearItems runs only when there is data.
                    if (data.getData() != null && data.getData().size() > 0) {
                        //reset
                        hotAdapter.clearItems();
                        List<AopGameInfoVo> srcData = data.getData();
                        List<GameInfoVo> listData = new ArrayList<>();
                        for (GameInfoVo gameInfoVo : srcData) {
                            // Two fixed game ids are dropped from the hot list before display.
                            if (gameInfoVo.getGameid() != 14792 && gameInfoVo.getGameid() != 15042) {
                                listData.add(gameInfoVo);
                            }
                        }
                        hotAdapter.addAll(listData);
                        // A full refresh is needed, because the whole item set was replaced.
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        //新游上线
        if (mViewModel != null) {
            // The same request shape as the hot list, but ordered by "new" and without the "kw"
            // parameter.
            Map<String, String> map = new TreeMap<>();
            map.put("order", "new");
            map.put("page", String.valueOf(1));
            map.put("pagecount", String.valueOf(12));
            map.put("list_type", "game_list");
            map.put("need_list", "1");

            mViewModel.submitAccountQuery(map, new ResultCallback<AopGameListVo>() {
                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        //reset
                        newAdapter.clearItems();
                        List<AopGameInfoVo> srcData = data.getData();
                        List<GameInfoVo> listData = new ArrayList<>();
                        for (GameInfoVo gameInfoVo : srcData) {
                            // One fixed game id is dropped from the new-games list.
                            if (gameInfoVo.getGameid() != 15464) {
                                listData.add(gameInfoVo);
                            }
                        }
                        newAdapter.addAll(listData);
                        newAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Turns the tapped banner entry's page_type and param into a jump bean and hands it to
     * JumpHelper.
     */
    private void onBannerClicked(AdSwiperListVo data, int position) {
        AdSwiperListVo.AdSwiperBean bean = data.getData().get(position);
        if (bean == null) {
            return;
        } else {
            // The jump needs the host activity, so the method stops if the fragment is detached.
            if (_mActivity == null) {
                return;
            }
            AppBaseJumpInfoBean appBaseJumpInfoBean = new AppBaseJumpInfoBean(bean.getPage_type(), bean.getParam());
            new JumpHelper(_mActivity).jump(appBaseJumpInfoBean);
        }
    }

    private void onHotGameClicked(View view, int position, Object data) {
        if (data instanceof AopGameInfoVo) {
            // AopGameInfoVo is a subtype of GameInfoVo, as the filter loops above show, so after
            // the instanceof test this cast always succeeds.
            GameInfoVo gameInfoVo = (GameInfoVo) data;
            // The hot and new lists open the detail page with the same extra arguments, 1 and 2.
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(gameInfoVo.getGameid(), 1, 2));
        }
    }

    private void onNewGameClicked(View view, int position, Object data) {
        if (data instanceof AopGameInfoVo) {
            GameInfoVo gameInfoVo = (GameInfoVo) data;
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(gameInfoVo.getGameid(), 1, 2));
        }
    }
}
