/*
 * Holds a single operation String and a nested instance of the same type in data; both start null
 * until their setters run.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

public class ForumReplyTopLikeVo extends BaseVo {

    String operation;
    ForumReplyTopLikeVo data;

    public ForumReplyTopLikeVo getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(ForumReplyTopLikeVo data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
