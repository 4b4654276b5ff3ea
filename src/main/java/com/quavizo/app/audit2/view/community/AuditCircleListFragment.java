/*
 * Shows circles in two sections, joined and recommended, built from one view model request. The
 * request runs when the view is set up, on pull-to-refresh, on state refresh and after the user
 * logs in again. Each successful load clears the adapter and rebuilds the rows in order: a title,
 * then the joined circles or an empty row, then a second title, then any recommended circles.
 * Load-more is turned off, so that single response is the whole list.
 */
package com.quavizo.app.audit2.view.community;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.data.circle.AuditCircleEmptyVo;
import com.quavizo.app.audit2.data.circle.AuditCircleGameVo;
import com.quavizo.app.audit2.data.circle.AuditCircleTitleVo;
import com.quavizo.app.audit2.data.circle.AuditCircleVo;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.audit2.view.community.holder.AuditCircleEmptyItemHolder;
import com.quavizo.app.audit2.view.community.holder.AuditCircleGameItemHolder;
import com.quavizo.app.audit2.view.community.holder.AuditCircleTitleItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.List;

import app.util.ToastUtils;

/**
 * @Description: 圈子列表
 */
public class AuditCircleListFragment extends BaseListFragment<AuditSubViewModel> {

    //加载数据
    private void loadCircleList() {
        if (mViewModel != null) {
            mViewModel.getModuleCircleData(new ResultCallback<AuditCircleVo>() {
                @Override
                public void onAfter() {
                    // finishLoading sits in onAfter rather than onSuccess, so the refresh
                    // indicator stops no matter which branch onSuccess takes.
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditCircleVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // Rows are cleared only on an OK response; a failed response keeps the
                            // previous rows and shows the server message instead.
                            clearAdapterData();
                            addItem(new AuditCircleTitleVo("我加入的圈子"));
                            if (data.getData() != null) {
                                List<AuditCircleGameVo> userList = data.getData().getUser();
                                List<AuditCircleGameVo> recommendedList = data.getData().getRecommended();
                                // A null or empty joined list puts one empty row under the first
                                // title, so the section is never blank.
                                if (userList == null || userList.isEmpty()) {
                                    addItem(new AuditCircleEmptyVo());
                                } else {
                                    appendData(userList);
                                }

                                addItem(new AuditCircleTitleVo("推荐圈子"));

                                // An empty recommended list adds nothing, leaving the second title
                                // as the last row.
                                if (recommendedList == null || recommendedList.isEmpty()) {
                                } else {
                                    appendData(recommendedList);
                                }
                            } else {
                                // With no data body, only the first title and an empty row are
                                // shown; the recommended title is skipped.
                                addItem(new AuditCircleEmptyVo());
                            }

                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row class that loadCircleList adds (title, empty, game) needs a binding here to get
        // a holder. The fragment itself is stored on the adapter under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCircleTitleVo.class,new AuditCircleTitleItemHolder(_mActivity))
                .bind(AuditCircleEmptyVo.class,new AuditCircleEmptyItemHolder(_mActivity))
                .bind(AuditCircleGameVo.class,new AuditCircleGameItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCircleList();
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        loadCircleList();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        loadCircleList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        // The second argument is false only when the host activity is Audit2MainActivity.
        initTitleBar("圈子", !(_mActivity instanceof Audit2MainActivity));

        // There is no paging, because one request returns both sections.
        setLoadMoreEnabled(false);

        loadCircleList();
    }

}
