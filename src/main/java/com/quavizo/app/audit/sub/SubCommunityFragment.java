/*
 * Paged list screen whose content depends on the type argument. Type 0 loads community posts using
 * a sort order picked from a header popup, and type 1 loads a comment list. refresh resets page to
 * 1 and loadData asks the view model for that page. On success a non-empty first page replaces the
 * adapter contents, later pages are appended, and an empty later page sets page to -1 so
 * onLoadMore stops. initViews, onLazyLoad, onRefresh, a sort choice and a successful like toggle
 * all reload through refresh.
 */
package com.quavizo.app.audit.sub;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.sub.holder.SubCommunityItemHolder;
import com.quavizo.app.audit.sub.modle.SubCommunityDataVo;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.audit2.view.community.holder.AuditSubCommentItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import app.util.ToastUtils;

public class SubCommunityFragment extends BaseListFragment<AuditSubViewModel> {

    /**
     * Read from the "type" argument in initViews; loadData acts only on 0 and 1, and any other
     * value leaves the list unloaded.
     */
    int type;
    /**
     * 1-based page index; -1 marks that an empty later page was returned and there is nothing more
     * to load.
     */
    private int page = 1;
    private int pageSize = 12;
    /**
     * Sent with every type-0 request; the sort popup switches it between "default" and "newest".
     */
    private String sortOrder = "default";

