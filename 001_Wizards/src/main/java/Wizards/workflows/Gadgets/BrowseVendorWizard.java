package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseVendorScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * access method browse vendor.  The fiscal cycle and library fields of the
 * browse screen can be made editable.
 */
public class BrowseVendorWizard extends BrowseWizard
{
    
    /**
     * Both default to false. The flags are read only when the screen is created in
     * drawBrowseScreen.
     */
    protected boolean editableFiscalCycle = false;
    protected boolean editableLibrary     = false;
    
    /** 
     * Construct a default VendorWizard where the screen is not
     * editable.
     */
    public BrowseVendorWizard() {
    }
    
    /** 
     * Construct an VendorWizard with editable flags.
     * @param editableFiscalCycle true if the fiscal cycle is editable.
     * @param editableLibrary     true if the library is editable.
     */
    public BrowseVendorWizard(boolean editableFiscalCycle, boolean editableLibrary) {
        this.editableFiscalCycle = editableFiscalCycle;
        this.editableLibrary  = editableLibrary;
    }

     
    /**
     * create the first state object of this wizard and return
     * it back.
     */
    protected GadgetStateObject gadgetStart()
    {
        return new BrowseVendorState();
    }
    
    /**
     * The state object of the vendor browser wizard.
     */
    protected class BrowseVendorState extends BrowseStartState
    {
        public BrowseVendorState ()
        {
            super(BrowseVendorWizard.this);
        }
        protected void drawBrowseScreen()
        {
            setScreenTitle("$<browse_vendor:c>");
            screen = new BrowseVendorScreen(editableFiscalCycle, editableLibrary);
            drawScreen (screen, true);
        }
        protected int sendBrowseCommand()
        {
            // Runs before every browse, including the first one. An empty "AH" is cleared rather
            // than sent as an empty string.
            if (Clib.strLength(getSimpleData("AH")) == 0)
                clearSimpleData("AH");
            // An empty "QT" takes the value of "FE" before the command is sent.
            if (Clib.strLength(getSimpleData("QT")) == 0)
                setSimpleData("QT",getSimpleData("FE"));
            return sendCommand("YG");
        }
        protected int getInitialList()
        {
            return sendBrowseCommand();
        }
        protected String getNameData (DataList entry)
        {
            return getEntryData(entry,"VZ");
        }
        protected String getIdData (DataList entry)
        {
            // Id and other value are both "VA"; only the name uses "VZ".
            return getEntryData(entry,"VA");
        }
        protected String getOtherData (DataList entry)
        {
            return getEntryData(entry,"VA");
        }
        protected String[] getEntrycodes()
        {
            return BrowseVendorScreen.entrycodes;
        }

        protected String getResultListcode()
        {
            return "LK";
        }
    }
}
