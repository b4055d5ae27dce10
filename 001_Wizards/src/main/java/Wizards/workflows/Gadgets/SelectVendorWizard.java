package Wizards.workflows.Gadgets;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The "Select Vendor" Wizard.  A simple wrapper around SingleVendorWizard
 *  which is responsible for initializing the default browse values
 *  (fiscal cycle and library) from the acquisitions session properties.
 */

public class SelectVendorWizard extends SingleVendorWizard {
	/**
	 * Chooses which session property supplies the default library; only the three-argument
	 * constructor can set it, and it stays false otherwise.
	 */
	private boolean maintAccess = false;
	/**
	 * Kept on the wizard, not on the state, so defaults are applied once per wizard even if
	 * gadgetStart builds a new state.
	 */
	private boolean initialized = false;
	/**
	 * Default constructor.
	 */
    public SelectVendorWizard() {
    }
    /**
     * Creates an SelectVendorWizard instance.  
     * 
     * @param accountsPayableMode <b>true</b> if the call is coming from a accounts payable term, otherwise
     * 	<b>false</b>.
     * @param editableMode <b>true</b> if the call will need WRITE access, otherwise
     * 	<b>false</b>.
     */
    public SelectVendorWizard(boolean accountsPayableMode, boolean editableMode) {
    	super(accountsPayableMode,editableMode);
    }

    public SelectVendorWizard(boolean accountsPayableMode, boolean editableMode, boolean checkMaintAccess) {
        super(accountsPayableMode,editableMode);
        maintAccess = checkMaintAccess;
    }
    /**
     * Creates the "state" associated to this gadget and returns it.
     */
    protected GadgetStateObject gadgetStart() {
        return new SelectVendorState();
    }
    /**
     * The main state for this gadget. 
     */	
    protected class SelectVendorState extends SingleVendorState
    {
        public SelectVendorState() {
            super();
        }
        /**
         * Draws the browse screen
         */
		protected void drawBrowseScreen()
		{
			setScreenTitle("$<browse_vendor:c>");
	        screen = new Screens.workflows.Gadgets.SelectVendorScreen(editableFiscalCycle, editableLibrary);
	        drawScreen( screen,true);
	        // Focus is set only after drawScreen has placed the new screen.
	        focusSimpleDataField("w1");
		}
		
		/*=====================================================================
		 *                    sendBrowseCommand()                                
		 *---------------------------------------------------------------------
		 * Sends the command to browse vendors.
		 */
		protected int sendBrowseCommand() {
			// Defaults are seeded only before the first browse, so later browses keep whatever the
			// user changed in these fields.
			if (!initialized) {
				setSimpleData("AH",getProperty("PROP_ACQSESSION_CYCLE_D"));
				// An empty fiscal cycle property leaves AH cleared rather than holding an empty
				// value.
				if (Clib.strLength(getSimpleData("AH")) == 0)
					clearSimpleData("AH");
				setSimpleData("QT",(maintAccess ? getProperty("PROP_ACQSESSION_MAINT_LIBR_D") :
						getProperty("PROP_ACQSESSION_DISP_LIBR_D")));
				// With no library property, QT falls back to the value already in FE.
				if (Clib.strLength(getSimpleData("QT")) == 0)
					setSimpleData("QT",getSimpleData("FE"));
				initialized = true;
			}
			return sendCommand("YG");
        }

        /*=====================================================================*/
		/*                       gadgetHandleUserAction()                        */
		/*---------------------------------------------------------------------*/
		/* The user has pressed a button, depress a key, moved the mouse pointer*/
		/* or has performed another user action as archived by the term app.   */
		/* Process the action according to the callers need.                   */

		protected void gadgetHandleUserAction( ActionObject action)
		{
			switch (getActionType(action))
			{
				case ActionObject.ACTION_SCREEN_BUTTON: // screen button
		        	switch(getScreenButtonActionId(action))
		        	{
						case 1: // OK button
			        		CurrentAPI.Vendor scrn = CurrentAPI.getCurrentVendor();
			        		// With no current vendor, OK does nothing here and the gadget stays
			        		// open.
			        		if (scrn != null)
			        		{
								setGadgetReturnData(scrn.getVendorID());
			    	    		close();			        		
			    	    	}
							break;
			        	   default:
			        	   		super.gadgetHandleUserAction(action);
			        	   		break;
					}
					break;
				default:
			        super.gadgetHandleUserAction(action);
			        break;
			}
        }
    }
}
