/*
 * True when the two values share any set bit: hasFlag(6, 2) is true and hasFlag(4, 2) is false.
 */
package app.track;

public class FlagChecker {
    public static boolean hasFlag(int flag, int targetFlag) {
        return (flag & targetFlag) != 0;
    }
}
