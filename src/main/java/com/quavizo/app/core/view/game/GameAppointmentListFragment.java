/*
 * Shows a paged list of upcoming games with load-more and refresh, and lets each row reserve or
 * cancel a reservation. pageIndex is the state shared between the loading methods and the request
 * callback. reloadInternal resets it to 1 and onLoadMore advances it. The callback sets it to -1
 * when a later page comes back empty, and steps it back when a later page fails. Reserve and
 * cancel results update the row's data object in place and then redraw the list.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.game.holder.GameAppointmentItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import app.util.ToastUtils;

/**
 * @功能:新游预告
 */
public class GameAppointmentListFragment extends BaseListFragment<GameViewModel> {

    /**
     * pageIndex is 1-based, and -1 marks that the end was reached. pageSize is sent with every
     * request and also reported through getPageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 12;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Two row types are bound: game entries and the empty-data placeholder. This fragment is
        // stored on the adapter as a tag keyed by R.id.tv_appointment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameAppointmentListVo.DataBean.class, new GameAppointmentItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_appointment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        reloadInternal();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // a negative page index marks that there is no more data
        if (pageIndex < 0) return;
        // For example, after page 1 has loaded, this asks for page 2. The callback may later undo
        // the step if that request does not load.
        pageIndex++;
        loadAppointments();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadInternal();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("新游预告");
        reloadInternal();
    }

    private void reloadInternal() {
        pageIndex = 1;
        loadAppointments();
    }

    private void loadAppointments() {
        if (mViewModel != null) {
            // This captures which page this request was for, so onFinish can tell whether
            // pageIndex has moved since the request was sent.
            final int requestedPage = pageIndex;
            mViewModel.fetchAppointments(pageIndex, pageSize, new ResultCallback<GameAppointmentListVo>() {
                // This flag is set only when the server answers with an OK state, whether or not
                // the list is empty.
                private boolean loaded;

                @Override
                public void onFinish() {
                    super.onFinish();
                    // A failed later page steps the index back so the next load-more asks for it again.
                    if (!loaded && requestedPage > 1 && pageIndex == requestedPage) {
                        pageIndex--;
                    }
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(GameAppointmentListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            loaded = true;
                            // An empty first page adds a placeholder row. An empty later page sets
                            // -1 so that onLoadMore returns early. Both cases turn load-more off.
                            if (data.getData() == null || data.getData().isEmpty()) {
                                if (pageIndex == 1) {
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    pageIndex = -1;
                                }
                                setNoMore(true);
                                notifyAdapterChanged();
                                return;
                            }
                            // The first page replaces the current items, so a refresh does not
                            // duplicate rows. Later pages append to the list.
                            if (pageIndex == 1) {
                                clearAdapterData();
                            }
                            appendData(data.getData());
                        } else {
                            // On a non-OK state, loaded stays false, so onFinish can step a later
                            // page back.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reloadInternal();
    }

    /**
     * The server's op value decides the outcome. "reserve" sets game_status to 1 and shows the
     * success dialog with the server message. "cancel" sets it to 0, cancels the reminder and
     * shows a toast. Any other op leaves the status unchanged, but the list is still redrawn.
     */
    public void toggleAppointment(int gameId, GameAppointmentVo gameInfo) {
        if (mViewModel != null) {
            mViewModel.operateAppointment(gameId, new ResultCallback<GameAppointmentOpVo>() {
                @Override
                public void onSuccess(GameAppointmentOpVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                switch (data.getData().getOp()) {
                                    case "reserve":
                                        String msg = data.getMsg();
                                        gameInfo.setGame_status(1);
                                        showAppointmentSuccessDialog(gameInfo, msg);
                                        break;
                                    case "cancel":
                                        gameInfo.setGame_status(0);
                                        cancelAppointmentReminder(gameInfo);
                                        ToastUtils.showSuccess(_mActivity, data.getMsg());
                                        break;
                                }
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

}
