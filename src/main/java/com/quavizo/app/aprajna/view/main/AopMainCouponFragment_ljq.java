/*
 * Shows a coupon screen built from three lists: a hot-games block, a horizontal genre strip and a
 * paged, pull-to-refresh coupon list. On lazy load it requests hot games, genres and a first
 * unfiltered coupon page one after another. When the genres arrive, the first matching genre is
 * selected and coupons are reloaded filtered by its id. The fields page and genreId are shared
 * state that loadCoupons reads and that refresh, load-more, genre clicks and the genre response
 * write. Tapping a coupon opens that game's detail screen.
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
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopCoupon1topItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon1GenreHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon1ListItemHolder_ljq;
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
import java.util.regex.Pattern;

import app.util.ToastUtils;

public class AopMainCouponFragment_ljq extends BaseFragment<AopMainGetAccountViewModel> {
    private RecyclerView gameRecycler;
    private RecyclerView genreRecycler;
    private XRecyclerView couponRecycler;
    private BaseRecyclerAdapter gameAdapter;
    private BaseRecyclerAdapter genreAdapter;
    private BaseRecyclerAdapter couponAdapter;
    private AppBarLayout appBarLayout;

    /**
     * Genres from the last genre response that passed the keyword filter.
     */
    ArrayList<AopSelectVo> genreList;

    /**
     * Backing list for the genre strip, and the list that click positions index into. It stays
     * null until lazyLoad creates it, so the genre response and genre clicks depend on lazyLoad
     * running first.
     */
    ArrayList<AopSelectVo> selectedGenres = null;

    /**
     * Id of the selected genre as a string. While null, loadCoupons sends no genre_id parameter.
     */
    String genreId = null;

    /**
     * One-based page number for the next coupon request. A value of 1 means the response replaces
     * the list, and a larger value means it is appended.
     */
    int page = 1;

    @Override
    public Object getViewModel() {
        return null;
    }

    @Override
    public int getTitleId() {
        return R.id.headerTV;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_coupon_ljq;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        // Hidden here once the views are wired up, before any request has been made.
        hideLoading();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refreshHotGames();
        // Created before loadGenres is called, because the genre callback appends into this list.
        selectedGenres = new ArrayList<AopSelectVo>();
        loadGenres();
        // Runs with genreId still null, so this first page is unfiltered until the genre response
        // triggers a filtered reload.
        loadCoupons();
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
    }

    private void initViews() {
        couponRecycler = findViewById(R.id.xr_coupon);
        appBarLayout = findViewById(R.id.mainAppBarLayout);
        findViewById(R.id.topIcon).setOnClickListener((view) -> {
            this.scrollToTop(view);
        });
        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(_mActivity);
        couponLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecycler.setLayoutManager(couponLayoutManager);
        // Each adapter binds item classes to holders, so one adapter can show coupon rows and an
        // empty-state placeholder. All three adapters also store this fragment under the same two
        // tag keys.
        this.couponAdapter = (new BaseRecyclerAdapter.Builder())
                .bind(AopCouponInfoVo.class, new AopMainCoupon1ListItemHolder_ljq(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this)
                .setTag(2131298406, this);
        couponRecycler.setAdapter(this.couponAdapter);

        gameRecycler = findViewById(R.id.rv_games);
        genreRecycler = findViewById(R.id.rv_genre);
        // Turns off nested scrolling for this list, so it does not send nested scroll events to
        // its parent.
        gameRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        gameRecycler.setLayoutManager(mLayoutManager);
        this.gameAdapter = (new BaseRecyclerAdapter.Builder())
                .bind(AopGameListVo.class, new AopCoupon1topItemHolder_ljq(_mActivity))
                .build()
                .setTag(2131298388, this)
                .setTag(2131298406, this);
        gameRecycler.setAdapter(this.gameAdapter);

        genreRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager hLayoutManager = new LinearLayoutManager(_mActivity);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hLayoutManager.setSmoothScrollbarEnabled(true);
        genreRecycler.setLayoutManager(hLayoutManager);
        this.genreAdapter = (new BaseRecyclerAdapter.Builder())
                .bind(AopSelectVo.class, new AopMainCoupon1GenreHolder_ljq(_mActivity))
                .build()
                .setTag(2131298388, this)
                .setTag(2131298406, this);
        genreRecycler.setAdapter(this.genreAdapter);
        genreAdapter.setOnItemClickListener((view, i, o) -> {
            this.onGenreClicked(view, i, o);
        });

        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the list and reset the no-more
                // state.
                page = 1;
                loadCoupons();
            }

            @Override
            public void onLoadMore() {
                if (page < 0) {
                    return;
                }
                // Advances before the request, and onFail rolls it back. For example, page 3
                // failing goes back to 2, so the next load-more asks for page 3 again.
                page += 1;
                loadCoupons();
            }
        });

        couponAdapter.setOnItemClickListener((view, i, o) -> {
            this.onCouponClicked(view, i, o);
        });
    }

    private void loadHotGames() {
        if (HttpClient == null) {
            return;
        }
        // TreeMap iterates its keys in sorted order: page, then pagecount.
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(15));
        HttpClient.submitAccountFilter(params, new ResultCallback<AopGameListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is dismissed at start as well as in onFail and onSuccess.
                hideLoading();
            }

            @Override
            public void onFail() {
                super.onFail();
                hideLoading();
            }

            @Override
            public void onSuccess(AopGameListVo data) {
                hideLoading();
                // A null or empty result leaves the hot-games block as it was.
                if (null != data.getData() && data.getData().size() > 0) {
                    AopGameListVo ndata = new AopGameListVo();
                    List<AopGameInfoVo> alist = data.getData();
                    List<AopGameInfoVo> blist = new ArrayList<AopGameInfoVo>();
                    // Leave these games out of the hot list
                    for (AopGameInfoVo gdata : alist) {
                        // Games whose id matches one of these fixed values are skipped, and every
                        // other game is kept in its original order.
                        if (gdata.getGameid() == 14792 || gdata.getGameid() == 14817 || gdata.getGameid() == 14447 || gdata.getGameid() == 15042 || gdata.getGameid() == 14795 || gdata.getGameid() == 15140 || gdata.getGameid() == 15464) {

                        } else {
                            blist.add(gdata);
                        }
                    }
                    // The filtered games are wrapped in a single list object and added as one
                    // adapter item, so one holder draws the whole block.
                    ndata.setData(blist);
                    gameAdapter.clearItems();
                    gameAdapter.addItem(ndata);
                    gameAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadCoupons() {
        if (HttpClient == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(12));
        // Adds the genre filter only after a genre has been chosen by the genre response or a
        // click.
        if (null != genreId) {
            params.put("genre_id", genreId);
        }
        HttpClient.submitAccountOrder(params, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onFail() {
                super.onFail();
                hideLoading();
                // Undoes the increment from onLoadMore so the failed page is requested again. Page
                // 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                if (couponRecycler != null) {
                    // Both completion calls are made because the request may have come from either
                    // a refresh or a load-more.
                    couponRecycler.loadMoreComplete();
                    couponRecycler.refreshComplete();
                }
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                hideLoading();
                if (couponRecycler != null) {
                    couponRecycler.loadMoreComplete();
                    couponRecycler.refreshComplete();
                }
                if (data.isStateOK()) {
                    if (data.getData() != null) {
                        // A first page replaces the old items and re-enables load-more, while
                        // later pages are appended.
                        if (page == 1) {
                            couponAdapter.clearItems();
                            couponRecycler.setNoMore(false);
                        }
                        couponAdapter.addAll(data.getData());
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        // With no data on page 1, the list shows only the empty placeholder. On
                        // later pages existing items stay. Either way load-more is switched off.
                        if (page == 1) {
                            couponAdapter.clearItems();
                            couponAdapter.addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }
                        couponRecycler.setNoMore(true);
                        couponAdapter.notifyDataSetChanged();
                    }
                } else {
                    // When the state is not OK, the server message is shown as an error and the
                    // list is left unchanged.
                    ToastUtils.showError(_mActivity, data.getMsg());
                }
            }
        });
    }

    private void loadGenres() {
        if (null != HttpClient) {
            HttpClient.getGameHallList(new ResultCallback<NewGameNavigationListVo>() {
                @Override
                public void onFail() {
                    super.onFail();
                }

                @Override
                public void onSuccess(NewGameNavigationListVo data) {
                    // Rebuilt on each response, so it holds only the latest filtered genres.
                    genreList = new ArrayList<>();
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        for (GameNavigationVo item : data.getData().getGenre_list()) {
                            AopSelectVo vo = new AopSelectVo();
                            Pattern pt = Pattern.compile("GM|传奇|卡牌|回合|武侠|动漫|养成|即时|军事|格斗|策略|SLG|体育");
                            vo.setGenre_name(item.getGenre_name());
                            vo.setGenre_id(item.getGenre_id());
                            vo.setClick(false);
                            // find() matches a keyword anywhere in the name, so a name containing
                            // any listed alternative passes.
                            if (pt.matcher(item.getGenre_name()).find()) {
                                genreList.add(vo);
                            }
                        }
                        // With no matching genre, genreId keeps its previous value and no filtered
                        // reload happens.
                        if (genreList.size() > 0) {
                            genreList.get(0).setClick(true);
                            // Appending "" turns the id into a string for the request parameter.
                            genreId = genreList.get(0).getGenre_id() + "";
                            page = 1;
                            loadCoupons();
                        }
                        // The filtered genres are appended to selectedGenres and then to the
                        // adapter, keeping the adapter positions aligned with the selectedGenres
                        // indices used by clicks.
                        selectedGenres.addAll(genreList);
                        genreAdapter.addAll(selectedGenres);
                        genreAdapter.notifyDataSetChanged();

                    }
                }
            });
        }
    }

    private void refreshHotGames() {
        loadHotGames();
    }

    private void scrollToTop(View view) {
        couponRecycler.scrollToPosition(0);
        // Expands the app bar without animation, so the header shows again along with the top of
        // the list.
        appBarLayout.setExpanded(true, false);
    }

    private void onGenreClicked(View view, int i, Object o) {
        if (o instanceof AopSelectVo) {
            // Every flag is cleared and only position i is set, so exactly one genre is marked as
            // clicked.
            for (int j = 0; j < this.selectedGenres.size(); j++) {
                this.selectedGenres.get(j).setClick(false);
            }
            this.selectedGenres.get(i).setClick(true);

            // The adapter is refilled from selectedGenres so the new highlight is drawn.
            genreAdapter.clearItems();
            genreAdapter.addAll(selectedGenres);
            genreAdapter.notifyDataSetChanged();
            // Page 1 makes the filtered response replace the current coupon list.
            page = 1;
            genreId = ((AopSelectVo) o).getGenre_id() + "";

            loadCoupons();
        }
    }

    private void onCouponClicked(View view, int i, Object o) {
        if (o instanceof AopCouponInfoVo) {
            AopCouponInfoVo vo = (AopCouponInfoVo) o;
            // The coupon's game id is a string. Integer.parseInt throws NumberFormatException if
            // it is not numeric.
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(Integer.parseInt(vo.getGameid()), 1, 1));
        }
    }

    public static AopMainCouponFragment_ljq newInstance() {
        AopMainCouponFragment_ljq fragment = new AopMainCouponFragment_ljq();
        // The fragment is given an empty arguments bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
