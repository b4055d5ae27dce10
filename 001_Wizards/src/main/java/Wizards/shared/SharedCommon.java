package Wizards.shared;

import java.util.HashMap;

/**
 * Holds conversion map for common shared library.
 */
public class SharedCommon {
    /*
        Hashmap to match search alpha shortcut labels to codes.
    */
    public final static HashMap commonConversionMap = new HashMap();
    
    static {
        // search alpha shortcuts
        commonConversionMap.put("Search", "KEYWORD");
        // Keys must match exactly. An unknown key returns null from get. The map is static and
        // mutable.
        commonConversionMap.put("Browse", "BROWSE");
        commonConversionMap.put("Exact", "EXACT");
        commonConversionMap.put("CALLNUM", "IQ");
        commonConversionMap.put("ITEMID", "NQ");
        commonConversionMap.put("TITLECTRL", "IU");
    }
}
