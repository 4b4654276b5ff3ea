/*
 * Builds a coupon page: a vertical list with a scrolling header that holds a banner, a featured
 * game, a row of games that have coupons and the coupon amount of the game picked in that row.
 * onLoadData starts three independent requests: the banner, a game list and a hot-games list. The
 * game-list result fills the main list with game rows, puts its first game in the header and then
 * fires four coupon-page requests, whose filtered coupons collect in couponList and are appended
 * below the game rows once onCouponPageDone has counted all four. The hot-games result fills the
 * horizontal row, marks its first game selected and loads that game's coupon amount; tapping
 * another game in the row repeats this for it. Callbacks share gameList, couponList,
 * couponPageCount and selectedGameId, and they write straight into the header views, so initViews
 * must have run first.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.aprajna.data.AopCouponInfoVo;
import com.quavizo.app.aprajna.data.AopCouponListVo;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.data.AopNewGameCouponItemVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopCoupon2ImgHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon2List648temHolder1_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon2List648temHolder_ljq;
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
import app.util.ToastUtils;

public class AopMainCouponFragment2_ljq extends BaseFragment<AopMainGetAccountViewModel> {

    /**
     * Main vertical list; the inflated header is added as its header view, so the banner, game row
     * and coupon summary scroll together with the rows.
     */
    private XRecyclerView couponRecycler;
    /**
     * Horizontal row inside the header that shows the games kept by loadHotGames.
     */
    private RecyclerView gameListView;
    private BaseRecyclerAdapter gameAdapter;
    /**
     * Holds two item types in one list: game rows from loadGameList first, then coupon rows
     * appended by onCouponPageDone.
     */
    private BaseRecyclerAdapter couponAdapter;
    private TextView couponConditionText;
    private TextView gameNameText;
    private TextView gameTitleText;
    private TextView limitText;
    private TextView couponAmountText ;
    private TextView couponAmountTextTop;
    private TextView couponCountText;
    private TextView couponExpireText;
    private ShapeableImageView gameIconView;
    private TextView otherGameNameText;
    /**
     * Inflated once in initViews and never replaced; every header widget lives in it, and
     * showGameHeader looks up its detail button here again on each call.
     */
    View headerView;
    private Banner banner;
    /**
     * Backing list for the game row; onGameSelected indexes it by adapter position, which works
     * because the row adapter is always refilled from exactly this list.
     */
    List<AopGameInfoVo> gameList = new ArrayList<>();
    /**
     * Counts finished coupon-page requests; onCouponPageDone appends the coupons once this passes
     * 3.
     */
    int couponPageCount = 0;

    /**
     * Coupons gathered from all four pages before any of them reach couponAdapter.
     */
    List<AopCouponInfoVo> couponList = new ArrayList<>();
    /**
     * Stays 0 until a game in the row is selected; openSelectedGame ignores clicks while it is 0.
     */
    int selectedGameId;

    /**
     * Finds and wires every view and adapter that the load callbacks write to, which is why
     * onViewCreated calls it before anything is loaded.
     */
    private void initViews() {
        couponRecycler = this.findViewById(R.id.rv_coupon);
        this.findViewById(R.id.iv_direction).setOnClickListener(this::scrollToTop);
        this.couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-to-refresh only ends the spinner right away; it reloads no data.
            public void onRefresh() {
                AopMainCouponFragment2_ljq.this.couponRecycler.refreshComplete();
            }

            public void onLoadMore() {
            }
        });
        // Paging is turned off, which is why onLoadMore is left empty.
        this.couponRecycler.setLoadingMoreEnabled(false);
        // Inflated without a parent because XRecyclerView attaches it itself as a header.
        this.headerView = View.inflate(this._mActivity, R.layout.aop_main_coupon_header2, (ViewGroup)null);
        this.couponRecycler.addHeaderView(this.headerView);
        this.banner  = this.headerView.findViewById(R.id.banner);
        this.gameListView = this.headerView.findViewById(R.id.rv_coupon_game);
        this.gameNameText = this.headerView.findViewById(R.id.tv_game_name);
        this.couponAmountText = this.headerView.findViewById(R.id.tv_amount);
        this.couponConditionText = this.headerView.findViewById(R.id.tv_amount_cont);
        this.couponAmountTextTop = this.headerView.findViewById(R.id.tv_amount_TOP);
        this.gameTitleText = this.headerView.findViewById(R.id.game_title_text);
        this.couponCountText = this.headerView.findViewById(R.id.game_coupons_count);
        this.couponExpireText = this.headerView.findViewById(R.id.game_coupons_expire_text);
        this.limitText = this.headerView.findViewById(R.id.limit_text);
        this.gameIconView = this.headerView.findViewById(R.id.game_icon);

        this.otherGameNameText = headerView.findViewById(R.id.tv_game_name_other);
        // The select-game button opens the detail page of whichever game selectedGameId currently
        // holds.
        headerView.findViewById(R.id.iv_select_game).setOnClickListener(this::openSelectedGame);
        LinearLayoutManager manager = new LinearLayoutManager(this._mActivity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        this.gameListView.setLayoutManager(manager);

        gameAdapter = (new BaseRecyclerAdapter.Builder())
                .bind(AopGameInfoVo.class, new AopCoupon2ImgHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.tv_loading_default,this)
                .setTag(R.id.tv_nodata,this)

                ;
        this.gameListView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(this::onGameSelected);


        // A grid with a span count of 1 lays the rows out as a single column.
        this.couponRecycler.setLayoutManager(new GridLayoutManager(this._mActivity, 1));
        // The adapter picks the holder by the item's class, so game rows and coupon rows each get
        // their own layout in the same list.
        this.couponAdapter = (new BaseRecyclerAdapter.Builder())
                .bind(AopGameInfoVo.class, new AopMainCoupon2List648temHolder_ljq(this._mActivity))
                .bind(AopCouponInfoVo.class, new AopMainCoupon2List648temHolder1_ljq(this._mActivity))
                .build()
                .setTag(R.id.tv_loading_default, this)
                .setTag(R.id.tv_nodata, this);
        this.couponRecycler.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Fetches the coupon data of one game and shows only the first entry of its data list in the
     * header amount fields.
     */
    private void loadGameCoupons(int gameId){
        // Without a view model no request is made and the amount fields keep whatever they last
        // showed.
        if (mViewModel == null) {
            return;
        }
        ((AopMainGetAccountViewModel) this.mViewModel).queryAccountById(gameId, new ResultCallback<AopNewGameCouponItemVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Called when the request ends, so the page leaves its loading state even if
                // onSuccess shows nothing.
                showSuccess();
            }

            @Override
            public void onSuccess(AopNewGameCouponItemVo aopNewGameCouponItemVo) {
                // A null response is ignored, and an OK response with an empty data list leaves
                // the amount fields untouched.
                if (aopNewGameCouponItemVo != null) {
                    if (aopNewGameCouponItemVo.isStateOK()) {
                        if (aopNewGameCouponItemVo.getData()!=null && aopNewGameCouponItemVo.getData().size()>0) {
                            showCouponAmount(aopNewGameCouponItemVo.getData().get(0));
                        }
                    } else {
                        // A response whose state is not OK shows its server message as an error
                        // toast.
                        ToastUtils.showError(_mActivity, aopNewGameCouponItemVo.getMsg());
                    }
                }
            }
        });
    }
    /**
     * Loads the first 15 games; the result fills the main list and also triggers the four
     * coupon-page loads.
     */
    private void loadGameList() {
        if (mViewModel == null) {
            return;
        }
        // TreeMap keeps the request parameters ordered by key.
        Map<String, String> map = new TreeMap<>();

        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(15));
        ((AopMainGetAccountViewModel) mViewModel).submitAccountFilter(map,
                new ResultCallback<AopGameListVo>() {

                    // showSuccess is called from onFailure, onAfter and onSuccess alike, so the
                    // page leaves its loading state however the request ends.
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
                    public void onSuccess(AopGameListVo aopGameListVo) {
                        showSuccess();
                        if (aopGameListVo.getData() != null && aopGameListVo.getData()
                                .size() > 0) {
                            // the first game goes to the header; excluded game ids are skipped
                            List<AopGameInfoVo> tempList = new ArrayList<>();
                            for (int i = 0; i < aopGameListVo.getData().size(); i++) {
                                if(i!=0){
                                    // Example: with 15 games where the game at index 4 has an
                                    // excluded id, index 0 goes to the header, index 4 is dropped
                                    // and the other 13 become list rows.
                                    if(aopGameListVo.getData().get(i).getGameid()!=14792 && aopGameListVo.getData().get(i).getGameid()!=14817&&aopGameListVo.getData().get(i).getGameid()!=14447&&aopGameListVo.getData().get(i).getGameid()!=15042&&aopGameListVo.getData().get(i).getGameid()!=14795&&aopGameListVo.getData().get(i).getGameid()!=15140&&aopGameListVo.getData().get(i).getGameid()!=15464&&aopGameListVo.getData().get(i).getGameid()!=15476&&aopGameListVo.getData().get(i).getGameid()!=15679&&aopGameListVo.getData().get(i).getGameid()!=15581){
                                        tempList.add(aopGameListVo.getData().get(i));

                                    }

                                }

                            }

                            // The list is emptied first, so each successful reload replaces the
                            // game rows instead of adding to them.
                            couponAdapter.clearItems();
                            couponAdapter.addAll(tempList);
                            couponAdapter.notifyDataSetChanged();
                            // Index 0 is used here without a filter check, so the header game can
                            // have an id that the row filter would skip.
                            showGameHeader(aopGameListVo.getData().get(0));
                            // The four coupon pages are started only after the game rows are in
                            // place, so the coupons appended later land below them.
                            loadCouponPage1();
                            loadCouponPage2();
                            loadCouponPage3();
                            loadCouponPage4();
                        }
                    }
                });
    }
    /**
     * Requests coupon page 1 with 12 coupons per page; pages 2 to 4 use the same code with only
     * the page number changed.
     */
    private void loadCouponPage1() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();

        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(12));
        ((AopMainGetAccountViewModel)mViewModel).submitAccountOrder(map, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                // Every finished page counts toward the four, whether it failed, was empty or not.
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo customerPmVo) {
                showSuccess();
                // Coupon game ids are Strings here, while the game lists compare int ids.
                if (customerPmVo.getData() != null && customerPmVo.getData().size() > 0) {
                    List<AopCouponInfoVo> data=customerPmVo.getData();
                    List<AopCouponInfoVo> tempCustomerPmVo = new ArrayList<>();
                    for (AopCouponInfoVo aopCouponInfoVo : data){
                        // The literal is on the left of equals, so a coupon whose game id is null
                        // is never equal to an excluded id and is kept.
                        if(!"14792".equals(aopCouponInfoVo.getGameid()) && !"14817".equals(aopCouponInfoVo.getGameid())&& !"14447".equals(aopCouponInfoVo.getGameid())&& !"15042".equals(aopCouponInfoVo.getGameid())&& !"14795".equals(aopCouponInfoVo.getGameid())&& !"15140".equals(aopCouponInfoVo.getGameid())&& !"15464".equals(aopCouponInfoVo.getGameid())&& !"15476".equals(aopCouponInfoVo.getGameid())&& !"15679".equals(aopCouponInfoVo.getGameid())&& !"15581".equals(aopCouponInfoVo.getGameid())){
                            tempCustomerPmVo.add(aopCouponInfoVo);
                        }

                    }
                    // Coupons are only collected here; onCouponPageDone adds them to the adapter
                    // once all four pages have finished.
                    couponList.addAll(tempCustomerPmVo);
                }
            }
        });
    }

    private void loadCouponPage2() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();

        map.put("page", String.valueOf(2));
        map.put("pagecount", String.valueOf(12));
        ((AopMainGetAccountViewModel)mViewModel).submitAccountOrder(map, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo customerPmVo) {
                showSuccess();
                if (customerPmVo.getData() != null && customerPmVo.getData().size() > 0) {
                    List<AopCouponInfoVo> data=customerPmVo.getData();
                    List<AopCouponInfoVo> tempCustomerPmVo = new ArrayList<>();
                    for (AopCouponInfoVo aopCouponInfoVo : data){
                        if(!"14792".equals(aopCouponInfoVo.getGameid()) && !"14817".equals(aopCouponInfoVo.getGameid())&& !"14447".equals(aopCouponInfoVo.getGameid())&& !"15042".equals(aopCouponInfoVo.getGameid())&& !"14795".equals(aopCouponInfoVo.getGameid())&& !"15140".equals(aopCouponInfoVo.getGameid())&& !"15464".equals(aopCouponInfoVo.getGameid())&& !"15476".equals(aopCouponInfoVo.getGameid())&& !"15679".equals(aopCouponInfoVo.getGameid())&& !"15581".equals(aopCouponInfoVo.getGameid())){
                            tempCustomerPmVo.add(aopCouponInfoVo);
                        }

                    }
                    couponList.addAll(tempCustomerPmVo);
                }
            }
        });
    }

    private void loadCouponPage3() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();

        // "3" is the same String that String.valueOf(3) would give in the other pages.
        map.put("page", "3");
        map.put("pagecount", String.valueOf(12));
        ((AopMainGetAccountViewModel)mViewModel).submitAccountOrder(map, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo customerPmVo) {
                showSuccess();
                if (customerPmVo.getData() != null && customerPmVo.getData().size() > 0) {
                    List<AopCouponInfoVo> data=customerPmVo.getData();
                    List<AopCouponInfoVo> tempCustomerPmVo = new ArrayList<>();
                    for (AopCouponInfoVo aopCouponInfoVo : data){
                        if(!"14792".equals(aopCouponInfoVo.getGameid()) && !"14817".equals(aopCouponInfoVo.getGameid())&& !"14447".equals(aopCouponInfoVo.getGameid())&& !"15042".equals(aopCouponInfoVo.getGameid())&& !"14795".equals(aopCouponInfoVo.getGameid())&& !"15140".equals(aopCouponInfoVo.getGameid())&& !"15464".equals(aopCouponInfoVo.getGameid())&& !"15476".equals(aopCouponInfoVo.getGameid())&& !"15679".equals(aopCouponInfoVo.getGameid())&& !"15581".equals(aopCouponInfoVo.getGameid())){
                            tempCustomerPmVo.add(aopCouponInfoVo);
                        }

                    }
                    couponList.addAll(tempCustomerPmVo);
                }
            }
        });
    }

    private void loadCouponPage4() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();

        map.put("page", String.valueOf(4));
        map.put("pagecount", String.valueOf(12));
        ((AopMainGetAccountViewModel)mViewModel).submitAccountOrder(map, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo customerPmVo) {
                showSuccess();
                if (customerPmVo.getData() != null && customerPmVo.getData().size() > 0) {
                    List<AopCouponInfoVo> data=customerPmVo.getData();
                    List<AopCouponInfoVo> tempCustomerPmVo = new ArrayList<>();
                    for (AopCouponInfoVo aopCouponInfoVo : data){
                        if(!"14792".equals(aopCouponInfoVo.getGameid()) && !"14817".equals(aopCouponInfoVo.getGameid())&& !"14447".equals(aopCouponInfoVo.getGameid())&& !"15042".equals(aopCouponInfoVo.getGameid())&& !"14795".equals(aopCouponInfoVo.getGameid())&& !"15140".equals(aopCouponInfoVo.getGameid())&& !"15464".equals(aopCouponInfoVo.getGameid())&& !"15476".equals(aopCouponInfoVo.getGameid())&& !"15679".equals(aopCouponInfoVo.getGameid())&& !"15581".equals(aopCouponInfoVo.getGameid())){
                            tempCustomerPmVo.add(aopCouponInfoVo);
                        }

                    }
                    couponList.addAll(tempCustomerPmVo);
                }
            }
        });
    }
    /**
     * Loads page 1 of the hot-sorted game list, 15 games, and uses it to fill the header game row.
     */
    private void loadHotGames(){
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();


        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(15));
        map.put("list_type", "game_list");
        map.put("order", "hot");
        ((AopMainGetAccountViewModel) mViewModel).submitAccountSort(map, new ResultCallback<AopGameListVo>() {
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
            public void onSuccess(AopGameListVo aopGameListVo) {
                showSuccess();
                if (aopGameListVo.getData() != null && aopGameListVo.getData().size() > 0) {
                    // The row adapter is emptied before the new games are added back from
                    // gameList.
                    gameAdapter.clearItems();
                    // only games that have coupons and are not excluded
                    for(GameInfoVo game : aopGameListVo.getData()){
                        // A game is kept only if its coupon amount is above zero and its id is not
                        // in the excluded set.
                        if(game.getCoupon_amount() > 0f && game.getGameid()!=14792 && game.getGameid()!=14817&&game.getGameid()!=14447&&game.getGameid()!=15042&&game.getGameid()!=14795&&game.getGameid()!=15140&&game.getGameid()!=15464&&game.getGameid()!=15476&&game.getGameid()!=15679&&game.getGameid()!=15581){
                            // Items are cast to AopGameInfoVo, the class that the row adapter
                            // binds to a holder.
                            gameList.add((AopGameInfoVo) game);

                        }

                    }
                    // The first kept game becomes the selection: its id is stored, its flag is set
                    // for the row's highlight, its name goes to the header and its coupon amount
                    // is requested.
                    if (!gameList.isEmpty()) {
                        selectedGameId = gameList.get(0).getGameid();
                        gameList.get(0).setSelect(true);
                        showGameTitle(gameList.get(0));
                        loadGameCoupons(selectedGameId);
                    }
                    gameAdapter.addAll(gameList);
                    gameAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the banner entries; the whole banner is hidden when the list comes back empty.
     */
    private void loadBanner() {
        if (mViewModel == null) {
            return;
        }
        ((AopMainGetAccountViewModel) mViewModel).queryAccountByName(
                "185", new ResultCallback<AdSwiperListVo>() {
                    // Position comes from the banner and indexes the same data list that was
                    // passed to setImages, so a tap opens the entry that was on screen.
                    private void openBannerItem(AdSwiperListVo aopBannerVo, int position) {
                        AdSwiperListVo.AdSwiperBean aopBannerInfoVo = aopBannerVo.getData().get(position);
                        // The jump is built from the entry's page type and parameter, and it is
                        // skipped if the fragment no longer has its activity.
                        if (aopBannerInfoVo != null && _mActivity != null) {
                            AppBaseJumpInfoBean aopBaseJumpInfoBean = new AppBaseJumpInfoBean(
                                    aopBannerInfoVo.getPage_type(), aopBannerInfoVo.getParam());
                            new JumpHelper(_mActivity).jump(aopBaseJumpInfoBean);
                        }
                    }

                    @Override
                    public void onSuccess(AdSwiperListVo aopBannerVo) {
                        if (aopBannerVo.getData() != null && aopBannerVo.getData()
                                .size() != 0) {
                            banner.setVisibility(View.VISIBLE);

                            // The height follows a fixed 317:151 ratio of the screen width minus
                            // 28dp; for example, a 1080px screen at density 3 gives 1080 - 84 =
                            // 996, and 996 * 151 / 317 = 474px after integer division.
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            if (layoutParams != null) {
                                int width = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dip2px(
                                        _mActivity, 28);
                                // Only the height is set; the width keeps its value from the
                                // layout.
                                layoutParams.height = width * 151 / 317;

                                banner.setLayoutParams(layoutParams);
                            }

                            banner.setBannerStyle(1);
                            //设置图片加载器
                            banner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // Each path is one element of the list passed to setImages, so
                                    // it can be cast back to AdSwiperBean to read the picture URL.
                                    AdSwiperListVo.AdSwiperBean aopBannerVo = (AdSwiperListVo.AdSwiperBean) path;
                                    // Images load with a placeholder and the same image on error,
                                    // and their corners are rounded by 10.
                                    Glide.with(_mActivity)
                                            .asBitmap()
                                            .load(aopBannerVo.getPic())
                                            .placeholder(R.mipmap.img_placeholder_v_1)
                                            .error(R.mipmap.img_placeholder_v_1).transform(new RoundedCornerTransform(_mActivity, 10))
                                            .into(imageView);
                                }
                            });

                            banner.setImages(aopBannerVo.getData());
                            //设置banner动画效果
                            banner.setBannerAnimation(Transformer.Default);
                            banner.isAutoPlay(true);
                            // Slides auto-advance every 2000 ms.
                            banner.setDelayTime(2000);
                            banner.setIndicatorGravity(6);
                            banner.setOnBannerListener(position -> openBannerItem(aopBannerVo, position));
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Jumps the list back to its first position.
     */
    private void scrollToTop(View view) {
        couponRecycler.scrollToPosition(0);
    }

    /**
     * Each page request calls this from onAfter, so it runs once per finished page; for example,
     * counts 1, 2 and 3 do nothing, and at 4 the condition 4 > 3 holds and the collected coupons
     * are appended below the game rows.
     */
    private void onCouponPageDone() {
        couponPageCount++;
        // the coupons are shown once all four pages have finished
        if (couponPageCount > 3) {
            couponAdapter.addAll(couponList);
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing happens until a game has been selected in the row.
     */
    private void openSelectedGame(View view) {
        if(selectedGameId != 0){
            this._mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(selectedGameId,
                    1, 1));
        }
    }

    /**
     * Switches the row's selection to the tapped game: the amount fields are cleared at once, and
     * they are filled again when loadGameCoupons answers for the new game.
     */
    private void onGameSelected(View view, int position, Object object){
        gameAdapter.clearItems();
        couponAmountTextTop.setText("");
        couponAmountText.setText("");
        // The condition text is set to its form without an amount until the new amount arrives.
        couponConditionText.setText("满使用");
        loadGameCoupons(gameList.get(position).getGameid());
        // Every flag is cleared first, so the tapped game ends up as the only one marked selected.
        for(AopGameInfoVo item : gameList){
            item.setSelect(false);
        }
        showGameTitle(gameList.get(position));
        selectedGameId = gameList.get(position).getGameid();

            gameList.get(position).setSelect(true);
            // The adapter is refilled from gameList so the row redraws with the new highlight, and
            // positions stay equal to gameList indexes.
            gameAdapter.addAll(gameList);
            gameAdapter.notifyDataSetChanged();
    }

    /**
     * Both item types open the same game detail page; a game row gives its int id directly.
     */
    private void onItemClick(View view, int position, Object object){
        if(object instanceof AopGameInfoVo){
            GameInfoVo owner = (AopGameInfoVo) object;
            this._mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(owner.getGameid(),
                    1, 1));
        }
        if(object instanceof  AopCouponInfoVo){
            AopCouponInfoVo owner = (AopCouponInfoVo) object;
            // Coupon game ids are Strings, so they are parsed to int before being passed on.
            this._mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(Integer.parseInt(owner.getGameid()),
                    1, 1));
        }
    }

    /**
     * Used by the header's detail button; unlike the other taps it opens
     * AopGameDetailInfoFragment.
     */
    private void openGameDetail(AopGameInfoVo gameVo, View view) {
        this._mActivity.start(AopGameDetailInfoFragment.newInstance(gameVo.getGameid(),
                1, 1));
    }

    /**
     * Creates the fragment with an empty argument Bundle, since it reads no arguments.
     */
    public static AopMainCouponFragment2_ljq newInstance() {
        AopMainCouponFragment2_ljq fragment = new AopMainCouponFragment2_ljq();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Object getLoaderPlugin() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return 2131298352;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_main_coupon_fragment2;
    }


    /**
     * Fills the featured-game block with the first game from loadGameList.
     */
    private void showGameHeader(AopGameInfoVo item){
        gameTitleText.setText(item.getGamename());
        // The limit line wraps the game's full name in 《》 after the 限 prefix.
        limitText.setText("限《"+item.getAllGamename()+"》");
        // The listener is set again on each call, replacing the old one, so the button always
        // opens the game shown last.
        headerView.findViewById(R.id.look_detail_button).setOnClickListener(view -> openGameDetail(item,view));

        // The icon is center-cropped, and a placeholder shows while it loads or if it fails.
        Glide.with(_mActivity).asBitmap()
                .load(item.getGameicon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .centerCrop()
                .into(gameIconView);

    }

    /**
     * Shows the selected game's name and its other name above the game row.
     */
    private void showGameTitle(AopGameInfoVo item){
        gameNameText.setText(item.getGamename());
        otherGameNameText.setText(item.getOtherGameName());
    }
    /**
     * The amount is cast to int, which drops any fraction: an amount of 9.9 shows as "9" in both
     * amount fields and as "满9使用" in the condition text.
     */
    private void  showCouponAmount(GameInfoVo.CouponListBean item){
        couponAmountTextTop.setText(  (int) item.getAmount() + "" );
        couponAmountText.setText(  (int) item.getAmount() + "" );
        couponConditionText.setText("满" + (int) item.getAmount() +"使用");
    }

    /**
     * Wires the views before any load can write to them, then leaves the loading state at once,
     * since the header and list start empty.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        initViews();
        showSuccess();
    }

    /**
     * Starts three independent requests; the game-list one chains the four coupon pages and the
     * hot-games one chains the coupon amount of the first game.
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();
        loadBanner();
        loadGameList();
        loadHotGames();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }


}
