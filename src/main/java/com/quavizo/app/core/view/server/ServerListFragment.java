/*
 * Shows a paged list of servers for one game type and data type, loaded through the view model.
 * newInstance stores both values, and initView reads them before the base setup runs. Lazy load,
 * becoming visible and refresh restart at page 1, while load-more moves to the next page. Each
 * reply replaces the list on page 1, appends to it on later pages, shows an empty placeholder, or
 * marks the end of the data.
 */
package com.quavizo.app.core.view.server;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.adapter.MainAdapterFactory;
import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.audit.data.model.game.AuditServerListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.audit.vm.server.AuditServerViewModel;

import config.PageConfig;

public class ServerListFragment extends BaseListFragment<AuditServerViewModel> {
    /**
     * One-based page counter shared by every fetch; it becomes -1 once a later page comes back
     * empty.
     */
    private int page = 1;
    private final int pageSize = 12;

    int gameType;
    String dataType;

    private void loadNextPage() {
        // With no view model there is nothing to call, so the counter is left unchanged.
        if (null != HttpClient) {
            page += 1;
            fetchServers();
        }
    }

    private void reloadFirstPage() {
        if (null == HttpClient) {
            return;
        }
        page = 1;
        fetchServers();
    }

    private void fetchServers() {
        ((AuditServerViewModel) this.HttpClient).loadServerData(gameType, dataType, page, 12, new ResultCallback<AuditServerListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                finishLoading();
            }

            @Override
            public void onSuccess(AuditServerListVo serverListVo) {
                if (serverListVo != null) {
                    if (serverListVo.isStateOK()) {
                        if (serverListVo.getData() != null && !serverListVo.getData().isEmpty()) {
                            // Page 1 replaces the old rows, so a refresh never shows stale entries
                            // ahead of new ones.
                            if (page == 1) {
                                clearAdapterData();
                            }
                            appendData(serverListVo.getData());
                        } else {
                            // An empty first page shows a single placeholder row with the
                            // empty-data image, while an empty later page means the previous page
                            // was the last.
                            if (page == 1) {
                                clearAdapterData();
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else {
                                // no further pages
                                page = -1;
                                setNoMore(true);
                            }
                            // notifyData is called only on the empty branch, which suggests
                            // appendData already refreshes the adapter.
                            notifyAdapterChanged();
                        }
                    } else {
                        // A reply that is not OK only shows its message and leaves the list
                        // untouched.
                        ToastUtils.showError(_mActivity, serverListVo.getMsg());
                    }
                }
            }
        });
    }

    public static ServerListFragment newInstance(int gameType, String dataType) {
        ServerListFragment fragment = new ServerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        bundle.putString("dt", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Object getStatPageTag() {
        return PageConfig.SERVER_LIST;
    }

    @Override
    protected String getCacheKey() {
        // Joins both arguments, so game type 3 with data type "hot" gives "3&hot" and each list
        // keeps its own cache entry.
        return gameType + "&" + dataType;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Tags the adapter with this fragment under the start-game button id.
        return MainAdapterFactory.getInstance().createServerListAdapter(_mActivity).setTag(R.id.btn_start_game, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void initView(Bundle bundle) {
        // Without arguments, gameType stays 0 and dataType stays null.
        if (getArguments() != null) {
            gameType = getArguments().getInt("game_type");
            dataType = getArguments().getString("dt");
        }
        super.initView(bundle);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        reloadFirstPage();
    }

    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        reloadFirstPage();
    }

    @Override
    protected int getPageSize() {
        return pageSize;
    }
}
