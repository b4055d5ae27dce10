package Wizards.shared;

/**
 * Extension of <code>BuildLibrAcqLookupList</code> to create a 
 * list of libraries from the "lj" list. Prepends "ALL" to the 
 * list of valid libraries.
 * 
 */
public class BuildLibrAcqMLookupListAll extends BuildLibrAcqLookupList {
	    
    /**
     * Calls super constructor.
     */
    public BuildLibrAcqMLookupListAll() {
        super(2);
    }
    
    /**
     * Builds a list of all the libraries valid for acquisitions.
     * 
     * @return A String of the casted return value.
     */
    public Object buildVerifyList() {
        // The prefix ends with "|" because the parent list starts directly with "+". With one
        // library this gives "+$<LIBG_desc_all_libs>;ALL|+A;A".
        StringBuffer library_list = new StringBuffer("+$<LIBG_desc_all_libs>;ALL|");
        library_list.append((String) super.buildVerifyList());
        return library_list.toString();
    }
}
