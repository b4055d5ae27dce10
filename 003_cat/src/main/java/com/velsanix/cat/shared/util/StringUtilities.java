/*
 * Null-tolerant string helpers. They cover range-checked substring extraction that yields null
 * instead of throwing, equality and ordering of sub-ranges built on it, padding or truncating to a
 * fixed width, range replacement, and numeric parsing that returns a caller default on empty or
 * malformed input. Most overloads fill in default bounds, radix or default value and delegate to
 * one full-argument form, so the behaviour is decided in substring, the six-argument equals, the
 * seven-argument compare, pad, adjust, replace and the longest decode and parse forms. A null
 * string is treated as length zero throughout, and the class holds no state.
 */
package com.velsanix.cat.shared.util;

import java.util.Arrays;

public class StringUtilities {

    /**
     * Character used by the pad and adjust overloads that take no pad argument.
     */
    public static final char DEFAULT_PAD_CHARACTER = ' ';

    /**
     * Treating null as length 0 lets the overloads below compute a default end index without their
     * own null check.
     */
    public static int length(String value) {
        return(value != null ? value.length() : 0);
    }

    public static String substring(String value) {
        return(substring(value, 0, length(value)));
    }

    public static String substring(String value, int begin) {
        return(substring(value, begin, length(value)));
    }

    /**
     * Returns null instead of throwing when value is null or the range is outside it: ("abc",1,5)
     * gives null while ("abc",1,1) gives "". The comparison methods rely on this null to mean "no
     * sub-range".
     */
    public static String substring(String value, int begin, int end) {
        return(value != null && begin >= 0 && end >= begin && end <= value.length() ? value.substring(begin, end) : null);
    }

    public static boolean equals(String value1, String value2) {
        return(equals(value1, 0, length(value1), value2, 0, length(value2)));
    }

    /**
     * Each string is cut from begin to its own length, so ("xabc","yabc",1) compares "abc" with
     * "abc" and is true.
     */
    public static boolean equals(String value1, String value2, int begin) {
        return(equals(value1, begin, length(value1), value2, begin, length(value2)));
    }

    public static boolean equals(String value1, String value2, int begin, int end) {
        return(equals(value1, begin, end, value2, begin, end));
    }

    public static boolean equals(String value1, int begin1, int end1, String value2, int begin2, int end2) {
        String subvalue1 = substring(value1, begin1, end1);
        String subvalue2 = substring(value2, begin2, end2);
        // The reference test makes two invalid or null ranges equal to each other; one null and
        // one non-null are unequal.
        return(subvalue1 == subvalue2 || (subvalue1 != null && subvalue1.equals(subvalue2)));
    }

    public static boolean equals(String value1, char value2) {
        return(equals(value1, value2, 0, length(value1)));
    }

    public static boolean equals(String value1, char value2, int begin) {
        return(equals(value1, value2, begin, length(value1)));
    }

    /**
     * True only when every char in [begin,end) equals value2, so ("aaa",'a') is true. An empty
     * range, a null string or out-of-range bounds give false, so ("", 'x') is false.
     */
    public static boolean equals(String value1, char value2, int begin, int end) {
        int index;

        if (value1 == null || begin < 0 || end <= begin || end > value1.length()) {
            return(false);
        }
        for (index = begin; index < end; index ++) {
            if (value1.charAt(index) != value2) {
                return(false);
            }
        }
        return(true);
    }

    public static int compare(String value1, String value2) {
        return(compare(value1, 0, length(value1), value2, 0, length(value2), false));
    }

    public static int compare(String value1, String value2, boolean ignoreCase) {
        return(compare(value1, 0, length(value1), value2, 0, length(value2), ignoreCase));
    }

    public static int compare(String value1, String value2, int begin) {
        return(compare(value1, begin, length(value1), value2, begin, length(value2), false));
    }

