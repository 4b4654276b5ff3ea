/*
 * Shows one user's comments a page at a time, with the user id and nickname taken from the
 * arguments that newInstance writes. The page field holds the paging state: reloadComments resets
 * it to 1 and onLoadMore adds one. loadUserComments sets it to -1 when a later page comes back
 * without a list, which stops further loads. A header with a back button, avatar and nickname is
 * added once in initView, and likeComment sends a like and then updates the matching row in place.
 */
package com.quavizo.app.audit2.view.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit2.data.community.AuditUserCommentInfoVo;
import com.quavizo.app.audit2.view.community.holder.AuditCommentCenterItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.glide.ImageLoader2;

import user.UserManager;

import java.util.List;

import app.util.ToastUtils;

public class AuditUserCommentListFragment extends BaseListFragment<AuditSubViewModel> {
    /**
     * Argument keys shared by newInstance and initView.
     */
    private static final String INTENT_INT_USER_ID = "user_id";
    private static final String INTENT_STRING_USER_NICKNAME = "user_nickname";
    private int userId;
    private String userNickname;

    /**
     * Starts at 1; -1 means the end was reached and onLoadMore should do nothing.
     */
    private int page = 1;
    /**
     * Rows requested per page, also returned from getPageCount.
     */
    private int pageSize = 12;

    private void loadUserComments() {
        if (mViewModel != null) {
            mViewModel.getCommentUserList(userId, page, pageSize, new ResultCallback<AuditUserCommentInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Both calls run in onAfter, so the content state and the loading indicator
                    // are reset whichever branch onSuccess takes.
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditUserCommentInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                if (data.getData().getList() != null) {
                                    // Page 1 replaces the rows; later pages are appended to them.
                                    if (page == 1) {
                                        clearAdapterData();
                                    }
                                    appendData(data.getData().getList());

                                } else {
                                    // A null list on page 1 shows the empty placeholder with 24 dp
                                    // top padding, while on a later page it marks the end by
                                    // setting page to -1. In both cases no more pages are offered.
                                    if (page == 1) {
                                        clearAdapterData();
                                        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1).setLayout(2).setPaddingTop((int) (24 * mDensity)));
                                    } else {
                                        page = -1;
                                    }
                                    setNoMore(true);
                                    notifyAdapterChanged();
                                }
                            }
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void reloadComments() {
        page = 1;
        loadUserComments();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Once page is -1 it stays there until reloadComments runs. For example, page 3 returns no
        // list, page becomes -1, and each later load-more returns here without a request.
        if (page < 0)
            return;
        page += 1;
        loadUserComments();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditCommentInfoVo.DataBean.class, new AuditCommentCenterItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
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
    public void onRefresh() {
        super.onRefresh();
        reloadComments();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        reloadComments();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read first because addHeader and reloadComments use them; without
        // arguments, userId stays 0 and the nickname stays null.
        if (getArguments() != null) {
            userId = getArguments().getInt(INTENT_INT_USER_ID);
            userNickname = getArguments().getString(INTENT_STRING_USER_NICKNAME);
        }

        super.initView(savedInstanceState);

        addHeader();

        reloadComments();
    }


    public static AuditUserCommentListFragment newInstance(int userId, String userNickname) {
        AuditUserCommentListFragment fragment = new AuditUserCommentListFragment();
        Bundle args = new Bundle();
        args.putInt(AuditUserCommentListFragment.INTENT_INT_USER_ID, userId);
        args.putString(AuditUserCommentListFragment.INTENT_STRING_USER_NICKNAME, userNickname);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateLikeState(int commentid, int isLike) {
        // Only logged-in users get the local update.
        if (adapter != null && UserManager.getInstance().isLoggedIn()) {
            try {
                List dataList = adapter.getItems();
                int p = 0;
                // The unchecked cast treats every row as a DataBean. If a non-comment row such as
                // the empty placeholder is met, the resulting ClassCastException is caught below.
                for (AuditCommentInfoVo.DataBean it : (List<AuditCommentInfoVo.DataBean>) dataList) {
                    // p is counted before the match check, so a match at list index 0 notifies
                    // adapter position 1.
                    p++;
                    if (String.valueOf(commentid).equals(it.getCid())) {
                        it.setMe_like(isLike);
                        // The count grows by one whatever isLike holds; the only call, in
                        // likeComment, passes 1.
                        it.setLike_count(it.getLike_count() + 1);

                        adapter.notifyItemChanged(p);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void likeComment(int commentid) {
        if (mViewModel != null) {
            // On an OK reply the row is updated locally rather than by reloading the page.
            mViewModel.likeComment(commentid, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            updateLikeState(commentid, 1);
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    private void addHeader() {
        if (headerContainer != null) {
            // The header is inflated without a parent and then added to headerContainer; nothing
            // is added when headerContainer is null.
            View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_audit_user_comment, null);

            ImageView backButton = headerView.findViewById(R.id.iv_left);
            TextView titleTV = headerView.findViewById(R.id.tv_title);
            ImageView userIconIV = headerView.findViewById(R.id.iv_user_icon);
            TextView userNickTV = headerView.findViewById(R.id.tv_user_nick);

            backButton.setOnClickListener(this::goBack);


            // The avatar comes from the signed-in user's info, while the nickname shown next to it
            // comes from the arguments.
            String icon = UserInfoManager.getInstance().getUserInfo().getUser_icon();
            ImageLoader2.loadCircleImage(_mActivity, icon, userIconIV, R.mipmap.ic_user_login, 3, R.color.color_qjd_overlay);

            userNickTV.setText(userNickname);

            headerContainer.addView(headerView);
        }
    }

    /**
     * Used by the header back button.
     */
    private void goBack(View view) {
        pop();
    }
}
