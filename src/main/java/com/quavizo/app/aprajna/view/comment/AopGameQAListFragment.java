/*
 * Shows a game's question-and-answer list: a header item built from the response, followed by
 * question items loaded page by page, or an empty-state item when there are none. A refresh or
 * lazy load goes through loadFirstPage, which clears the adapter and rebuilds it. Reaching the end
 * of the list goes through onLoadMore and loadNextPage, which append. Both paths share the page
 * field, which is set to -1 once a page comes back empty; that stops further loads until the next
 * refresh resets it to 1. Submitting a question from the header starts the refresh again.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.holder.AopQAInfoItemHolder;
import com.quavizo.app.aprajna.view.comment.holder.AopQuestionItemHolder;
import com.quavizo.app.audit.data.model.qa.AuditQAInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQuestionInfoVo;
import com.quavizo.app.audit.vm.qa.QAViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import app.util.ToastUtils;

/**
 * 游戏问答列表
 */
public class AopGameQAListFragment extends BaseListFragment<QAViewModel> {

    /**
     * Next page to request: 1 after a refresh, incremented before each follow-up request, and -1
     * once the list is known to be exhausted.
     */
    private int page = 1;
    private int pageSize = 12;
    private int gameId;
    /**
     * Set from the latest first-page response when can_question equals 1; it stays false until
     * such a response arrives and gates submitQuestion.
     */
    private boolean canQuestion = false;

    /**
     * Restarts paging from page 1, so loadNextPage counts on this having run first for page to
     * mean anything.
     */
    private void loadFirstPage() {
        if (viewModel != null) {
            page = 1;
            viewModel.loadQaByTypePage(gameId, page, pageSize, new ResultCallback<AuditQAInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs these whether or not onSuccess changed the list, so the
                    // loading indicator is cleared on errors too.
                    showContent();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQAInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                canQuestion = data.getData().getCan_question() == 1;

                                // Clearing before adding the header keeps the header DataBean at
                                // item 0, with the questions after it.
                                clearAdapterData();
                                addItem(data.getData());
                                if (data.getData().getQuestion_list() != null && !data.getData().getQuestion_list().isEmpty()) {
                                    appendData(data.getData().getQuestion_list());
                                } else {
                                    // With no questions the list holds the header plus this
                                    // empty-state item, and page -1 makes onLoadMore return at
                                    // once; a first page with an empty question_list therefore
                                    // leaves exactly two items.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));

                                    page = -1;
                                    setNoMore(true);
                                }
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

    private void loadNextPage() {
        if (viewModel != null) {
            // The counter moves before the request, so after a first page of 12 items this asks
            // for page 2.
            page++;
            viewModel.loadQaByType(gameId, page, pageSize, new ResultCallback<AuditQAInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQAInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // A missing body or an empty list on a later page ends paging, while
                            // the items already shown stay.
                            if (data.getData() != null && data.getData().getQuestion_list() != null && !data.getData().getQuestion_list().isEmpty()) {
                                appendData(data.getData().getQuestion_list());
                            } else {
                                page = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }


    private void onQuestionClick(View view, int position, Object extra) {
        if (extra instanceof AuditQuestionInfoVo) {
            AuditQuestionInfoVo questionInfoVo = (AuditQuestionInfoVo) extra;
            // Only question rows carry an AuditQuestionInfoVo as extra, so taps on the header or
            // empty item do nothing; the detail screen is opened for a result with request code
            // 1110.
            startForResult(AopGameQADetailFragment.newInstance(questionInfoVo.getQid()), 1110);
        }
    }

    private void submitQuestion(String inputText) {
        // The flag comes from the last first-page load, so a question can be sent only after a
        // successful refresh reported can_question as 1.
        if (canQuestion) {
            if (viewModel != null) {
                viewModel.loadQaDetail(gameId, inputText, new ResultCallback<BaseVo>() {
                    @Override
                    public void onSuccess(BaseVo data) {
                        if (data != null) {
                            if (data.isStateOK()) {
                                // A successful submission starts the refresh again, which reloads
                                // page 1 so the new question can show up in the list.
                                startRefresh();
                                ToastUtils.showSuccess("您的问题已经发出。");
                            } else {
                                ToastUtils.showError(data.getMsg());
                            }
                        }
                    }
                });
            }
        } else {
            ToastUtils.showWarning("今天的问题已经够多了，明天再来问问吧！");
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class is bound to its holder; the header holder gets submitQuestion as its
        // callback, which is how text typed in the header reaches this fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditQAInfoVo.DataBean.class, new AopQAInfoItemHolder(_mActivity, this::submitQuestion))
                .bind(AuditQuestionInfoVo.class, new AopQuestionItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.empty_view, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // page is negative only after an empty page was seen, so no request is sent until
        // onRefresh resets it.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // gameId is read before super.initView and the first refresh; with no arguments it
            // stays 0, and that value is sent with every request.
            gameId = getArguments().getInt("gameid");
        }
        super.initView(savedInstanceState);
        setTitleText("游戏问答");
        startRefresh();
        setOnItemClickListener(this::onQuestionClick);
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Like onRefresh, this starts from page 1 and replaces the list rather than appending to
        // it.
        loadFirstPage();
    }
}
