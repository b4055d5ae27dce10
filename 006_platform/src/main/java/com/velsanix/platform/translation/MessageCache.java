package com.velsanix.platform.translation;

/**
 * A MessageCache is used to cache translation values for each message ids
 * that has been retrieved from a local disk files or from the system service. 
 * There are no modifiers for messages.
 */
public class MessageCache
{
    /**
     * The message ID.
     */
    private Integer number;
    
    /**
     * The default translation value.
     */
    private String value;

    /**
     * Construct a MessageCache from a numeric message ID.
     * @param inum The message ID.
     * @param str The default translation value.
     */
    public MessageCache(int inum, String str) 
    throws Exception    
    {
        // The id is boxed so it matches the key used by Cache.get(int).
        number = new Integer(inum);
        value = str;           
    }

    /**
     * new Integer(nStr) throws NumberFormatException for a non-numeric id. MessageFile.createEntry
     * catches it.
     */
    public MessageCache(String nStr, String str) 
    throws Exception
    {
        // If these values are garbage, don't to anything with them
        number = new Integer(nStr);
        value = str;           
    }
    
    /**
     * Get the message ID.
     * @return The message ID.
     */
    public Integer getID() {
        return number;
    }
    
    /**
     * Get the default translation value.
     * @return The value.
     */
    public String getValue() {
        return value;
    }
    
    /**
     * Set the default translation value (used in conjunction with offline localization).
     * @param newValue The value.
     */
    public void setValue(String newValue) {
        this.value = newValue;
    }

    /**
     * Is this MessageCache holding the specified message id?
     * @param id The message id.
     * @return True if yes, false if not.
     */
    public boolean equals(int id) {
        // This overloads equals with an int argument and does not override Object.equals.
        if (number.intValue() == id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Return the string version of this MessageCache (used for debugging).
     * @return The string version of this MessageCache.
     */
    public String toString() {
        // A single '|' is used here, unlike the "||" in LabelCache.
        return number + "|" + value;
    }
    
}