    /**
     * Storing type in the argument Bundle lets it survive fragment recreation, since initViews
     * reads it back from there.
     */
    public static SubCommunityFragment newInstance(int type) {
        SubCommunityFragment fragment = new SubCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The header is inflated without a parent, placed above the list, and opens the sort popup
     * when its filter text is tapped.
     */
    private void addFilterHeader() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_sub_community_header, null);
        AppCompatTextView tvFilter = headerView.findViewById(R.id.tvFilter);
        addHeaderView(headerView);
        tvFilter.setOnClickListener((view) -> {
            showSortMenu(tvFilter, view);
        });
    }

    /**
     * Resetting to page 1 makes the success handler clear old items before appending, and
     * re-enables load-more after page had become -1.
     */
    private void refresh() {
        page = 1;
        loadData();
    }

    private void loadData() {
        // With no view model yet, the request is skipped without any feedback.
        if (mViewModel != null) {
            if (type == 0) {
                // Type 0 sends page, pageSize and the current sortOrder.
                mViewModel.getSubCommunityPageData(page, pageSize, sortOrder, new ResultCallback<SubCommunityDataVo>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading state is ended in onFinish rather than in onSuccess, so it
                        // does not depend on which branch below ran.
                        SubCommunityFragment.this.showSuccess();
                        SubCommunityFragment.this.finishLoading();
                    }

                    @Override
                    public void onSuccess(SubCommunityDataVo data) {
                        if (data != null) {
                            if (data.isStateOK()) {
                                if (data.getData() != null && !data.getData().isEmpty()) {
                                    // Only a first page that brings data clears the adapter; later
                                    // pages are appended after the existing items.
                                    if (SubCommunityFragment.this.page == 1) {
                                        SubCommunityFragment.this.clearAdapterData();
                                    }

                                    SubCommunityFragment.this.appendData(data.getData());
                                } else {
                                    // An empty first page adds the empty-data placeholder. An
                                    // empty later page ends paging by setting page to -1 and
                                    // turning load-more off.
                                    if (SubCommunityFragment.this.page == 1) {
                                        SubCommunityFragment.this.addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                    } else {
                                        SubCommunityFragment.this.page = -1;
                                        SubCommunityFragment.this.setNoMore(true);
                                    }

                                    SubCommunityFragment.this.notifyAdapterChanged();
                                }
                            } else {
                                // A response not in the OK state shows its message as an error
                                // toast and leaves the list unchanged.
                                ToastUtils.showError(SubCommunityFragment.this._mActivity, data.getMsg());
                            }
                        }

                    }
                });
            } else if (type == 1) {
                // Type 1 uses the same page and pageSize paging as type 0 but sends no sort order.
                mViewModel.getCommentGameList(100000, 0, page, pageSize, new ResultCallback<AuditCommentListVo>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        SubCommunityFragment.this.showSuccess();
                        SubCommunityFragment.this.finishLoading();
                    }

                    @Override
                    public void onSuccess(AuditCommentListVo data) {
                        if (data != null) {
                            if (data.isStateOK()) {
                                if (data.getData() != null && !data.getData().isEmpty()) {
                                    if (SubCommunityFragment.this.page == 1) {
                                        SubCommunityFragment.this.clearAdapterData();
                                    }

                                    SubCommunityFragment.this.appendData(data.getData());
                                } else {
                                    if (SubCommunityFragment.this.page == 1) {
                                        SubCommunityFragment.this.addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                    } else {
                                        SubCommunityFragment.this.page = -1;
                                    }

                                    // In this branch every empty page, the first one included,
                                    // turns load-more off.
                                    SubCommunityFragment.this.setNoMore(true);
                                    SubCommunityFragment.this.notifyAdapterChanged();
                                }
                            } else {
                                ToastUtils.showError(SubCommunityFragment.this._mActivity, data.getMsg());
                            }
                        }

                    }
                });
            }

        }
    }

    @Override
    public void initViews(Bundle state) {
        if (getArguments() != null) {
            // The current field value is the default, so type stays 0 when the argument is
            // missing.
            type = getArguments().getInt("type", type);
        }

        super.initViews(state);
        // The title is chosen by type; the second argument is true unless the hosting activity is
        // an Audit2MainActivity.
        initTitleBar(type == 1 ? "发现" : "动态", !((_mActivity) instanceof Audit2MainActivity));
        if (type == 0) {
            // Only the type-0 list gets the sort header, because only its request uses sortOrder.
            addFilterHeader();
        }

        // Loads the first page at once; onLazyLoad below also reloads from page 1.
        refresh();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refresh();
    }

    @Override
    protected boolean isActionBarShown() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After an empty later page, page is -1, so load-more requests are ignored until a refresh
        // sets it back to 1.
        if (page < 0) {
            return;
        }

        // The increment happens before loading, so from page 1 the next request asks for page 2.
        ++page;
        loadData();
    }

    @Override
    public Object getPageType() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class maps to its holder: community post beans, comment items and the empty
        // placeholder. The adapter is tagged with this fragment under the reload view id.
        return new BaseRecyclerAdapter.Builder()
            .bind(SubCommunityDataVo.DataBean.class, new SubCommunityItemHolder(_mActivity))
            .bind(AuditCommentVo.class, new AuditSubCommentItemHolder(_mActivity))
            .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tv_reload, this);
    }

    private void showSortMenu(AppCompatTextView tvFilter, View v) {
        showSortPopup(tvFilter);
    }

    private void showSortPopup(AppCompatTextView anchorView) {
        View popupView = LayoutInflater.from(_mActivity).inflate(R.layout.popup_sort_indicator, null);
        AppCompatTextView tvDefaultSort = popupView.findViewById(R.id.tvDefaultSort);
        AppCompatTextView tvNewestSort = popupView.findViewById(R.id.tvNewestSort);
        // A width and height of -2 mean ViewGroup.LayoutParams.WRAP_CONTENT, and the true flag
        // makes the popup focusable so it takes touches first.
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchorView);
        tvDefaultSort.setOnClickListener((view) -> {
            selectDefaultSort(anchorView, tvDefaultSort, popupWindow, view);
        });
        tvNewestSort.setOnClickListener((view) -> {
            selectNewestSort(anchorView, tvNewestSort, popupWindow, view);
        });
    }

    /**
     * Copies the chosen option's label to the header, stores the sort key and reloads from page 1
     * before closing the popup; selectNewestSort does the same with "newest".
     */
    private void selectDefaultSort(AppCompatTextView anchorView, AppCompatTextView tvDefaultSort, PopupWindow popupWindow, View view) {
        anchorView.setText(tvDefaultSort.getText());
        sortOrder = "default";
        refresh();
        popupWindow.dismiss();
    }

    private void selectNewestSort(AppCompatTextView anchorView, AppCompatTextView tvNewestSort, PopupWindow popupWindow, View view) {
        anchorView.setText(tvNewestSort.getText());
        sortOrder = "newest";
        refresh();
        popupWindow.dismiss();
    }

    /**
     * After a successful change the list is reloaded from the first page.
     */
    public void toggleLike(int gameId, int favorite) {
        if (mViewModel != null) {
            mViewModel.favoriteGame(gameId, favorite, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    // A null or non-OK response leaves the list as it is and shows nothing.
                    if (data != null && data.isStateOK()) {
                        SubCommunityFragment.this.refresh();
                    }

                }
            });
        }
    }
}
