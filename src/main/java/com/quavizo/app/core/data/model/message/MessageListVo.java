/*
 * Reply of the message list: the BaseVo fields plus data, a list of MessageInfoVo read through a
 * getter only.
 */
package com.quavizo.app.core.data.model.message;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MessageListVo extends BaseVo {

    private List<MessageInfoVo> data;

    public List<MessageInfoVo> getData() {
        return data;
    }

}
