/*
 * Emptiness checks on any CharSequence that accept null; a string of spaces counts as non-empty.
 */
package quaralix.esaisj.basic_utils;

/**
 * 字符串工具类
 */
public class StringUtils {
    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
