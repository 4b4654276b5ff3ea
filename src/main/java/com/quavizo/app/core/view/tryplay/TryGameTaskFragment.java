/*
 * Loads one try-play activity by the tid stored in the arguments. The header is filled with the
 * activity's game icon, name and total reward. fl_container then gets a child fragment chosen from
 * the answer: the ranking list when both the data and its ranking list are present, and a plain
 * ChildFragment otherwise. newInstance stores the tid that initView reads back.
 */
package com.quavizo.app.core.view.tryplay;

import android.os.Bundle;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.tryplay.chlid.ChildFragment;
import com.quavizo.app.core.view.tryplay.chlid.RankingListFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

/**
 * The try-play activity tid (try_game_info): its game and reward over the players' rankings
 * (RankingListFragment), or the empty page (ChildFragment) when it has none.
 */
public class TryGameTaskFragment extends BaseFragment {

    public static TryGameTaskFragment newInstance(String tid) {
        TryGameTaskFragment fragment = new TryGameTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_try_game_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("试玩任务");
        // Missing arguments give an empty tid, which is still sent with the request.
        String tid = getArguments() == null ? "" : getArguments().getString("tid");
        new UserRepository().post("try_game_info", TryGameInfoVo.class, new ResultCallback<TryGameInfoVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(TryGameInfoVo vo) {
                // A null response, a non-OK state and missing data all become null here. That null
                // decides both whether the header is skipped and whether ChildFragment is chosen
                // below.
                TryGameInfoVo.DataBean data = vo != null && vo.isStateOK() ? vo.getData() : null;
                // The answer can arrive after the view is gone. Returning here keeps findView and
                // the child transaction from running without a view.
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    ImageLoader2.loadImage(_mActivity, data.getGameicon(), findView(R.id.iv_game_icon), R.mipmap.ic_placeholder_2);
                    ((TextView) findView(R.id.tv_game_name)).setText(data.getGamename());
                    ((TextView) findView(R.id.tv_reward)).setText("完成试玩任务共送" + data.getTotal_reward() + "积分");
                }
                // replace is used rather than add, so a second answer swaps the child fragment
                // instead of stacking another one on it.
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, data != null && data.getRanking_list() != null
                        ? RankingListFragment.newInstance(data.getRanking_list()) : new ChildFragment()).commit();
            }
        }, "tid", tid);
    }
}
