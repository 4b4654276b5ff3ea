/*
 * Builds the points mall as one flat list from a single getIntegralMallData call made in initView.
 * Each section of the answer becomes a title row followed by that section's product rows. The
 * adapter picks a holder by the class of each row, so the order in which rows are added decides
 * what appears under each title. Refresh and paging are turned off, so the list is filled once per
 * view.
 */
package com.quavizo.app.core.view.community.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.core.data.model.community.integral.IntegralMallTitleVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.integral.holder.IntegralMallItemHolder;
import com.quavizo.app.core.view.community.integral.holder.IntegralMallTitleItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

/**
 * 积分商城: the mall's sections as getIntegralMallData answers them, each a title row over a
 * two-column grid of its products.
 */
public class CommunityIntegralMallFragment extends BaseListFragment<CommunityViewModel> {

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Rows are routed by class: a title item goes to the title holder and a product goes to
        // the tile holder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(IntegralMallTitleVo.class, new IntegralMallTitleItemHolder(_mActivity))
                .bind(IntegralMallListVo.ProductsListVo.class, new IntegralMallItemHolder(_mActivity))
                .build();
    }

    /** Two columns, the span count IntegralMallItemHolder sizes its tiles for. */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("积分商城");
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        mViewModel.getIntegralMallData(new ResultCallback<IntegralMallListVo>() {
            @Override
            public void onAfter() {
                // Switching to the content state happens in onAfter, apart from onSuccess, whose
                // early return would otherwise skip it.
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(IntegralMallListVo vo) {
                // A null answer, a failed answer or one without data adds no rows.
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    return;
                }
                for (IntegralMallListVo.DataBean section : vo.getData()) {
                    // The title is added before its products, so a section with three products
                    // gives the rows title, p1, p2, p3. A section whose product list is null still
                    // shows its title.
                    addItem(new IntegralMallTitleVo(section.getTitle(), section.getSub_title()));
                    if (section.getProducts_list() != null) {
                        adapter.addAll(section.getProducts_list());
                    }
                }
                // A single notification after the loop redraws all rows added above.
                notifyAdapterChanged();
            }
        });
    }
}
