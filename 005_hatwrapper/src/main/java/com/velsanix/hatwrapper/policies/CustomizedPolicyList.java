package com.velsanix.hatwrapper.policies;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Ulib;

/**
 * CustomizedPolicyList objects extract policy information about customized UDFs.
 */
public class CustomizedPolicyList
{
    /**
     * May be null. Both accessors then return their defaults.
     */
    private DataSpace dataSpace;
    
    /**
     * Constructor
     * @param pDataSpace the dataspace to search
     */
    public CustomizedPolicyList(DataSpace pDataSpace)
    {
        dataSpace = pDataSpace;
    }

    /**
     * Obtain the user fields customization included value
     * @return a boolean containing the status. Defaults to false.
     */
    public boolean includeList()
    {
        boolean b = false;

        if (dataSpace != null)
        {
            // A missing "uf" entry or missing data gives false; otherwise Ulib.atob converts the
            // text.
            SimpleData d = dataSpace.finddata("uf");
            if (d != null && d.getData() != null)
                b = Ulib.atob(d.getData());
        }

        return b;
    }

    /**
     * Obtain the customized field list
     * @return  a String containing the customized list value.
     */
    public String getCustomizedList()
    {
        // Null when the dataspace, the "ug" entry or its data is missing. Otherwise the text is
        // returned as stored.
        String s = null;

        if (dataSpace != null)
        {
            SimpleData d = dataSpace.finddata("ug");
            if (d != null && d.getData() != null)
                s = d.getData();
        }

        return s;
    }

}
