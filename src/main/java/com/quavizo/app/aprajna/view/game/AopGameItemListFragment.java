/*
 * Shows a paged list of games queried with caller-supplied filter parameters, under a title and an
 * optional description taken from the fragment arguments. The first load and each refresh reset
 * the page to 1 and call loadItems, while load-more advances the page. loadItems merges the stored
 * filters with the page number and page size, queries the view model, and then either replaces or
 * extends the list. A later page that returns no data marks the end by setting page to -1, and
 * tapping a game opens its detail screen.
 */
package com.quavizo.app.aprajna.view.game;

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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import config.PageConfig;

import app.util.ToastUtils;

public class AopGameItemListFragment extends BaseListFragment<AuditGameViewModel> {

    /**
     * Current page, starting at 1; -1 means there are no further pages, which makes onLoadMore do
     * nothing until a refresh or the first load resets it.
     */
    private int page = 1;
    /**
     * Page size, sent as "pagecount" and also returned by getPageCount.
     */
    private int pageCount = 12;

    //标题
    private String title;

    /**
     * Extra query filters from the arguments; null when the caller passed none.
     */
    private HashMap<String, String> params;

    private String description;

    //跳转到游戏的游戏详情页
    private void onItemClick(final View view, final int position, final Object data) {
        if (data != null) {
            // Only game entries react to taps; the header and the empty placeholder are ignored.
            if (data instanceof AuditGameItemListVo.DataBean) {
                AuditGameItemListVo.DataBean itemVo = (AuditGameItemListVo.DataBean) data;
                start(AopGameDetailInfoFragment.newInstance(itemVo.getGameid(), itemVo.getGame_type()));
            }
        }
    }

    private void loadItems() {
        if (viewModel != null) {

            // Copied into a TreeMap so the keys are sent in sorted order and the stored filters
            // are left unchanged. The paging keys are put last, so they replace any "page" or
            // "pagecount" filter of the same name.
            Map<String, String> params1 = new TreeMap<>();
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    params1.put(key, params.get(key));
                }
            }

            params1.put("page", String.valueOf(page));
            params1.put("pagecount", String.valueOf(pageCount));

            viewModel.queryGames(params1, new ResultCallback<AuditGameItemListVo>() {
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

                                // Only page 1 clears the list and re-adds the header; later pages
                                // are appended below the existing items.
                                if (page == 1) {
                                    clearAdapterData();
                                    showDescriptionHeader();
                                }

                                appendData(data.getData());

                            } else {
                                // No data on page 1 means an empty result, shown as the header
                                // plus a placeholder. No data on a later page, for example page 3,
                                // means the end, so page becomes -1 and load-more stops.
                                if (page == 1) {

                                    showDescriptionHeader();
                                    addItemAndNotify(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    page = -1;
                                    setNoMore(true);
                                }
                            }
                        } else {
                            // A non-OK response only shows its message; the list and the page
                            // number stay as they are.
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示描述
     */
    private void showDescriptionHeader() {
        // 描述有值的话
        if (!TextUtils.isEmpty(description)) {
            AuditGameCollectionHeaderVo headerVo = new AuditGameCollectionHeaderVo();
            headerVo.setDescription(description);
            addItem(headerVo);
        }
    }

    /**
     * 游戏合集列表
     */
    public static AopGameItemListFragment newInstance(String titleName, String description, HashMap<String, String> params) {
        AopGameItemListFragment fragmentGameItemList = new AopGameItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title_name", titleName);
        // An empty description is left out of the bundle, so onInitView reads it back as null.
        if (!TextUtils.isEmpty(description)){
            bundle.putString("description", description);
        }
        if (params != null) {
            bundle.putSerializable("params", params);
        }
        fragmentGameItemList.setArguments(bundle);
        return fragmentGameItemList;
    }

    /**
     * 游戏合集列表
     */
    public static AopGameItemListFragment newInstance(String titleName, HashMap<String, String> params) {
        // Same as the three-argument version with no description, so no header item is ever added.
        return newInstance(titleName, null, params);
    }

    @Override
    public Object getStatId() {
        return PageConfig.GAME_ITEM_LIST;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .bind(AuditGameCollectionHeaderVo.class, new AuditGameCollectionHeaderItemHolder(_mActivity))
                .bind(AuditGameItemListVo.DataBean.class, new GameItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A negative page marks the end of the data; loadItems sets it when a later page comes
        // back empty.
        if (page < 0) return;

        page++;
        loadItems();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadItems();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The arguments are read before super.onInitView so the title, description and filters are
        // already set when the base setup runs.
        if (getArguments() != null) {
            title = getArguments().getString("title_name");
            description = getArguments().getString("description");
            params = (HashMap<String, String>) getArguments().getSerializable("params");
        }
        super.onInitView(savedInstanceState);
        showSuccess();
        // Falls back to a fixed title when the caller passed none or an empty one.
        if (TextUtils.isEmpty(title)) {
            title = "默认标题";
        }
        initActionBackBarAndTitle(title);
        showLoading();

        // Item taps go to onItemClick, which opens the detail screen for game entries.
        setOnItemClickListener((view, position, data) -> onItemClick(view, position, data));
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        page = 1;
        loadItems();
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }
}
