/*
 * Lets the user pick barcode validation policies of this gadget's type. At start it queries the
 * policy list, copies it to list lb, and encodes it as a verify string that the screen is built
 * from. The add button matches the user's comma-separated selection against the codes in lb, sends
 * the matches to be verified, and on success or an accepted warning adds them to the screen and
 * passes them to ModifyBarcodeValPolicy. The next-step buttons either store the screen data as
 * gadget data or close. The verify string lives on the outer gadget, so start-up and the screen
 * share it.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBarcodeValList;

import Wizards.workflows.Policywfs.ModifyBarcodeValPolicy;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Gadget to verify and select barcode validation policies.
 */

public class BarcodeValidList extends SelectPolicies {

    /** Display button identifiers. */
    public static final int BUTTON_ACTION_ADD       = 0 + 1;
    /**
     * ADD is 1 and REMOVE is 2; the handler compares these with the id from
     * getScreenButtonActionId.
     */
    public static final int BUTTON_ACTION_REMOVE    = 1 + 1;

    public BarcodeValidList () {
        super ("$<barcode_policy>", "BARC", null);
    }

    protected GadgetStateObject gadgetStart () {
    	return new BarcodeValidListStart ();
    }
    
    protected class BarcodeValidListStart extends SelectPoliciesStart {

    	public BarcodeValidListStart () {
    		super ();
    	}
    	
    	/**
    	 *  Sets up the barcode validation list screen from the policy list.
    	 */
    	protected void gadgetStartState () {

    		setScreenTitle (BarcodeValidList.this.name);
    		// Must run before the screen is built, because DisplayBarcodeValList takes the
    		// verifyList that getPolicyList fills in.
    		getPolicyList();

    		screen = new DisplayBarcodeValList (BarcodeValidList.this.verifyList);
    		drawScreen (screen, true);
    	}

    	/**
    	 * Retrieves the policy list of this type and builds the verify list
    	 * string from it; the entries are also copied to list <TT>lb</TT>.
    	 */
    	protected void getPolicyList () {

    		StringBuffer buffer = new StringBuffer();

    		// WQ carries the gadget's type to the "gq" command. If the command returns nonzero the
    		// buffer stays empty and verifyList becomes an empty string.
    		setSimpleData ("WQ", BarcodeValidList.this.type);
    		clearSimpleData ("Wb");
    		if (sendCommand ("gq") == 0) {
    			// The add-button handler later matches against lb, not Lp.
    			copyList ("Lp", "lb");

    			for (int i = 0; i < getListSize ("Lp"); i++) {
    				DataList entry = getListEntry ("Lp", i);
    				// Each entry becomes "+display;code|". For example, entries (ud "Strict", uc
    				// "S1") and (ud "Loose", uc "L2") give "+Strict;S1|+Loose;L2|".
    				buffer.append("+");
    				buffer.append(getEntryData(entry, "ud"));
    				buffer.append(";");
    				buffer.append(getEntryData(entry, "uc"));
    				buffer.append("|");
    			}
    		}

    		BarcodeValidList.this.verifyList = buffer.toString();
    	}

    	protected void gadgetHandleUserAction (ActionObject action) {

    		DataList entry;
    		StringBuffer verify = new StringBuffer();

    		DisplayBarcodeValList screen =
    			(DisplayBarcodeValList) this.screen;

    		switch (getActionType (action)) {

    		case ActionObject.ACTION_NEXT_STEP_BUTTON:
    			switch (getNextStepActionId (action)) {
    			// 10003 reads the screen fields and then stores them as gadget data; 10008 closes
    			// the gadget.
    			case 10003:
    				fetchScreenData();
    				setGadgetData();
    				break;
    			case 10008:
    				close();
    				break;
    			default:
    				break;
    			}
    			break;

    		case ActionObject.ACTION_SCREEN_BUTTON:
    			/* Verify button action. */
    			switch (getScreenButtonActionId (action)) {

    			case BUTTON_ACTION_ADD:

    				/*
    				 * Collect the selected items that match an entry of list lb.
    				 */
    				Object obj = screen.getItems ();
    				// Each comma-separated item is compared with the uc code of every lb entry and
    				// stops at the first match; items with no match are dropped. With items
    				// "S1,X9" and lb codes S1 and L2, verify becomes "S1".
    				ScanToken user = new ScanToken(obj.toString(), ",");
    				while (user.more ()) {
    					String s = user.getString ();

    					boolean match = false;

    					for (int i = 0, n = getListSize ("lb");
    							i < n && !match; i++) {
    						entry = getListEntry ("lb", i);
    						if (Clib.strEqual (getEntryData (entry, "uc"), s)) {
    							match = true;
    							// Uses the value stored in the list rather than the user's token.
    							s = getEntryData (entry, "uc");
    							if (verify.length() > 0) {
    								verify.append (",");
    							}
    							verify.append (s);
    						}
    					}
    				}

    				/*
    				 * Send the matched items to be verified.
    				 */
    				setSimpleData ("Wx", verify.toString());

    				// "hb" checks the codes in Wx. A result of 0 adds the items at once, 19488
    				// asks the user with message MA first, and any other result shows MA as an
    				// error.
    				int rc = sendCommand ("hb");

    				/*
    				 * On success, or if the user accepts the warning, add the validated items.
    				 */
    				if (rc == 0) {
    					screen.addValidatedItems ();
    					ModifyBarcodeValPolicy.getBufferData (verify.toString());
    					return;
    				} else if (rc == 19488) {
    					// Items are added only when the user's choice returns 10003; any other
    					// answer leaves the screen unchanged.
    					if (displayOptionMessage (getSimpleData ("MA")) == 10003) {
    						screen.addValidatedItems ();
    						ModifyBarcodeValPolicy.getBufferData (verify.toString());
    					}
    				} else {
    					displayErrorMessage(getSimpleData ("MA"));
    				}
    				break;
    			case BUTTON_ACTION_REMOVE:
    				// Removal only changes the screen; no command is sent.
    				screen.removeItems ();
    				break;
    			default:
    			}
    			break;
    		default:
    			break;
    		}
    	}
    }
}
