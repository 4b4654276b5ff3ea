package app.messagedb;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Local store of the message centre on the MessageVo table; message types are the tab ids.
 */
public class MessageDb {
    /**
     * volatile so that the double-checked getInstance never hands a partly built instance to
     * another thread.
     */
    private static volatile MessageDb instance;

    private MessageDb() {
    }

    public static MessageDb getInstance() {
        if (instance == null) {
            synchronized (MessageDb.class) {
                if (instance == null) {
                    instance = new MessageDb();
                }
            }
        }
        return instance;
    }

    /**
     * Matches every message_type, so applyMessage and clearMessage reach this message_id in all
     * tabs.
     */
    private List<MessageVo> findByMessageId(int messageId) {
        return SQLite.select().from(MessageVo.class)
                .where(MessageVoAdapter.messageIdProperty.eq(messageId)).queryList();
    }

    /**
     * Stores a message once per message_id and type; a known one is updated in place.
     */
    public boolean saveMessage(MessageVo message) {
        // Null stores nothing and returns false.
        if (message == null) {
            return false;
        }
        // The pair of message_id and message_type identifies an existing row.
        MessageVo stored = SQLite.select().from(MessageVo.class)
                .where(MessageVoAdapter.messageIdProperty.eq(message.message_id),
                        MessageVoAdapter.messageTypeProperty.eq(message.message_type))
                .querySingle();
        if (stored != null) {
            // The stored row's _id is copied onto message so that it matches the existing row.
            message._id = stored._id;
        }
        return FlowManager.g(MessageVo.class).T(message);
    }

    /**
     * Counts the rows of this type whose message_is_read is 0; each such row is loaded in order to
     * count it.
     */
    public int getUnreadCount(int messageType) {
        return SQLite.select().from(MessageVo.class)
                .where(MessageVoAdapter.messageTypeProperty.eq(messageType),
                        MessageVoAdapter.messageIsReadProperty.eq(0))
                .queryList().size();
    }

    /**
     * The stored message of this type with the highest message_id, or null.
     */
    public MessageVo getLatestMessage(int messageType) {
        return SQLite.select().from(MessageVo.class)
                .where(MessageVoAdapter.messageTypeProperty.eq(messageType))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("message_id")).b())
                .querySingle();
    }

    /**
     * Marks the messages with this message_id as read.
     */
    public void applyMessage(int messageId) {
        // Sets message_is_read to 1 on the rows of every type with this id; an unknown id changes
        // nothing.
        for (MessageVo message : findByMessageId(messageId)) {
            message.message_is_read = 1;
            FlowManager.g(MessageVo.class).update(message);
        }
    }

    /**
     * Deletes the messages with this message_id.
     */
    public void clearMessage(int messageId) {
        // An unknown id leaves the list empty, so nothing is deleted.
        for (MessageVo message : findByMessageId(messageId)) {
            FlowManager.g(MessageVo.class).z(message);
        }
    }

    /**
     * The stored messages of this type, newest first.
     */
    public List<MessageVo> getMessages(int messageType) {
        // Ordered by message_time, whereas getLatestMessage orders by message_id.
        return SQLite.select().from(MessageVo.class)
                .where(MessageVoAdapter.messageTypeProperty.eq(messageType))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("message_time")).b())
                .queryList();
    }
}
