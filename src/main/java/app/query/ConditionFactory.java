package app.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

import db.query.DbModelSource;

public class ConditionFactory {
    /**
     * Creates a raw {@link Condition} from the given string; the model class is not used.
     */
    @NonNull
    public static <T> Condition<T> of(@Nullable Class<T> modelClass, @Nullable String string) {
        return new Condition(null, NameAlias.rawBuilder(string).build());
    }

    @NonNull
    public static <TModel> Condition<TModel> parenthesize(@NonNull DbModelSource<TModel> modelSource) {
        // Trims the source query and wraps it, e.g. " SELECT * FROM t " becomes "(SELECT * FROM
        // t)"; the model class is passed on but ignored by of().
        return of(modelSource.getModelClass(), "(" + String.valueOf(modelSource.c()).trim() + ")");
    }
}
