/*
 * Profile screen for another community user, identified by the friend_uid argument. loadUserInfo
 * fetches the avatar, nickname, follow state and counters into a collapsing header. loadComments
 * fetches that user's comments in pages of pageSize into an XRecyclerView, and the two tabs choose
 * which filterType is sent. The paging state is shared by the tab clicks, swipe refresh and
 * load-more: pageIndex, filterType and loadGeneration. Any response whose generation is out of
 * date is dropped. The app bar offset drives the header background fade, the collapsed title and
 * whether swipe refresh is allowed. The follow button toggles through addFriend and keeps
 * isFollowed in step with the server's answer.
 */
package com.quavizo.app.audit2.view.friend;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.sub.modle.SubCommunityInfoVo;
import com.quavizo.app.audit.sub.modle.SubCommunityUserVo;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.view.community.holder.AuditSubCommentItemHolder;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.List;

import listener.AppBarStateListener;
import app.util.DensityUtils;
import app.util.ToastUtils;

public class FriendDetailFragment extends BaseFragment<AuditSubViewModel> {

    /**
     * Read from the "friend_uid" argument in initView. Both the profile request and the comment
     * requests use it, so it must be set before initViews starts the first load.
     */
    private int friendUid;

    private SwipeRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView avatarView;
    private TextView nicknameText;
    private TextView commentVerifyText;
    private TextView answerVerifyText;
    private TextView beLikedText;
    private LinearLayout headerLayout;
    private RelativeLayout headerContentLayout;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout followButton;
    private TextView followText;
    private LinearLayout tabLayout;
    private RelativeLayout tabAllLayout;
    private TextView tabAllText;
    private View tabAllIndicator;
    private TextView commentCountText;
    private RelativeLayout tabAnswerLayout;
    private TextView tabAnswerText;
    private View tabAnswerIndicator;
    private TextView discoverCountText;
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * 1 selects the all tab and 2 the answer tab. It stays 0 only until initViews clicks the all
     * tab.
     */
    private int tabIndex = 0;
    private String userName;
    /**
     * Mirrors the server's follow state. followUser reads it to choose between follow and
     * unfollow, and flips it only after the server accepts.
     */
    private boolean isFollowed = false;

    // A negative page index means there are no more pages to load.
    private int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Sent as the filter to getCommentGameList. reloadComments sets it to 0 for tab 1 and 100000
     * for tab 2. Any other tab value keeps its previous value.
     */
    private int filterType;
    // Bumped on each reload so responses for an earlier tab or refresh are ignored.
    private int loadGeneration = 0;

