/*
 * Shows the signed-in user's community counts for comments, answers and praise received, in three
 * tappable rows with pull-to-refresh. onCreateInit reads an optional uid argument to set isSelf,
 * wires the views and then loads. loadUserStats fetches the counts through httpClient, and its
 * callback fills the text views, stores each count as its row's view tag and installs click
 * handlers that read those tags back. For the current user the comment and answer rows open list
 * screens; otherwise, and for praise in every case, a toast reports the count. When the host is
 * Audit2MainActivity, start and startChildFragment open new screens in a holder activity.
 */
package com.quavizo.app.audit2.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.sub.modle.SubCommunityUserVo;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.view.community.AuditUserCommentListFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.community.qa.UserQaCollapsingListFragment;

import me.yokeyword.fragmentation.ISupportFragment;

import app.util.ToastUtils;

public class Audit2MessageFragment extends BaseFragment<AuditSubViewModel> {
    /**
     * Starts as the "uid" argument, but loadUserStats and the self branches of the click handlers
     * overwrite it with the signed-in user's id.
     */
    private int uid;
    /**
     * Stays true when there are no arguments; otherwise isCurrentUser decides whether comment and
     * answer taps open lists or only show a toast.
     */
    private boolean isSelf = true;

    private TextView commentCountView, answerCountView, praiseCountView;
    private LinearLayout commentLayout, answerLayout, praiseLayout;

