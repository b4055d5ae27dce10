/*
 * Holds the shared int ids and string keys for the selection list workflows, plus four static
 * lookup tables that are filled once when the class loads. Three tables are keyed by the decimal
 * string of an int, so getFolderName, getHelperInfo and getToolInfo turn their int argument into a
 * string with Integer.toString before the lookup. getLookupType takes its string key directly.
 * Each getter returns null for any id or key that was never put into its table, and no method here
 * changes a table after loading.
 */
package Wizards.workflows.Selectionwfs;

import Wizards.shared.HelperInfo;

import java.util.HashMap;

// Contains all common variables used for the Selectionwfs package
public class SelectionlistCommon {
    //state ids
	public static final int UNDEFINED = 0;
	/**
	 * Together with UNDEFINED above, the state ids run from 0 through 8 with no gaps; UNDEFINED
	 * shares the value 0 with CREATESELECTIONLIST_TAB, so a bare int does not show which group it
	 * came from.
	 */
	public static final int ADD_SELECTIONLIST = 1;
    public static final int DELETE_SELECTIONLIST = 2;
    public static final int DISPLAY_SELECTIONLIST = 3;
    public static final int DUPLICATE_SELECTIONLIST = 4;
    public static final int MODIFY_SELECTIONLIST = 5;
    public static final int ORDER_SELECTIONLIST = 6;
    public static final int MANAGE_DECISIONS = 7;
    public static final int ADD_LISTLINES = 8;
    
    // tab ids
    public static final int CREATESELECTIONLIST_TAB = 0;
    /**
     * Tab ids 1 to 4 are the same numbers used as keys in folderIdToName below, so
     * getFolderName(LISTLINE_TAB) turns 2 into "2" and returns "$<listline:u>".
     */
    public static final int SELECTIONLIST_TAB = 1;
    public static final int LISTLINE_TAB = 2;
    public static final int LISTLINES_TAB = 3;
    public static final int DECISIONS_TAB = 4;
    public static final int LISTLINE_ORDERLINE_TAB = 5;
    public static final int DECISION_TAB = 6;  
	public static final int DECISION_EXTINFO_TAB = 7;
	public static final int UNDECIDED_LINES_TAB = 8;
	public static final int DECIDED_LINES_TAB = 9;
    
    // dialog ids
    public static final int BIBDESCRIPTION_HELPER = 1;
    /**
     * BIBDESCRIPTION_HELPER above has the value 1, which is the only key in helperIdToInfo, so
     * getHelperInfo(ORDERMAP_HELPER) or getHelperInfo(CHANGELINK_HELPER) returns null.
     */
    public static final int ORDERMAP_HELPER = 2;
    public static final int CHANGELINK_HELPER = 3;
    
    //list line folder
    public static final String DECIDED_LIST = "DecidedList";
    public static final String UNDECIDED_LIST = "UndecidedList";
        
    // list line properties
    public static final String BIBENTRIES = "BIBENTRIES";
    public static final String BINDING = "BINDING";
    public static final String CURRENCY = "CURRENCY";
    public static final String NATIVE_CURRENCY = "NATIVE_CURRENCY";
    public static final String DISCOUNT = "DISCOUNT";
    /**
     * The stored value is MULTI_PARTS, with an underscore the constant's name lacks; code that
     * matches on the string must use the value.
     */
    public static final String MULTIPARTS = "MULTI_PARTS";
    public static final String REQNO = "REQNO";
    public static final String PRICE = "PRICE";
    public static final String VENDOR = "VENDOR";
    
    // decision properties
    public static final String DECISION = "DECISION";
    public static final String DECISION_FUND_ID = "DECISION_FUND_ID";
    public static final String DECISION_HOLDING_CODE = "DECISION_HOLDING_CODE";
    public static final String DECISION_QUANTITY = "DECISION_QUANTITY";
    
    // distribution properties
    public static final String DIST = "DIST";
    public static final String FUNDING = "FUNDING";
    
    // selector properties
    public static final String PROMPT_SELECTOR = "PROMPT_SELECTOR";
    public static final String SELECTOR = "SELECTOR";

    //segments template
    public static final String SEGMENTTEMPLATE = "SEGMENTTEMPLATE";

    //  strings used for making generic pages
    public static final String ADDTEMPTITLE = "ADDTEMPTITLE";

