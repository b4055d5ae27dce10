/*
 * Lists ENID policies narrowed to one purpose and, when given, one type. The purpose goes into ui
 * before modify or display opens ModifyEntryIdPolicy, and into ue before a policy is shown.
 * getPolicyList puts a PURPOSE filter, with TYPE when set, into Wb before the parent fetches the
 * list. setPolicyType joins the entry's ua value and the purpose into WP.
 */
package Wizards.workflows.Policywfs;

import Wizards.workflows.Verifywfs.SimpleENID;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.verifylist.VerifyListCache;

public class ListEntryIdPolicy extends ListPolicies
{
    public static final int ENTRY_ID_ID =1;

    protected String purpose;
    protected String type;
    private boolean flushCache = false;

    /**
     * Every constructor leads to the four-argument one; type defaults to null, which leaves TYPE
     * out of the filter, and flushCache defaults to false.
     */
    public ListEntryIdPolicy(String purpose) {
	this(purpose, null);
    }
    public ListEntryIdPolicy(String purpose, boolean flushCache) {
	this(purpose, null, flushCache);
    }
    public ListEntryIdPolicy(String purpose, String type) {
	this(purpose, type, false);
    }
    public ListEntryIdPolicy(String purpose, String type, boolean flushCache) {
        super("ENID");
        this.purpose = purpose;
        this.type = type;
        this.flushCache = flushCache;
        // Drops the verify-list cache entry for this purpose once, at construction time.
        if (flushCache)
            VerifyListCache.flush(new SimpleENID(purpose));
    }
    protected void addFolders() {
	addFolder(ENTRY_ID_ID, "$<P389:c>");
    }

    protected void modify() {
	setSimpleData("ui", purpose);
	call(new ModifyEntryIdPolicy(purpose, true));
    }

    protected void display() {
	setSimpleData("ui", purpose);
	call(new ModifyEntryIdPolicy(purpose, false));
    }

	
    /**
     * Ignores policyType and always fetches ENID. Purpose COURSE_EXT with type X gives Wb
     * PURPOSE|COURSE_EXT:TYPE|X; with a null type it is just PURPOSE|COURSE_EXT.
     */
    protected int getPolicyList(String policyType) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("PURPOSE|");
        stringbuffer.append(purpose);
        if(type != null)
        {
            stringbuffer.append(":TYPE|");
            stringbuffer.append(type);
        }
        setSimpleData("Wb", stringbuffer.toString());
        return super.getPolicyList("ENID");
    }

	
    protected int displayPolicy() {
	setSimpleData("ue", purpose);
	return super.displayPolicy();
    }

	
    /**
     * WP becomes ua, an underscore and the purpose; ua ABC with purpose FUND_EXT gives
     * ABC_FUND_EXT.
     */
    protected void setPolicyType(DataList datalist) {
	setSimpleData("WP", getEntryData(datalist, "ua") + "_" + purpose);
    }

}
