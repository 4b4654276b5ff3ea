package app.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.sql.b_2;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.k_2;

/**
 * Base condition that wraps a {@link NameAlias} query builder. {@link #c()} returns the query of
 * {@link #getQueryBuilder()}, and the comparison methods create a {@link k_2} on it.
 */
public class Condition<T> implements SqlClause<Condition<T>>, b_2 {

	/**
	 * This {@link Condition} will always return "*". Use for (all use cases) (e.g. COUNT(*)).
	 */
	public final static Condition<String> ALL = new Condition<String>(null, NameAlias.rawBuilder("*").build());

	/**
	 * This {@link Condition} will always return "?".
	 */
	public final static Condition<?> PLACEHOLDER = new Condition<String>(null, NameAlias.rawBuilder("?").build());


	@Nullable
	final Class<?> modelClass;

	/**
	 * Not final, and left null by the String constructor when the string is null.
	 */
	protected NameAlias queryBuilder;

	/**
	 * Default constructor for base {@link Condition}.
	 *
	 * @param modelClass   Class can be null
	 */
	public Condition(@Nullable Class<?> modelClass, @NonNull NameAlias queryBuilder) {
		this.modelClass = modelClass;
		this.queryBuilder = queryBuilder;
	}

	/**
	 * Default constructor for base {@link Condition}.
	 *
	 * @param modelClass   Class can be null
	 */
	public Condition(@Nullable Class<?> modelClass, @Nullable String string) {
		this.modelClass = modelClass;

		// With a null string queryBuilder stays null, and c() and toString() then throw
		// NullPointerException.
		if (string != null)
			queryBuilder = new NameAlias.Builder(string).build();
	}

	/**
	 * Default constructor for base {@link Condition}.
	 *
	 * @param modelClass   Class can be null
	 */
	public Condition(@Nullable Class<?> modelClass, @NonNull String columnName, @NonNull String operation) {
		this(modelClass, NameAlias.builder(columnName).as(operation).build());
	}

	/**
	 * is and like accept null, while isNot is marked to require a value.
	 */
	@NonNull
	public k_2<T> is(@Nullable T value) {
		return createOperator().n(value);
	}

	@NonNull
	public k_2<T> isNot(@NonNull T value) {
		return createOperator().q(value);
	}

	@NonNull
	public k_2<T> like(@Nullable T value) {
		return createOperator().r(value);
	}

	/**
	 * Every comparison call builds a fresh operator on the current query builder; nothing is
	 * cached between calls.
	 */
	@NonNull
	protected k_2<T> createOperator() {
		return k_2.s(getQueryBuilder());
	}

	@NonNull
	public NameAlias getQueryBuilder() {
		return queryBuilder;
	}

	@Override
	public String c() {
		return getQueryBuilder().c();
	}

	@Override
	public String toString() {
		return getQueryBuilder().toString();
	}
}
