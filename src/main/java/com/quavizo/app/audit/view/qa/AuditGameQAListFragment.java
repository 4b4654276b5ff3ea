/*
 * Lists the questions asked about one game, with a header row from the response data, and lets a
 * logged-in user post a new question. initView reads the game id, adds a bottom ask button and
 * starts the first load. refreshQuestions and loadMoreQuestions share pageIndex, which becomes -1
 * once a page comes back empty. Each refresh also updates canAsk and gamePlayCount, which gate the
 * ask dialog and fill its title. The dialog is built on first use; its submit button routes back
 * into onClick, which checks the text length before submitQuestion posts it and triggers a
 * refresh.
 */
package com.quavizo.app.audit.view.qa;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.qa.AuditQAInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQuestionInfoVo;
import com.quavizo.app.audit.view.qa.holder.AuditQAInfoItemHolder;
import com.quavizo.app.audit.view.qa.holder.AuditQuestionItemHolder;
import com.quavizo.app.audit.vm.qa.QAViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import ui.dialog.BottomInputDialog;
import app.util.ToastUtils;

/**
 * @Description 问答列表界面
 */
public class AuditGameQAListFragment extends BaseListFragment<QAViewModel> implements View.OnClickListener {
    /**
     * 1-based index of the last loaded page, or -1 once an empty page has ended paging.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    private int gameId;
    /**
     * Taken from the last successful refresh and used only in the dialog title.
     */
    private int gamePlayCount;

    /**
     * The dialog and the views below are created on the first showAskDialog call and then reused.
     * questionInput stays null until then, which is why submitQuestion checks it.
     */
    private BottomInputDialog askDialog;
    private TextView dialogTitle;
    private TextView submitButton;
    private EditText questionInput;
    private FrameLayout bottomContainer;
    private LinearLayout contentContainer;