    // Property Wizard keys
    public static final String CATLKUPRADIO = "CATLKUPRBD";
    /**
     * CATLKUPRADIO above stores CATLKUPRBD rather than its own name, so anything keyed on it must
     * use that value.
     */
    public static final String CATLKUPTYPE = "CATLKUPTYPE";
    public static final String CATLKUPLIB = "CATLKUPLIB";
    public static final String FROMSEARCHSOURCE = "FROMSEARCHSOURCE";
    public static final String SKIPLOOKUP = "SKIPLOOKUP";
    public static final String TITLEOPTIONS = "TITLEOPTIONS";
    public static final String SHOW_BIBDESCRIPTION_HELPER = "SHOW_BIBDESCRIPTION_HELPER";
    public static final String ISXNVALIDATE = "ISXNVALIDATE";

    //tool and button id's for hit list and detail
    public static final int DISPLISTLINE_IBTN = 1;
    public static final int ADDLISTLINE_IBTN = 2;
    public static final int MODIFYLISTLINE_IBTN = 3;
    public static final int REMOVELISTLINE_IBTN = 4;
    public static final int DISPLAYDESC_IBTN = 5;
    public static final int ADDDECISION_IBTN = 7;
    public static final int DISPDECISION_IBTN = 8;
    public static final int MODIFYDECISION_IBTN = 9;
    public static final int REMOVEDECISION_IBTN = 10;
    public static final int DELETESEGMENT_IBTN = 11;
    public static final int ADDFUNDDISTCLUSTER_IBTN = 12;
    public static final int ADDSPLIT_IBTN = 13;
    public static final int ADDHOLDDIST_IBTN = 14;
    public static final int ADDUSERDIST_IBTN = 15;
    public static final int SEARCH_IBTN = 20;
    public static final int CURRENT_IBTN = 21;
    public static final int DISPORDERLINE_IBTN = 22;
    public static final int ADDTEMPORARYTITLE_BUTTON = 23;
    public static final int SMARTPORT_BUTTON = 24;
    public static final int DISPLAYBIBDESC_BUTTON = 25;
    public static final int DUPLISTLINES_IBTN = 26;

    public static final int SPACER = 400;

    /**
     * The entries are separated by | and end with a trailing |, and each one starts with +; the
     * text after the + in every entry is a key of lookupTypeMap, so "+$<P987:c>" with its +
     * removed gives REQNUM from getLookupType.
     */
    public static final String VALIDSELECTIONLOOKUPS =
        "+$<selectlist_id:u>" + '|' +
        "+$<selectlist_name:c>" + '|' +
        "+$<selectlist_ownerid:c>" + '|' +
        "+$<selectlist_owneraltid:c>" + '|' +
        "+$<selectlist_ownername:c>" + '|' +
        "+$<selectlist_cat1:c>" + '|' +
        "+$<selectlist_cat2:c>" + '|' +
        "+$<P987:c>" + '|' +
        "+$<selector_id:c>" + '|' +
        "+$<selector_altid:c>" + '|' +
        "+$<selector_name:c>" + '|';

    /**
     * Two entries joined by |, each a token and a label split by ; with no leading + and no
     * trailing |, unlike the lists around it.
     */
    public static final String LOOKUP_TYPES =
        "$<search:c>;Search" + '|' +
        "$<exact:c>;Exact";

    /**
     * Five status entries in the form + token ; label, separated by | with a trailing |, and
     * ordered alphabetically by label.
     */
    public static final String VALIDLISTSTATUSES =
        "+$<active_uc>;ACTIVE" + '|' +
        "+$<building_uc>;BUILDING" + '|' +
        "+$<inactive_uc>;INACTIVE" + '|' +
        "+$<ready_uc>;READY" + '|' +
        "+$<review_uc>;REVIEW" + '|';
    
    // Static data
    
    // translates folder ids to names
    private static HashMap<String, String> folderIdToName = new HashMap<String, String>();
    static {
    	// Keys are stored as decimal strings to match the Integer.toString call in getFolderName;
    	// an Integer key put here would never be found by that lookup.
    	folderIdToName.put(Integer.toString(1), "$<selectlist:u>");
    	folderIdToName.put(Integer.toString(4), "$<decisions:u>");
    	folderIdToName.put(Integer.toString(2), "$<listline:u>");
    	folderIdToName.put(Integer.toString(3), "$<lines:u>");
    }
    
