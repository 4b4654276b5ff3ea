package com.quavizo.app.core.data.model.message;

import app.messagedb.MessageVo;

/**
 * One message of the message centre as the server sends it (same keys as the stored MessageVo).
 */
public class MessageInfoVo {

    private int page_type;
    private int message_id;
    private int uid;
    private int is_copy_message_content;
    private String message_title;
    private String message_content;
    private String message_content_action_text;
    private String message_content_action;
    private long message_time;
    private int message_type;
    private int gameid;

    /** The row to store locally; a new message is unread. */
    public MessageVo transformIntoMessageVo() {
        // Every call builds a new row and copies each field one to one. A field added to both
        // classes needs its own line here.
        MessageVo vo = new MessageVo();
        vo.page_type = page_type;
        vo.message_id = message_id;
        vo.uid = uid;
        vo.is_copy_message_content = is_copy_message_content;
        vo.message_title = message_title;
        vo.message_content = message_content;
        vo.message_content_action_text = message_content_action_text;
        vo.message_content_action = message_content_action;
        vo.message_time = message_time;
        vo.message_type = message_type;
        vo.gameid = gameid;
        // Always 0, so the row comes out unread whatever the read state of a stored copy of the
        // same message.
        vo.message_is_read = 0;
        return vo;
    }
}
