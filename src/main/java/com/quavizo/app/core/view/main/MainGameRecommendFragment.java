/*
 * Shows the home page's recommended-games tab as a vertical list of five sections, all built from
 * one server response. loadRecommendData runs when the view is created and again on
 * pull-to-refresh, reload and retry. A successful response with data replaces the list with four
 * section items and a trailing more-games item, then shows the content. A null response or payload
 * shows the empty state, while a non-OK state or a failed request shows the error view. Screens
 * opened from the list are pushed onto the parent fragment's stack when there is a parent.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.mainpage.MainGameRecommendVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo1;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo2;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo3;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo4;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.MainPagerMoreGameItemHolder;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder1;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder2;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder3;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder4;
import com.quavizo.app.core.vm.main.MainViewModel;

import me.yokeyword.fragmentation.ISupportFragment;

public class MainGameRecommendFragment extends AbsMainGameListFragment<MainViewModel> {
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class added in onSuccess needs a bind here to its holder. The finished adapter
        // also stores this fragment under the recyclerView id key.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(MainGameRecommendItemVo1.class, new MainRecommendGameItemHolder1(_mActivity))
                .bind(MainGameRecommendItemVo2.class, new MainRecommendGameItemHolder2(_mActivity))
                .bind(MainGameRecommendItemVo3.class, new MainRecommendGameItemHolder3(_mActivity))
                .bind(MainGameRecommendItemVo4.class, new MainRecommendGameItemHolder4(_mActivity))
                .bind(MoreGameDataVo.class, new MainPagerMoreGameItemHolder(_mActivity))
                .build()
                .setTag(R.id.recyclerView, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRecommendData();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        setContainerColor(ContextCompat.getColor(_mActivity,R.color.white));
        setRefreshEnabled(true);
        // Load-more is off because the whole page comes from one request, and loadRecommendData
        // takes no page argument.
        setLoadMoreEnabled(false);

        //默认加载游戏推荐数据
        loadRecommendData();

    }

    @Override
    protected void onReload() {
        super.onReload();
        loadRecommendData();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadRecommendData();
    }


    private void loadRecommendData() {
        // With no httpClient, nothing is requested and the list stays as it was.
        if (httpClient != null) {
            httpClient.getMainRecommendData(new ResultCallback<MainGameRecommendVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs in every outcome, after the other callbacks, so loading always
                    // stops; the content view is shown only by a load that has data.
                    finishLoading();
                }

                @Override
                public void onSuccess(MainGameRecommendVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // Clearing first makes a refresh replace the previous items
                                // instead of appending a second set.
                                clearAdapterData();

                                // The order of these addItem calls is the on-screen order: icon
                                // menu and slider, hot picks, coupon games with illustration, new
                                // and hot BT games, then the more-games footer.
                                addItem(MainGameRecommendItemVo1.createItem(data.getData().getIcon_menu(), data.getData().getSlider()));

                                addItem(MainGameRecommendItemVo2.createItem(data.getData().getHot_recommen()));

                                addItem(MainGameRecommendItemVo3.createItem(data.getData().getCoupon_game(), data.getData().getIllstration()));

                                addItem(MainGameRecommendItemVo4.createItem(data.getData().getBt_new(), data.getData().getBt_hot()));

                                addItem(new MoreGameDataVo(1));
                                showContent();
                            }else{
                                // A response whose state is OK but has no payload is treated like
                                // a null response, not as an error.
                                showEmptyState("1");
                            }
                        } else {
                            // The server's message is toasted before the error view so the user
                            // sees why the load failed.
                            ToastUtils.showError(data.getMsg());
                            showError();
                        }

                    } else {
                        showEmptyState("1");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The super call runs first; onFinish then ends the loading indicator after
                    // this error view is set.
                    super.onFailure(msg);
                    showError();
                }
            });
        }
    }

    @Override
    public Object getExtraConfig() {
        // Returns this tab's label as its extra config.
        return "首页-推荐";
    }

    /** Pushes onto the parent's stack, so a game's detail covers the whole tabbed screen. */
    @Override
    public void start(ISupportFragment toFragment) {
        // When a parent exists, it must be a BaseFragment for this cast to succeed; a top-level
        // fragment falls back to its own stack.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.start(toFragment);
        } else {
            super.start(toFragment);
        }
    }
}
