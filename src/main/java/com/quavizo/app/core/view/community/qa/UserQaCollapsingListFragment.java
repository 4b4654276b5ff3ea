/*
 * Pages through a user's answers or questions with getCommentMyList, chosen by the type argument.
 * type and userId come from the arguments set by newInstance. page is shared state: onRefresh
 * resets it to 1, onLoadMore advances it, and load sends the current value. The first page
 * replaces the list, later pages append, and an empty first page shows a single empty row.
 */
package com.quavizo.app.core.view.community.qa;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.data.community.AuditUserQaCenterInfoVo;
import com.quavizo.app.audit2.view.community.holder.AuditQaCollapsingCenterItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.qa.QaCenterQuestionListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.zalradex.tsgame.R;

/**
 * A user's Q&A list: type 1 the answers, type 2 the questions (comment_my_answer_list /
 * comment_my_question_list), paged.
 */
public class UserQaCollapsingListFragment extends BaseListFragment<AuditSubViewModel> {

    /**
     * A value of 1 also gives the title 我的回答; any other value gets 我的问答.
     */
    private int type;
    private int userId;
    private int page = 1;

    public static UserQaCollapsingListFragment newInstance(int type, int userId) {
        UserQaCollapsingListFragment fragment = new UserQaCollapsingListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before super.initView so the values are in place for the rest of the setup. Without
        // arguments both stay 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getInt("user_id");
        }
        super.initView(savedInstanceState);
        initActionBar(type == 1 ? "我的回答" : "我的问答");
        // The page is shown at once, and the first page is fetched through onRefresh, which also
        // sets page to 1.
        showSuccess();
        onRefresh();
    }

    private void load() {
        // Without a view model no request is sent, though the caller has already changed page.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getCommentMyList(type, userId, page, getPageSize(), new ResultCallback<QaCenterQuestionListVo>() {
            @Override
            public void onAfter() {
                // The loading indicators end in onAfter rather than in onSuccess, so they do not
                // depend on the checks below.
                finishLoading();
            }

            @Override
            public void onSuccess(QaCenterQuestionListVo vo) {
                if (vo == null || !vo.isStateOK()) {
                    return;
                }
                // Only the first page clears the list. For example, a refresh after three loaded
                // pages drops all rows before the new page is added.
                if (page == 1) {
                    clearAdapterData();
                    // An empty first page shows one empty row and stops paging. An empty later
                    // page simply goes to appendData.
                    if (vo.getData() == null || vo.getData().isEmpty()) {
                        addItemAndNotify(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        setNoMore(true);
                        return;
                    }
                }
                appendData(vo.getData());
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        load();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditUserQaCenterInfoVo.AuditQaCenterQuestionVo.class, new AuditQaCollapsingCenterItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }
}
