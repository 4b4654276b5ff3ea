package com.quavizo.app.core.view.main.new0809;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.model.AopBtGameViewModel;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;

/**
 * 星游 home page, the first menu entry of MainPageXingYouTabFragment (missing from the first
 * commit): the sections of the 星游 home page answer, built like the 推荐 page.
 */
public class MainPageXingYouFragment extends BaseFragment<AopBtGameViewModel> {
    private MainPageTuiJianCreator creator;
    private LinearLayout contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reuses the 推荐 page builder, so the 星游 answer's module keys map to sections the same way.
        creator = new MainPageTuiJianCreator(this, (BaseActivity) _mActivity);
        contentLayout = findViewById(R.id.ll_content);
        ((VerticalSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setEnabled(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Sections load only here and through refreshData, because pull-to-refresh is turned off
        // in initView.
        refreshData();
    }

    /** Reloads the sections; before the view exists the first lazy load does it. */
    public void refreshData() {
        // A call before initView has run does nothing; the later first lazy load fetches instead.
        if (httpClient == null || contentLayout == null) return;
        httpClient.getXyHomePageData(new OnBaseCallback<MainCommonDataVo>() {
            @Override
            public void onSuccess(MainCommonDataVo data) {
                // A failed answer leaves the sections already shown, since buildModules, which
                // clears them, is never reached.
                if (data != null && data.isStateOK()) {
                    creator.buildModules(contentLayout, data.data);
                }
            }
        });
    }
}
