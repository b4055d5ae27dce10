/*
 * Lists USE_ATTR policies with labels of the form name (ub), where name is ud when
 * _CFG_DISP_POLDESC is 1 and uc otherwise. sendGetPolicy sets Wu to N before the inherited request
 * runs. getPolicyList keeps the entries that includeEntry accepts and writes each one as
 * +label;internal|.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class VerifyAllUseAttribute extends NonCachePolicyList {
    public VerifyAllUseAttribute() {
        super("USE_ATTR", null);
    }
    
    // USE_ATTR list displays label (internal) in drop down list.
    protected int sendGetPolicy() {
        setSimpleData("Wu", "N");
        return super.sendGetPolicy();
    }
    protected String getDisplayString(DataList source) {
        StringBuffer list = new StringBuffer();
        
        // ud is used whenever the config is 1, even when it is empty. For example, with the config
        // not 1, a uc of Title and a ub of 4 give Title (4);.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")) 
            list.append(getEntryData(source, "ud"));
        else
            list.append(getEntryData(source, "uc"));
        list.append(" (");
        
        list.append(getEntryData(source, "ub"));
        // The trailing ; is the separator here, because getPolicyList appends getInternalString
        // straight after this string.
        list.append(");");
        return (list.toString());
    }

    protected String getPolicyList() {
        StringBuffer list = new StringBuffer();

        if (sendGetPolicy() == 0) {
            for (int i = 0; i < getListSize("Lp"); i++) {
                DataList source = getListEntry("Lp", i);
                if (includeEntry(source)) {
                    list.append("+");
                    list.append(getDisplayString(source));
                    list.append(getInternalString(source));
                    list.append("|");
                }
            }
        }
        // Returns an empty string when the request fails or includeEntry rejects every entry.
        return list.toString();
    }                        
}
