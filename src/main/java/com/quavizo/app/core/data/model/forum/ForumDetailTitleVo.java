/*
 * Wraps one ForumDetailVo in data and, unlike the other classes here, doesn't extend BaseVo.
 */
package com.quavizo.app.core.data.model.forum;

public class ForumDetailTitleVo {

    ForumDetailVo data;

    public ForumDetailVo getData() {
        return data;
    }

    public void setData(ForumDetailVo data) {
        this.data = data;
    }
}
