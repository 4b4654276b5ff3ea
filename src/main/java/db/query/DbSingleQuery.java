/*
 * Reads a single row into a single model object, filling a caller-given object when one is passed.
 * readRows moves to the first row; when there are no rows, it returns the default unchanged. Only
 * the row the cursor is on is read, even if the query matched more.
 */
package db.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * @description:单个实体类的查询
 *
 */
public class DbSingleQuery<TModel> extends DbQueryBase<TModel,TModel> {

    public DbSingleQuery(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel readRows(@NonNull FlowCursor cursor, @Nullable TModel defaultValue) {
        return readModel(cursor, defaultValue,true);
    }

    @Nullable
    public TModel readModel(@NonNull FlowCursor cursor, @Nullable TModel defaultValue, boolean toFirst) {
        if (toFirst) {
            // With toFirst false, the caller must already have placed the cursor on a row.
            if (!cursor.moveToFirst()) {
                return defaultValue;
            }
        }

        // A non-null default is filled in place and returned, so the caller's object is changed;
        // with null, a new instance is made.
        TModel model = defaultValue;
        if (model == null) {
            model = getAdapter().newInstance();
        }

        getAdapter().loadFromCursor(cursor, model);

        return model;
    }
}
