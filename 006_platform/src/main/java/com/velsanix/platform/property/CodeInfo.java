package com.velsanix.platform.property;

/**
 * CharacterCodeInfo table: is an entry in the CharacterInfo table. The information in this table is likely to change and will need to be updated when cataloging includes other character systems.
 * 
 * 
 */

public class CodeInfo {

    private int type;

    private char[] unicodeChar;

    private char[] codeChar;

    private String description;

    private int[] languages;

    /**
     * Arrays and the language list are kept as given, not copied.
     */
    public CodeInfo(char[] codeChar, char[] unicodeChar, String description, int[] languages) {

        this.codeChar = codeChar;
        this.unicodeChar = unicodeChar;
        this.description = description;
        this.languages = languages;
    }

    public char[] getCodeCharacter() {
        return (codeChar);
    }

    public char[] getUnicodeCharacter() {
        return (unicodeChar);
    }

    public int[] getLanguages() {
        return (languages);
    }

    @Override
    public String toString() {
        return (description);
    }

    /**
     * Equal when the code chars match; Unicode value, description and languages are ignored.
     * CodeTable.add depends on this to replace a re-read code in its ordered list.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof CodeInfo) {
            if (((CodeInfo)object).codeChar.length == this.codeChar.length) {
                result = true;

                for (int i = 0; result == true && i < this.codeChar.length; i++)
                    result = ((CodeInfo)object).codeChar[i] == this.codeChar[i];
            }
        }

        return result;
    }

}
