/*
 * Shows one question and its answers as a paged list, with a header row built from the question
 * above one row per answer. The question id comes from the "qid" argument set by newInstance.
 * initView reads it before startRefresh triggers the first load. refreshAnswers resets to page 1,
 * clears the list and adds the header plus the first answers, while loadMoreAnswers appends later
 * pages. Both share pageIndex and pass answers through showAnswers, which sets pageIndex to -1 on
 * an empty or null page; after that, onLoadMore does nothing.
 */
package com.quavizo.app.audit.view.qa;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.audit.data.model.qa.AuditAnswerInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQADetailInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQADetailTopVo;
import com.quavizo.app.audit.view.qa.holder.AuditAnswerItemHolder;
import com.quavizo.app.audit.view.qa.holder.AuditQADetailTopItemHolder;
import com.quavizo.app.audit.vm.qa.QAViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

import app.util.ToastUtils;

/**
 * @Description 问答详情界面
 */
public class AuditGameQADetailFragment extends BaseListFragment<QAViewModel> {

    /**
     * 1-based index of the last page that loaded. -1 means the end was reached, and further
     * load-more calls are ignored.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    private String questionId;

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        refreshAnswers();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // pageIndex is negative only after showAnswers saw an empty page, so this stops requests
        // past the last page.
        if (pageIndex < 0) {
            return;
        }
        loadMoreAnswers();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshAnswers();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditQADetailTopVo.class, new AuditQADetailTopItemHolder(_mActivity))
                .bind(AuditAnswerInfoVo.class, new AuditAnswerItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageCount() {
        return pageSize;
    }

    @Override
    public void initView(Bundle bundle) {
        // Read before super.initView so questionId is set before any load runs. Without arguments
        // it stays null and is sent as is.
        if (getArguments() != null) {
            questionId = getArguments().getString("qid");
        }
        super.initView(bundle);
        // Starts empty, and refreshAnswers replaces it with the game name once the first page
        // arrives.
        initTitleBar("");
        startRefresh();
    }

    @Override
    public Object getEventKey() {
        return null;
    }


    private void loadMoreAnswers() {
        if (viewModel != null) {
            // Requests the page after the current one, so the first load-more after a refresh
            // requests page 2. The index is advanced only once that page arrives.
            final int nextPage = pageIndex + 1;
            viewModel.loadQaByKeyword(questionId, nextPage, pageSize, new ResultCallback<AuditQADetailInfoVo>() {

                @Override
                public void onAfter() {
                    // onAfter runs whether or not the request succeeded, so the load-more
                    // indicator always finishes. Unlike a refresh, it does not call hideLoading.
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQADetailInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // A response with no data object leaves pageIndex unchanged, so the
                            // next load-more asks for the same page again.
                            if (data.getData() != null) {
                                pageIndex = nextPage;
                                showAnswers(data.getData().getAnswerlist());
                                notifyAdapterChanged();
                            }

                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    private void refreshAnswers() {
        if (viewModel != null) {
            // Reset before the request, so a refresh after reaching the end (-1) starts over at
            // page 1.
            pageIndex = 1;
            viewModel.loadQaByKeywordPage(questionId, pageIndex, pageSize, new ResultCallback<AuditQADetailInfoVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQADetailInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                setTitleText(data.getData().getGamename());
                                // Rows are cleared only once new data has arrived, so a failed
                                // refresh keeps the old list.
                                clearAdapterData();
                                // When community_info is null, the header's icon and nickname stay
                                // unset, but time, answer count and content are still filled.
                                AuditQADetailTopVo topVo = new AuditQADetailTopVo();
                                if (data.getData().getCommunity_info() != null) {
                                    topVo.setUser_icon(data.getData().getCommunity_info().getUser_icon());
                                    topVo.setUser_nickname(data.getData().getCommunity_info().getUser_nickname());
                                }
                                topVo.setQa_time(data.getData().getLast_answer_time());
                                topVo.setAnswerCount(data.getData().getA_count());
                                topVo.setQuesion_content(data.getData().getContent());
                                addItem(topVo);

                                // Answers are added after the header so the header stays the first
                                // row.
                                showAnswers(data.getData().getAnswerlist());
                                notifyAdapterChanged();
                            }

                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    /**
     * Example of the index, starting from refresh page 1 with 12 answers (pageIndex 1): load-more
     * gets page 2 with 5 answers (pageIndex 2), then page 3 with 0 answers, which sets -1 and
     * setNoMore. An empty first page leaves only the header, with no empty-state row.
     */
    private void showAnswers(List<AuditAnswerInfoVo> answerVoList) {
        if (answerVoList != null && !answerVoList.isEmpty()) {
            appendData(answerVoList);
        } else {
            //已加载所有数据
            pageIndex = -1;
            setNoMore(true);
        }
    }


    /**
     * qid is kept in the arguments bundle, which Android restores when it recreates the fragment.
     */
    public static AuditGameQADetailFragment newInstance(String qid) {
        AuditGameQADetailFragment fragment = new AuditGameQADetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qid", qid);
        fragment.setArguments(bundle);
        return fragment;
    }


}
