/*
 * Shows the member seven-day exclusive gift list, titled 会员7日专属礼, as a vertical RecyclerView whose
 * rows are drawn by DayRewardItemHolder. The rows are filled from
 * UserViewModel.getSuperDayRewardList. onViewReady sets the title, builds the list and loads, and
 * onLazyLoad calls loadData again. Each successful result marks every day relative to the current
 * week the response reports, then replaces the adapter contents. A click on the view with id
 * iv_top_left pops the fragment.
 */
package com.quavizo.app.core.view.user.newvip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.newvip.holder.DayRewardItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;

import java.util.List;

/**
 * @description 会员7日专属礼
 */
public class VipExclusiveGiftFragment extends BaseFragment<UserViewModel> implements View.OnClickListener {

    private RecyclerView recyclerView;

    @Override
    protected String getTitle() {
        return "会员7日专属礼";
    }

    /**
     * Creates the vertical list and the adapter that hands each RewardVo to one shared
     * DayRewardItemHolder instance; it must run before any load result arrives, because the
     * success callback writes into adapter.
     */
    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(DayRrewardListInfoVo.RewardVo.class,new DayRewardItemHolder(_mActivity))
                .build()
                .setTag(R.id.rl_empty_view, _mActivity)
                .setTag(R.id.rl_empty_view, this);
        recyclerView.setAdapter(adapter);
    }

    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_exclusive_gift;
    }

    @Override
    public Object getCustomToolbar() {
        return null;
    }

    @Override
    public int getToolbarViewId() {
        return R.id.tl_custom;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);

        setTitleText(getTitle());

        // The list is built before loadData so the adapter exists when the callback fills it.
        initRecyclerView();
        loadData();
    }

    private void loadData() {
        // Without a view model no request is made and the list keeps whatever it already shows.
        if (viewModel != null) {
            ((UserViewModel) viewModel).getSuperDayRewardList(new ResultCallback<DayRrewardListInfoVo>() {
                @Override
                public void onAfter() {
                    // showSuccess is called from onAfter rather than onSuccess, so it does not
                    // depend on the state check below.
                    super.onAfter();
                    showSuccess();
                }

                @Override
                public void onSuccess(DayRrewardListInfoVo listInfoVo) {
                    // Only a non-null response whose state is OK replaces the rows; any other
                    // response leaves the previous rows in place.
                    if (listInfoVo != null && listInfoVo.isStateOK()) {
                        // Clearing first makes repeated loads, from onViewReady and onLazyLoad,
                        // replace the rows instead of appending duplicates.
                        adapter.clearData();
                        List<DayRrewardListInfoVo.RewardVo> rewardVoList = listInfoVo.getData().getList();
                        for (int i = 0; i < rewardVoList.size(); i++) {
                            // Example: with current week 3, the item whose week is 3 gets today
                            // true and every other item gets false.
                            if (listInfoVo.getData().getCurrent_week() == rewardVoList.get(i).getWeek()) {
                                rewardVoList.get(i).setToday(true);
                            } else {
                                rewardVoList.get(i).setToday(false);
                            }
                            // notTo is false only for weeks already passed: with current week 3,
                            // week 1 gets false while weeks 3 and 5 get true, so today's item is
                            // also notTo.
                            if (listInfoVo.getData().getCurrent_week() > rewardVoList.get(i).getWeek()) {
                                rewardVoList.get(i).setNotTo(false);
                            }else {
                                rewardVoList.get(i).setNotTo(true);
                            }
                        }
                        // The flags are set on the objects before they reach the adapter, because
                        // DayRewardItemHolder reads them when it binds each row.
                        adapter.addData(rewardVoList);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_left) {
            pop();
        }
    }
}
