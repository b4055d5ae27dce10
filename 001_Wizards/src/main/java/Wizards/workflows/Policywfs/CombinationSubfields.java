package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySubfields;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

public class CombinationSubfields extends Subfields {
	private String format = "";
	public CombinationSubfields(String fmt) {
		format = fmt;
	}
	/**
	* {@inheritDoc}
	*/
	protected GadgetStateObject gadgetStart() {
	    return new CombinationSubfieldsStartState();
	}
	 protected class CombinationSubfieldsStartState extends SubfieldsStartState {
	    /**
	     * this method displays the entry widget for this gadget
	     */
	   	protected void gadgetStartState() {
	    	// The screen is drawn only when the subfield command returns 0. On failure the error
	    	// was already shown, so the gadget just closes.
	    	if (getValidSubfields() == 0)
				{
    			setScreenTitle("$<combination_subfields>");
	    		parseGadgetData();
	    		drawScreen(new DisplaySubfields(), true);
	    	}
    		else {close();}	
		}
			/**
		* this method determines the valid subfields when in combination editing
		*@return the command status, 0 on success
		**/
		protected int getValidSubfields() {
			int subfields=0;
				final String listcode = "lD";
				final String commands = "combisubfields";
				createList(listcode);
				DataList  list = createListEntry(listcode, FIRST);
				setEntryData(list, "ox", "format_entry");
				// p0 comes from Q7 and p1 is the format given to the constructor.
				setEntryData(list, "p0", getSimpleData("Q7"));
				setEntryData(list, "p1", format);
				setSimpleData("o6", "Y");
				setSimpleData("ob", commands);
				subfields = sendListCommand("go", listcode, true);
				// ec runs only after go succeeded. Either nonzero status is shown once and
				// returned to the caller.
				if ( subfields == 0) {
					setSimpleData("dS", commands);
					subfields = sendCommand("ec");
				}
				if (subfields != 0) {
					displayExceptionMessage(subfields);
				}
			return subfields;
		} //end get subfields
	}		// end start state class
}
