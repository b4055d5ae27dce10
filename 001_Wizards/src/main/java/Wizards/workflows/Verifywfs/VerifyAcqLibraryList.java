/*
 * Lists LIBR policies and keeps only those entries whose ux and uy strings, when non-empty,
 * contain the FE value. initialize sets WQ to the policy type, asks for the DISP_LIBR, MAINT_LIBR
 * and POLDESC fields through Wz, and clears Wb and WP. getPolicyList sends the request through the
 * overridden sendGetPolicy, filters the Lp entries, and builds +label;internal| items. The label
 * is ud when _CFG_DISP_POLDESC is 1 and ud is non-empty; otherwise it is the display string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class VerifyAcqLibraryList extends NonCachePolicyList{
    public VerifyAcqLibraryList() {
        super("LIBR", null);
    }
    protected void initialize(){
        setSimpleData("WQ", policyType);
        setSimpleData("Wz", "DISP_LIBR|MAINT_LIBR|POLDESC");
        clearSimpleData("Wb");
        clearSimpleData("WP");
    }
    
    /**
     * Replaces the inherited request with mq. Any caller of sendGetPolicy, including
     * getPolicyList, gets mq and its Lp list.
     */
    protected int sendGetPolicy() {
        return sendCommand("mq");
    }
    
    // This verify list is for libr fields in acquisition form.
    // It fills the list with appropriate libr based on users map and authority
    protected String getPolicyList() {
        StringBuffer list = new StringBuffer();
        boolean addEntry;
        // FE is read once, before the loop, and used for a substring test: lastIndexOf is below
        // zero only when FE does not occur. For example, a ux of ABC|XYZ with an FE of XYZ keeps
        // the entry.
        String userMap = getSimpleData("FE");
        
        if (sendGetPolicy() == 0) {
            for (int i = 0; i < getListSize("Lp"); i++) {
                addEntry = true;
                DataList source = getListEntry("Lp", i);
                
                // if libr is not in user's map, it will no be added
                String data = getEntryData(source, "ux");
                // A null or empty ux places no limit on the entry; only a non-empty ux that lacks
                // FE drops it.
                if (data != null && data.length() > 0 && data.lastIndexOf(userMap)<0) 
                    addEntry = false;
                // if libr is not in user's DISP_LIBR/MAINT_LIBR authority map, 
                // it will no be added.
                if (addEntry){
                    // uy is checked only when ux has passed, reusing the same variable, and the
                    // same rule applies: empty means allowed.
                    data = getEntryData(source, "uy");
                    if (data != null && data.length() > 0 && data.lastIndexOf(userMap)<0)
                        addEntry = false;
                }
                
                if (addEntry) {
                    list.append("+");
                
                    // Only this branch appends its own ; between ud and the internal string. The
                    // other two branches append getDisplayString and getInternalString directly,
                    // one after the other.
                    if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")) {
                        if (Clib.strLength(getEntryData(source, "ud")) > 0) {
                            list.append(getEntryData(source, "ud"));
                            list.append(";");
                            list.append(getInternalString(source));
                        } else {
                            list.append(getDisplayString(source));
                            list.append(getInternalString(source));
                        }
                    } else{
                        list.append(getDisplayString(source));
                        list.append(getInternalString(source));
                    }
                    list.append("|");  
                }
            }
           
        }
        // Returns an empty string when mq fails or every entry is filtered out.
        return list.toString();
    }
    
}
