/*
 * Resets a list by adding a field wa set to N, marked as edited, to the replacement list.
 */
package Wizards.shared;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

public class UnselectAllEntries implements ResetListCode
{
    public UnselectAllEntries() {}

    public void reset(DataList replacementList)
    {
        SimpleData data = new SimpleData("wa", "N");
        data.setEdited();
        replacementList.add( data );
    }
}