    public static int compare(String value1, String value2, int begin, boolean ignoreCase) {
        return(compare(value1, begin, length(value1), value2, begin, length(value2), ignoreCase));
    }

    public static int compare(String value1, String value2, int begin, int end) {
        return(compare(value1, begin, end, value2, begin, end, false));
    }

    public static int compare(String value1, String value2, int begin, int end, boolean ignoreCase) {
        return(compare(value1, begin, end, value2, begin, end, ignoreCase));
    }

    public static int compare(String value1, int begin1, int end1, String value2, int begin2, int end2) {
        return(compare(value1, begin1, end1, value2, begin2, end2, false));
    }

    /**
     * Null sub-ranges (null input or bad bounds) sort before every non-null one, reported as the
     * extreme int values, e.g. (null,"a") gives Integer.MIN_VALUE. Callers should test only the
     * sign of the result.
     */
    public static int compare(String value1, int begin1, int end1, String value2, int begin2, int end2, boolean ignoreCase) {
        String subvalue1 = substring(value1, begin1, end1);
        String subvalue2 = substring(value2, begin2, end2);

        // Catches two null sub-ranges; equal non-null strings fall through to compareTo, which
        // also yields 0.
        if (subvalue1 == subvalue2) {
            return(0);
        }
        if (subvalue1 == null && subvalue2 != null) {
            return(Integer.MIN_VALUE);
        }
        if (subvalue1 != null && subvalue2 == null) {
            return(Integer.MAX_VALUE);
        }
        if (! ignoreCase) {
            return(subvalue1.compareTo(subvalue2));
        }
        return(subvalue1.compareToIgnoreCase(subvalue2));
    }

    public static String valueOf(char value) {
        return(String.valueOf(value));
    }

    public static String valueOf(char[] value) {
        return(value != null ? String.valueOf(value) : "");
    }

    /**
     * Builds count copies of value, e.g. ('-',3) gives "---". A zero or negative count returns ""
     * before the array is allocated, so no negative array size is ever requested.
     */
    public static String valueOf(char value, int count) {
        char[] buffer;

        if (count <= 0) {
            return("");
        }
        buffer = new char[count];
        Arrays.fill(buffer, value);
        return(valueOf(buffer));
    }

    public static String pad(String value, int length) {
        return(pad(value, length, DEFAULT_PAD_CHARACTER));
    }

    /**
     * Right-pads only and never shortens: ("ab",5,'.') gives "ab...". A null value with a positive
     * length becomes padding alone.
     */
    public static String pad(String value, int length, char pad) {
        int delta = length - length(value);
        String padding;

        if (delta <= 0) {
            // Returned as passed, so a null value with length 0 or less stays null, and longer
            // strings keep their extra characters.
            return(value);
        }
        padding = valueOf(pad, delta);
        return(value != null ? value.concat(padding) : padding);
    }

    public static String adjust(String value, int length) {
        return(adjust(value, length, DEFAULT_PAD_CHARACTER));
    }

    /**
     * Forces an exact width by cutting or padding: ("abcdef",3) gives "abc", ("ab",4) gives "ab
     * ". A length of 0 or less gives "" even for null input.
     */
    public static String adjust(String value, int length, char pad) {
        int delta;

        if (length <= 0) {
            return("");
        }
        delta = length - length(value);
        if (delta < 0) {
            // A negative delta means value is longer than a positive length, so value cannot be
            // null here.
            return(value.substring(0, length));
        }
        if (delta > 0) {
            return(pad(value, length, pad));
        }
        return(value);
    }

    /**
     * Replaces as many characters as replace holds, starting at begin: ("abcdef","XY",2) gives
     * "abXYef".
     */
    public static String replace(String value, String replace, int begin) {
        return(replace(value, replace, begin, begin + length(replace)));
    }