    private SwipeRefreshLayout refreshLayout;

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        answerLayout = (LinearLayout) findView(R.id.ll_answer_count);
        answerCountView = (TextView) findView(R.id.tv_answer_count);
        commentLayout = (LinearLayout) findView(R.id.ll_comment_count);
        commentCountView = (TextView) findView(R.id.tv_comment_count);
        praiseLayout = (LinearLayout) findView(R.id.ll_praise_count);
        praiseCountView = (TextView) findView(R.id.tv_praise_count);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull re-runs loadUserStats, and the spinner is stopped in the request's onAfter.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Until the stats are loaded, clicks only run the login check
        commentLayout.setOnClickListener(this::onCommentLayoutClick);
        answerLayout.setOnClickListener(this::onAnswerLayoutClick);
        praiseLayout.setOnClickListener(this::onPraiseLayoutClick);
    }

    private void loadUserStats() {
        // Returns without sending a request when there is no client, no login or no user info, so
        // no callback runs.
        if (httpClient == null || !checkLogin() || UserInfoManager.getInstance().getUserInfo() == null) {
            return;
        }
        // Replaces any argument uid, so the request always asks for the signed-in user's stats.
        uid = UserInfoManager.getInstance().getUserInfo().getUid();
        httpClient.getCommunityUserCenter(uid, new ResultCallback<SubCommunityUserVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                Audit2MessageFragment.this.showSuccess();
                // The spinner is only stopped if it is running, so a load started from
                // onCreateInit or onLazyInit leaves refreshLayout as it is.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SubCommunityUserVo vo) {
                // A null body shows zeros and turns the rows inert. A body whose state is not OK
                // only shows a toast, so the earlier counts and handlers stay.
                if (vo != null) {
                    if (vo.isStateOK()) {
                        showStats(vo.getData());
                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }
                } else {
                    showEmptyStats();
                }
            }
        });
    }

    private void reloadData() {
        loadUserStats();
    }

    private void onRefresh() {
        reloadData();
    }

    private void onCommentLayoutClick(View view) {
        if (!checkLogin()) {
            return;
        }
    }

    private void onAnswerLayoutClick(View view) {
        if (!checkLogin()) {
            return;
        }
    }

    private void onPraiseLayoutClick(View view) {
        if (!checkLogin()) {
            return;
        }
    }

    /**
     * nickname is the value captured when showStats ran, not read again at tap time.
     */
    private void onCommentCountClick(String nickname, View view) {
        if (!checkLogin()) {
            return;
        }
        if (isSelf && UserInfoManager.getInstance().getUserInfo() != null) {
            uid = UserInfoManager.getInstance().getUserInfo().getUid();
            startChildFragment(AuditUserCommentListFragment.newInstance(uid, nickname));
        } else {
            // The tag is the count that showStats stored before it installed this handler. For
            // example, a count of 3 shows "TA有3个点评哦", and 0 shows "暂未点评".
            int count = (int) view.getTag();
            if (count > 0) {
                ToastUtils.showNormal(_mActivity, "TA有" + count + "个点评哦");
            } else {
                ToastUtils.showNormal(_mActivity, "暂未点评");
            }
        }
    }

    private void onAnswerCountClick(View view) {
        if (!checkLogin()) {
            return;
        }
        if (isSelf && UserInfoManager.getInstance().getUserInfo() != null) {
            uid = UserInfoManager.getInstance().getUserInfo().getUid();
            // Opens the answer list for the signed-in user's uid.
            startChildFragment(UserQaCollapsingListFragment.newInstance(2, uid));
        } else {
            int count = (int) view.getTag();
            if (count > 0) {
                ToastUtils.showNormal(_mActivity, "TA有" + count + "个问答哦");
            } else {
                ToastUtils.showNormal(_mActivity, "暂未问答");
            }
        }
    }

    private void onPraiseCountClick(View view) {
        if (!checkLogin()) {
            return;
        }
        // Praise ignores isSelf and always answers with a toast built from the stored count.
        int count = (int) view.getTag();
        if (count > 0) {
            ToastUtils.showNormal(_mActivity, "被赞" + count + "次，真棒！");
        } else {
            ToastUtils.showNormal(_mActivity, "暂未收到赞哦~");
        }
    }

    /**
     * Unlike the first state, where taps still run the login check, clearing the listeners makes
     * the rows do nothing.
     */
    private void showEmptyStats() {
        commentCountView.setText(String.valueOf(0));
        answerCountView.setText(String.valueOf(0));
        praiseCountView.setText(String.valueOf(0));
        commentLayout.setOnClickListener(null);
        answerLayout.setOnClickListener(null);
        praiseLayout.setOnClickListener(null);
    }

    private void showStats(SubCommunityUserVo.DataBean data) {
        // A null data object changes nothing on screen and leaves the current handlers in place.
        if (data != null) {
            SubCommunityUserVo.CommunityStatBean stats = data.getCommunity_stat();
            if (stats != null) {
                commentCountView.setText(String.valueOf(stats.getComment_verify_count()));
                answerCountView.setText(String.valueOf(stats.getAnswer_verify_count()));
                praiseCountView.setText(String.valueOf(stats.getBe_praised_count()));
                // The tags are set before the listeners below, so the handlers' casts read the
                // counts from this response.
                commentLayout.setTag(stats.getComment_verify_count());
                answerLayout.setTag(stats.getAnswer_verify_count());
                praiseLayout.setTag(stats.getBe_praised_count());

                // Only reached after loadUserStats saw a non-null user, but the user info is read
                // again here, so a logout before the response lands leaves the nickname null.
                String nickname = UserInfoManager.getInstance().getUserInfo() != null
                        ? UserInfoManager.getInstance().getUserInfo().getUser_nickname() : null;
                // The lambda keeps the nickname read above, and that value may be null.
                commentLayout.setOnClickListener(v -> onCommentCountClick(nickname, v));
                answerLayout.setOnClickListener(this::onAnswerCountClick);
                praiseLayout.setOnClickListener(this::onPraiseCountClick);
            } else {
                showEmptyStats();
            }
        }
    }

    @Override
    public void startChildFragment(BaseFragment baseFragment) {
        // Inside Audit2MainActivity, child screens open in a FragmentHolderActivity instead of
        // this fragment's own stack.
        if (_mActivity instanceof Audit2MainActivity) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, baseFragment);
        } else {
            super.startChildFragment(baseFragment);
        }
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // onCreateInit also calls reloadData, so stats can be requested twice, once from each
        // method.
        reloadData();
    }

    @Override
    public Object getEmptyState() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit2_msg;
    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        // Without arguments, uid stays 0 until a load and isSelf keeps its true default.
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
            isSelf = UserInfoManager.getInstance().isCurrentUser(uid);
        }
        super.onCreateInit(savedInstanceState);
        initTitleBar("我的消息", !(_mActivity instanceof Audit2MainActivity));
        showSuccess();
        initViews();
        reloadData();
    }

    @Override
    public void start(ISupportFragment targetFragment) {
        if (_mActivity instanceof Audit2MainActivity) {
            // Goes through the same routing as startChildFragment, which needs the target to be a
            // BaseFragment for the cast.
            startChildFragment((BaseFragment) targetFragment);
        } else {
            super.start(targetFragment);
        }
    }
}
