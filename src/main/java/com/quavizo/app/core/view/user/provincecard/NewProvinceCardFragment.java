/*
 * Builds the money-card page from three recycler lists: a horizontal card strip, a vertical
 * super-card list and a four-column game grid. The list helper makes each one with a single-type
 * adapter. One getMoneyCardInfo request fills all three through show, and the record link opens
 * ProvinceCardRecordFragment. The adapters are made before the request, so the callback always has
 * them to fill.
 */
package com.quavizo.app.core.view.user.provincecard;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.provincecard.holder.NewProvinceGameItemHolder;
import com.quavizo.app.core.view.user.provincecard.holder.NewProvinceItemHolder;
import com.quavizo.app.core.view.user.provincecard.holder.SuperProvinceItemHolder;
import com.quavizo.app.core.vm.user.VipMemberViewModel;
import com.zalradex.tsgame.R;

import java.util.List;

/**
 * 省钱卡: the card types, the super card types and the games the cards serve (money_card_info), with
 * the way to the purchase records.
 */
public class NewProvinceCardFragment extends BaseFragment<VipMemberViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_province_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("省钱卡");
        findView(R.id.tv_card_record).setOnClickListener(v -> startFragment(new ProvinceCardRecordFragment()));
        // Both card lists bind the same CardType class but to different holders, so each needs its
        // own adapter. The false argument goes to each holder's constructor.
        BaseRecyclerAdapter cards = list(R.id.rv_card, new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false),
                SuperVipMemberInfoVo.DataBean.CardType.class, new NewProvinceItemHolder(_mActivity, false));
        BaseRecyclerAdapter superCards = list(R.id.rv_super_card, new LinearLayoutManager(_mActivity),
                SuperVipMemberInfoVo.DataBean.CardType.class, new SuperProvinceItemHolder(_mActivity, false));
        BaseRecyclerAdapter games = list(R.id.rv_game, new GridLayoutManager(_mActivity, 4),
                GameInfoVo.class, new NewProvinceGameItemHolder(_mActivity));
        // showSuccess sits in onAfter, so the loading state also ends when the check in onSuccess
        // rejects the answer.
        mViewModel.getMoneyCardInfo(new ResultCallback<SuperVipMemberInfoVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(SuperVipMemberInfoVo vo) {
                // A rejected answer sets nothing, and all three lists stay empty.
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    show(cards, vo.getData().getCard_list());
                    show(superCards, vo.getData().getSuper_card_list());
                    show(games, vo.getData().getGame_list());
                }
            }
        });
    }

    /**
     * Finds the RecyclerView by id and gives it the layout manager. It then attaches a new adapter
     * that binds one item class to one holder and carries this fragment under tag_fragment. The
     * adapter is returned so the answer can fill it later.
     */
    private BaseRecyclerAdapter list(int id, RecyclerView.LayoutManager layoutManager, Class<?> type, BaseItemHolder<?, ?> holder) {
        RecyclerView view = findView(id);
        view.setLayoutManager(layoutManager);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>().bind(type, holder).build().setTag(R.id.tag_fragment, this);
        view.setAdapter(adapter);
        return adapter;
    }

    /**
     * A null list is skipped, and the adapter keeps whatever it already held. An empty list does
     * reach setData.
     */
    private static void show(BaseRecyclerAdapter adapter, List<?> rows) {
        if (rows != null) {
            adapter.setData(rows);
        }
    }
}
