/*
 * Alter-table migration for the MessageVo table; it only passes the table class up and defers
 * completion to the base.
 */
package app.messagedb;

import db.migration.AlterTableMigration;

/**
 * Migration for the MessageVo table.
 */
public class MessageVoAdapterBase extends AlterTableMigration<MessageVo> {

    public MessageVoAdapterBase(Class<MessageVo> table) {
        super(table);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
}
