/*
 * Lists holding-code policies of type "HLDC" in one folder and opens ModifyHoldingCodePolicy to
 * edit or view the selected entry, passing true from modify and false from display. Its own list
 * retrieval sets three data fields before the inherited code fetches entries. formatHeaderData and
 * formatPolicyData together produce comma-separated export text: one header line, then one row per
 * entry with the columns in the same order.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;

public class ListHoldingCodePolicy extends ListPolicies
{
    /**
     * Folder id handed to addFolder; this list registers only this one folder.
     */
    public static final int HOLDING_CODE_ID = 1;
    

    public ListHoldingCodePolicy()
    {
        super("HLDC");
    }


    protected void addFolders()
    {
        addFolder(HOLDING_CODE_ID, "$<holding_code:c>");
    }


    protected void modify()
    {
        call(new ModifyHoldingCodePolicy(true));
    }


    protected void display()
    {
        call(new ModifyHoldingCodePolicy(false));
    }


    /**
     * Marks "Wu" with "Y" and puts the requested policy type into "WQ" before the list is fetched.
     * It clears "Wz" so a value left there by an earlier request cannot affect this retrieval.
     */
    protected void setDataForListRetrieval(String str)
    {
        setSimpleData("Wu", "Y");
        setSimpleData("WQ", str);
        clearSimpleData("Wz");
    }
    

    /**
     * Builds one row from twelve entry fields. "uc" is written as stored, and the other eleven
     * pass through Translation.translate. The field order must match the twelve titles in
     * formatHeaderData, or values end up under the wrong column.
     */
    protected String formatPolicyData(DataList dl)
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append(getEntryData(dl, "uc"));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ud")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ul")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ue")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "uf")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ug")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "uh")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ui")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "uj")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "uk")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "um")));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "un")));
        return retVal.toString();
    }
    
    
    /**
     * Twelve translated titles in the same order as the fields of formatPolicyData; for example,
     * the first title, "$<name:u>", heads the "uc" value and the last, "$<price:u>", heads "un".
     */
    protected String formatHeaderData()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append(Translation.translate("$<name:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<description:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<ignore_item:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<code:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<library:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<locn:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<item_type:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<P530:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<P531:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<D117:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<permanent:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<price:u>"));
        return retVal.toString();
    }
}
