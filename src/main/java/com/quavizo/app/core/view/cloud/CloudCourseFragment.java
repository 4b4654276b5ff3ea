/*
 * Shows a list of courses fetched through httpClient, with one service entry added at the end.
 * initView sets up the back button, the feedback button and the adapter before it requests data,
 * because the network callback writes into that adapter. Tapping a course expands it and collapses
 * every other course. Tapping the trailing service entry opens NewKefuCenterFragment.
 */
package com.quavizo.app.core.view.cloud;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.cloud.holder.CloudCourseItemHolder;
import com.quavizo.app.core.view.cloud.holder.ServiceItemHolder;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.vm.cloud.CloudViewModel;

public class CloudCourseFragment extends BaseFragment<CloudViewModel> {

    private RecyclerView recyclerView;

    /**
     * The arguments Bundle is always empty, so the fragment needs no input to be created.
     */
    public static CloudCourseFragment newInstance() {

        Bundle args = new Bundle();

        CloudCourseFragment fragment = new CloudCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cloud_course;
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

        // initViews must run before loadCourseData, since the success callback calls adapter
        // methods and adapter is null until initViews assigns it.
        showSuccess();
        initViews();
        loadCourseData();
    }

    private void initViews(){

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The adapter picks a holder by the class of each item: DataBean rows use
        // CloudCourseItemHolder, and EmptyDataVo entries use ServiceItemHolder.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(CloudCourseVo.DataBean.class, new CloudCourseItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new ServiceItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, _mActivity)
                .setTag(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.ll_know_btn).setOnClickListener(this::onFeedbackClick);

        adapter.setOnItemClickListener((view, position, data) -> onItemClick(view, position, data));
    }

    private void loadCourseData(){
        // With no httpClient, no request is made and the list stays empty.
        if(httpClient != null){
            httpClient.getCourseData(new ResultCallback<CloudCourseVo>() {
                @Override
                public void onSuccess(CloudCourseVo result) {
                    // The list is replaced only by a successful, non-empty result. A failure or an
                    // empty list leaves the current contents as they are. For example, 3 courses
                    // give 4 entries, with the service entry at index 3.
                    if (result != null && result.isStateOK() && result.getData() != null && result.getData().size() > 0) {
                        adapter.setDatas(result.getData());
                        // trailing entry shown as the service item
                        adapter.addData(new EmptyDataVo());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void onBackClick(View view){
        pop();
    }

    private void onFeedbackClick(View view){
        startFragment(CloudFeedbackFragment.newInstance());
    }

    private void onItemClick(View view, int position, Object data){
        // Only one course is expanded at a time. With 4 entries, j runs from 0 to 2 and collapses
        // the courses, then the tapped course is set expanded. The cast in the loop depends on the
        // EmptyDataVo entry being last.
        if (data instanceof CloudCourseVo.DataBean) {
            // the last entry is the service item, so it is skipped
            for (int j = 0; j < adapter.getDatas().size() - 1; j++) {
                ((CloudCourseVo.DataBean) adapter.getDatas().get(j)).setUpfold(false);
            }
            ((CloudCourseVo.DataBean) data).setUpfold(true);
            // A full refresh is used because any number of rows may have changed fold state.
            adapter.notifyDataSetChanged();
        } else if (data instanceof EmptyDataVo) {
            startFragment(new NewKefuCenterFragment());
        }
    }
}
