package com.velsanix.platform.property;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Helpers for the char arrays of the character translation tables. Codes and Unicode values are
 * held as 5-char arrays padded with zeros (the longest value has 5 chars), so they can be used as
 * table keys; the zeros are never written out.
 */
public class CharacterSubs {

    private static final int KEY_LENGTH = 5;

    /**
     * Parses hex values into a zero-padded 5-char array; every digitsPerChar hex digits make one
     * char and any other character separates values.
     */
    private static char[] parseHex(String text, int digitsPerChar) {
        char[] result = new char[KEY_LENGTH];
        int count = 0;
        String[] groups = text.trim().split("[^0-9A-Fa-f]+");
        for (int g = 0; g < groups.length; g++) {
            for (int i = 0; i + digitsPerChar <= groups[g].length() && count < KEY_LENGTH; i += digitsPerChar)
                result[count++] = (char)Integer.parseInt(groups[g].substring(i, i + digitsPerChar), 16);
        }
        return result;
    }

    /**
     * The MARC-8 (ANSEL) code of a translation record: hex bytes, two digits a byte, e.g. "E2" or
     * "213A4F".
     */
    public static char[] parseAnselString(String text) {
        return parseHex(text, 2);
    }

    /**
     * The Unicode value of a translation record: hex code units, four digits each, e.g. "00E9" or
     * "0065 0301".
     */
    public static char[] parseUnicodeString(String text) {
        return parseHex(text, 4);
    }

    /**
     * The chars of the array without its zero padding.
     */
    public static char[] packCharArray(char[] chars) {
        int length = 0;
        while (length < chars.length && chars[length] != 0)
            length++;
        return Arrays.copyOf(chars, length);
    }

    /**
     * True when both arrays hold the same chars, whatever their zero padding.
     */
    public static boolean equalCharArray(char[] a, char[] b) {
        if (a == null || b == null)
            return a == b;
        return Arrays.equals(packCharArray(a), packCharArray(b));
    }

    public static void appendUnicode(StringBuffer out, char[] unicode) {
        out.append(packCharArray(unicode));
    }

    public static void appendMARC8(StringBuffer out, char[] code) {
        out.append(packCharArray(code));
    }

    /**
     * CCCII codes are three bytes, like the MARC-8 East Asian codes they are held as.
     */
    public static void appendCCCII(StringBuffer out, char[] code) {
        out.append(packCharArray(code));
    }

    /**
     * Text whose chars are the bytes of UTF-8 data (each char one byte, as read by a byte-wise
     * reader) is decoded to the characters it encodes. Any other text, including text that is not
     * valid UTF-8, comes back unchanged.
     */
    public static String fixUnicodeEncoding(String text) {
        if (text == null)
            return null;
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF)
                return text;
            bytes[i] = (byte)text.charAt(i);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return text;
        }
    }
}
