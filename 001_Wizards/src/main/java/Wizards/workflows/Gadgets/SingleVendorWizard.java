/*
 * Provides a browse gadget for picking one vendor. Two flags and two optional values, library and
 * fiscal cycle, are held on the wizard and handed to SingleVendorScreen when SingleVendorState
 * draws it. Before each browse command YG, the state adjusts two simple-data fields. It reads
 * entries by the codes VZ and VA, with results in list LK.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SingleVendorScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class SingleVendorWizard extends SingleBrowseWizard {

    /**
     * Both flags default to false when the no-argument constructor is used; they are passed
     * unchanged to the screen.
     */
    protected boolean editableFiscalCycle = false;
    protected boolean editableLibrary = false;

    //------------------------------------------------------------
    //                 CONSTRUCTORS
    //------------------------------------------------------------
    public SingleVendorWizard() 
    {} // constructor

    //------------------------------------------------------------
    public SingleVendorWizard( boolean editableFiscalCycle,
                                   boolean editableLibrary
    ) {
        this.editableFiscalCycle = editableFiscalCycle;
        this.editableLibrary = editableLibrary;
    } // constructor

    // ***********************************************************
    //                  OVERRIDDEN METHODS
    // ***********************************************************

    //------------------------------------------------------------
    @Override
    protected GadgetStateObject gadgetStart() {
        return(new SingleVendorState());
    } // gadgetStart()

    /**
     * Only stored here; the value reaches the screen when drawBrowseScreen builds it, so it must
     * be set before the browse screen is drawn to have an effect.
     */
    public void setLibrary(String lib) {
    	library = lib;
    }

    public void setFiscalCycle(String fiscalCycle) {
    	this.fiscalCycle = fiscalCycle;
    }
    /**
     * Both stay null until their setters are called and are passed to the screen as they are.
     */
    private String fiscalCycle = null;
    private String library = null;
    
    // ***********************************************************
    //                   NESTED CLASSES
    // ***********************************************************
    protected class SingleVendorState extends SingleBrowseStartState {

        //--------------------------------------------------------
        public SingleVendorState() {
            super(SingleVendorWizard.this);
        } // SingleVendorState()

        //========================================================
        // ----- Overridden methods -----
        //------------------------------------------------------------
        protected void drawBrowseScreen() {
            setScreenTitle("$<browse_vendor:c>");
            // Argument order is the two flags first, then library before fiscal cycle.
            screen = new SingleVendorScreen( editableFiscalCycle, editableLibrary,library,fiscalCycle );
            drawScreen( screen, true );
        } // drawBrowseScreen()

        // Issue the browse command
        //------------------------------------------------------------
        protected int sendBrowseCommand() {
            // Clear an empty AH value and default an empty QT from FE
            if( Clib.strLength(getSimpleData("AH")) == 0 ) {
                // An empty AH is cleared rather than sent as an empty value.
                clearSimpleData("AH");
            }
            if( Clib.strLength(getSimpleData("QT")) == 0 ) {
                // Example: with QT empty and FE holding X, QT becomes X before the command is
                // sent; a non-empty QT is left alone.
                setSimpleData("QT", getSimpleData("FE"));
            }
            // Returns the int result of sendCommand; getInitialList reuses this method, so the
            // first list gets the same adjustments.
            return( sendCommand("YG") );
        } // sendBrowseCommand()

        //------------------------------------------------------------
        protected int getInitialList() { return( sendBrowseCommand() ); }

        //------------------------------------------------------------
        protected String getNameData( DataList entry ) {
            // Name comes from VZ, while both getIdData and getOtherData read VA.
            return( getEntryData(entry, "VZ") );
        } // getNameData()

        //------------------------------------------------------------
        protected String getIdData( DataList entry ) {
            return( getEntryData(entry, "VA") );
        } // getIdData()

        //------------------------------------------------------------
        protected String getOtherData( DataList entry ) {
            return( getEntryData(entry, "VA") );
        } // getOtherData()
        
        //------------------------------------------------------------
        protected String[] getEntrycodes() {
            return( SingleVendorScreen.entrycodes );
        } // getEntrycodes()

        //------------------------------------------------------------
        protected String getResultListcode() { return("LK"); }

    } // class SingleVendorState

} // class SingleVendorWizard
