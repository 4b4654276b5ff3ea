package app.messagedb;

/**
 * One stored message of the MessageVo table (see MessageVoAdapter for the columns).
 */
public class MessageVo {
    /**
     * saveMessage overwrites this with the stored row's _id when message_id and message_type
     * match.
     */
    public int _id;
    public int page_type;
    public int message_id;
    public int uid;
    public int is_copy_message_content;
    public String message_title;
    public String message_content;
    public String message_content_action_text;
    public String message_content_action;
    public long message_time;
    /**
     * 0 means unread and 1 read; getUnreadCount counts the 0 rows and applyMessage sets 1.
     */
    public int message_is_read;
    public int message_type;
    public int gameid;

    public int getMessage_id() {
        return message_id;
    }
}
