/*
 * Shows a paged list of server entries for one game type and date, both read from the fragment
 * arguments. Refresh, retry and reload all reset to page 1 before requesting, while load-more
 * moves to the next page. The view model callback appends rows, clearing old rows first on page 1.
 * An empty first page shows a single placeholder row, and an empty later page ends paging. onAfter
 * closes the base class's loading state after every response.
 */
package com.quavizo.app.audit.view.server;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditServerListVo;
import com.quavizo.app.audit.view.server.holder.AuditServerListHolder;
import com.quavizo.app.audit.vm.server.AuditServerViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import config.PageConfig;

import app.util.ToastUtils;

/**
 * @Describe 开服列表
 */
public class AuditServerListFragment extends BaseListFragment<AuditServerViewModel> {

    /**
     * Current page number, starting at 1. It is set to -1 when a later page returns no rows.
     */
    private int page = 1;
    /**
     * Twelve rows per request; the same value is reported to the base class through getPageCount.
     */
    private final int pageSize = 12;

    /**
     * gameType and date are filled from the arguments in initView, passed to every request, and
     * joined into the state event tag.
     */
    int gameType;
    String date;


    @Override
    protected int getPageCount() {
        return pageSize;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditServerListVo.DataBean.class, new AuditServerListHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reloadFirstPage();
    }

    @Override
    protected void onReload() {
        super.onReload();
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle bundle) {
        // The arguments are read before super.initView. Without arguments, gameType stays 0 and
        // date stays null.
        if(getArguments()!=null){
            gameType = getArguments().getInt("game_type");
            date = getArguments().getString("dt");
        }
        super.initView(bundle);
        // reloadFirstPage sends a request only if mViewModel is not null at this point.
        reloadFirstPage();
    }

    @Override
    protected String getStateEventTag() {
        // For example, game type 2 with date "x" gives "2&x", and a null date gives "2&null".
        return gameType+"&"+date;
    }

    /**
     * 请求开服列表
     */
    private void requestServerList() {
        // Every request uses the current page and pageSize fields, so the caller must set page
        // before calling.
        mViewModel.loadServerData(gameType, date,page, pageSize,new ResultCallback<AuditServerListVo>() {
            @Override
            public void onAfter() {
                // Runs after every response, so the loading indicator stops and the success view
                // is shown even when the state is not OK.
                super.onAfter();
                finishLoading();
                showSuccess();
            }

            @Override
            public void onSuccess(AuditServerListVo data) {
                // A null response changes nothing apart from the onAfter handling.
                if(null != data){
                    if(data.isStateOK()){
                        if(data.getData() != null && !data.getData().isEmpty()){

                            // Old rows are cleared only once a non-empty first page arrives, so
                            // the previous list stays until it is replaced.
                            if(page == 1){
                                clearAdapterData();
                            }

                            // Each row is stamped with the game type it was requested for before
                            // it is appended.
                            for(AuditServerListVo.DataBean dataBean:data.getData()){
                                dataBean.setGame_type(gameType);
                            }

                            appendData(data.getData());
                        }else {
                            if(page == 1){
                                clearAdapterData();
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }else {
                                // A later page with no rows ends paging: page becomes -1 and
                                // setNoMore(true) tells the base list to stop loading more.
                                page = -1;
                                setNoMore(true);
                            }

                            // Only this branch calls notifyAdapterChanged; the non-empty branch
                            // relies on appendData.
                            notifyAdapterChanged();
                        }
                    }else {
                        // A non-OK state shows the server message as an error toast and leaves the
                        // list as it was.
                        ToastUtils.showError(_mActivity,data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        if(mViewModel != null){
            // page is incremented before the request, so requestServerList reads the new value.
            page++;
            requestServerList();
        }
    }

    /**
     * 刷新第一页
     */
    private void reloadFirstPage() {
        if(mViewModel!=null){
            // The page is reset before the request, so page 1 clears the old rows when results
            // arrive.
            page = 1;
            requestServerList();
        }
    }

    @Override
    public Object getStateEventKey() {
        // The key is a fixed PageConfig constant, while getStateEventTag varies with the game type
        // and date.
        return PageConfig.AUDIT_SERVER_LIST_KEY;
    }

    /**
     * The "game_type" and "dt" keys must match the keys read in initView.
     */
    public static AuditServerListFragment newInstance(int gameType, String date){
        AuditServerListFragment fragment = new AuditServerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type",gameType);
        bundle.putString("dt",date);
        fragment.setArguments(bundle);
        return fragment;
    }

}
