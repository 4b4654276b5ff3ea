/*
 * Lets the user pick a game by name and hands the choice back to the caller. Typing is debounced:
 * each edit cancels the pending search and, if the trimmed text is non-empty, schedules one after
 * 500 ms. That search refreshes the list, which resets to page 1 and queries the view model, and
 * load-more asks for further pages until a page comes back without data. Past picks of search type
 * 2 are kept through SearchHistoryManager on worker threads and shown as tags posted back to the
 * UI thread. Choosing a result or a tag records it in history, returns its name and id, and closes
 * the page.
 */
package com.quavizo.app.audit.view.transaction;

import keyboard.KeyboardUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameListVo;
import com.quavizo.app.audit.view.transaction.holder.AuditSearchGameItemHolder;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;

import app.search.history.SearchGameVo;
import app.search.history.SearchHistoryManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class AuditTransactionSearchFragment extends BaseFragment<AuditTransactionViewModel> {

    private ImageView backButton;
    private LinearLayout searchBar;
    private EditText searchInput;
    private TextView refreshButton;
    private LinearLayout emptyLayout;
    private XRecyclerView resultList;
    private FlexboxLayout historyTags;

    private BaseRecyclerAdapter resultAdapter;
    /**
     * When set, exactly one text change is skipped and the flag is cleared again.
     */
    private boolean ignoreTextChange = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, so debounced searches run on
     * that thread.
     */
    private Handler searchHandler = new Handler();
    /**
     * Debounce window, in milliseconds, between the last edit and the search.
     */
    long searchDelay = 500;

    /**
     * Query parameters refilled for every request. The map is created in resetPage on first use.
     */
    private Map<String, String> params;
    /**
     * Current result page, starting at 1. It is set to -1 once a later page returns no data, which
     * stops onLoadMore until the next reset.
     */
    private int page = 1;
    private int pageSize = 12;
    /**
     * History category used both when saving picks and when loading the recent list.
     */
    private int searchType = 2;


    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        initActionBar("");
        showSuccess();
        bindViews();
        setupResultList();
    }

    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_transaction_search;
    }

    private void bindViews() {
        backButton = findView(R.id.backButton);
        searchBar = findView(R.id.searchBar);
        searchInput = findView(R.id.searchInput);
        refreshButton = findView(R.id.refreshButton);
        emptyLayout = findView(R.id.emptyLayout);
        resultList = findView(R.id.resultList);
        historyTags = findView(R.id.historyTags);

        bindListeners();

    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search first, so only the last edit within the 500
                // ms window triggers a query.
                if (!ignoreTextChange) {
                    searchHandler.removeCallbacks(searchRunnable);
                    // Blank or whitespace-only input hides the results and shows the empty layout
                    // instead of searching.
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        // 清空时收起结果列表
                        resultList.setVisibility(View.GONE);
                        showEmptyLayout();
                    } else {
                        searchHandler.postDelayed(searchRunnable, searchDelay);
                    }
                } else {
                    ignoreTextChange = false;
                }
            }
        });

        resultList.setOnTouchListener(this::onResultTouch);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        refreshButton.setOnClickListener(this::onRefreshClick);

        // 延迟弹出键盘
        searchInput.postDelayed(this::showKeyboard, 200);
    }

    /**
     * Runs the debounced search by refreshing the list. That goes through the loading listener's
     * onRefresh and restarts at page 1.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            refreshResultList();
        }
    };

    /**
     * Builds one history chip. It has a rounded, outlined background drawn in code, the game name,
     * a delete icon that removes the record, and a body tap that selects it.
     */
    private View createTagView(SearchGameVo record, int index) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_search_history_tag, null);

        LinearLayout tag = view.findViewById(R.id.tag);
        TextView gameName = view.findViewById(R.id.gameName);
        ImageView deleteIcon = view.findViewById(R.id.deleteIcon);

        // 动态设置标签背景样式
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(4 * density);
        backgroundDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.status_bar_bg_color));
        backgroundDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.bt_blue_color));
        tag.setBackground(backgroundDrawable);

        // 设置点击事件
        deleteIcon.setOnClickListener(view3 -> onTagClick(record, view3));
        tag.setOnClickListener(view3 -> onTagSelect(record, view3));

        // 设置文本内容
        gameName.setText(record.gamename);

        // 设置每行两个
        float marginPx = DensityUtils.getDensity(_mActivity);
        // Two chips per row: the width is half of the screen width minus 28 density units. For
        // example, a 1080 px screen at density 3 gives (1080 - 84) / 2 = 498 px.
        int itemWidth = (int) ((DensityUtils.getScreenWidth(_mActivity) - marginPx * 28) / 2);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(layoutParams);

        return view;
    }

    private void showHistory(List<SearchGameVo> records) {
        // Old chips are removed first, so each call fully replaces the history view.
        historyTags.removeAllViews();
        for (int i = 0; i < records.size(); i++) {
            View tagView = createTagView(records.get(i), i);
            historyTags.addView(tagView);
        }
        // With no history the empty layout is hidden. With history, it is shown only while the
        // input is blank, so it stays hidden while a search is typed.
        if (records.size() == 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupResultList() {
        // History loads on a worker thread and is posted back, so it can arrive after the list
        // below is set up.
        loadHistoryAsync();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        resultList.setLayoutManager(linearLayoutManager);

        resultAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, new AuditSearchGameItemHolder(_mActivity))
                .build();
        resultList.setAdapter(resultAdapter);


        // 设置刷新样式
        resultList.setRefreshProgressStyle(3);
        resultList.setArrowImageView(R.drawable.iconfont_downgrey);

        // 设置item点击事件
        resultAdapter.setOnItemClickListener(this::onResultItemClick);

        // 设置上拉加载
        resultList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both pull-to-refresh and refresh() calls end up here and restart at page 1.
                onPullRefresh();
            }

            @Override
            public void onLoadMore() {
                AuditTransactionSearchFragment.this.onLoadMore();
            }
        });
    }

    private void onBackClick(View view) {
        pop();
    }

    private boolean onResultTouch(View view, MotionEvent motionEvent) {
        // 结果列表触摸时隐藏键盘
        KeyboardUtil.hideSoftInput(_mActivity, searchInput);
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        return false;
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME send action or an Enter key starts a search. Returning false lets the
        // editor handle the action as well.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 执行搜索
            KeyboardUtil.hideSoftInput(_mActivity, searchInput);
            resultList.refresh();
        }
        return false;
    }

    private void onRefreshClick(View view) {
        resultList.refresh();
    }

    private void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 replaces the list contents; later pages append. Null data on page 1 clears and hides
     * the list and shows a warning. On a later page, null data marks the end with page -1 and the
     * no-more footer. A non-OK state only shows the server message.
     */
    private void onSearchResult(AuditGameListVo vo) {
        if (vo.isStateOK()) {
            if (vo.getData() != null) {
                if (page == 1) {
                    resultAdapter.clearItems();
                }
                resultAdapter.addAll(vo.getData());
                resultAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    resultAdapter.clearItems();
                    resultAdapter.notifyDataSetChanged();
                    resultList.setVisibility(View.GONE);

                    ToastUtils.showWarning("没有搜索到您想要的游戏");
                } else {
                    page = -1;
                    resultList.setNoMore(true);
                }
            }
        } else {
            ToastUtils.showError(vo.getMsg());
        }
    }

    private void showKeyboard() {
        // On first open, the empty layout is shown together with the keyboard, before any search
        // has run.
        showEmptyLayout();
        showSoftInput(searchInput);
    }

    private void onPullRefresh() {
        // Skips the reset if the listener fires before the views are bound.
        if (searchInput != null && resultList != null) {
            resultList.setNoMore(false);
            resetPage();
        }
    }

    private void resetPage() {
        // The params map is created here on first use, before searchGames fills it.
        if (params == null) {
            params = new TreeMap<>();
        }
        page = 1;
        searchGames();
    }

    private void onResultItemClick(View view, int position, Object o) {
        // Only game rows react. The pick is saved to history on a worker thread while the result
        // is returned at once.
        if (o == null) return;
        if (o instanceof AuditGameInfoVo) {
            KeyboardUtil.hideSoftInput(_mActivity, searchInput);
            AuditGameInfoVo vo = (AuditGameInfoVo) o;
            insertGameRecordAsync(vo);
            returnResult(vo.getGamename(), vo.getGameid() + "");
        }
    }

    private void onLoadMore() {
        // A negative page means the last request found no more data, so load-more does nothing
        // until a refresh resets the page.
        if (page < 0) {
            return;
        }
        // The page advances before the request; for example, page 1 becomes 2 and the request asks
        // for page 2 with pagecount 12.
        page++;
        searchGames();
    }

    private void refreshResultList() {
        if (resultList != null) {
            resultList.refresh();
        }
    }

    private void searchGames() {
        // An empty keyword shows the input hint as a warning and only ends the refresh or
        // load-more spinner that triggered the call.
        String kw = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(kw)) {
            ToastUtils.showWarning(searchInput.getHint());
            if (page == 1) {
                resultList.refreshComplete();
            } else {
                resultList.loadMoreComplete();
            }
        } else {
            params.clear();
            if (params == null) {
                params = new TreeMap<>();
            }
            // Each request carries the trimmed keyword, the current page and the page size as
            // strings.
            params.put("kw", kw);
            params.put("page", String.valueOf(page));
            params.put("pagecount", String.valueOf(pageSize));
            // A fresh first page clears any earlier no-more state on the list.
            if (page == 1) {
                resultList.setNoMore(false);
            }

            if (mViewModel != null) {
                // The keyword search goes through the view model's submitTransactionEvidence call
                // with these parameters.
                mViewModel.submitTransactionEvidence(params, new ResultCallback<AuditGameListVo>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the spinner that matches the current page; page 1 also scrolls back
                        // to the top.
                        if (page == 1) {
                            resultList.refreshComplete();
                            resultList.scrollToPosition(0);
                        } else {
                            resultList.loadMoreComplete();
                        }
                        // The empty layout is hidden whenever a search finishes.
                        emptyLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(AuditGameListVo vo) {
                        // The list is made visible before onSearchResult, which hides it again
                        // when page 1 comes back with null data.
                        resultList.setVisibility(View.VISIBLE);
                        onSearchResult(vo);
                    }
                });
            }
        }
    }

    private void insertRecord(SearchGameVo gameVo) {
        // Stamps the record with the current time before saving it again and reloading the tags.
        gameVo.setAdd_time(System.currentTimeMillis());
        SearchHistoryManager.getInstance().saveSearch(gameVo);
        loadHistoryAsync();
    }

    private void saveRecord(SearchGameVo gameVo) {
        // Removes the record from history, then reloads the tags.
        SearchHistoryManager.getInstance().removeRecord(gameVo);
        loadHistoryAsync();
    }

    private void insertGameRecord(AuditGameInfoVo gameVo) {
        // Copies the picked game's id, type and name into a history record stamped with searchType
        // and the current time.
        SearchGameVo searchGameVo = new SearchGameVo();
        searchGameVo.setGameid(gameVo.getGameid());
        searchGameVo.setGame_type(gameVo.getGame_type());
        searchGameVo.setGamename(gameVo.getGamename());
        searchGameVo.setAdd_time(System.currentTimeMillis());
        searchGameVo.setSearch_type(searchType);
        SearchHistoryManager.getInstance().saveSearch(searchGameVo);
        loadHistoryAsync();
    }

    private void insertGameRecordAsync(AuditGameInfoVo gameVo) {
        // Each call starts a new thread. The history reload inside it hands its result to the UI
        // thread.
        new Thread(() -> insertGameRecord(gameVo)).start();
    }

    private void loadHistoryAsync() {
        new Thread(this::loadHistory).start();
    }

    private void insertRecordAsync(SearchGameVo gameVo) {
        new Thread(() -> insertRecord(gameVo)).start();
    }

    private void saveRecordAsync(SearchGameVo gameVo) {
        new Thread(() -> saveRecord(gameVo)).start();
    }

    private void loadHistory() {
        // Runs off the UI thread and fetches the recent records of searchType. The view update is
        // posted to the UI thread because views must only be touched there.
        List<SearchGameVo> records = SearchHistoryManager.getInstance().getRecent10(searchType);
        _mActivity.runOnUiThread(() -> showHistory(records));
    }

    private void onTagClick(SearchGameVo record, View view) {
        // 删除标签
        saveRecordAsync(record);
    }

    private void onTagSelect(SearchGameVo record, View view) {
        insertRecordAsync(record);
        // Saves the tag again on a worker thread and returns its name and id right away.
        returnResult(record.getGamename(), record.getGameid() + "");
    }


    private void returnResult(String gamename, String gameid) {
        // When there is no previous fragment, the result is set on the host activity; otherwise it
        // is delivered as a fragment result. Both carry gamename and gameid as strings, and the
        // page closes in either case.
        if (getPreFragment() == null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("gamename", gamename);
            resultIntent.putExtra("gameid", gameid);
            _mActivity.setResult(RESULT_OK, resultIntent);
        } else {
            Bundle arg = new Bundle();
            arg.putString("gamename", gamename);
            arg.putString("gameid", gameid);
            setFragmentResult(RESULT_OK, arg);
        }
        pop();
    }
}
