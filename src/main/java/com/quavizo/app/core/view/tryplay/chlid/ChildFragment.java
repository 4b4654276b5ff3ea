/*
 * Shows a fixed list holding only one empty-data placeholder. The adapter binds just EmptyDataVo
 * to EmptyItemHolder, and the rows sit in a vertical LinearLayoutManager. initView marks the page
 * as loaded and turns off refresh and load-more. It then adds the placeholder, so that item stays
 * the only row and nothing more is ever requested.
 */
package com.quavizo.app.core.view.tryplay.chlid;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

public class ChildFragment extends BaseListFragment {

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder().bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity)

        )
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
    }
}
