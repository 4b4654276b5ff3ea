package com.quavizo.app.core.data.model.community.comment;

/**
 * Has no fields, so a reply parsed into it keeps nothing.
 */
public class CommentListVo {

}
