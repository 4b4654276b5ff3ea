/*
 * Shows an ad carousel, a horizontal strip of games with one game selected, a detail area for that
 * game, and a dialog that lists every game loaded so far. initData wires the views and adapters,
 * and onLazyInitView then calls loadData. loadData sends one banner request and four game-list
 * requests (pages 1 to 4, 12 per page), and none of them waits for another. Page 1 fills the strip
 * and selects its first game. Every page is appended to allGames, which feeds the dialog.
 * selectedGameId is shared by the strip, the start button and the detail list: strip taps write it
 * and the other two read it.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard1AllItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard1DetailItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCard1ItemHolder;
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
import ui.dialog.BottomInputDialog;

public class AopMainCardFragment1 extends BaseFragment<AopMainGetAccountViewModel> {
    /**
     * Set from the first game of page 1 and again on each strip tap. While it is still 0, the
     * start button and detail rows ignore clicks.
     */
    int selectedGameId;
    private Banner banner;
    private ShapeableImageView bgImage;
    private TextView summaryText;
    private TextView cardCountText;

    private RecyclerView topList;
    private RecyclerView detailList;

    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter detailAdapter;
    /**
     * Replaced by the page 1 list when that response arrives, so it then holds the same entries
     * the strip shows.
     */
    List<AopGameInfoVo> topGames = new ArrayList<>();
    /**
     * Each successful page appends its entries in the order the callbacks arrive, so pages need
     * not be stored in page order. Nothing here clears it.
     */
    List<AopGameInfoVo> allGames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_card_1;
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
     * Must run before loadData, because the response callbacks write into topAdapter and
     * detailAdapter and call showGameInfo, which uses the text and image views found here.
     */
    private void initViews() {
        banner = (Banner) findView(R.id.banner);
        topList = (RecyclerView) findView(R.id.recyclerView);

        summaryText = (TextView) findView(R.id.text_game_name);
        cardCountText = (TextView) findView(R.id.text_card_count);
        detailList = (RecyclerView) findView(R.id.recyclerView2);

        bgImage = (ShapeableImageView) findView(R.id.dialog_receive_c4_image);
        findView(R.id.start_game).setOnClickListener(this::openSelectedGame);
        findView(R.id.text_all).setOnClickListener(this::onShowAllClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topList.setLayoutManager(layoutManager);
        // The strip renders AopGameInfoVo items. The detail list below renders the selected game's
        // GameInfoVo.CardlistBean entries.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard1ItemHolder(_mActivity))
                .build()
                .setTag(R.id.ll_null_data_container, this)
                .setTag(R.id.ll_net_error_container, this);
        topList.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(this::onTopItemSelected);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(_mActivity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        detailList.setLayoutManager(layoutManager2);
        detailAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.CardlistBean.class, new AopMainCard1DetailItemHolder(_mActivity))
                .build()
                .setTag(R.id.ll_null_data_container, this)
                .setTag(R.id.ll_net_error_container, this);
        detailList.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(this::onDetailItemClick);

    }

    /**
     * Each request reports back through its own callback. The banner and strip fill in as their
     * responses arrive.
     */
    private void loadData() {
        if (viewModel != null) {
            // Asks for the ad list by a fixed key. A null or empty list hides the banner and stops
            // there.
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
                        // Integer arithmetic truncates the height. Example: a 1080 px screen with
                        // 28 dp equal to 84 px gives width 996, and 996 * 151 / 317 = 474 px.
                        layoutParams.height = (int) (width * 151 / 317);
                        banner.setLayoutParams(layoutParams);
                    }

                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object o, ImageView imageView) {
                            // The cast holds because setImages below receives this same ad list,
                            // so each object handed to the loader is an AdSwiperBean.
                            AdSwiperListVo.AdSwiperBean adBean = (AdSwiperListVo.AdSwiperBean) o;
                            Glide.with(_mActivity)
                                    .asBitmap()
                                    .load(adBean.getPic())
                                    .placeholder(R.mipmap.img_placeholder_v_1)
                                    .error(R.mipmap.img_placeholder_v_1)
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
                    // The lambda captures this response, so a tapped position indexes the same
                    // list that the banner is showing.
                    banner.setOnBannerListener(position -> onBannerClicked(data, position));
                    banner.start();
                }
            });
        }
        if (viewModel != null) {
            // A TreeMap keeps the parameters sorted by key. The four list requests differ only in
            // the page value.
            Map<String, String> params = new TreeMap<>();
            params.put("order", "new");
            params.put("kw", "0.1");
            params.put("page", String.valueOf(1));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // Page 1 goes into allGames and also becomes topGames, so its games appear
                        // both in the strip and in the dialog.
                        allGames.addAll(data.getData());
                        topGames = data.getData();
                        // The first game is marked selected and shown before the strip is filled,
                        // so the strip draws with its highlight already in place.
                        topGames.get(0).setSelect(true);

                        showGameInfo(topGames.get(0));
                        selectedGameId = topGames.get(0).getGameid();
                        // clearItems before addAll makes this a full replacement, not an append.
                        topAdapter.clearItems();
                        topAdapter.addAll(topGames);
                        topAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // Pages 2 to 4 only extend allGames. The strip keeps page 1 only.
        if (viewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("order", "new");
            params.put("kw", "0.1");
            params.put("page", String.valueOf(2));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        allGames.addAll(data.getData());
                    }
                }
            });
        }

        if (viewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("order", "new");
            params.put("kw", "0.1");
            params.put("page", String.valueOf(3));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        allGames.addAll(data.getData());
                    }
                }
            });
        }

        if (viewModel != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("order", "new");
            params.put("kw", "0.1");
            params.put("page", String.valueOf(4));
            params.put("pagecount", String.valueOf(12));
            params.put("list_type", "game_list");
            params.put("need_list", "1");

            viewModel.submitAccountQuery(params, new ResultCallback<AopGameListVo>() {

                @Override
                public void onSuccess(AopGameListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        allGames.addAll(data.getData());
                    }
                }
            });
        }
    }

    /**
     * Turns the tapped ad's page type and parameter into a jump request handled by JumpHelper. A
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
     * Opens the detail page of the game currently selected in the strip, not of any specific row.
     */
    private void openSelectedGame(View view) {
        if (selectedGameId == 0) return;
        _mActivity.start(AopGameDetailInfoFragment.newInstance(selectedGameId, 1, 2));
    }

    /**
     * Before any list page has returned, allGames is empty and this tap does nothing.
     */
    private void onShowAllClick(View view) {
        if (allGames.size() > 0) {
            showAllGamesDialog();
        }
    }

    /**
     * Clears every flag, then sets the tapped one, so at most one strip item is selected.
     * notifyDataSetChanged redraws every row so the old highlight disappears. The item is read
     * from the adapter by position; the passed data object is not used.
     */
    private void onTopItemSelected(View view, int position, Object data) {
        for (Object obj : topAdapter.getItems()) {
            if (obj instanceof AopGameInfoVo) {
                ((AopGameInfoVo) obj).setSelect(false);
            }
        }
        AopGameInfoVo vo = (AopGameInfoVo) topAdapter.getItems().get(position);
        vo.setSelect(true);
        selectedGameId = vo.getGameid();
        showGameInfo(vo);
        topAdapter.notifyDataSetChanged();

    }

    /**
     * The row's position is ignored. Any row opens the detail page of the selected game.
     */
    private void onDetailItemClick(View view, int position, Object data) {
        if (selectedGameId == 0) return;
        _mActivity.start(AopGameDetailInfoFragment.newInstance(selectedGameId, 1, 2));
    }

    /**
     * Arguments are an empty Bundle, because the screen reads nothing from its arguments.
     */
    public static AopMainCardFragment1 newInstance() {
        AopMainCardFragment1 fragment = new AopMainCardFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Data loading waits until the fragment's lazy-init point, which is after initData has created
     * the adapters.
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

    /**
     * The count line uses the card list size. Example: 3 cards give "共3个礼包待领取". With a null or
     * empty list the count reads 0 and the list goes INVISIBLE, so it keeps its space. Its adapter
     * still holds the previous game's cards, hidden.
     */
    private void showGameInfo(AopGameInfoVo game) {
        summaryText.setText(game.getGame_summary());
        if (game.getCardlist() != null && game.getCardlist().size() > 0) {
            cardCountText.setText("共" + game.getCardlist().size() + "个礼包待领取");
            findView(R.id.recyclerView2).setVisibility(View.VISIBLE);
            detailAdapter.setItems(game.getCardlist());
            detailAdapter.notifyDataSetChanged();
        } else {
            cardCountText.setText("共0个礼包待领取");
            findView(R.id.recyclerView2).setVisibility(View.INVISIBLE);
        }

        // The background image is center-cropped into bgImage, with the same placeholder shown
        // while loading and on error.
        Glide.with(_mActivity)
                .asBitmap()
                .load(game.getBg_pic())
                .placeholder(R.mipmap.img_placeholder_v_2)
                .error(R.mipmap.img_placeholder_v_2)
                .centerCrop()
                .into(bgImage);
    }

    /**
     * Each call builds a new dialog and adapter. The grid shows allGames four per row.
     */
    private void showAllGamesDialog() {
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.aop_dialog_all_game_layout, null),
                -1, -2, Gravity.CENTER);
        // The view with this id closes the dialog.
        dialog.findViewById(2131298680).setOnClickListener(v -> dismissDialog(dialog, v));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.alldatas_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGameInfoVo.class, new AopMainCard1AllItemHolder(_mActivity))
                .build()
                .setTag(R.id.ll_null_data_container, this)
                .setTag(R.id.ll_net_error_container, this);
        recyclerView.setAdapter(adapter);
        adapter.setItems(allGames);
        adapter.notifyDataSetChanged();
        // The lambda passes the dialog along, so the click handler can close it before navigating.
        adapter.setOnItemClickListener((view, position, data) -> onAllItemClick(dialog, view, position, data));
        dialog.show();
    }


    /**
     * Dismisses only while the dialog is showing, so a repeated tap after closing has no effect.
     */
    private static void dismissDialog(BottomInputDialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the tapped game's own detail page and leaves selectedGameId and the strip unchanged.
     * Items that are not AopGameInfoVo are ignored.
     */
    private void onAllItemClick(BottomInputDialog dialog, View view, int position, Object data) {
        if (data instanceof AopGameInfoVo) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AopGameInfoVo vo = (AopGameInfoVo) data;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1, 2));
        }
    }
}
