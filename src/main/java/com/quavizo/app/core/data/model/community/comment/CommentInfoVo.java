package com.quavizo.app.core.data.model.community.comment;

public class CommentInfoVo {

    public static class DataBean {
    }

    public static class ReplyInfoVo {
    }
}
