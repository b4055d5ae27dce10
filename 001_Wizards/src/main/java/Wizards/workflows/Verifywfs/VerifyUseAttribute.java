/*
 * Filters the VerifyAllUseAttribute list down to entries whose "ub" field converts to a number
 * below 10000.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

public class VerifyUseAttribute extends VerifyAllUseAttribute {

    protected boolean includeEntry (DataList entry)
    {
        boolean include = false;

        // The parent's includeEntry is not called, so this test alone decides. For example, "9999"
        // is kept and "10000" is dropped.
        if (Ulib.atoi (StackSpaceAPI.getEntryData (entry, "ub")) < 10000)
        {
            include = true;
        }
        return include;
    }

}
