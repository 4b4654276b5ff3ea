/*
 * Treats null, the empty string and the text "null" in any letter case as empty. Whitespace-only
 * strings are not empty.
 */
package app.util;

/**
 * 字符串工具类
 */

public class StringUtils {
    /**
     * 判断 String 是否为 Null or ""
     */
    public static boolean isEmpty(String Value) {
        return Value == null
                || Value.length() == 0
                || Value.equalsIgnoreCase("null")
                || Value.isEmpty()
                || Value.equals("");
    }


}