    /**
     * Id given to the ask button built in code, so onClick can tell its clicks apart from the
     * dialog's submit button.
     */
    private final int askButtonId = 30583;
    /**
     * Stays false until a refresh reports can_question == 1. Tapping ask before that only shows
     * the warning.
     */
    private boolean canAsk = false;

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        refreshQuestions();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Negative only after an empty page, so no request is made past the end.
        if (pageIndex < 0) {
            return;
        }
        loadMoreQuestions();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshQuestions();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditQAInfoVo.DataBean.class, new AuditQAInfoItemHolder(_mActivity))
                .bind(AuditQuestionInfoVo.class, new AuditQuestionItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.item_question_container, this);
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
    public Object getEventKey() {
        return null;
    }


    @Override
    public void initView(Bundle bundle) {
        // Read before super.initView. Missing arguments leave gameId at 0.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
        }
        super.initView(bundle);
        initTitleBar("游戏问答");
        // The button and list margin are set up before startRefresh, so they exist before any data
        // arrives.
        addAskButton();
        startRefresh();
        setOnItemClickListener(this::onItemClick);
    }

    /**
     * All sizes here are dp values scaled by density. At density 3, for example, the button is 120
     * px tall with 72 px corner radius.
     */
    private void addAskButton() {
        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom_container);
        contentContainer = (LinearLayout) findViewById(R.id.rl_container);
        Button askButton = new Button(_mActivity);
        askButton.setId(askButtonId);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(24 * density);
        bg.setColor(ContextCompat.getColor(_mActivity, R.color.ts_bg_red_btn));
        askButton.setBackground(bg);
        askButton.setText("我要请教");
        askButton.setTextColor(ContextCompat.getColor(_mActivity, R.color.ts_bg_white));
        askButton.setTextSize(14);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.height = (int) (40 * density);
        btnParams.gravity = Gravity.BOTTOM;
        btnParams.setMargins((int) (36 * density), (int) (22 * density), (int) (36 * density), (int) (16 * density));
        bottomContainer.addView(askButton, btnParams);
        askButton.setOnClickListener(this);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 78 dp is the button's 40 dp height plus its 22 dp top and 16 dp bottom margins, so the
        // list ends above the button instead of under it.
        int navH = (int) (78 * density);
        contentParams.setMargins(0, 0, 0, navH);

        contentContainer.setLayoutParams(contentParams);
    }

    public static AuditGameQAListFragment newInstance(int gameId) {
        AuditGameQAListFragment fragment = new AuditGameQAListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onItemClick(View view, int position, Object item) {
        // Only question rows open the detail screen; header and empty-state rows are ignored.
        if (item != null && item instanceof AuditQuestionInfoVo) {
            AuditQuestionInfoVo questionInfoVo = (AuditQuestionInfoVo) item;
            startForResult(AuditGameQADetailFragment.newInstance(questionInfoVo.getQid()), 1110);
        }
    }

    private void refreshQuestions() {
        if (viewModel != null) {
            // Reset before the request, so a refresh after paging ended starts again at page 1.
            pageIndex = 1;
            viewModel.loadQaByTypePage(gameId, pageIndex, pageSize, new ResultCallback<AuditQAInfoVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQAInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // canAsk and gamePlayCount are refreshed on every successful
                                // refresh, including the one submitQuestion triggers after
                                // posting.
                                canAsk = data.getData().getCan_question() == 1;
                                gamePlayCount = data.getData().getGame_play_count();
                                // Rows are cleared only after a successful response, so a failed
                                // refresh keeps the old list.
                                clearAdapterData();
                                // The response data object itself is the header row, bound to
                                // AuditQAInfoItemHolder.
                                addItem(data.getData());
                                if (data.getData().getQuestion_list() != null && !data.getData().getQuestion_list().isEmpty()) {
                                    appendData(data.getData().getQuestion_list());
                                } else {
                                    // An empty first page shows the placeholder after the header
                                    // and ends paging straight away.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                    pageIndex = -1;
                                    setNoMore(true);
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

    private void loadMoreQuestions() {
        if (viewModel != null) {
            // Requests the next page, so the first load-more requests page 2. The index only
            // advances once that page has loaded.
            final int nextPage = pageIndex + 1;
            viewModel.loadQaByType(gameId, nextPage, pageSize, new ResultCallback<AuditQAInfoVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditQAInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // A missing data object or an empty list both end paging here. Only a
                            // non-empty page advances pageIndex.
                            if (data.getData() != null && data.getData().getQuestion_list() != null
                                    && !data.getData().getQuestion_list().isEmpty()) {
                                pageIndex = nextPage;
                                appendData(data.getData().getQuestion_list());
                            } else {
                                pageIndex = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_action:
                // Without login nothing is validated or sent, and the click falls through to
                // break.
                if (checkLogin()) {
                    // Length rules use the trimmed text. For example, "  abcd " trims to 4
                    // characters and gets the too-short warning. Anything from 5 to 500 characters
                    // is submitted.
                    String inputString = questionInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showWarning(_mActivity, "请输入内容");
                        return;
                    } else if (inputString.length() < 5) {
                        ToastUtils.showWarning(_mActivity, "亲，字数不够，请描述详细一点~");
                        return;
                    } else if (inputString.length() > 500) {
                        ToastUtils.showWarning(_mActivity, "亲，字数超过了~");
                        return;
                    } else {
                        submitQuestion(inputString);
                        return;
                    }
                }
                break;
            case askButtonId:
                //弹出提问对话框
                if (checkLogin()) {
                    if (!canAsk) {
                        ToastUtils.showWarning(_mActivity, "今天的问题已经够多了，明天再来问问吧！");
                    } else {
                        showAskDialog();
                    }
                }
                break;
        }
    }

    private void showAskDialog() {
        // Built only once; later calls reuse the same dialog and views, and the listeners below
        // are added only once.
        if (askDialog == null) {
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_audit_qa_ask_layout, null);
            askDialog = new BottomInputDialog(_mActivity, contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            dialogTitle = askDialog.findViewById(R.id.tv_title_first);
            submitButton = askDialog.findViewById(R.id.tv_btn_action);
            questionInput = askDialog.findViewById(R.id.et_content);
            askDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog discards any unsent text and hides the keyboard.
                    questionInput.getText().clear();
                    hideSoftInput();
                }
            });
            // Submit clicks come back to onClick under the tv_btn_action case.
            submitButton.setOnClickListener(this);
            setupAskDialog();
        }
        showSoftInput(questionInput);
        askDialog.show();
    }

    private void setupAskDialog() {
        // Formats text_qa_ask_title as HTML with gamePlayCount. This runs only when the dialog is
        // first built, so the title keeps the count from that moment.
        Spanned tvTitle = Html.fromHtml(_mActivity.getResources().getString(R.string.text_qa_ask_title, String.valueOf(gamePlayCount)));
        dialogTitle.setText(tvTitle);
        submitButton.setText("提问");
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(16 * density);
        bg.setColor(ContextCompat.getColor(_mActivity, com.zalradex.tsgame.R.color.colorPrimary));
        submitButton.setBackground(bg);
        questionInput.setHint("5-100字范围内，请准确描述您的问题吧~");
        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = questionInput.getText().toString().trim();
                // Cuts the text to 499 characters. setText re-enters this watcher, but the new
                // text is 499 long, so the second pass stops. Because the cut text comes from the
                // trimmed string, outer whitespace is dropped too, and the cursor moves to the
                // end.
                if (inputString.length() > 499) {
                    questionInput.setText(inputString.substring(0, 499));
                    questionInput.setSelection(questionInput.getText().toString().length());
                    ToastUtils.showWarning(_mActivity, "亲，字数超过啦~");
                }
            }
        });
    }


    private void submitQuestion(String content) {
        if (viewModel != null) {
            // Posts the question for gameId. Nothing is reloaded on failure; only the server
            // message is shown.
            viewModel.loadQaDetail(gameId, content, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // On success the input is cleared, and startRefresh reloads the list
                            // so the new question and the updated canAsk show up.
                            if (questionInput != null) questionInput.getText().clear();
                            startRefresh();
                            ToastUtils.showSuccess(_mActivity, "您的问题已经发出。");
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }
}
