/*
 * Shared string constants for the request workflows: state and property names, a code array,
 * option strings for search index, responded flag and submit, the hit-list name, and strings for
 * RTYP and RQST checks.
 */
package Wizards.workflows.Requestwfs;

/**
 * Define names that are common to all of the requestwfs classes
 *
 */
public class RequestDef {
    
    /**
     * Each value is a package-qualified class name; the ReviewILL entries match the classes of
     * those names in this package.
     */
    public static final String DisplayRequestState = "Wizards.workflows.Requestwfs.DisplayRequestState";
    public static final String CreateRequestState = "Wizards.workflows.Requestwfs.CreateRequestState";
    public static final String DuplicateRequestState = "Wizards.workflows.Requestwfs.DuplicateRequestState";
    public static final String ModifyRequestState = "Wizards.workflows.Requestwfs.ModifyRequestState";
    public static final String DeleteRequestState = "Wizards.workflows.Requestwfs.DeleteRequestState";
    public static final String ReviewILLRequestState = "Wizards.workflows.Requestwfs.ReviewILLRequestState";
	
    public static final String DisplayRequestProperty = "Wizards.workflows.Requestwfs.DisplayRequestProperty";
    public static final String CreateRequestProperty = "Wizards.workflows.Requestwfs.CreateRequestProperty";
    public static final String DuplicateRequestProperty = "Wizards.workflows.Requestwfs.DuplicateRequestProperty";
    public static final String ModifyRequestProperty = "Wizards.workflows.Requestwfs.ModifyRequestProperty";
    public static final String DeleteRequestProperty = "Wizards.workflows.Requestwfs.DeleteRequestProperty";
    public static final String ReviewILLRequestProperty = "Wizards.workflows.Requestwfs.ReviewILLRequestProperty";
	
	public static final String[] SearchOptions =  {"wa", "wb", "wc", "wd"};
	/**
	 * Option strings are pipe-separated, and each entry has two parts split by a semicolon.
	 */
	public static final String SEARCH_INDEX = "+$<altID_cs>;Alt ID|+$<request_ID_cs>;Request ID|+$<userID_cs>;User ID";
    /**
     * The all entry has an empty second part, and the string ends with a trailing pipe.
     */
    public static final String RESPONDED_FLAG = "$<with_replies_cs>;Y|$<without_replies_cs>;N|$<all_cs>;|";
	/**
	 * ReviewILLRequestState tests this list for emptiness and walks it in onSend.
	 */
	public static final String RequestHitList = "RequestHitList";
    public static final String VERIFY_RTYP_ALL = "+$<all_uc>;ALL||*RTYP";
    public static final String VERIFY_RQST_ALL = "+$<all_uc>;ALL||*RQST";
    
	/**
	 * Three entries whose second parts are SUBMIT, REJECT and CLOSE.
	 */
	public static final String SUBMIT_FLAG = "$<submit_request_cs>;SUBMIT|$<reject_request_cs>;REJECT|$<close_request_cs>;CLOSE|";

}
