package com.velsanix.platform.property;

/**
 * CharacterTypeInfo: is an entry in the CharsetInfo table. The information in this table is likely to change and will need to be updated when cataloging includes other character systems.
 * 
 * 
 */

public class CharsetInfo implements Comparable {

    /**
     * Set type, same numbering as CharacterTranslation.CODE_TABLE_TYPE_*.
     */
    private int type;

    /**
     * Escape chars written before text of this set; stored as given, not copied.
     */
    private char[] codeChar;

    private String description;

    /**
     * Constructs a new instance of the <code>CharsetInfo</code> class.
     * 
     * @param type a <code>int</code> value.
     * 
     * @param codeChar an array of <code>char</code> values.
     * 
     * @param description a <code>String</code> value.
     * 
     */
    public CharsetInfo(int type, char[] codeChar, String description) {
        this.type = type;
        this.codeChar = codeChar;
        this.description = description;
    }

    /**
     * Returns the codeCharacter table.
     * 
     * @return an array of <code>char</code> value
     * 
     */
    public char[] getCodeCharacter() {
        return (codeChar);
    }

    /**
     * Returns the characterType.
     * 
     * @return an <code>int</code> value.
     * 
     */
    public int getType() {
        return (type);
    }

    @Override
    public String toString() {
        return (description);
    }

    /**
     * Orders by type ascending; any object that is not a CharsetInfo compares as equal.
     */
    public int compareTo(Object object) {
        int result = 0;
        if (object instanceof CharsetInfo)
            result = this.getType() - ((CharsetInfo)object).getType();
        return result;
    }

}
