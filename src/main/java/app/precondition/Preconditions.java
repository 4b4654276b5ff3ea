/*
 * Static null checks under three names. All of them end in Objects.requireNonNull, which returns
 * the argument unchanged or throws NullPointerException when it is null. The private constructor
 * keeps the class from being instantiated.
 */
package app.precondition;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * 检查非空，如果参数为空， 则抛出空指针异常
     *
     * @param obj 待检查的对象
     * @return 待检查的对象
     */
    @NonNull
    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    @NonNull
    public static <T> T checkNotNull(T obj) {
        return requireNonNull(obj);
    }

    @NonNull
    public static <T> T check(T obj) {
        return requireNonNull(obj);
    }
}
