package app.messagedb;

import db.migration.TableMigration;

/**
 * Migration for the MessageVo table.
 */
public class MessageVoAdapterBase extends TableMigration<MessageVo> {

    public MessageVoAdapterBase(Class<MessageVo> table) {
        super(table);
    }

    /**
     * Adds no step of its own beyond the base completion.
     */
    @Override
    public void onComplete() {
        super.onComplete();
    }
}
