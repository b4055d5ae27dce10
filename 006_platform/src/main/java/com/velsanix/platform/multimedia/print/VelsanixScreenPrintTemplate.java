package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>
 * The VelsanixScreenPrintTemplate controls the StackSpace and manages the printing.</p><br>
 */
public abstract class VelsanixScreenPrintTemplate extends TransactionAPI {

	protected VelsanixScreenPrintInterface state = null;
	/**
	 * Prepare the document for printing.  This method
	 * must be implemented.
	 *
	 * @param spd the document we are preparing
	 */
	public abstract void prepareDocument(VelsanixScreenPrintDocument spd);

	/**
	 * Clone the stackSpace and print the document.
	 *
	 * @param state The initiating state
	 */
	public void print(VelsanixScreenPrintInterface state)
	{
		VelsanixScreenPrintDocument spd;

		// The state is kept so getProperty can reach it while prepareDocument runs.
		this.state = state;
		// print builds a new StackSpace from the state's stack. printPreview passes the state's
		// own instance, so anything prepareDocument changes there also reaches the state.
		stack = new StackSpace(state.getStackSpace());
		spd = new VelsanixScreenPrintDocument(stack, state.getPrintTitle());
		prepareDocument(spd);
		spd.print();
	}	

	public void printPreview(VelsanixScreenPrintInterface state)
	{
		VelsanixScreenPrintDocument spd;
	
		this.state = state;
		stack = state.getStackSpace();
		spd = new VelsanixScreenPrintDocument(stack, state.getPrintTitle());
		prepareDocument(spd);
		spd.printPreview(Subroutine.getApplicationFrame().getApplicationFrame());
	}	

	protected String getProperty(String key) {
		String ret = null;
		
		// Returns null when the state is not a StateObject, or before print or printPreview has
		// set it.
		if (state instanceof StateObject)
			ret = ((StateObject)state).getProperty(key);
		return ret;
	}	

}
