/*
 * Shows a paged list of recycle records, with a header that gives the total reward, plus two modal
 * dialogs: one to confirm a recycle and one notice shown after it. Initial load, pull-to-refresh,
 * reload and a successful recycle all go through refreshRecords, which resets pageIndex to 1 and
 * calls loadRecords. Load-more raises pageIndex first, and the view model callback rolls it back
 * if that page fails. The result callback uses pageIndex to decide whether to replace or append
 * the adapter data and whether to stop paging.
 */
package com.quavizo.app.core.view.recycle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordListVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.recycle_new.XhNewDataItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.recycle.RecycleViewModel;
import com.quavizo.app.glide.ImageLoader2;

import java.util.List;

import app.util.ToastUtils;
import ui.dialog.BottomInputDialog;

public class XhRecycleRecordListFragment extends BaseListFragment<RecycleViewModel> {

    /**
     * One-based page being requested. It is set to -1 once a later page comes back with no list,
     * and only refreshRecords sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Used both as the paging size reported to the base list and as the size sent with each
     * request.
     */
    private int pageSize = 12;
    /**
     * Assigned in initHeaderView. A first-page response writes to it, so the header must be built
     * before the first load starts.
     */
    private TextView totalRewardText;

    private void initHeaderView() {
        // The view is inflated without a parent, so the root's own layout attributes are not
        // applied; the explicit MATCH_PARENT/WRAP_CONTENT params below make up for that.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_xh_recycle_record_head, null);
        totalRewardText = headerView.findViewById(R.id.tv_welfare_total);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each view-object class is bound to its own holder, so the adapter picks the row type by
        // class. Storing this fragment under the button-click tag lets item holders reach it
        // through the adapter.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(XhRecycleRecordVo.class, new XhNewDataItemHolder1(_mActivity))
                .build()
                .setTag(R.id.tag_common_item_btn_click_2, this);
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
        // A negative page index marks that the last page was reached
        if (pageIndex < 0) {
            return;
        }
        // The index is raised before the request goes out. If the page fails, onAfter lowers it
        // again so the next load-more asks for the same page.
        pageIndex++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshRecords();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initTitle("近期回收记录");
        // The header is created before refreshRecords, because the first response sets
        // totalRewardText.
        initHeaderView();
        setLoadMoreEnabled(true);
        setRefreshEnabled(true);
        setContainerColor(Color.parseColor("#FFFFFF"));
        refreshRecords();
    }

    @Override
    protected void onReload() {
        super.onReload();
        refreshRecords();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    private void loadRecords() {
        if (mViewModel != null) {
            // Keeps the page this request was sent for. Example: loading page 3 fails, so onAfter
            // sees requestedPage 3 and pageIndex 3 and drops pageIndex to 2. If a refresh had
            // reset pageIndex to 1 in the meantime, the two differ and nothing is rolled back.
            final int requestedPage = pageIndex;
            mViewModel.getXhRecycleRecordList(pageIndex, pageSize, new ResultCallback<XhRecycleRecordListVo>() {
                // Becomes true only for a non-null response whose state is OK. Every other outcome
                // counts as a failure in onAfter.
                private boolean loaded;

                @Override
                public void onSuccess(XhRecycleRecordListVo xhRecycleRecordListVo) {
                    if (xhRecycleRecordListVo != null) {
                        if (xhRecycleRecordListVo.isStateOK()) {
                            loaded = true;
                            XhRecycleRecordListVo.DataBean data = xhRecycleRecordListVo.getData();
                            if (data != null) {
                                // The total in the header is written only for the first page.
                                // Later pages leave it as it is.
                                if (pageIndex == 1) {
                                    totalRewardText.setText("共获得" + data.getTotal() + "元奖励");
                                }
                                List<XhRecycleRecordVo> recordVoList = data.getXh_list();
                                if (recordVoList != null) {
                                    if (pageIndex == 1) {
                                        // On page 1 the old rows are cleared before appending, so
                                        // a refresh replaces the list instead of adding to it.
                                        clearAdapterData();
                                    }
                                    appendData(recordVoList);
                                } else {
                                    if (pageIndex == 1) {
                                        clearAdapterData();
                                        // A first page with no list shows a single placeholder row
                                        // instead of records.
                                        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1)
                                                .setLayout(2));
                                    } else {
                                        // A null list on a later page means the end was reached;
                                        // -1 makes onLoadMore stop asking for further pages
                                        // until refreshRecords sets the index back to 1.
                                        pageIndex = -1;
                                    }
                                    // Both no-list cases switch off further load-more. A non-null
                                    // list, even a short one, does not set this here.
                                    setNoMore(true);
                                    notifyAdapterChanged();
                                }
                            }
                        } else {
                            // Shows the server message. loaded stays false, so onAfter rolls back
                            // a later page.
                            ToastUtils.showError(_mActivity, xhRecycleRecordListVo.getMsg());
                        }
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    if (!loaded && requestedPage > 1 && pageIndex == requestedPage) {
                        pageIndex--;
                    }
                    // These two calls clear the loading and refresh state whatever onSuccess did.
                    showSuccess();
                    finishLoading();
                }
            });
        }
    }


    private void refreshRecords() {
        pageIndex = 1;
        loadRecords();
    }

    /**
     * Fills a dialog with the record's game icon, game name, display name and gold total.
     * Confirming sends a recycle request for the record's username. A null record opens nothing.
     */
    public void showRewardDialog(XhRecycleRecordVo vo) {
        if (vo == null) {
            return;
        }
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_recycle_record_reward, null);
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        //view
        ImageView closeIv = dialog.findViewById(R.id.iv_close);
        ImageView gameIconIv = dialog.findViewById(R.id.iv_game_icon);
        TextView gamenameTv = dialog.findViewById(R.id.tv_gamename);
        TextView showNameTv = dialog.findViewById(R.id.tv_user_name);
        TextView gameGoldTv = dialog.findViewById(R.id.tv_game_gold);
        Button doneBtn = dialog.findViewById(R.id.btn_done);

        // The dialog cannot be closed by back press or an outside touch. Only the close icon or a
        // successful submit dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //data
        ImageLoader2.loadImage(_mActivity, vo.getGameicon(), gameIconIv);
        gamenameTv.setText(vo.getGamename());
        showNameTv.setText(vo.getXh_showname());
        gameGoldTv.setText(String.valueOf(vo.getHs_gold_total()));
        //click
        closeIv.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // The button does not dismiss the dialog itself. After a failed submit the dialog stays
        // open and the error appears as a toast.
        doneBtn.setOnClickListener(v -> {
            //回收
            submitRecycleAction(vo.getXh_username(), dialog);
        });

        dialog.show();
    }

    /**
     * Both the close icon and the OK button only dismiss this dialog.
     */
    public void showNoticeDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_recycle_record_notice, null);
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        //view
        ImageView closeIv = dialog.findViewById(R.id.iv_close);
        Button okBtn = dialog.findViewById(R.id.btn_ok);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //click
        closeIv.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * On an OK response it closes the reward dialog, shows the notice dialog and reloads the list
     * from page 1, so the recycled record's new state appears. A non-OK response only shows a
     * toast.
     */
    private void submitRecycleAction(String strXhUsername, BottomInputDialog dialog) {
        if (mViewModel != null) {
            mViewModel.submitRecycle(strXhUsername, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            showNoticeDialog();
                            //刷新列表
                            refreshRecords();
                        } else {
                            ToastUtils.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }
}
