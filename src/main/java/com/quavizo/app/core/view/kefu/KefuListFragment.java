/*
 * Shows a fixed list of items passed in at creation, with a title and scrolled to a chosen row.
 * newInstance packs the title, position and items into the arguments, and initFragment unpacks
 * them, fills the adapter supplied by createAdapter and turns off refresh and load-more.
 */
package com.quavizo.app.core.view.kefu;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;

import app.main.adapter.MainAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public class KefuListFragment extends BaseListFragment {
    private String title;
    private int position;


    private ArrayList<KefuInfoVo.ItemsBean> itemsBeans;

    public static KefuListFragment newInstance(String title, int position, List<KefuInfoVo.ItemsBean> itemsBeans) {
        KefuListFragment fragment = new KefuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("position", position);

        // The items are copied into an ArrayList because putParcelableArrayList accepts only that
        // type. A null list stores no items key.
        if (itemsBeans != null) {
            ArrayList<KefuInfoVo.ItemsBean> list = new ArrayList<>();
            list.addAll(itemsBeans);

            bundle.putParcelableArrayList("itemsBeans", list);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return MainAdapterFactory.getInstance().createKefuProAdapter(_mActivity);
    }

    /**
     * The scroll in initFragment casts the layout manager to LinearLayoutManager, so this must
     * keep returning one.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // getArguments is not null-checked here, so the fragment has to be created through
        // newInstance.
        title = getArguments().getString("title");
        position = getArguments().getInt("position");

        itemsBeans = getArguments().getParcelableArrayList("itemsBeans");

        super.initFragment(savedInstanceState);
        showSuccess();

        setTitleBar(title, true);
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

        // The rows come directly from the arguments. A position of -1 skips the scroll, while a
        // position of 3 puts row 3 at the top.
        adapter.setDatas(itemsBeans);
        adapter.notifyDataSetChanged();

        // Scroll so the selected entry is at the top
        if (position != -1) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public Object getExtra() {
        return null;
    }
}
