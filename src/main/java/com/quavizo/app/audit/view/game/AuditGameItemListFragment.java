/*
 * Paged list of games filtered by a caller-supplied parameter map, with an optional description
 * header on top. The factory methods pack the title, description, filters and pop-action flag into
 * the arguments. initViews unpacks them and sets up the action bar and item clicks. The first lazy
 * load and each refresh reset page to 1, and load-more advances it. loadList merges the filters
 * with the paging values, then rebuilds the list on page 1 or appends later pages until a page
 * without data ends paging.
 */
package com.quavizo.app.audit.view.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameCollectionHeaderVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.view.game.holder.AuditGameCollectionHeaderItemHolder;
import com.quavizo.app.audit.view.game.holder.GameItemHolder;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

import config.PageConfig;

import app.util.ToastUtils;

/**
 * @Description: 游戏列表页
 */
public class AuditGameItemListFragment extends BaseListFragment<AuditGameViewModel> {

    private String titleName;
    private String description;
    /**
     * 1-based page to request; set to -1 once a later page comes back without data, after which
     * load-more does nothing until a refresh.
     */
    private int page = 1;
    /**
     * Page size, sent as pagecount and also reported by getPageSize.
     */
    private int pageCount = 12;
    /**
     * Filters copied into every request; may be null.
     */
    private TreeMap<String, String> params;

    @Override
    public Object getPageType() {
        return PageConfig.PAGE_GAME_ITEM_LIST;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameCollectionHeaderVo.class, new AuditGameCollectionHeaderItemHolder(_mActivity))
                .bind(AuditGameItemListVo.DataBean.class, new GameItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    public static AuditGameItemListFragment newInstance(String titleName, String description, TreeMap<String, String> map) {
        // The plain factory keeps the pop action off.
        return newInstanceWithOptions(titleName, description, map, false);
    }

    public static AuditGameItemListFragment newInstanceWithOptions(String titleName, String description, TreeMap<String, String> map, boolean isShowPopAction) {
        AuditGameItemListFragment fragment = new AuditGameItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title_name", titleName);
        // An empty description is left out of the arguments, so initViews reads null and no header
        // row is ever added.
        if (!TextUtils.isEmpty(description)) {
            bundle.putString("description", description);
        }
        if (map != null) {
            bundle.putSerializable("params", map);
        }
        bundle.putSerializable("isShowPopAction", isShowPopAction);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AuditGameItemListFragment newInstanceWithParams(String titleName, TreeMap<String, String> map) {
        // Passing no description means this list never gets a header row.
        return newInstance(titleName, null, map);
    }

    @Override
    public int getPageSize() {
        return pageCount;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Once the end has been reached (page is -1), further load-more calls are ignored.
        if (page < 0) {
            return;
        }
        // The page is advanced before the request, so from page 1 this asks for page 2.
        page++;
        loadList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadList();
    }

    private boolean showPopAction;

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            titleName = getArguments().getString("title_name");
            description = getArguments().getString("description");
            params = (TreeMap<String, String>) getArguments().getSerializable("params");
            // The default of true applies only when the flag is absent; newInstanceWithOptions
            // always sets it.
            showPopAction = getArguments().getBoolean("isShowPopAction", true);
        }
        super.initViews(savedInstanceState);
        showSuccess();

        if (TextUtils.isEmpty(titleName)) {
            // Fallback title used when none was passed in.
            titleName = "默认标题";
        }
        initActionBarWithPopAction(titleName, showPopAction);
        initRecyclerView();

        // Only game entries react to clicks; header and empty rows are filtered out in
        // onItemClick.
        setOnItemClickListener((view, position, data) -> onItemClick(view, position, data));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        page = 1;
        loadList();
    }

    private void onItemClick(View view, int position, Object data) {
        if (data != null && data instanceof AuditGameItemListVo.DataBean) {
            AuditGameItemListVo.DataBean item = (AuditGameItemListVo.DataBean) data;
            goGameDetail(item.getGameid(), item.getGame_type());
        }
    }

    private void loadList() {
        if (viewModel != null) {
            // A fresh map is built for each request, and page and pagecount are put last, so they
            // override same-named keys in params. For page 3 the request carries every filter plus
            // page=3 and pagecount=12.
            Map<String, String> map = new TreeMap<>();
            if (params != null) {
                for (String key : params.keySet()) {
                    map.put(key, params.get(key));
                }
            }
            map.put("page", String.valueOf(page));
            map.put("pagecount", String.valueOf(pageCount));

            viewModel.queryGames(map, new ResultCallback<AuditGameItemListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditGameItemListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // The first page replaces whatever was shown and puts the header
                                // back on top before the games.
                                if (page == 1) {
                                    clearAdapterData();
                                    addHeaderDescription();
                                }
                                appendData(data.getData());
                            } else {
                                // Missing data on page 1 means an empty result, shown as the
                                // header plus an empty placeholder; on any later page it means the
                                // list has ended.
                                if (page == 1) {
                                    addHeaderDescription();
                                    addItemAndNotify(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    // a negative page marks the end of the list
                                    page = -1;
                                    setNoMore(true);
                                }
                            }
                        } else {
                            // A non-OK state shows the server message and keeps the current rows
                            // and page.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds a header row only when a non-empty description was given.
     */
    private void addHeaderDescription() {
        if (!TextUtils.isEmpty(description)) {
            AuditGameCollectionHeaderVo dataVo = new AuditGameCollectionHeaderVo();
            dataVo.setDescription(description);
            addItem(dataVo);
        }
    }

    @Override
    protected boolean isActionBarShown() {
        return true;
    }
}