    /**
     * Returns value unchanged when replace is empty or null, begin lies outside 0..length, or end
     * is not after begin. A null value with begin 0 is treated as "", so (null,"X",0,1) gives "X".
     */
    public static String replace(String value, String replace, int begin, int end) {
        StringBuffer buffer;

        if (length(replace) == 0 || begin < 0 || begin > length(value) || begin >= end) {
            return(value);
        }
        buffer = new StringBuffer(value != null ? value : "");
        // StringBuffer.replace clamps end to the buffer length, so ("abc","XY",2,5) gives "abXY".
        buffer.replace(begin, end, replace);
        return(buffer.toString());
    }

    public static byte decodeByte(String value) {
        return(decodeByte(value, (byte) 0));
    }

    /**
     * Byte.decode accepts a sign and the 0x, 0X, # and leading-0 octal prefixes, e.g. "0x10" gives
     * 16. An out-of-range value such as "300" throws NumberFormatException and yields the default.
     */
    public static byte decodeByte(String value, byte defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Byte.decode(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static short decodeShort(String value) {
        return(decodeShort(value, (short) 0));
    }

    public static short decodeShort(String value, short defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Short.decode(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static int decodeInteger(String value) {
        return(decodeInteger(value, 0));
    }

    /**
     * Unlike parseInteger, a leading zero selects octal here, so "010" decodes to 8.
     */
    public static int decodeInteger(String value, int defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Integer.decode(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static long decodeLong(String value) {
        return(decodeLong(value, 0L));
    }

    public static long decodeLong(String value, long defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Long.decode(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    /**
     * Only "true" in any letter case gives true; null and every other text give false.
     */
    public static boolean parseBoolean(String value) {
        return(Boolean.valueOf(value));
    }

    public static byte parseByte(String value) {
        return(parseByte(value, 10, (byte) 0));
    }

    public static byte parseByte(String value, int radix) {
        return(parseByte(value, radix, (byte) 0));
    }

    /**
     * Uses the given radix and no prefixes: ("7f",16) gives 127 but ("ff",16) exceeds the byte
     * range and returns the default. An invalid radix also throws NumberFormatException and yields
     * the default.
     */
    public static byte parseByte(String value, int radix, byte defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Byte.parseByte(value, radix));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static short parseShort(String value) {
        return(parseShort(value, 10, (short) 0));
    }

    public static short parseShort(String value, int radix) {
        return(parseShort(value, radix, (short) 0));
    }

    public static short parseShort(String value, int radix, short defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Short.parseShort(value, radix));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static int parseInteger(String value) {
        return(parseInteger(value, 10, 0));
    }

    public static int parseInteger(String value, int radix) {
        return(parseInteger(value, radix, 0));
    }

    /**
     * ("-12",10) gives -12. A trailing non-digit, as in "12a", or a "0x" prefix makes the call
     * fail and return defaultValue.
     */
    public static int parseInteger(String value, int radix, int defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Integer.parseInt(value, radix));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static long parseLong(String value) {
        return(parseLong(value, 10, 0L));
    }

    public static long parseLong(String value, int radix) {
        return(parseLong(value, radix, 0L));
    }

    public static long parseLong(String value, int radix, long defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Long.parseLong(value, radix));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static float parseFloat(String value) {
        return(parseFloat(value, 0.0F));
    }

    /**
     * The length guard matters most here, because Float.parseFloat(null) throws
     * NullPointerException, which the catch below would not handle. Surrounding whitespace is
     * trimmed, and "NaN" and "Infinity" parse as those values.
     */
    public static float parseFloat(String value, float defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Float.parseFloat(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    public static double parseDouble(String value) {
        return(parseDouble(value, 0.0));
    }

    /**
     * Same contract as parseFloat, with Double.parseDouble in double precision.
     */
    public static double parseDouble(String value, double defaultValue) {
        if (length(value) == 0) {
            return(defaultValue);
        }
        try {
            return(Double.parseDouble(value));
        }
        catch (NumberFormatException exception) {
            return(defaultValue);
        }
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private StringUtilities() {
    }

}
