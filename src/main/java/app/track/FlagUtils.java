/*
 * Same bit test: any shared set bit counts, so hasFlag(5, 3) is true.
 */
package app.track;

public class FlagUtils {

    public static boolean hasFlag(int flag, int targetFlag) {
        return (flag & targetFlag) != 0;
    }
}
