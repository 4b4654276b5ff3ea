/*
 * Shows a coupon page made of a top game block, a horizontal row of genre tabs and a paged coupon
 * list inside an AppBarLayout. initData loads the top games, seeds the tab list with a fixed first
 * tab, loads the genres that are added after it, and requests the first coupon page. The shared
 * fields page and selectedGenreId drive every coupon request. Pull-to-refresh and a genre tap
 * reset page to 1, and load-more raises it by one. Page 1 replaces the coupon list, and later
 * pages append to it.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopCouponInfoVo;
import com.quavizo.app.aprajna.data.AopCouponListVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopCoupon1topItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon1GenreHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon1ListItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

/**
 * @description: 首页-优惠券Fragment
 **/
public class AopMainCouponFragment1 extends BaseFragment<AopMainGetAccountViewModel> {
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
        return 2131493015;
    }

    public static AopMainCouponFragment1 newInstance() {
        AopMainCouponFragment1 fragment = new AopMainCouponFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView topRecycler;
    private RecyclerView genreRecycler;
    private XRecyclerView couponRecycler;

    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter genreAdapter;
    private BaseRecyclerAdapter couponAdapter;

    private AppBarLayout appBarLayout;

    /**
     * Holds only the genres from the latest genre response, without the fixed first tab.
     */
    ArrayList<AopSelectVo> genreList;

    /**
     * The tab model list: index 0 is always the fixed "新游" tab, followed by the loaded genres. It
     * stays null until initData creates it, and both loadGenres and onGenreClicked rely on that.
     */
    ArrayList<AopSelectVo> selectedGenres = null;

    /**
     * Null means the coupon request carries no genre_id filter.
     */
    String selectedGenreId = null;

    /**
     * The 1-based page sent with the next coupon request; 1 also tells the success callback to
     * replace the list instead of appending.
     */
    int page = 1;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        showSuccess();
    }

    private void initViews() {
        couponRecycler = (XRecyclerView) findViewById(R.id.xRecyclerView);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        View btnTop = findViewById(R.id.btn_top);
        // Jumps back to the start of the coupon list and re-expands the app bar.
        btnTop.setOnClickListener(v -> {
            scrollToTop(v);
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(_mActivity);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        couponRecycler.setLayoutManager(linearLayoutManager1);
        // Besides coupons, this adapter can show an EmptyDataVo placeholder row when the first
        // page has no data.
        couponAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopCouponInfoVo.class, new AopMainCoupon1ListItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.xrecyclerview_bottom_layout, this)
                .setTag(R.id.xrecyclerview_header_layout, this);
        couponRecycler.setAdapter(couponAdapter);

        topRecycler = (RecyclerView) findViewById(R.id.recycler_top);
        genreRecycler = (RecyclerView) findViewById(R.id.recycler_genre);
        // Nested scrolling is switched off for this list, so it does not dispatch its scrolls as
        // nested scrolls to its parent.
        topRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(_mActivity);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);

        topRecycler.setLayoutManager(linearLayoutManager2);
        // The holder is bound to AopGameListVo, so the whole top game list is shown as a single
        // item.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameListVo.class, new AopCoupon1topItemHolder(_mActivity))
                .build()
                .setTag(R.id.xrecyclerview_bottom_layout, this)
                .setTag(R.id.xrecyclerview_header_layout, this);
        topRecycler.setAdapter(topAdapter);

        genreRecycler.setNestedScrollingEnabled(false);
        //加入水平布局管理器 用来设置内部RecyclerView水平滚动

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(_mActivity);
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager3.setSmoothScrollbarEnabled(true);

        genreRecycler.setLayoutManager(linearLayoutManager3);
        genreAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopSelectVo.class, new AopMainCoupon1GenreHolder(_mActivity))
                .build()
                .setTag(R.id.xrecyclerview_bottom_layout, this)
                .setTag(R.id.xrecyclerview_header_layout, this);
        genreRecycler.setAdapter(genreAdapter);
        genreAdapter.setOnItemClickListener((view, position, data) -> onGenreClicked(view, position, data));


        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (page < 0) {
                    return;
                }
                // The page is raised before loadCoupons, because loadCoupons reads the field at
                // request time.
                ++page;
                loadCoupons();
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback clear the old items before it adds the
                // fresh ones.
                page = 1;
                loadCoupons();
            }
        });

        couponAdapter.setOnItemClickListener((view, position, data) -> onCouponClicked(view, position, data));
    }

    @Override
    protected void initData() {
        super.initData();
        reloadTopGames();

        // The tab list must exist before loadGenres runs, because its callback appends to it.
        // Seeding the fixed tab first keeps it at index 0.
        selectedGenres = new ArrayList<>();
        AopSelectVo vo0 = new AopSelectVo();
        vo0.setGenre_name("新游");
        vo0.setClick(true);
        selectedGenres.add(vo0);

        loadGenres();

        // The first request uses page 1 and no genre filter.
        loadCoupons();
    }

    @Override
    protected void onDataReload() {
        super.onDataReload();
    }

    private void loadTopGames() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(15));

        // Every outcome of this request (failure, completion or success) calls showSuccess.
        mViewModel.submitAccountFilter(map, new ResultCallback<AopGameListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(AopGameListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    // The whole list is wrapped in one new object, which becomes the adapter's
                    // single item.
                    AopGameListVo vo = new AopGameListVo();
                    vo.setData(data.getData());
                    topAdapter.clearItems();
                    topAdapter.addItem(vo);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadCoupons() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(12));
        // The genre filter is added only when a tab other than the first is selected.
        if (selectedGenreId != null) {
            map.put("genre_id", selectedGenreId);
        }

        mViewModel.submitAccountOrder(map, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                // Both the load-more and refresh indicators are ended, whichever action started
                // the request.
                if (couponRecycler != null) {
                    couponRecycler.loadMoreComplete();
                    couponRecycler.refreshComplete();
                }
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                showSuccess();
                // A response that is not OK shows its message as an error toast and leaves the
                // list unchanged.
                if (data.isStateOK()) {

                    // A non-null data list is added as it is, even when it is empty.
                    if (data.getData() != null) {
                        if (page == 1) {
                            couponAdapter.clearItems();
                        }
                        couponAdapter.addAll(data.getData());
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            couponAdapter.clearItems();
                            couponAdapter.addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }
                        couponRecycler.setNoMore(true);
                        couponAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showError(_mActivity, data.getMsg());
                }
            }
        });
    }

    private void loadGenres() {
        if (mViewModel != null) {
            mViewModel.getGameHallList(new ResultCallback<NewGameNavigationListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onSuccess(NewGameNavigationListVo data) {
                    // Rebuilt from the response every time, with every new tab starting out
                    // unselected.
                    genreList = new ArrayList<>();
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        List<GameNavigationVo> list = data.getData().getGenre_list();

                        for (GameNavigationVo vo : list) {
                            AopSelectVo selectVo = new AopSelectVo();
                            selectVo.setGenre_name(vo.getGenre_name());
                            selectVo.setGenre_id(vo.getGenre_id());
                            selectVo.setClick(false);
                            genreList.add(selectVo);
                        }
                        // The genres go after the fixed first tab, so adapter positions match the
                        // indices of selectedGenres, which onGenreClicked relies on.
                        selectedGenres.addAll(genreList);
                        genreAdapter.addAll(selectedGenres);
                        genreAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    private void reloadTopGames() {
        loadTopGames();
    }

    private void scrollToTop(View v) {
        couponRecycler.scrollToPosition(0);
        // The app bar expands without animation so the header shows at once.
        appBarLayout.setExpanded(true, false);
    }

    private void onGenreClicked(View view, int position, Object data) {
        if (data instanceof AopSelectVo) {
            AopSelectVo selectvo = (AopSelectVo) data;
            // Only one tab is highlighted: all flags are cleared first, and then the tapped
            // position is set.
            for (int i = 0; i < selectedGenres.size(); i++) {
                selectedGenres.get(i).setClick(false);
            }
            selectedGenres.get(position).setClick(true);
            // The adapter is refilled from selectedGenres so the highlight change is shown.
            genreAdapter.clearItems();
            genreAdapter.addAll(selectedGenres);
            genreAdapter.notifyDataSetChanged();

            // Resetting the page makes the next coupon response replace the list.
            page = 1;
            //新游
            if (position != 0) {
                selectedGenreId = "" + selectvo.getGenre_id();
            } else {
                selectedGenreId = null;
            }
            loadCoupons();
        }
    }

    private void onCouponClicked(View view, int position, Object data) {
        if (data instanceof AopCouponInfoVo) {
            AopCouponInfoVo couponInfoVo = (AopCouponInfoVo) data;

            // The coupon's game id arrives as a string and is parsed to an int. The detail page is
            // opened with the extra arguments 1 and 1.
            _mActivity.start(AopGameDetailInfoFragment.newInstance(Integer.parseInt(couponInfoVo.getGameid()), 1, 1));
        }
    }

}
