package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseOrderScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Wizard that handles browse order gadget screens. See BrowseWizard and
 * GadgetWizard for general descriptions.
 */
public class BrowseOrderWizard extends BrowseWizard 
{

    // Does this browser allow users to edit the Fiscal Cycle?
    protected boolean editableFiscalCycle = false;

    // Does this browser allow users to edit the Library?
    protected boolean editableLibrary = false;


    // Constructors
    public BrowseOrderWizard() 
    {
       super();
    }


    /**
     * These flags reach BrowseOrderScreen when the screen is drawn. The no-argument constructor
     * leaves both false.
     */
    public BrowseOrderWizard( boolean OA_FiscalCycle, boolean OA_Library ) 
    {
       super();

       this.editableFiscalCycle = OA_FiscalCycle;
       this.editableLibrary = OA_Library;
    }


    protected GadgetStateObject gadgetStart() 
    {
       return new BrowseOrderState();
    }


    /**
    * Class that implements the active methods for the wizard.
    */
    protected class BrowseOrderState extends BrowseStartState 
    {
        /**
        * Constructor
        */
        public BrowseOrderState() 
        {
            super();
        }


        /**
         * Sets up the screen data then draws the screen
         */
        public void drawBrowseScreen()
        {
            setSimpleData("w0", "ORDERNUM");
            setScreenTitle("$<browse_order:c>");
            screen = new BrowseOrderScreen( editableFiscalCycle, editableLibrary );
            drawScreen( screen, true );
        }

        protected int sendBrowseCommand()
        {
            String sList;

            // An empty "AH" is cleared rather than sent as an empty value.
            if ( Clib.strLength( getSimpleData("AH") ) == 0 )
                clearSimpleData("AH");

            // When "QT" is empty, "FE" is copied into it before the command. The copy stays in
            // "QT", so later reads of "QT" see the "FE" value.
            if ( Clib.strLength( getSimpleData("QT") ) == 0 )
            {
                sList = getSimpleData("FE");
                setSimpleData("QT", sList );
            }
            return sendCommand("Yc");
        }

        /**
         * Send command to get initial browsable list.
         * 
         * @return status of command
         */
        protected int getInitialList()
        {
            // This browses on ORDERNUM, the same value that drawBrowseScreen puts in "w0".
            setSimpleData("EB", "ORDERNUM");    //EB is the BROWSEON field
            return sendBrowseCommand();
        }

        /**
         * Get the data that defines the 'name' of a found entry.
         */
        protected String getNameData( DataList browse_entry) 
        {
            // Name, id and other data all read "QA", so one value serves all three roles.
            return getEntryData( browse_entry, "QA" );
        }


        /**
         * Get the data that defines the 'id' of a found entry.
         */
        protected String getIdData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "QA" );
        }


        /**
         * Get any additional data that might also be part of the 'item returned'.
         */
        protected String getOtherData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "QA" );
        }


        protected String[] getEntrycodes()
        {
            return BrowseOrderScreen.entrycodes;
        }


        protected String getResultListcode()
        {
            return "LL";
        }
    }
}
