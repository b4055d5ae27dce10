/*
 * A string selection for zip codes that reuses SelectStrings. Only the title and the screen
 * construction are replaced.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class ZipCodeList extends SelectStrings
{
    protected class SelectZipCodeListStart extends SelectStringsStart
    {
        
        public SelectZipCodeListStart()
        {
            
        }
        
        protected void setGadgetScreenTitle()
        {
            setScreenTitle("$<zipcode_choice:c>");
        }

        protected DisplayStringSelection getScreen()
        {
            // The screen is built from the inherited size and a zip-code column label.
            return new DisplayStringSelection(size, "$<zip_code:u>");
        }
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectZipCodeListStart();
    }

    public ZipCodeList()
    {
        // Passes 14 to SelectStrings, which handles the rest of the setup.
        super(14);
    }
}
