/*
 * Validates phone numbers, passwords and email addresses with precompiled patterns that must match
 * the whole input.
 */
package com.norrolio.arad.utils;

import java.util.regex.Pattern;

/**
 * Checks of what users type in.
 */
public class RegexUtils {
    /** an 11-digit mainland mobile number */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 16 letters and digits */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    public static boolean isPassword(CharSequence input) {
        return matches(PASSWORD, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        // null always gives false; for example "abc123" passes isPassword and "abc12" fails as too
        // short.
        return input != null && pattern.matcher(input).matches();
    }
}
