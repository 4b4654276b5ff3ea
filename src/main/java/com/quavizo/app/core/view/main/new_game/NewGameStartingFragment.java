/*
 * List screen for newly launched games. initView turns off refresh and load-more and loads once.
 * loadData rebuilds the whole adapter from the answer: an optional coupon header row, then a title
 * row and its games for each game group. The adapter maps each model type to its holder and
 * carries this fragment under tag_fg. That lets rows reach receiveCoupon, which claims a coupon
 * and then reloads the page.
 */
package com.quavizo.app.core.view.main.new_game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.aprajna.data.AopGameStartingListVo;
import com.quavizo.app.aprajna.data.AopNewGameStartingHeaderVo;
import com.quavizo.app.aprajna.view.main.model.AopGameViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.new_game.NewGameTitleVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingHeaderItemHolder;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingItemHolder;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingTitleItemHolder;
import com.zalradex.tsgame.R;

import app.util.ToastUtils;

/**
 * 新游首发 (getNewGameStartingList): the new games with coupons to claim (the header row, which claims
 * through receiveCoupon), then each group of games under its title.
 */
public class NewGameStartingFragment extends BaseListFragment<AopGameViewModel> {

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The row type is chosen by model class: the header, group title and GameInfoVo game rows
        // each have their own holder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AopNewGameStartingHeaderVo.class, new NewGameStartingHeaderItemHolder(_mActivity))
                .bind(NewGameTitleVo.class, new NewGameStartingTitleItemHolder(_mActivity))
                .bind(GameInfoVo.class, new NewGameStartingItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fg, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("新游首发");
        // With refresh and load-more off, loadData is the only thing that changes the list. It
        // runs once here and again after each coupon claim.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        loadData();
    }

    private void loadData() {
        mViewModel.getNewGameStartingList(new ResultCallback<AopGameStartingListVo>() {
            @Override
            public void onAfter() {
                // showSuccess sits in onAfter rather than onSuccess, so it does not depend on the
                // answer passing the checks below.
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(AopGameStartingListVo vo) {
                // A null, failed or data-less answer returns before clearAdapterData, so the rows
                // already shown stay.
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    return;
                }
                clearAdapterData();
                // The header row is added only when there is at least one coupon entry.
                if (vo.getData().getCoupon_data() != null && !vo.getData().getCoupon_data().isEmpty()) {
                    addItem(new AopNewGameStartingHeaderVo(vo.getData().getCoupon_data()));
                }
                if (vo.getData().getGame_data() != null) {
                    for (AopGameStartingListVo.GameDataVo group : vo.getData().getGame_data()) {
                        // Each group puts its title row right before its games, so an answer with
                        // two groups gives title, games, title, games.
                        addItem(new NewGameTitleVo(group.getName()));
                        adapter.addAll(group.getList());
                    }
                }
                // All rows are added first, and the adapter is then told about the change once.
                notifyAdapterChanged();
            }
        });
    }

    /** Claims one coupon of a game (the header rows' coupon button); the answer's message is shown and the page reloads. */
    public void receiveCoupon(int couponId, int gameId) {
        // coupon_id and gameid are sent as name and value pairs after the callback. On success a
        // toast shows the answer's msg, and loadData rebuilds the list.
        new UserRepository().post("coupon_get", BaseVo.class, new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                ToastUtils.showNormal(vo.getMsg());
                loadData();
            }
        }, "coupon_id", couponId, "gameid", gameId);
    }
}
