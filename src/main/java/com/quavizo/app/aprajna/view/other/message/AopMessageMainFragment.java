package com.quavizo.app.aprajna.view.other.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.MessageAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.message.MessageInfoVo;
import com.quavizo.app.core.data.model.message.MessageListVo;
import com.quavizo.app.core.data.model.message.TabMessageVo;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import config.PageConfig;
import app.messagedb.MessageDb;
import app.messagedb.MessageVo;
import storage.prefs.PreferenceHelper;

public class AopMessageMainFragment extends BaseFragment<AopMessageViewModel> {


    private XRecyclerView messageList;
    private MessageAdapter messageAdapter;
    List<TabMessageVo> tabList = new ArrayList<>();

    private EditText messageIdInput;
    private Button applyButton;
    private Button clearButton;


    @Override
    public Object getPageConfig() {
        return PageConfig.MESSAGE_PAGE;
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 648) {
            if (data != null) {
                int messageType = data.getInt("message_type");
                if (messageType == 1) {
                    refreshKefuUnread();
                } else if (messageType == 2) {
                    refreshCommentUnread();
                } else if (messageType == 3) {
                    refreshSystemUnread();
                } else if (messageType == 4) {
                    refreshOtherUnread();
                }

            }
        }
    }

    private void initViews() {
        messageList = (XRecyclerView) findView(R.id.message_list);
        messageIdInput = (EditText) findView(R.id.message_id_input);
        applyButton = (Button) findView(R.id.apply_button);
        clearButton = (Button) findView(R.id.clear_button);
        View toolLayout = findView(R.id.message_tool_layout);
        toolLayout.setVisibility(View.INVISIBLE);
        setupRecyclerView();

        loadRemoteMessages();


        hideLoading();

        applyButton.setOnClickListener(this::onApplyClick);
        clearButton.setOnClickListener(this::onClearClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();

        setTitle("我的消息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_message_main;
    }

    @Override
    public int getToolbarId() {
        return R.id.myToolBar;
    }

    private void loadRemoteMessages() {
        queryLatestMessage();
        fetchDynamicMessages();
    }

    private void queryLatestMessage() {
        if (viewModel != null) {
            new Thread(() -> loadLatestMessageTask()).start();
        }
    }

    private void fetchDynamicMessages() {
        if (viewModel != null) {
            long lastTime = new PreferenceHelper("SP_MESSAGE").getLong("TAG_DYNAMIC_GAME_MESSAGE_LOG_TIME", 0);

            viewModel.loadMessagesSince(lastTime, new ResultCallback<MessageListVo>() {
                @Override
                public void onResult(MessageListVo data) {
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        loadMessagesAsync(4, data);
                    }
                    /**
                     * 更新最后获取时间
                     */
                    new PreferenceHelper("SP_MESSAGE").putLong("TAG_DYNAMIC_GAME_MESSAGE_LOG_TIME", System.currentTimeMillis() / 1000);
                }
            });
        }
    }

    private void loadMessagesAsync(int messageType, MessageListVo data) {
        new Thread(() -> saveMessagesAndRefresh(data, messageType)).start();
    }

    private void saveMessagesAndRefresh(MessageListVo data, int messageType) {
        for (MessageInfoVo infoVo : data.getData()) {
            MessageVo messageVo = infoVo.transformIntoMessageVo();
            MessageDb.getInstance().saveMessage(messageVo);
        }
        _mActivity.runOnUiThread(() -> onMessagesSaved(messageType));
    }

    private void onMessagesSaved(int messageType) {
        if (messageType == 1) {
            refreshKefuUnread();
        } else if (messageType == 4) {
            refreshOtherUnread();
        }
    }

    private List<TabMessageVo> buildTabs() {
        tabList.clear();

        TabMessageVo systemMessageVo = new TabMessageVo();
        systemMessageVo.setTabId(3);
        systemMessageVo.setIconRes(R.mipmap.aop_system_message);
        systemMessageVo.setTitle("系统消息");
        systemMessageVo.setSubTitle("通知类信息查看！");
        tabList.add(systemMessageVo);


        TabMessageVo kefuMessageVo = new TabMessageVo();
        kefuMessageVo.setTabId(1);
        kefuMessageVo.setIconRes(R.mipmap.aop_kefu_message);
        kefuMessageVo.setTitle("客服消息");
        kefuMessageVo.setSubTitle("客服推送消息（返利码/反馈回复等）");
        kefuMessageVo.setIsShowUnReadCount(1);
        tabList.add(kefuMessageVo);


        TabMessageVo otherMessageVo = new TabMessageVo();
        otherMessageVo.setTabId(2);
        otherMessageVo.setIconRes(R.mipmap.aop_other_message);
        otherMessageVo.setTitle("其他消息");
        otherMessageVo.setSubTitle("其他消息");
        tabList.add(otherMessageVo);


        return tabList;
    }

    private TabMessageVo findTab(int typeId) {
        if (tabList == null) {
            return null;
        }
        for (TabMessageVo tabMessageVo : tabList) {
            if (typeId == tabMessageVo.getTabId()) {
                return tabMessageVo;
            }
        }
        return null;
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        messageList.setLayoutManager(layoutManager);

        final List<TabMessageVo> tabMessageVoList = buildTabs();
        messageAdapter = new MessageAdapter(_mActivity, tabMessageVoList);
        messageList.setAdapter(messageAdapter);
        messageList.setPullRefreshEnabled(false);
        messageList.setLoadingMoreEnabled(false);
        messageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        messageAdapter.setOnItemClickListener((view, i, data) -> onTabClick(tabMessageVoList, view, i, data));

        refreshAllUnread();
    }

    private void refreshAllUnread() {
        refreshKefuUnread();
        refreshCommentUnread();
        refreshSystemUnread();
        refreshOtherUnread();
    }

    private void onTabClick(List<TabMessageVo> tabMessageVoList, View view, int i, Object o) {
        final TabMessageVo tabMessageVo = tabMessageVoList.get(i);
        startForResult(AopMessageListFragment.newInstance(tabMessageVo.getTabId()), 648);
        if (tabMessageVo.getTabId() == 2) {
            /**
             * 重置评论消息状态
             */
            new PreferenceHelper("SP_MESSAGE").remove("KEY_HAS_NEW_COMMENT_MESSAGE");
        }

    }


    private void refreshKefuUnread() {
        new Thread(() -> loadKefuUnreadCount()).start();
    }

    private void updateKefuUnread(int unreadCount) {
        TabMessageVo kefuTab = findTab(1);
        if (kefuTab != null) {
            kefuTab.setUnReadCount(unreadCount);
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void loadKefuUnreadCount() {
        int unreadCount = MessageDb.getInstance().getUnreadCount(1);
        _mActivity.runOnUiThread(() -> updateKefuUnread(unreadCount));
    }


    private void refreshCommentUnread() {
        boolean hasNewCommentMessage = new PreferenceHelper("SP_MESSAGE").getBoolean("KEY_HAS_NEW_COMMENT_MESSAGE", false);
        TabMessageVo commentTab = findTab(2);
        if (commentTab != null) {
            if (hasNewCommentMessage) {
                commentTab.setUnReadCount(1);
            } else {
                commentTab.setUnReadCount(0);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }


    private void refreshSystemUnread() {
        new Thread(() -> loadSystemUnreadCount()).start();
    }

    private void updateSystemUnread(int unreadCount) {
        TabMessageVo systemTab = findTab(3);
        if (systemTab != null) {
            systemTab.setUnReadCount(unreadCount);
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void loadSystemUnreadCount() {
        int unreadCount = MessageDb.getInstance().getUnreadCount(3);
        _mActivity.runOnUiThread(() -> updateSystemUnread(unreadCount));
    }

    private void refreshOtherUnread() {
        new Thread(() -> loadOtherUnreadCount()).start();
    }

    private void updateOtherUnread(int unreadCount) {
        TabMessageVo gameTab = findTab(4);
        if (gameTab != null) {
            gameTab.setUnReadCount(unreadCount);
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void loadOtherUnreadCount() {
        int unreadCount = MessageDb.getInstance().getUnreadCount(4);
        _mActivity.runOnUiThread(() -> updateOtherUnread(unreadCount));
    }

    private void onApplyClick(View view) {
        int messageId = Integer.parseInt(messageIdInput.getText().toString().trim());
        MessageDb.getInstance().applyMessage(messageId);
    }

    private void onClearClick(View view) {
        int messageId = Integer.parseInt(messageIdInput.getText().toString().trim());
        MessageDb.getInstance().clearMessage(messageId);
    }

    private void updateLatestMessageView(MessageVo latestMessageVo) {
        int messageId = latestMessageVo != null ? latestMessageVo.getMessage_id() : 0;
        viewModel.loadMessageById(messageId, new ResultCallback<MessageListVo>() {
            @Override
            public void onResult(MessageListVo data) {
                if (data != null) {
                    if (!data.isStateOK() || data.getData() == null) {
                        findView(R.id.empty_all_tip).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.empty_all_tip).setVisibility(View.GONE);
                        loadMessagesAsync(1, data);
                    }
                }
            }
        });
    }


    private void loadLatestMessageTask() {
        MessageVo latestMessageVo = MessageDb.getInstance().getLatestMessage(1);
        _mActivity.runOnUiThread(() -> updateLatestMessageView(latestMessageVo));
    }
}
