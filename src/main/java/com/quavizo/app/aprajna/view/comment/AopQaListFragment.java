/*
 * Shows the current user's questions as a paged list and opens a question's detail screen when a
 * row is tapped. loadQaList fetches the page held in the page field. The first non-empty result
 * becomes the questions list and the recycler is rebuilt around it, while later results are
 * appended to that same list. The recycler's load-more callback advances the page until an empty
 * result sets noMoreData, and its reload callback clears the list and starts again from page 1.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.request.UserCommentRequest;
import com.quavizo.app.aprajna.view.comment.holder.AopQaAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.qa.UserQaCenterInfoVo;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

public class AopQaListFragment extends BaseFragment {

    private UserCommentRequest request;
    /**
     * Shared with the adapter; replaced by the first non-empty page, so the adapter has to be
     * recreated whenever this reference changes.
     */
    private List<UserQaCenterInfoVo.QaCenterQuestionVo> questions = new ArrayList<>();
    private CustomRecyclerView recyclerView;
    private AopQaAdapter adapter;

    private int page = 1;
    private int type = 1;
    private boolean noMoreData = false;

    private void loadQaList() {
        request.getMyQuestionList(page, new UserCommentRequest.QaQuestionListCallback() {
            @Override
            public void onLoaded(List<UserQaCenterInfoVo.QaCenterQuestionVo> list) {
                showContent();
                if (questions.size() == 0) {
                    if (list != null && list.size() > 0) {
                        // Using the response list as the backing list needs a new adapter, which
                        // initRecycler builds around this reference before the notify below.
                        questions = list;
                        initRecycler();
                    } else {
                        // An empty first page shows the empty state and skips the notify and
                        // load-state calls below.
                        showEmptyState("1");
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        questions.addAll(list);
                    } else {
                        // An empty later page stops paging; for example, if page 3 returns nothing
                        // after 20 items, those 20 stay and later load-more calls are ignored.
                        noMoreData = true;
                    }
                }
                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                    // The recycler's load state is reset only after a page that added items.
                    recyclerView.setLoadState(1);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                showError();
                ToastUtils.showError(error);
            }
        });
    }

    private void initRecycler() {
        recyclerView = (CustomRecyclerView) findView(R.id.recycler);
        adapter = new AopQaAdapter(questions, type);
        recyclerView.setup(adapter, new LinearLayoutManager(context));
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void onItemClick(int i) {
                // Indexes the same list the adapter shows; the detail screen takes the id as a
                // String.
                int qid = questions.get(i).getQid();
                startFragment(AopGameQADetailFragment.newInstance(String.valueOf(qid)));
            }

            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    // Pages advance one at a time: 1, then 2, then 3, until a page comes back
                    // empty.
                    page = page + 1;
                    loadQaList();
                }
            }

            @Override
            public void reload() {
                noMoreData = false;
                page = 1;
                // Clearing leaves the list empty, so the next result goes through the first-page
                // branch and rebuilds the recycler.
                questions.clear();
                loadQaList();
            }
        });
    }

    public static AopQaListFragment newInstance(int type) {
        AopQaListFragment fragment = new AopQaListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        request = new UserCommentRequest();
        if (getArguments() != null) {
            // type is read before initRecycler, which hands it to the adapter.
            type = getArguments().getInt("type", 1);
        }
        // The recycler is created before the first load (onLazyLoad) because onLoaded calls
        // adapter.notifyDataSetChanged.
        initRecycler();
    }

    @Override
    public int getLayoutId() {
        return 2131492967;
    }

    @Override
    public int getContainerId() {
        return R.id.recycler;
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadQaList();
    }
}
