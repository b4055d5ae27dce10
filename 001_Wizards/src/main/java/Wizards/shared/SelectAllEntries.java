package Wizards.shared;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * Rule used to default select all list entries in list entry box.
 */
public class SelectAllEntries implements ResetListCode
{
    public SelectAllEntries() {
    }

    
    /**
     * Perform custom reset for given list entry.
     * @param list the list entry to mark as selected
     */
    public void reset(DataList list)
    {
        SimpleData simpleData;
        // Every list passed in gets this entry set to "Y". The list must not be null.
        simpleData = new SimpleData("wa", "Y");
        simpleData.setEdited();
        list.add(simpleData);
    }
}
