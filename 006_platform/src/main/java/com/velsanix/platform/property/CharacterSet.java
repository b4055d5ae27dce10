package com.velsanix.platform.property;

import java.util.ArrayList;

/**
 * The table of MARC-8 character sets, one CharsetInfo per CharacterTranslation.CODE_TABLE_TYPE_*,
 * each with the escape sequence that selects it in MARC-8 data. The table is built by load, or on
 * first use, and dropped by unload.
 */
public class CharacterSet {

    private static final char ESC = 0x1B;

    /**
     * Returns to the default (latin) set after one of the single-char escapes of the greek symbol,
     * superscript and subscript sets.
     */
    private static final String RETURN_TO_DEFAULT = ESC + "s";

    private static ArrayList table = null;

    private static void add(int type, String escape, String description) {
        table.add(new CharsetInfo(type, escape.toCharArray(), description));
    }

    /**
     * Builds the table unless it is already there.
     */
    public static void load() {
        if (table != null)
            return;
        table = new ArrayList();
        add(CharacterTranslation.CODE_TABLE_TYPE_LATIN, ESC + "(B", "Basic Latin");
        add(CharacterTranslation.CODE_TABLE_TYPE_GREEK, ESC + "g", "Greek Symbols");
        add(CharacterTranslation.CODE_TABLE_TYPE_SUPER_SCRIPTS, ESC + "p", "Superscripts");
        add(CharacterTranslation.CODE_TABLE_TYPE_SUB_SCRIPTS, ESC + "b", "Subscripts");
        add(CharacterTranslation.CODE_TABLE_TYPE_BASIC_HEBREW, ESC + "(2", "Basic Hebrew");
        add(CharacterTranslation.CODE_TABLE_TYPE_BASIC_CYRILLIC, ESC + "(N", "Basic Cyrillic");
        add(CharacterTranslation.CODE_TABLE_TYPE_BASIC_ARABIC, ESC + "(3", "Basic Arabic");
        add(CharacterTranslation.CODE_TABLE_TYPE_BASIC_GREEK, ESC + "(S", "Basic Greek");
        add(CharacterTranslation.CODE_TABLE_TYPE_CJK, ESC + "$1", "East Asian (CJK)");
        add(CharacterTranslation.CODE_TABLE_TYPE_EXT_LATIN, ESC + ")!E", "Extended Latin (ANSEL)");
        add(CharacterTranslation.CODE_TABLE_TYPE_EXT_ARABIC, ESC + "(4", "Extended Arabic");
        add(CharacterTranslation.CODE_TABLE_TYPE_EXT_CYRILLIC, ESC + "(Q", "Extended Cyrillic");
        // Diacritics are combining marks of the latin sets; no escape selects them.
        add(CharacterTranslation.CODE_TABLE_TYPE_DIACRITICS, "", "Diacritics");
    }

    public static void unload() {
        table = null;
    }

    public static ArrayList getCharacterSetTable() {
        load();
        return table;
    }

    /**
     * The set of the given type, or null.
     */
    public static CharsetInfo findCharacterSet(int type) {
        load();
        for (int i = 0; i < table.size(); i++) {
            CharsetInfo info = (CharsetInfo)table.get(i);
            if (info.getType() == type)
                return info;
        }
        return null;
    }

    /**
     * The type of the set whose escape sequence is exactly the given text, or
     * CODE_TABLE_TYPE_NULL when it is none. ESC s selects the default (latin) set.
     */
    public static int checkConversion(String escape) {
        load();
        if (RETURN_TO_DEFAULT.equals(escape))
            return CharacterTranslation.CODE_TABLE_TYPE_DEFAULT;
        for (int i = 0; i < table.size(); i++) {
            CharsetInfo info = (CharsetInfo)table.get(i);
            if (info.getCodeCharacter().length > 0 && escape.equals(new String(info.getCodeCharacter())))
                return info.getType();
        }
        return CharacterTranslation.CODE_TABLE_TYPE_NULL;
    }

    /**
     * The MARC-8 bytes written for a code of the table: the code's chars up to its zero padding.
     * The codes are held in the table as they are written, so no set puts bytes ahead of them.
     */
    public static char[] addPrefix(char[] code) {
        return CharacterSubs.packCharArray(code);
    }
}
