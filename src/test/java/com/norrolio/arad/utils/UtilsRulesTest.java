/*
 * Checks the rules of the static helpers on plain JUnit, without Android: the phone, password and
 * e-mail patterns in RegexUtils, exact decimal money arithmetic in CalcUtils, and date parsing and
 * formatting in TimeUtils, including rejecting a wrong format.
 */
package com.norrolio.arad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class UtilsRulesTest {

    @Test
    public void regexChecksPhonePasswordAndEmail() {
        // Mobile numbers have 11 digits and start with 1; ten digits, a leading 2 or null all
        // fail.
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isMobileExact("1381234567"));
        assertFalse(RegexUtils.isMobileExact("23812345678"));
        assertFalse(RegexUtils.isMobileExact(null));

        // Passwords run from 6 to 16 characters: "abc12" (5) fails, the 16-character one passes,
        // 17 fails, and a space fails.
        assertTrue(RegexUtils.isPassword("abc123"));
        assertTrue(RegexUtils.isPassword("a234567890123456"));
        assertFalse(RegexUtils.isPassword("abc12"));
        assertFalse(RegexUtils.isPassword("a2345678901234567"));
        assertFalse(RegexUtils.isPassword("abc 123"));

        assertTrue(RegexUtils.isEmail("someone@example.com"));
        assertFalse(RegexUtils.isEmail("someone@example"));
        assertFalse(RegexUtils.isEmail(""));
    }

    @Test
    public void moneyArithmeticIsDecimalExact() {
        // Delta 0 demands exact equality; plain double addition of 0.1 and 0.2 gives
        // 0.30000000000000004, so this passes only if CalcUtils computes in decimal.
        assertEquals(0.3, CalcUtils.add(0.1, 0.2), 0);
        assertEquals(0.58, CalcUtils.sub(1.0, 0.42), 0);
        assertEquals(19.9, CalcUtils.multiply(1.99, 10), 0);
    }

    @Test
    public void parsesDatesWithOneDigitMonthAndDay() {
        Calendar c = Calendar.getInstance();
        // clear resets every field, milliseconds included, so the expected value is exactly
        // midnight of the set day in local time.
        c.clear();
        c.set(2018, Calendar.JUNE, 5, 0, 0, 0);
        assertEquals(c.getTimeInMillis(), TimeUtils.string2Millis("2018-6-5 00:00:00"));
        // Formatting pads month and day to two digits.
        assertEquals("2018-06-05 00:00:00", TimeUtils.millis2String(c.getTimeInMillis()));
        // A string in another format yields -1 rather than throwing.
        assertEquals(-1, TimeUtils.string2Millis("2018/6/5"));
    }
}
