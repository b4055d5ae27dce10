package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.InactiveList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 *  Build an exchange library list for the findlist string.
 *  It accepts an optional location id; the resulting
 *  library list will not contain that location (unless the location
 *  id was omitted or specified as -1 (NO_EXCEPTION constant).
 *  <p>
 *  When confirming shipping, the list consists of the priority libraries
 *  followed by the inactive ones; otherwise only the exchange libraries
 *  are listed. Excepted locations are left out of both parts.
 */
public class BuildExchangeLibraryList extends BuildVerifyList {

    /* Constant to use when exceptLocation is not specified. */
    public static final int NO_EXCEPTION = -1;

    /**
     * Compared directly with each heading key, so NO_EXCEPTION would only drop a heading whose key
     * is -1.
     */
    private int exceptLocation = NO_EXCEPTION;
    private String exceptUnicornName = null;
    private boolean confirmShipping = false;
    private boolean useNameForKey = false;

    /** No excepted location, without inactive locations */
    public BuildExchangeLibraryList() {
        this(NO_EXCEPTION);
    }

    /** Exempted Location from list */
    public BuildExchangeLibraryList(int exceptLocation) {
        // Calls this(false) first, so this constructor never adds inactive locations.
        this(false);
        this.exceptLocation = exceptLocation;
    }


    /** Display UNICORN location only (false) or with inactive locations (true)*/

    public BuildExchangeLibraryList(boolean confirmShipping) {
        this.confirmShipping = confirmShipping;
    }


    /** Display UNICORN location only (false) or with inactive locations (true) exempt location by UNICORN name */
    public BuildExchangeLibraryList(boolean confirmShipping, String exceptUnicornName) {
        // exceptLocation stays NO_EXCEPTION here, and headings are dropped only by a
        // case-insensitive library name match.
        this.confirmShipping = confirmShipping;
        this.exceptUnicornName = exceptUnicornName;
    }


    /**
     * Returns the library list as a String
     */
    public Object buildVerifyList() {
        // Each kept heading becomes "+name;key|", for example "+Main;3|". When useNameForKey is
        // set, the name is used as the key too.
        StringBuffer result = new StringBuffer();

        try {
            ExchangeLibraryHeading[] list;
            if (confirmShipping) {
                list = CEModule.getPriorityList(stack, true).getLocations();
            }
            else {
                list = CEModule.getExchangeLocationList(stack).getLocations();
            }

            for (int i = 0 ; i < list.length ; i++) {
                // A heading is skipped if it matches either exception. A null exceptUnicornName
                // turns off the name test.
                if ((list[i].getKey() != exceptLocation) &&
                    (exceptUnicornName == null || !exceptUnicornName.equalsIgnoreCase(list[i].getLibraryName())) ) {
                    result.append("+");
                    result.append(list[i].getName());
                    result.append(";");
                    result.append(useNameForKey ? list[i].getName() : String.valueOf(list[i].getKey()));
                    result.append("|");
                }
            }

            if (confirmShipping) {
                InactiveList inactiveList = CEModule.getInactiveList(stack);
                list = inactiveList.getLocations();
                // This extra "|" marks where the inactive part starts, giving output such as
                // "+A;1||+B (...);2|".
                result.append("|");
                for (int i = 0 ; i < list.length ; i++) {
                    if ((list[i].getKey() != exceptLocation)&&
                        (exceptUnicornName == null || !exceptUnicornName.equalsIgnoreCase(list[i].getLibraryName())) ) {
                        result.append("+");
                        result.append(list[i].getName());
                        result.append(" (");
                        result.append(Translation.translate("$<inactive:u>"));
                        result.append(")");
                        result.append(";");
                        result.append(useNameForKey ? list[i].getName() : String.valueOf(list[i].getKey()));
                        result.append("|");
                    }
                }
            }
        }
        catch (HatWrapperException exe) {
            // On failure, whatever was appended so far is returned. The result may be an empty
            // string but is never null.
            System.out.println(exe);
            exe.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Affects both the priority part and the inactive part, so set it before buildVerifyList.
     */
    public void setUseNameForKey(boolean useNameForKey) {
        this.useNameForKey = useNameForKey;
    }
}
