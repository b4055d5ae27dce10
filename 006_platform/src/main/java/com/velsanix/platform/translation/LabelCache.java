package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * A LabelCache is used to cache translation values for each label ids
 * that has been retrieved from a local disk files or from the system service. 
 * 
 * A label with a specific id id could have different values as modifiers are specified.
 * For example, the German label “Auflistung” should be initial-capitalized (“Auflistung”)
 * when accompanied by the c modifier – representing the Capitalize option – rather than
 * when displayed without that modifier – e.g., as part of another sentence.
 * In order to perform translation modification, four modifiers are defined on label in VXML files.
 * 
 * This class can retrieve the specific translation along with translation modifiers.
 */
public class LabelCache
{

    /**
     * The label id.
     */
    private String id;
    
    /**
     * The default translation value.
     */
    private String value;
    
    
    /**
     * Create an LabelCache object.
     * @param idArg The label id.
     * @param datacodeArg The data code.
     * @param valueArg The default translation value.
     */
    public LabelCache(String idArg, String datacodeArg, String valueArg) {
        // datacodeArg is not stored, and getDatacode always returns null.
        this.id = idArg;
        this.value = valueArg;
    }
    
    /**
     * Is this LabelCache holding the specified label id?
     * @param idArg The label id.
     * @return True if yes, false if not.
     */
    public boolean equals(String idArg) {
        return id.equals(idArg);
    }
    
    /**
     * Get the label id.
     * @return The label id.
     */
    public String getID() {
        return id;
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
     * Get the translation value for a given label id with modifiers specified.
     * Four modifiers (1..9,c,u) are defined currently.
     * @param modifiers The modifiers.
     * @return The translation value.
     */

    public String getValue(String modifiers) {
        // Modifiers apply left to right to a copy, so the stored value stays unmodified.
        String returnValue = new String(value);
        char ccc;
        int size = modifiers.length();
        int promptSeparator = 0;    
        
        for (int i = 0; i < size; i++) {
            ccc = modifiers.charAt(i);
            switch (ccc) {
            // The c modifier changes text only when the station language is ENGLISH. Otherwise it
            // is a no-op.
            case 'c':
                // Can't do initial upper case or initial lower case for these languages
                if (Clib.strEqual(StationPreference.getLanguage(),"ENGLISH")) {
                    returnValue = LabelCache.initialCap(returnValue);
                }
                break;
            case 'u':
                returnValue = LabelCache.firstUpper(returnValue);
                break;
            case '1': case '2': case '3': case '4': case '5':
            case '6': case '7': case '8': case '9':
                // Only the first digit counts. For example, "2c5" sets separator 2 and ignores the
                // 5.
                if (promptSeparator == 0) {
                    promptSeparator = ( ccc - '0');
                }

                break;
            default:
                // An unknown modifier is logged and skipped, and the rest of the modifiers still
                // apply.
                Subroutine.printDebug("Invalid modifier '" + ccc + "' used in " + id);
                break;
            }
        }
        if (promptSeparator > 0) {
            // For example, value "Name" with modifiers "c3" returns "Name:prompt_separator3".
            // Translation.resolve looks for this suffix.
            returnValue += ":prompt_separator" + promptSeparator;
        }
        return returnValue;
    }
    
    /**
     * Get the data code value for the label id.
     */
    public String getDatacode() {
        // The datacode passed to the constructor is not kept.
        return(null);
    }
    
    /**
     * s/b String.valueOf and can't handle letters in embedded words!!
     * Make sure the first character is upper case.
     * @param argStr The input string.
     * @return The output string.
     */
    public static String firstUpper(String argStr) {
        // A string of length 0 or 1 takes the toUpperCase branch, so an empty string comes back
        // empty.
        if (argStr.length() > 1) {
            return( argStr.substring(0,1).toUpperCase() + argStr.substring(1) );
        } else {
            return argStr.toUpperCase();
        }
    }
    
    /**
     * Make sure the first character is lower case.
     * @param argStr The input string.
     * @return The output string.
     */
    public static String firstLower(String argStr) {
        // A string of length 0 or 1 is lower-cased whole.
        if (argStr.length() > 1) {
            return( argStr.substring(0,1).toLowerCase() + argStr.substring(1) );
        } else {
            return argStr.toLowerCase();
        }
    }
    
    /**
     * Handles the initial capitalization conventions for English
     * @param argStr The input string.
     * @return The output string.
     */
    public static String initialCap(String argStr) {
        String inputItem, hyphenItem;
        StringBuffer tempOut = new StringBuffer();
        // Only the first character of each space-separated word is upper-cased. For example, "list
        // of items" becomes "List Of Items".
        ScanToken tk = new ScanToken(argStr," ");
        ScanToken hyphenTk;
        boolean firstHyphen;
        while (tk.more()) {
            inputItem = tk.getString();
            if (tempOut.length() > 0) {
                tempOut.append(" ");
            }
            // A word containing ';' is split again, and each piece is capitalized separately. For
            // example, "a;b" becomes "A;B".
            if (inputItem.indexOf(';') > -1) {
                firstHyphen = true;
                hyphenTk = new ScanToken(inputItem, ";");
                while (hyphenTk.more()) {
                    hyphenItem = hyphenTk.getString();
                    if (firstHyphen) {
                        firstHyphen = false;
                    } else {
                        tempOut.append(";");
                    }
                    tempOut.append(hyphenItem.substring(0,1).toUpperCase() + hyphenItem.substring(1));
                }
            } else {
                // The rest of the word keeps its case.
                tempOut.append(inputItem.substring(0,1).toUpperCase() + inputItem.substring(1));
            }
        }
        return tempOut.toString();
    }
    
    
    /**
     * Return the string version of this LabelCache (used for debugging).
     * @return The string version of this LabelCache.
     */
    public String toString() {
        // The "||" separator only shapes debug text.
        return id + "||" + value;
    }

}
