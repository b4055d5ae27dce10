package com.velsanix.hatwrapper.policies;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Ulib;

/**
 * CustomizeVerify objects extract policy information about customize-verify.
 */
public class CustomizeVerify
{
    /**
     * May be null. Every accessor except toString then returns its default.
     */
    private DataSpace dataSpace;
    
    /**
     * Constructor
     * @param pDataSpace the dataspace to search
     */
    public CustomizeVerify(DataSpace pDataSpace)
    {
        dataSpace = pDataSpace;
    }

    /**
     * Obtain the contents of the dataspace as a string
     * @return a String containing all the data
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
    	return dataSpace.toString();
    }

    /**
     * Obtain the user fields enabled customization value
     * @return a boolean containing the status. Defaults to false.
     */
    public boolean enabledCustomization()
    {
        boolean b = false;

        // A null dataspace gives false.
        if (dataSpace != null)
        {
            // A missing "uf" entry or missing data leaves false; otherwise Ulib.atob converts the
            // stored text.
            SimpleData d = dataSpace.finddata("uf");
            if (d != null && d.getData() != null)
                b = Ulib.atob(d.getData());
        }

        return b;
    }

    /**
     * Obtain the user group different per library value
     * @return a boolean containing the status. Defaults to false.
     */
    public boolean customizePerLibrary()
    {
        boolean b = false;

        if (dataSpace != null)
        {
            // Same rule as enabledCustomization, but the value is read from "ug".
            SimpleData d = dataSpace.finddata("ug");
            if (d != null && d.getData() != null)
                b = Ulib.atob(d.getData());
        }

        return b;
    }

    /**
     * Obtain the user category value
     * @return  a String containing the user category value.
     */
    public String getType()
    {
        // Returns null when the dataspace, the "uc" entry or its data is missing. Otherwise the
        // raw text is returned unchanged.
        String s = null;

        if (dataSpace != null)
        {
            SimpleData d = dataSpace.finddata("uc");
            if (d != null && d.getData() != null)
                s = d.getData();
        }

        return s;
    }

}
