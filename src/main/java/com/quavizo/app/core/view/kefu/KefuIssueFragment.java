/*
 * Shows the entries for one customer-service question id. newInstance packs the id and title into
 * the arguments, and initFragment reads them back, builds the list and then asks the view model
 * for the question list. Tapping a row flips that entry's upfold flag and redraws, so the data
 * items also hold each row's display state.
 */
package com.quavizo.app.core.view.kefu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.kefu.holder.KefuIssueItemHolder;
import com.quavizo.app.audit.vm.kefu.KefuCenterViewModel;

public class KefuIssueFragment extends BaseFragment<KefuCenterViewModel> {

    /**
     * This is zero when no arguments were supplied, and it is passed unchanged to getQuestionList.
     */
    private int questionId;
    private String questionTitle;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);

        // An empty or missing title leaves the layout's existing title text in place.
        if (!TextUtils.isEmpty(questionTitle)) {
            ((TextView) findViewById(R.id.tv_title)).setText(questionTitle);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // onItemClick casts every list entry to QuestionListVo.DataBean, so the adapter must hold
        // only that type.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(QuestionListVo.DataBean.class, new KefuIssueItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, _mActivity)
                .setTag(R.id.tag_fragment, this);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadData() {
        // Without a view model nothing is requested and the list stays empty.
        if (mViewModel != null) {
            ((KefuCenterViewModel) mViewModel).getQuestionList(questionId, new ResultCallback<QuestionListVo>() {
                @Override
                public void onSuccess(QuestionListVo data) {
                    // A failed state or an empty list leaves the current rows as they are, without
                    // clearing them.
                    if (data != null && data.isStateOK()) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            adapter.setDatas(data.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void onBackClick(View v) {
        pop();
    }

    // Toggles the expanded state of the clicked question
    private void onItemClick(View itemView, int position, Object data) {
        if (data instanceof QuestionListVo.DataBean) {
            // Only the entry at index position flips. For example, tapping row 2 of five toggles
            // entry 2 and leaves the others alone. A position outside the list flips nothing but
            // still redraws.
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                QuestionListVo.DataBean dataBean = (QuestionListVo.DataBean) adapter.getDatas().get(i);
                if (position == i) {
                    if (dataBean.isUpfold()) {
                        dataBean.setUpfold(false);
                    } else {
                        dataBean.setUpfold(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static KefuIssueFragment newInstance(int questionId, String questionTitle) {
        KefuIssueFragment fragment = new KefuIssueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", questionId);
        bundle.putString("questionTitle", questionTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "客服问题";
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The arguments are read before initViews and loadData, which use the title and the id.
        if (getArguments() != null) {
            questionId = getArguments().getInt("questionId", 0);
            questionTitle = getArguments().getString("questionTitle");
        }
        super.initFragment(savedInstanceState);
        showSuccess();
        // This must run before loadData because the success callback writes to adapter, which is
        // created here.
        initViews();
        loadData();
    }

    @Override
    public int getTitleBarId() {
        return R.id.common_title_bar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_issue_detail;
    }

    @Override
    public Object getExtra() {
        return null;
    }
}
