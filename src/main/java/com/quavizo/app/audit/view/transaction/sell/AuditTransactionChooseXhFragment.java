/*
 * Lets the user pick one sub-account and keeps its id in selectedId. The adapter is tagged with
 * this fragment under R.id.btn_refresh, and isXhSelected answers whether a given id is the current
 * choice. A tap stores the row's id and redraws every row. initView loads the list once through
 * the view model and appends whatever an OK reply carries.
 */
package com.quavizo.app.audit.view.transaction.sell;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.audit.data.model.transaction.AuditGameXhInfoVo;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeChooseGameXhItemHolder;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;
import com.zalradex.tsgame.R;

/**
 * Lists the user's sub-accounts (小号) in one game (trade_user_xhlist); tapping one selects it.
 */
public class AuditTransactionChooseXhFragment extends BaseListFragment<AuditTransactionViewModel> {

    /**
     * -1 means nothing has been chosen yet. Only one id is held, so choosing a row drops the
     * previous choice.
     */
    private int selectedId = -1;

    public static AuditTransactionChooseXhFragment newInstance(String gameid) {
        AuditTransactionChooseXhFragment f = new AuditTransactionChooseXhFragment();
        Bundle b = new Bundle();
        b.putString("gameid", gameid);
        f.setArguments(b);
        return f;
    }

    public boolean isXhSelected(int id) {
        // Single selection: this is true only for the id that was tapped last.
        return id == selectedId;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Every AuditGameXhInfoVo.DataBean item is bound by AuditTradeChooseGameXhItemHolder, and
        // the adapter carries this fragment as its tag.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameXhInfoVo.DataBean.class, new AuditTradeChooseGameXhItemHolder(_mActivity))
                .build()
                .setTag(R.id.btn_refresh, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("选择小号");
        setOnItemClickListener((view, position, item) -> {
            // The cast assumes every row is an AuditGameXhInfoVo.DataBean, which holds because
            // only that class is bound to the adapter.
            selectedId = ((AuditGameXhInfoVo.DataBean) item).getId();
            // The whole adapter is refreshed, so both the old and the new selected rows redraw.
            notifyAdapterChanged();
        });
        // Missing arguments give an empty game id, while a missing key gives null.
        String gameid = getArguments() == null ? "" : getArguments().getString("gameid");
        mViewModel.loadTransactionRecord(gameid, new ResultCallback<AuditGameXhInfoVo>() {
            @Override
            public void onSuccess(AuditGameXhInfoVo vo) {
                // showSuccess runs for every reply, OK or not, but only an OK reply's data is
                // appended, so a failed load leaves the list empty.
                showSuccess();
                if (vo.isStateOK()) {
                    appendData(vo.getData());
                }
            }
        });
    }
}
