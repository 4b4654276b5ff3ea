/*
 * Shows the user's bought trade goods as a paged list loaded through
 * `httpClient.getZeroBuyGoodList`, with pull-to-refresh and load-more from the recycler view. The
 * `page` field is state shared by the loading listener and the request callback. A refresh resets
 * it to 1 and a load-more raises it by one. The callback then appends items, shows an empty
 * placeholder, or sets it to -1 to stop further paging. A help label opens a dialog that only its
 * confirm button closes, and tapping an item opens that game's detail.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.transaction.holder.TradeZeroBuyItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import ui.dialog.BottomInputDialog;

import java.util.Map;
import java.util.TreeMap;

public class TransactionMyBoughtFragment extends BaseFragment<TransactionViewModel> implements TradeZeroBuyItemHolder1.OnItemClickListener {

    private FrameLayout frameLayout;

    private TextView hintTextView;
    private TextView helpTextView;
    private XRecyclerView recyclerView;

    private BottomInputDialog popupDialog;

    private final int requestCode = 10001;

    BaseRecyclerAdapter adapter;

    /**
     * Current 1-based page, or -1 once a later page came back without data; `onLoadMore` refuses
     * to go on while it is negative.
     */
    private int page = 1;
    private int pageCount = 12;

    @Override
    public int getContentResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutResId() {
        return 2131494035;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    /**
     * The map is sent as the request's parameters; when `httpClient` is null, nothing is requested
     * and no callback runs.
     */
    private void requestPage() {
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        if (null != httpClient) {
            httpClient.getZeroBuyGoodList(map, new ResultCallback<TradeZeroBuyGoodInfoListVo1>() {
                // Each call creates a new callback, so this flag belongs to one request only; it
                // is set only in `onSuccess` and read in `onAfter`.
                private boolean received;

                @Override
                public void onAfter() {
                    super.onAfter();
                    // A later page that did not load is stepped back so the next load-more asks
                    // for it again.
                    if (!received && page > 1) {
                        page--;
                    }
                    // Both indicators are closed whichever gesture started the request, since the
                    // callback cannot tell refresh from load-more.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }

                @Override
                public void onSuccess(TradeZeroBuyGoodInfoListVo1 data) {
                    received = true;
                    showSuccess();
                    if (data.getData() != null) {
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages append to it.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAllData(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page gets the placeholder image instead of the no-more
                        // footer.
                        if (page == 1) {
                            adapter.clear();
                            adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        } else {
                            // Example: page 3 returns null data, so `page` becomes -1, the footer
                            // is added and load-more is switched off. `onAfter` leaves `page`
                            // alone because `received` is true, and only a refresh resets it to 1.
                            page = -1;
                            adapter.addData(new NoMoreDataVo());
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.setNoMore(true);
                    }

                    // This is reached after the -1 branch too, but then `page` is no longer 1, so
                    // only a first-page load scrolls to the top.
                    if (page == 1) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    private void reloadFirstPage() {
        page = 1;
        requestPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        frameLayout = findViewById(R.id.container);
        hintTextView = findViewById(R.id.tv_hint);
        recyclerView = findViewById(R.id.rc_content);
        helpTextView = findViewById(R.id.tv_help);
        hintTextView.setVisibility(View.GONE);
        initActionBar("我的淘号");
        helpTextView.setOnClickListener(this::onHelpClick);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter picks a holder by the item's class, so every object added in the callback
        // must be one of these three types.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo.class, new TradeZeroBuyItemHolder1(_mActivity, this))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                // Example: from page 1 a load-more asks for page 2, and if that fails `onAfter`
                // steps back to 1; at -1 it returns at once.
                if (page < 0) {
                    return;
                }
                page++;
                requestPage();
            }
        });

        // First load, run once the adapter and listener are in place so the callback has somewhere
        // to put results.
        reloadFirstPage();
    }

    private void onHelpClick(View view) {
        showPopup();
    }

    /**
     * Clearing the field lets the next `showPopup` build a new dialog instead of reusing a
     * dismissed one.
     */
    private void dismissPopup(View view) {
        if (null != popupDialog) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    private void showPopup() {
        // Repeated taps while the dialog is open do nothing, so only one dialog exists at a time.
        if (null == popupDialog) {
            View popupView = LayoutInflater.from(_mActivity).inflate(2131494648, null);
            popupDialog = new BottomInputDialog(_mActivity, popupView, -1, -2, Gravity.CENTER);
            // Back presses and outside touches are ignored, leaving the confirm button as the only
            // way out.
            popupDialog.setCancelable(false);
            popupDialog.setCanceledOnTouchOutside(false);
            popupDialog.findViewById(R.id.btn_confirm).setOnClickListener(this::dismissPopup);
            popupDialog.show();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * `game_id` must be a decimal integer string, since `Integer.parseInt` throws
     * `NumberFormatException` otherwise.
     */
    @Override
    public void onItemClick(View holder, String game_id, String trade_id) {
        // The bought game's detail; the item carries no game type, so the detail starts as type 1
        // (as other callers without one) until the game info arrives with its own.
        startFragment(AopGameDetailInfoFragment.newInstance(Integer.parseInt(game_id), 1));
    }
}
