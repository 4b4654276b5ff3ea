/*
 * Turns one MessageInfoVo into a message-list row. The item is first converted to a MessageVo, and
 * its title and content go into the two text views of aop_item_message_tab. The plain AbsHolder is
 * used, with no view holder of its own.
 */
package com.quavizo.app.core.view.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.message.MessageInfoVo;
import com.zalradex.tsgame.R;

import app.messagedb.MessageVo;

/**
 * One message of the message list: its title and content.
 */
public class MessageItemInfoHolder extends BaseItemHolder<MessageInfoVo, AbsHolder> {

    public MessageItemInfoHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_message_tab;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull MessageInfoVo data) {
        // The conversion runs on every bind, so the row shows whatever MessageVo the item gives at
        // that moment. This holder keeps no view fields, so both views are looked up by id on each
        // bind.
        MessageVo vo = data.transformIntoMessageVo();
        ((TextView) holder.findView(R.id.tv_message_title)).setText(vo.message_title);
        ((TextView) holder.findView(R.id.tv_message_sub_title)).setText(vo.message_content);
    }
}
