/*
 * Shows a read-only list of notice strings fetched through httpClient.getNotice, with a back
 * button that pops the fragment. initView builds the adapter before it starts the request, so the
 * success callback always has an adapter to fill. Items have no click handling.
 */
package com.quavizo.app.core.view.cloud;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.cloud.CloudNoticeVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.cloud.holder.CloudNoticeItemHolder;
import com.quavizo.app.core.vm.cloud.CloudViewModel;

public class CloudNoticeFragment extends BaseFragment<CloudViewModel> {

    private RecyclerView recyclerView;

    public static CloudNoticeFragment newInstance() {

        // The arguments Bundle is empty, so newInstance takes no input.
        Bundle args = new Bundle();

        CloudNoticeFragment fragment = new CloudNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cloud_notice;
    }

    @Override
    public Object getEventKey() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "云挂机";
    }

    @Override
    public int getContentViewId() {
        return 2131297605;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        showSuccess();
        initViews();
        // loadNoticeData must follow initViews because its callback uses the adapter that
        // initViews creates.
        loadNoticeData();
    }

    private void initViews(){

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Each notice is a plain String, drawn by CloudNoticeItemHolder. No click listener is set,
        // so tapping a row does nothing here.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(String.class, new CloudNoticeItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, _mActivity)
                .setTag(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadNoticeData(){
        // If httpClient is null, no request is sent and the list stays empty.
        if(httpClient != null){
            httpClient.getNotice(new ResultCallback<CloudNoticeVo>() {
                @Override
                public void onSuccess(CloudNoticeVo result) {
                    // A null, failed or empty response leaves the list untouched. Otherwise the
                    // fetched strings replace the whole list and trigger a full redraw.
                    if (result != null && result.isStateOK() && result.getData() != null && result.getData().size() > 0) {
                        adapter.setDatas(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void onBackClick(View view){
        pop();
    }
}