    // translates a helper id into humanly readable help info
    private static HashMap<String, HelperInfo> helperIdToInfo = new HashMap<String, HelperInfo>();
    static {
    	// Key 1 equals BIBDESCRIPTION_HELPER, and this is the only helper entry.
    	helperIdToInfo.put(Integer.toString(1), new HelperInfo("0bib", "$<display_description>"));
    }
    
    // translates a toolbar id into humanly readable help info
    private static HashMap<String, HelperInfo> toolIdToInfo = new HashMap<String, HelperInfo>();
    static {
    	// Each key is the string form of one of the *_IBTN ids above, for example 5 for
    	// DISPLAYDESC_IBTN and 26 for DUPLISTLINES_IBTN; the first argument is a .gif path and the
    	// second is a text token.
    	toolIdToInfo.put(Integer.toString(5), new HelperInfo("Images/Menus/0bib1.gif", "$<display_description:c>")); // Work description
    	toolIdToInfo.put(Integer.toString(1), new HelperInfo("Images/Menus/0listlinedisp1.gif", "$<dsp_listline>")); // Display list line detail
    	toolIdToInfo.put(Integer.toString(2), new HelperInfo("Images/Menus/0listlineadd1.gif", "$<add_listline>")); // Add list line
    	toolIdToInfo.put(Integer.toString(3), new HelperInfo("Images/Menus/0listlinemod1.gif", "$<mod_listline>")); // Modify list line
    	toolIdToInfo.put(Integer.toString(4), new HelperInfo("Images/Menus/0listlinerem1.gif", "$<rem_listline>")); // Remove list line
    	toolIdToInfo.put(Integer.toString(26), new HelperInfo("Images/Menus/0seldup1.gif", "$<dup_listlines>")); // Duplicate list lines
    	toolIdToInfo.put(Integer.toString(8), new HelperInfo("Images/Menus/0mydecndisp1.gif", "$<dsp_decision>")); // Display decision
    }
    
    // Used to translate lookup keys to lookup_key ids
    private static HashMap<String, String> lookupTypeMap = new HashMap<String, String>();
    static {
        // The keys are the VALIDSELECTIONLOOKUPS entries without their leading +, and each of the
        // eleven entries there has a key here.
        lookupTypeMap.put("$<selectlist_id:u>", "LISTID");
        lookupTypeMap.put("$<selectlist_name:c>", "LISTNAME");
        lookupTypeMap.put("$<selectlist_cat1:c>", "LISTCAT1");
        lookupTypeMap.put("$<selectlist_cat2:c>", "LISTCAT2");
        lookupTypeMap.put("$<selectlist_ownerid:c>", "OWNERID");
        lookupTypeMap.put("$<selectlist_ownername:c>", "OWNERNAME");
        lookupTypeMap.put("$<selectlist_owneraltid:c>", "OWNERALTID");
        lookupTypeMap.put("$<P987:c>", "REQNUM");
        lookupTypeMap.put("$<selector_id:c>", "SELECTORID");
        lookupTypeMap.put("$<selector_name:c>", "SELECTORNAME");
        lookupTypeMap.put("$<selector_altid:c>", "SELECTORALTID");
    }
    
   /**
    * Returns the text name of the folder associated with the folderId.
    * 
    * @param folderId
    */
    public static String getFolderName(int folderId) {
    	// Ids 1 to 4 return a token; any other id, including 0, returns null.
    	return folderIdToName.get(Integer.toString(folderId));
    }
    
   	/**
   	 * Returns information about the helper.
   	 * 
   	 * @param helperId
   	 */
    public static HelperInfo getHelperInfo(int helperId) {
    	// Only id 1 is present, so every other id returns null.
    	return helperIdToInfo.get(Integer.toString(helperId));
    }
    
    /**
     * Returns the lookup type id for the lookup key.
     * 
     * @param lookupKey - the key used to search with.
     * @return the lookup type id corresponding to the key entered.
     */
     public static String getLookupType(String lookupKey) {
     	// Matching is on the exact string, so a key that still carries the + from
     	// VALIDSELECTIONLOOKUPS, or differs in case, returns null.
     	return lookupTypeMap.get(lookupKey);
     }
     
     /**
      * Returns information about the tool.
      * 
      * @param toolId
      */
      public static HelperInfo getToolInfo(int toolId) {
      	// Returns null for button ids that have no entry, such as 9 (MODIFYDECISION_IBTN) or 20
      	// (SEARCH_IBTN), so callers must handle null.
      	return toolIdToInfo.get(Integer.toString(toolId));
      }
    
}
