/*
 * Adds a getter for the model class that the source queries.
 */
package db.query;

import androidx.annotation.NonNull;

/**
 * @description:可查询表的统一接口
 * */
public interface DbModelSource<TModel> extends com.raizlabs.android.dbflow.sql.b_2 {

    @NonNull
    Class<TModel> getModelClass();

}
