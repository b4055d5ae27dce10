/*
 * Lists FORM policies for a single purpose, which is put into ui before modify, display and
 * showing a policy. getPolicyList filters by purpose through Wb and then may drop UNIMARC rows
 * from Lp, depending on a system setting. After a successful copy, copyPolicy sends the gx command
 * for each of eight values in turn. setPolicyType joins ua and the purpose into WP, and the
 * removal warning reads WP.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class ListFormatPolicy extends ListPolicies
{

    public static final int FORMAT_ID =1;

    protected String purpose;

    public ListFormatPolicy(String purpose) {
	super("FORM");
	this.purpose = purpose;
    }
    protected void addFolders() {
	addFolder(FORMAT_ID, "$<format:c>");
    }

    protected void modify() {
	setSimpleData("ui", purpose);
	call(new ModifyFormatPolicy(true));
    }

    protected void display() {
	setSimpleData("ui", purpose);
	call(new ModifyFormatPolicy(false));
    }

	
    /**
     * Sets the three retrieval values the parent reads: Wu to Y, Wz to POLDESC|TYPE and WQ to the
     * given type.
     */
    protected void setDataForListRetrieval(String policyType) {
        setSimpleData("Wu", "Y");
        setSimpleData("Wz", "POLDESC|TYPE");
        setSimpleData("WQ", policyType);
    }

	
    /**
     * Ignores policyType and always fetches FORM; rows are filtered only when that fetch returns
     * 0.
     */
    protected int getPolicyList(String policyType) {
        int result = 0;
        setSimpleData("Wb", "PURPOSE|" + purpose);
        result = super.getPolicyList("FORM");
        // Hide UNIMARC formats unless the system is configured to show them
        if(result == 0 && !Clib.strEqual(ConfigLib.getSystem("display_unimarc_format"), "Y"))
            for(int index = 0; index < getListSize("Lp");)
            {
                DataList datalist = getListEntry("Lp", index);
                // index moves on only when the entry stays, since a removal shifts the next entry
                // into the same slot; for rows UNIMARC, UNIMARC, MARC, index stays 0 through two
                // removals and then steps to 1.
                if(Clib.strEqual(getEntryData(datalist, "ue"), "UNIMARC"))
                    removeEntry("Lp", index);
                else
                    index++;
            }

        return result;
    }

	
    protected int displayPolicy() {
	setSimpleData("ui", purpose);
	return super.displayPolicy();
    }

	
    /**
     * Appends the current WP value, which setPolicyType fills as ua, an underscore and the
     * purpose, after the translation key.
     */
    protected String getWarningMessage() {
        return "$<remove_form_policy_confirmation> " + getSimpleData("WP");
    }

	
    /**
     * On success, loads uk, ul, um, un, uo, up, uq and ut one at a time into WQ and sends gx after
     * each, between pushStack and popStack; on failure it shows the error and returns the same
     * code.
     */
    protected int copyPolicy() {
        int result = super.copyPolicy();
        if(result == 0)
        {
            pushStack();
            setSimpleData("WQ", getSimpleData("uk"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("ul"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("um"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("un"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("uo"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("up"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("uq"));
            sendCommand("gx");
            setSimpleData("WQ", getSimpleData("ut"));
            sendCommand("gx");
            popStack();
        } else
        {
            displayExceptionMessage(result);
        }
        return result;
    }

	
    protected void setPolicyType(DataList datalist) {
	setSimpleData("WP", getEntryData(datalist, "ua") + "_" + purpose);
    }

}
