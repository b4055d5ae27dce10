/*
 * Adds four search methods (control ID, SISAC ID, vendor title number, vendor subscription ID)
 * after whatever the parent writes into the shared searchMethodVerifyList buffer.
 */
package Wizards.workflows.Serctlwfs;

public class BuildSerctlDispLookupList extends BuildSerctlLookupList {

    public Object buildVerifyList() {
        // Add serctl codes
        super.buildVerifyList();
        
        // Control ID
        searchMethodVerifyList.append("+"); 
        searchMethodVerifyList.append("$<controlID_cs>");
        
        // SISAC ID
        searchMethodVerifyList.append("|+");
        searchMethodVerifyList.append("SISAC $<ID>");
        
        searchMethodVerifyList.append("|+");
        searchMethodVerifyList.append("$<vendor_title_number_cs>");
        
        searchMethodVerifyList.append("|+");
        searchMethodVerifyList.append("$<vendor_subscripID_cs>");
                        
        // Entries start with "+" and are split by "|". This trailing "|" closes the last one, so a
        // subclass can append its own "+" entries after it.
        searchMethodVerifyList.append("|");        
        
        return searchMethodVerifyList.toString();
    }    
}
