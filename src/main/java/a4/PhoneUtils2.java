/*
 * Tells whether a string, after trimming, is exactly 11 digits: a 1, then 3 to 9, then nine more
 * digits. A null string gives false.
 */
package a4;

import java.util.regex.Pattern;

/**
 * Mainland China mobile number check.
 */
public class PhoneUtils2 {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
