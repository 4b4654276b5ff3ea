/*
 * Shows a question with its answers as a list. onInit reads the question id and starts a refresh.
 * Refresh or first load request page 1, then rebuild the list as a header built from the question
 * fields followed by the answers. Load more requests later pages and appends their answers. An
 * empty or missing answer page sets page to -1, which stops further loading.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.quavizo.app.aprajna.view.comment.holder.AopAnswerItemHolder;
import com.quavizo.app.aprajna.view.comment.holder.AopQADetailTopItemHolder;
import com.quavizo.app.audit.data.model.qa.AuditAnswerInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQADetailInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQADetailTopVo;
import com.quavizo.app.audit.vm.qa.QAViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

/**
 * 问答详情
 */
public class AopGameQADetailFragment extends BaseListFragment<QAViewModel> {

    private String qid;

    public static AopGameQADetailFragment newInstance(String qid) {
        AopGameQADetailFragment fragment = new AopGameQADetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qid", qid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        if (getArguments() != null) qid = getArguments().getString("qid");
        super.onInit(savedInstanceState);
        setTitleText("");
        startRefresh();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditQADetailTopVo.class, new AopQADetailTopItemHolder(_mActivity))
                .bind(AuditAnswerInfoVo.class, new AopAnswerItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity)).build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }


    /**
     * 1 after a detail load, advanced per load more, and -1 once no answers remain.
     */
    private int page = 1;
    /**
     * Sent with both the first request and the paging requests.
     */
    private int pageSize = 12;

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (page < 0) return;
        loadMoreAnswers();
    }

    @Override
    public Object getFooterData() {
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadQuestionDetail();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadQuestionDetail();
    }

    /**
     * 加载问答详情
     */
    private void loadQuestionDetail() {
        if (mViewModel != null) {
            // The detail request returns the first page of answers.
            page = 1;
            mViewModel.loadQaByKeyword(qid, page, pageSize, new ResultCallback<AuditQADetailInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // showSuccess runs on finish, so content is shown whether or not the request
                    // succeeded.
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQADetailInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                setTitle(data.getData().getGamename());
                                // Cleared only when data arrived, so a failed refresh keeps the
                                // current list.
                                clearAdapterData();
                                //问题信息
                                AuditQADetailTopVo infoBean = new AuditQADetailTopVo();
                                if (data.getData().getCommunity_info() != null) {
                                    infoBean.setUser_icon(data.getData().getCommunity_info().getUser_icon());
                                    infoBean.setUser_nickname(data.getData().getCommunity_info().getUser_nickname());
                                }
                                infoBean.setQa_time(data.getData().getAdd_time());
                                infoBean.setAnswerCount(data.getData().getA_count());
                                infoBean.setQuesion_content(data.getData().getContent());
                                addItem(infoBean);

                                //答案列表
                                showAnswers(data.getData().getAnswerlist());

                                notifyAdapterChanged();
                            }

                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }

            });
        }
    }

    private void showAnswers(List<AuditAnswerInfoVo> list) {
        // Only a null or empty page ends paging; a short page does not. Example: 5 answers with a
        // page size of 12 keep paging until the next, empty, page.
        if (list == null || list.isEmpty()) {
            page = -1;
            setNoMore(true);
        } else {
            appendData(list);
        }
    }

    /**
     * 加载更多的回答
     */
    private void loadMoreAnswers() {
        if (mViewModel != null) {
            // Incremented before the request, so that page number is the one requested.
            page++;
            mViewModel.loadQaByKeywordPage(qid, page, pageSize, new ResultCallback<AuditQADetailInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQADetailInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // Later pages come back as the question detail with that page of answers.
                            showAnswers(data.getData() == null ? null : data.getData().getAnswerlist());
                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }


    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }


}
