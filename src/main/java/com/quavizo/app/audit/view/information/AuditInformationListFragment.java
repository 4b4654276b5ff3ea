/*
 * Drives a paged list of information items, with an empty-data placeholder row. onLoadData and
 * onRefresh set page back to 1, and onLoadMore advances it. All three then call
 * requestInformationList, which asks the view model for one page of pageSize items. On page 1 the
 * callback replaces the adapter contents; on later pages it appends. When a later page comes back
 * without data, page is set to -1, which blocks further load-more calls until a refresh.
 */
package com.quavizo.app.audit.view.information;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.InformationListVo;
import com.quavizo.app.audit.data.model.recommended.InformationVo;
import com.quavizo.app.audit.view.main.holder.InformationItemHolder;
import com.quavizo.app.audit.vm.information.InformationViewModel;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import config.PageConfig;

import app.util.ToastUtils;

public class AuditInformationListFragment extends BaseListFragment<InformationViewModel> {
    /**
     * Page numbers start at 1. The value -1 means a later page came back with no data.
     */
    int page = 1;
    int pageSize = 12;

    @Override
    public Object getExtra() {
        return PageConfig.AUDIT_INFORMATION_LIST;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row type is bound to its holder by data class, so an EmptyDataVo added to the list
        // renders as the empty view.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(InformationVo.class, new InformationItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build();
        return adapter.setTag(R.id.empty_data_view, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Once the end marker is set, this returns before incrementing, so no request is made.
        if (page < 0) {
            return;
        }
        // For example, after the first page page is 1, and this requests page 2.
        page++;
        requestInformationList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        requestInformationList();
    }

    private void requestInformationList() {
        if (viewModel != null) {
            viewModel.getInformationPage(page, pageSize, new ResultCallback<InformationListVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Loading is stopped in onAfter, apart from the result branches below, none of
                    // which call finishLoading themselves.
                    finishLoading();
                }

                @Override
                public void onSuccess(InformationListVo jsonResult) {
                    if (jsonResult != null) {
                        Logger.d("jsonResult = " + new Gson().toJson(jsonResult));
                        if (jsonResult.isStateOK()) {
                            if (jsonResult.getData() != null) {
                                // Page 1 replaces the existing rows, so a refresh does not
                                // duplicate items.
                                if (page == 1) {
                                    clearAdapterData();
                                }
                                appendData(jsonResult.getData());
                                // More pages stay enabled whenever data is present, whatever its
                                // size.
                                setNoMore(false);
                            } else {
                                // With no data on page 1, a single placeholder row is added. On
                                // later pages the end marker is set instead.
                                if (page == 1) {
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    // For example, if page 3 comes back empty, page becomes -1.
                                    // Load-more is then ignored until onRefresh or onLoadData sets
                                    // it back to 1.
                                    page = -1;
                                }
                                setNoMore(true);
                                setNoMore(true);
                            }
                        } else {
                            // On a non-OK state only the message is shown. page keeps its
                            // incremented value.
                            ToastUtils.showError(_mActivity, jsonResult.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The back button is shown only when the host activity is not an Audit2MainActivity.
        initTitleWithBack("攻略", !(_mActivity instanceof Audit2MainActivity));
        showSuccess();
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Same reset as onRefresh, so the first load always starts on page 1 and clears old rows.
        page = 1;
        requestInformationList();
    }

}
