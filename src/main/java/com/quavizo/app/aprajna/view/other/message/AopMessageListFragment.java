/*
 * initView reads the message type from the arguments, sets a fragment result carrying it and
 * starts a background load. loadMessages reads that type's messages from MessageDb, marks each one
 * read with applyMessage, then returns to the UI thread, where showMessages fills a RecyclerView
 * through an inline AbsAdapter.
 */
package com.quavizo.app.aprajna.view.other.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.utils.DateUtils;
import com.zalradex.tsgame.R;

import java.util.ArrayList;
import java.util.List;

import app.messagedb.MessageDb;
import app.messagedb.MessageVo;

/**
 * The stored messages of one message-centre tab, newest first. Opening the list marks them read;
 * the result tells the message centre which tab to recount.
 */
public class AopMessageListFragment extends BaseFragment<AopMessageViewModel> {

    private int type;

    public static AopMessageListFragment newInstance(int type) {
        AopMessageListFragment fragment = new AopMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_message_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Defaults to type 0 when the fragment has no arguments.
        type = getArguments() != null ? getArguments().getInt("message_type") : 0;
        setTitle("我的消息");
        Bundle result = new Bundle();
        result.putInt("message_type", type);
        // The result, with code -1 and the type, is set before any message has loaded.
        setFragmentResult(-1, result);
        // The database read and the applyMessage writes run on this worker thread; only
        // showMessages runs on the UI thread.
        new Thread(this::loadMessages).start();
    }

    private void loadMessages() {
        // The rows are taken into a new list, which is the one later shown, while each message is
        // marked read.
        List<MessageVo> list = new ArrayList<>(MessageDb.getInstance().getMessages(type));
        for (MessageVo vo : list) {
            MessageDb.getInstance().applyMessage(vo.message_id);
        }
        _mActivity.runOnUiThread(() -> showMessages(list));
    }

    private void showMessages(List<MessageVo> list) {
        // The empty note shows only for an empty list; the RecyclerView is set up either way.
        findView(R.id.tv_message_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findView(R.id.rv_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(new AbsAdapter<MessageVo>(_mActivity, list) {
            @Override
            public AbsViewHolder newViewHolder(View view) {
                return new AbsViewHolder(view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.aop_item_message_tab;
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder holder, MessageVo item, int position) {
                // Reuses the tab row layout: title and content go into the title and subtitle
                // views, and the badge view shows the time; message_time is in seconds, so 60
                // becomes 60000 ms before formatting.
                AbsViewHolder h = (AbsViewHolder) holder;
                ((TextView) h.findView(R.id.tv_message_title)).setText(item.message_title);
                ((TextView) h.findView(R.id.tv_message_sub_title)).setText(item.message_content);
                ((TextView) h.findView(R.id.tv_message_unread)).setText(DateUtils.formatDate(item.message_time * 1000L, "yyyy-MM-dd HH:mm"));
            }
        });
    }
}