    /**
     * Stores the uid under the same "friend_uid" key that initView reads back.
     */
    public static FriendDetailFragment newInstance(int friendUid) {
        FriendDetailFragment fragment = new FriendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("friend_uid", friendUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // friendUid is taken from the arguments before anything else runs, because initViews
        // clicks the all tab and that starts a comment request with this uid.
        if (getArguments() != null) {
            friendUid = getArguments().getInt("friend_uid");
        }
        super.initView(savedInstanceState);
        initActionBar("");
        initViews();
        loadUserInfo();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public int getScrollViewId() {
        return R.id.coordinatorlayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_fragment_friend_detail;
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        avatarView = (ImageView) findViewById(R.id.avatar_view);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        commentVerifyText = (TextView) findViewById(R.id.comment_verify_text);
        answerVerifyText = (TextView) findViewById(R.id.answer_verify_text);
        beLikedText = (TextView) findViewById(R.id.be_liked_text);

        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerContentLayout = (RelativeLayout) findViewById(R.id.header_content_layout);
        backButton = (ImageView) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        followButton = (LinearLayout) findViewById(R.id.follow_button);
        followText = (TextView) findViewById(R.id.follow_text);

        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        tabAllLayout = (RelativeLayout) findViewById(R.id.tab_all_layout);
        tabAllText = (TextView) findViewById(R.id.tab_all_text);
        tabAllIndicator = findViewById(R.id.tab_all_indicator);
        commentCountText = (TextView) findViewById(R.id.comment_count_text);

        tabAnswerLayout = (RelativeLayout) findViewById(R.id.tab_answer_layout);
        tabAnswerText = (TextView) findViewById(R.id.tab_answer_text);
        tabAnswerIndicator = findViewById(R.id.tab_answer_indicator);
        discoverCountText = (TextView) findViewById(R.id.discover_count_text);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        // Back, refresh and the tabs get their listeners here. The follow button gets its listener
        // only in fillUserInfo, so it ignores taps until profile data has arrived.
        backButton.setOnClickListener(this::onBackClick);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        setHeaderExpanded();
                        break;
                    case COLLAPSED:
                        setHeaderCollapsed();
                        break;
                    case IDLE:
                        setTitleText("");
                        break;
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Swipe refresh is allowed only when the app bar is fully expanded (offset 0).
                // Otherwise a downward drag in a partly collapsed header would start a refresh
                // instead of expanding the header.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                // Header background alpha follows how far the app bar has collapsed.
                float scale = (float) verticalOffset / appBarLayout.getTotalScrollRange();
                float alpha = Math.abs(scale);
                int color = Math.round(255 * alpha);
                String colorString = Integer.toHexString(color);
                // A single hex digit is padded so that the alpha stays two characters long. For
                // example, a value of 5 becomes "05", not "5".
                colorString = colorString.length() == 1 ? "0".concat(colorString) : colorString;
                String realColor = "#" + colorString.toUpperCase() + "FFFFFF";
                // If the string is malformed, parseColor throws. The exception is caught and the
                // header keeps its earlier background.
                try {
                    headerLayout.setBackgroundColor(Color.parseColor(realColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }
        });

        refreshLayout.setOnRefreshListener(this::onRefreshAll);

        initRecyclerView();

        tabAllLayout.setOnClickListener(this::onAllTabClick);
        tabAnswerLayout.setOnClickListener(this::onAnswerTabClick);

        tabAllLayout.performClick();
    }

    private void setHeaderExpanded() {
        headerLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        setTitleLineColor(0xCCCCCC);
        setTitleText("");
    }

    private void setHeaderCollapsed() {
        headerLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
        setTitleLineColor(0xFFCCCCCC);
        setTitleText(userName);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // Two row types are registered: EmptyDataVo for the "no data" placeholder and
        // AuditCommentVo for comment rows. The fragment is attached under tag_fragment.
        adapter = new BaseRecyclerAdapter.Builder()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditCommentVo.class, new AuditSubCommentItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);

        // Pull refresh is off here because the SwipeRefreshLayout around the list handles
        // refreshing, which is why onRefresh is left empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // A negative pageIndex means the last load found no more data, so further
                // scrolling sends no new requests.
                if (pageIndex < 0) {
                    return;
                }
                pageIndex++;
                loadComments();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        pop();
    }

    private void onRefreshAll() {
        refreshAll();
    }

    /**
     * The tab look is updated first, then tabIndex is set, then the list reloads. reloadComments
     * reads tabIndex to choose filterType, so tabIndex must be set before that call.
     */
    private void onAllTabClick(View v) {
        showAllTab();
        tabIndex = 1;
        reloadComments();
    }

    private void onAnswerTabClick(View v) {
        showAnswerTab();
        tabIndex = 2;
        reloadComments();
    }

    private void onFollowClick(View v) {
        // The follow request is sent only if checkLogin returns true.
        if (checkLogin()) {
            followUser(friendUid);
        }
    }

    /**
     * A swipe refresh reloads both the header and the first page of the current tab. The spinner
     * is stopped only in loadUserInfo's onAfter.
     */
    private void refreshAll() {
        loadUserInfo();
        reloadComments();
    }

    private void loadUserInfo() {
        if (viewModel != null) {
            viewModel.getCommunityUserCenter(friendUid, new ResultCallback<SubCommunityUserVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Both the loading indicator and any running swipe-refresh spinner are stopped
                    // here. The null check covers a callback that arrives before initViews has
                    // assigned refreshLayout.
                    hideLoading();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(SubCommunityUserVo data) {
                    if (data != null) {
                        // Data is applied only when the state is OK. Otherwise the server message
                        // is shown as a toast. A null response is ignored.
                        if (data.isStateOK()) {
                            fillUserInfo(data.getData());
                        } else {
                            ToastUtils.showNormal(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void fillUserInfo(SubCommunityUserVo.DataBean data) {
        if (data != null) {
            SubCommunityInfoVo infoVo = data.getCommunity_info();
            if (infoVo != null) {
                ImageLoader2.loadAvatar(_mActivity, infoVo.getUser_icon(), avatarView, R.mipmap.ic_user_login);
                // userName is kept so that setHeaderCollapsed can show it as the title once the
                // header collapses.
                userName = infoVo.getUser_nickname();
                nicknameText.setText(userName);
                isFollowed = infoVo.isFriend();
                updateFollowButton(isFollowed);

                followButton.setOnClickListener(this::onFollowClick);
            }
            SubCommunityUserVo.CommunityStatBean statBean = data.getCommunity_stat();
            if (statBean != null) {
                commentVerifyText.setText(String.valueOf(statBean.getComment_verify_count()));
                answerVerifyText.setText(String.valueOf(statBean.getAnswer_verify_count()));
                beLikedText.setText(String.valueOf(statBean.getBe_praised_count()));

                // The all-tab badge repeats comment_verify_count from the header. The answer-tab
                // badge uses faxian_count.
                commentCountText.setText(String.valueOf(statBean.getComment_verify_count()));
                discoverCountText.setText(String.valueOf(statBean.getFaxian_count()));
            }
        }
    }

    /**
     * Builds a pill-shaped outline: a 24dp corner radius and a 1dp stroke, scaled by screen
     * density. At density 3, for example, that is a radius of 72px and a stroke of 3px. The
     * followed state uses a grey outline with no icon, while the unfollowed state uses a blue
     * outline with the add-friend icon.
     */
    private void updateFollowButton(boolean isFollowed) {
        GradientDrawable drawable = new GradientDrawable();
        float density = DensityUtils.getDensity(_mActivity);
        drawable.setCornerRadius(24.0f * density);
        if (isFollowed) {
            drawable.setStroke((int) (1.0f * density), ContextCompat.getColor(_mActivity, R.color.color_CCCCCC));
            followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            followText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_666666));
            followText.setText("已关注");
        } else {
            drawable.setStroke((int) (1.0f * density), ContextCompat.getColor(_mActivity, R.color.color_qa_blue));
            followText.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.audit_ic_add_friend), null, null, null);
            followText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_qa_blue));
            followText.setText("关注");
        }
        followButton.setBackground(drawable);
    }

    /**
     * Starts the current tab from page 1. The generation is bumped so that a late reply from an
     * earlier tab or refresh fails the check in onSuccess and cannot mix old rows into the new
     * list.
     */
    private void reloadComments() {
        pageIndex = 1;
        loadGeneration++;
        if (tabIndex == 1) {
            filterType = 0;
        } else if (tabIndex == 2) {
            filterType = 100000;
        }
        loadComments();
    }

    private void loadComments() {
        if (viewModel != null) {
            // The generation is captured when the request is sent. The callback compares it with
            // the live field to see whether a reload has happened since.
            final int generation = loadGeneration;
            viewModel.getCommentGameList(filterType, friendUid, pageIndex, pageSize,
                    new ResultCallback<AuditCommentListVo>() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            hideLoading();
                            // onAfter ends the load-more state even for a stale response, because
                            // the footer belongs to the list rather than to one request.
                            recyclerView.loadMoreComplete();
                        }

                        @Override
                        public void onSuccess(AuditCommentListVo vo) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            if (vo != null) {
                                if (vo.isStateOK()) {
                                    List<AuditCommentVo> data = vo.getData();
                                    if (data == null || vo.getData().isEmpty()) {
                                        // An empty first page replaces the list with a single
                                        // placeholder row. An empty later page sets pageIndex to
                                        // -1 so that onLoadMore stops. Both cases turn off the
                                        // load-more footer.
                                        if (pageIndex == 1) {
                                            adapter.clearData();
                                            adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                        } else {
                                            pageIndex = -1;
                                        }
                                        recyclerView.setNoMore(true);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // The list is cleared only for page 1. Later pages are
                                    // appended to the rows already shown.
                                    if (pageIndex == 1) {
                                        adapter.clearData();
                                    }
                                    adapter.addAllData(vo.getData());
                                    adapter.notifyDataSetChanged();
                                    // A full page keeps load-more available. For example, 12 rows
                                    // with a pageSize of 12 allow another page, but 7 rows mark
                                    // the end.
                                    recyclerView.setNoMore(vo.getData().size() >= pageSize ? false : true);
                                } else {
                                    ToastUtils.showError(_mActivity, vo.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The inactive indicator is made INVISIBLE rather than GONE, so it keeps its space and the tab
     * labels do not shift when switching.
     */
    private void showAllTab() {
        tabAllText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabAllIndicator.setVisibility(View.VISIBLE);

        tabAnswerText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabAnswerIndicator.setVisibility(View.INVISIBLE);
    }

    private void showAnswerTab() {
        tabAllText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabAllIndicator.setVisibility(View.INVISIBLE);

        tabAnswerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabAnswerIndicator.setVisibility(View.VISIBLE);
    }

    public void followUser(int friendUserId) {
        if (viewModel != null) {
            // 1 follows, 2 unfollows
            final int followType = isFollowed ? 2 : 1;
            viewModel.addFriend(friendUserId, followType, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // The button is redrawn from followType, and then isFollowed is
                            // flipped. For example, an unfollowed user sends type 1, the button
                            // shows "已关注", and isFollowed becomes true. On failure the server
                            // message is shown and nothing changes.
                            updateFollowButton(followType == 1);
                            isFollowed = !isFollowed;
                            ToastUtils.showSuccess(_mActivity, followType == 1 ? "关注成功" : "已取消关注");
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }
}
