/*
 * Holds one character set's translation entries and indexes each entry four ways: by code, by
 * Unicode, in insertion order, and by language number. The add method fills all of them, lookups
 * read one map each, and clear empties them together. Keys are char arrays turned into Strings
 * with padding zeros kept, so a lookup array must be padded the same way as the stored one.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * CodeTable is an entry in the mapping of ansel to unicode
 * 
 * 
 */

public class CodeTable {

    public static final int CODE_TABLE_TYPE_LATIN = 1;

    public static final int CODE_TABLE_TYPE_GREEK = 2;

    public static final int CODE_TABLE_TYPE_SUPER_SCRIPTS = 3;

    public static final int CODE_TABLE_TYPE_SUB_SCRIPTS = 4;

    public static final int CODE_TABLE_TYPE_BASIC_HEBREW = 5;

    public static final int CODE_TABLE_TYPE_BASIC_CYRILLIC = 6;

    public static final int CODE_TABLE_TYPE_BASIC_ARABIC = 7;

    public static final int CODE_TABLE_TYPE_BASIC_GREEK = 8;

    public static final int CODE_TABLE_TYPE_CJK = 9;

    public static final int CODE_TABLE_TYPE_EXT_LATIN = 10;

    public static final int CODE_TABLE_TYPE_EXT_ARABIC = 11;

    public static final int CODE_TABLE_TYPE_EXT_CYRILLIC = 12;

    public static final int CODE_TABLE_TYPE_DIACRITICS = 13;

    private int type;

    /**
     * For Latin tables a second, composed Unicode key points to the same entry.
     */
    private HashMap<String, CodeInfo> tableByUnicode = new HashMap<String, CodeInfo>();

    private HashMap<String, CodeInfo> tableByCode = new HashMap<String, CodeInfo>();

    /**
     * Holds at most one entry per code sequence, because CodeInfo.equals compares only code chars;
     * re-adding an equal entry moves it to the end.
     */
    private ArrayList<CodeInfo> tableByOrder = new ArrayList<CodeInfo>();

    /**
     * Keys are language numbers written as decimal strings, so language 12 is stored under "12".
     */
    private HashMap<String, ArrayList> tableByLanguage = new HashMap<String, ArrayList>();

    public CodeTable(int type) {
        this.type = type;
    }

    public int getType() {
        return (type);
    }

    public int size() {
        return (tableByOrder.size());
    }

    public char[] getUnicodeByCode(char code) {
        // The single code is padded with four zeros, so it matches only entries stored as
        // five-char arrays.
        char[] v = new char[5];
        v[0] = code;
        return getUnicodeByCode(v);
    }

    public static String makeKey(char[] key) {
        return (new String(key));
    }

    /**
     * Trims padding (trim drops the zero chars), composes, and copies the result back into an
     * array of the original length. For example, a base letter plus a combining mark that composes
     * to one char yields that char followed by zeros.
     */
    public static String makeComposedKey(char[] key) {
        char[] composedKey = new char[key.length];
        for (int i = 0; i < composedKey.length; i++) {
            composedKey[i] = key[i];
        }
        String compKey = BelmeTraUnicodeNormalizer.compose(String.valueOf(composedKey).trim());
        // A negative result means the font can show the whole composed key; otherwise the
        // uncomposed chars are kept.
        if (FontPropertyFile.getWritefieldFont().canDisplayUpTo(compKey) < 0) { // ensures we can display the key
            // copy composed string into char array
            Arrays.fill(composedKey, (char)0);
            compKey.getChars(0, compKey.length(), composedKey, 0);
        }

        return new String(composedKey);
    }

    public char[] getUnicodeByCode(char[] key) {
        CodeInfo charInfo = tableByCode.get(makeKey(key));
        if (charInfo != null) {
            return (charInfo.getUnicodeCharacter());
        }
        return null;
    }

    public char[] getCodeByUnicode(String key) {
        char[] code = null;

        CodeInfo charInfo = tableByUnicode.get(key);
        if (charInfo != null) {
            return (charInfo.getCodeCharacter());
        }
        return null;
    }

    public void add(CodeInfo info) {
        if (info != null) {
            tableByCode.put(makeKey(info.getCodeCharacter()), info);
            tableByUnicode.put(makeKey(info.getUnicodeCharacter()), info);

            // Unicode lookups on Latin tables can then hit either the decomposed or the composed
            // form of the same entry.
            if (type == CODE_TABLE_TYPE_LATIN) { // auto composed form of key as well
                tableByUnicode.put(makeComposedKey(info.getUnicodeCharacter()), info);
            }

            if (tableByOrder.contains(info)) {
                int index = tableByOrder.indexOf(info);
                tableByOrder.remove(index);
            }
            tableByOrder.add(info);

            int[] languages = info.getLanguages();
            Object object = null;
            ArrayList characters = null;
            if (languages != null) {
                for (int i = 0; i < languages.length; i++) {
                    object = tableByLanguage.get(Integer.toString(languages[i])); // gets arraylist
                    // indexOf uses CodeInfo.equals, so a new entry with the same code replaces the
                    // old one in place rather than being added twice.
                    if (object instanceof ArrayList) {
                        characters = (ArrayList)object;
                        int pos = characters.indexOf(info);
                        if (pos < 0)
                            characters.add(info);
                        else
                            characters.set(pos, info);
                    }
                    else {
                        characters = new ArrayList();
                        characters.add(info);
                        tableByLanguage.put(Integer.toString(languages[i]), characters);
                    }
                }
            }
        }
    }

    /**
     * Iterates the code map, so entries whose code keys collided appear once, in hash order rather
     * than file order.
     */
    public Iterator elements() {
        return (tableByCode.values().iterator());
    }

    /**
     * Returns the live list, so changes to it alter this table.
     */
    public ArrayList getOrderedTable() {
        return tableByOrder;
    }

    public ArrayList charactersForLanguage(String language_code) {
        Object object = tableByLanguage.get(language_code);
        if (object instanceof ArrayList) {
            return (ArrayList)object;
        }
        return null;
    }

    /**
     * All four indexes are cleared together so no map keeps entries the others have lost.
     */
    public void clear() {
        tableByUnicode.clear();
        tableByCode.clear();
        tableByOrder.clear();
        tableByLanguage.clear();
    }

}
