/*
 * Builds the user lookup criteria list from a single mq request for USERLOOKUP. Each returned Lp
 * entry becomes +ue;uf|.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class UserLookupSearchCriteria extends BuildVerifyList{
    
    public Object buildVerifyList() {
        StringBuffer criteriaList = new StringBuffer();
        
        // WQ, Wb and Wf are set and Wz is deleted before the request is sent, so the mq request
        // carries no Wz value.
        setSimpleData("WQ", "USERLOOKUP");
        setSimpleData("Wb", "");
        setSimpleData("Wf", "Y");
        deleteSimpleData("Wz");
        
        if (sendCommand("mq") == 0) {
            for (int i = 0; i < getListSize("Lp"); i++) {
                DataList source = getListEntry("Lp", i);
                
                criteriaList.append("+");
                criteriaList.append(getEntryData(source, "ue"));
                criteriaList.append(";");
                criteriaList.append(getEntryData(source, "uf"));
                criteriaList.append("|");  
            }
        }
        
        // Returns an empty string when mq fails or returns no entries.
        return criteriaList.toString();
        
    }
    
}
