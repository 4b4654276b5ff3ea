/*
 * Builds the recommended tab of the new home page. initView wires a swipe-refresh layout around a
 * scroll view and shows a loading state. loadData then asks the view model for home page data
 * whenever the tab becomes visible, is lazily loaded, or is pulled to refresh. The result is
 * handed to a creator that builds module views into the content layout. onAfter clears the loading
 * state and the refresh spinner.
 */
package com.quavizo.app.core.view.main.new0809;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;
import com.quavizo.app.aprajna.view.main.model.AopBtGameViewModel;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

/**
 * 新版主页 - 推荐
 */
public class MainPageTuiJianFragment extends BaseFragment<AopBtGameViewModel> {

    private LinearLayout contentLayout;
    private MainPageTuiJianCreator pageCreator;
    private VerticalSwipeRefreshLayout refreshLayout;
    private RecyclerScrollView scrollView;

    @Override
    public int getContentId() {
        return R.id.frameLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    protected String getTitle() {
        return "首页-推荐";
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        showLoading();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        loadData();
    }

    /**
     * 懒加载
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    private void loadData() {
        // Each load, including a pull-to-refresh, first returns the scroll view to the top so new
        // modules are seen from their start.
        scrollView.smoothScrollTo(0, 0);
        // When httpClient is null, no request is made and neither the loading state nor the
        // spinner is cleared here.
        if (this.httpClient != null) {
            ((AopBtGameViewModel) this.httpClient).getTjHomePageData(new OnBaseCallback<MainCommonDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    MainPageTuiJianFragment.this.showSuccess();
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(MainCommonDataVo mainCommonDataVo) {
                    // Only the nested data bean reaches the creator, not the wrapper object.
                    bindData(mainCommonDataVo.data);
                }
            });
            return;
        }
    }

    @Override
    public Object getHeaderView() {
        return null;
    }

    private void initViews() {
        // The creator and the views below must exist before any loadData call, which holds because
        // initView calls initViews before showLoading.
        pageCreator = new MainPageTuiJianCreator(this, (BaseActivity) this.activity);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);


        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        scrollView = (RecyclerScrollView) findViewById(R.id.scrollView);
        refreshLayout.setScrollUpChild(scrollView);
        refreshLayout.setOnRefreshListener(() -> MainPageTuiJianFragment.this.onRefresh());
        scrollView.setOnScrollListener((i, i2) -> onScrolled(i, i2));
    }

    private void onRefresh() {
        loadData();
    }

    private void onScrolled(int i, int i2) {
        // Only the first scroll value is forwarded, with a null view and zero; the second value is
        // dropped.
        handleScroll(null, 0, i);
    }

    private void bindData(MainCommonDataVo.DataBean dataBean) {
        pageCreator.buildModules(contentLayout, dataBean);
    }
}
