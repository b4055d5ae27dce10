/*
 * Provides a browse gadget for picking one user. gadgetStart hands back a SingleUserState, which
 * fills in the SingleBrowseStartState hooks: it draws SingleUserScreen under its title and fetches
 * the initial list by sending command YC. It reads the name, id and other values from each entry
 * under the codes UA, UO and Uk. Selected results are looked up in list LA, and the entry codes
 * come from the screen class so the state and screen agree on them.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SingleUserScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;

public class SingleUserWizard extends SingleBrowseWizard {

	// ***********************************************************
	//                OVERRIDDEN METHODS
	// ***********************************************************

    //------------------------------------------------------------
    @Override
    protected GadgetStateObject gadgetStart() {
        // Each start gets a fresh state object.
        return(new SingleUserState());
    } // gadgetStart()

    
	// ***********************************************************
	//                       NESTED CLASSES
	// ***********************************************************

    //------------------------------------------------------------
    class SingleUserState extends SingleBrowseStartState {

        //--------------------------------------------------------
        public SingleUserState() {
            // Hands the enclosing wizard instance to the base browse state.
            super(SingleUserWizard.this);
        } // SingleUserState()

        //========================================================
        // ----- Overridden methods -----
        //------------------------------------------------------------
        public void drawBrowseScreen() {
            setScreenTitle("$<browse_user:c>");
            // Kept in the inherited screen field, not a local, so the instance outlives this
            // method.
            screen = new SingleUserScreen();
            drawScreen(screen, true);
        } // drawBrowseScreen()

        // Issue the browse command
        //------------------------------------------------------------
        protected int sendBrowseCommand() { return(sendCommand("YC")); }

        //------------------------------------------------------------
        protected int getInitialList() { return(sendBrowseCommand()); }

        //------------------------------------------------------------
        protected String getNameData(DataList entry) {
            // Each getter reads one code from the given entry; getIdData and getOtherData below
            // follow the same pattern with UO and Uk.
            return(getEntryData(entry, "UA"));
        } // getNameData()

        //------------------------------------------------------------
        protected String getIdData(DataList entry) {
            return(getEntryData(entry, "UO"));
        } // getIdData()

        //------------------------------------------------------------
        protected String getOtherData(DataList entry) {
            return(getEntryData(entry, "Uk"));
        } // getOtherData()
        
        //------------------------------------------------------------
        protected String[] getEntrycodes() {
            // Returns the screen's own static array, so changing the screen's entry codes changes
            // what this state uses.
            return(SingleUserScreen.entrycodes);
        } // getEntrycodes()

        //------------------------------------------------------------
        protected String getResultListcode() { return("LA"); }

    } // class SingleUserState
    
} // class SingleUserWizard
