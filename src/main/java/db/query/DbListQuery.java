/*
 * Loads every row of a cursor into a list of model objects and can reuse a list the caller passes
 * in. queryListWhere goes through the base queryWhere and this class's queryByStatement and
 * readCursor; the base then hands the open cursor to readRows here. readRows clears the target
 * list, then makes a new model for each row and fills it through the adapter. Because readCursor
 * creates the list when none is given, every path here returns a list, empty when there are no
 * rows or no cursor.
 */
package db.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:列表查询
 */
public class DbListQuery<TModel> extends DbQueryBase<TModel, List<TModel>> {

    /**
     * @param modelClass Table Model class
     */
    public DbListQuery(@NonNull Class<TModel> modelClass) {
        super(modelClass);
    }


    @NonNull
    @Override
    public List<TModel> readRows(@NonNull FlowCursor cursor, @Nullable List<TModel> tModels) {
        // A reused list is cleared, so its earlier contents never survive a read.
        if (tModels == null) {
            tModels = new ArrayList<>();
        } else {
            tModels.clear();
        }

        // moveToFirst returns false when there are no rows, and the list is then returned empty.
        if (cursor.moveToFirst()) {
            do {
                // A fresh model is made for each row and filled from the current row by the
                // adapter's loadFromCursor.
                TModel model = getAdapter().newInstance();

                getAdapter().loadFromCursor(cursor, model);

                tModels.add(model);
            } while (cursor.moveToNext());
        }
        return tModels;
    }

    @NonNull
    @Override
    public List<TModel> queryByStatement(@NonNull DatabaseWrapper db, String where) {
        return super.queryByStatement(db, where);

    }

    @NonNull
    @Override
    public List<TModel> queryByStatementInto(@NonNull DatabaseWrapper db, String where, @Nullable List<TModel> tModels) {
        return super.queryByStatementInto(db, where, tModels);
    }

    @NonNull
    @Override
    public List<TModel> readCursor(@Nullable FlowCursor cursor, @Nullable List<TModel> tModels) {
        // Creating or clearing the list here means a null cursor still yields an empty list, not
        // null or stale items.
        if (tModels == null) {
            tModels = new ArrayList<>();
        } else {
            tModels.clear();
        }
        return super.readCursor(cursor, tModels);
    }

    @NonNull
    public List<TModel> queryListWhere(String where) {
        return super.queryWhere(where);
    }
}
