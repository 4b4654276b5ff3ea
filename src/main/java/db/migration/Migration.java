package db.migration;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * migrate gets the writable database. reset clears the state built for it. onComplete follows
 * completion.
 */
public interface Migration {

    /**
     * 重置迁移所用的状态
     * */
    void reset();

    /**
     * Performs the migration.
     *
     * @param  database Write DB
     */
    void migrate(@NonNull DatabaseWrapper database);

    /**
     * Called when the migration has been completed
     */
    void onComplete();
}
