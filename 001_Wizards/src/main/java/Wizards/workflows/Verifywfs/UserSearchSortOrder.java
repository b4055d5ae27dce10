/*
 * Builds the user sort-order list from a gq request for USERSORT. Each returned Lp entry becomes
 * +label;uf|, where the label is either the description or ue.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class UserSearchSortOrder extends BuildVerifyList{

    public Object buildVerifyList() {
        StringBuffer sortList = new StringBuffer();
        
        setSimpleData("WQ", "USERSORT");
        setSimpleData("Wb", "");
        // Wz is deleted rather than cleared, so the gq request carries no Wz at all.
        deleteSimpleData("Wz");
        
        if (sendCommand("gq") == 0) {
            for (int i = 0; i < getListSize("Lp"); i++) {
                DataList source = getListEntry("Lp", i);
                
                sortList.append("+");
                // The ud description is used only when _CFG_DISP_POLDESC is configured to one and
                // the description is non-empty. For example, an empty ud always falls back to ue.
                String description = getEntryData(source, "ud");
                if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC") && 
                        description.length() > 0)
                {
                    sortList.append(description);
                }
                else {
                    sortList.append(getEntryData(source, "ue"));
                }
                sortList.append(";");
                sortList.append(getEntryData(source, "uf"));
                sortList.append("|");
            }
        }

        System.out.println(sortList.toString());
        // Returns an empty string when gq fails or returns nothing.
        return sortList.toString();
    }

}
