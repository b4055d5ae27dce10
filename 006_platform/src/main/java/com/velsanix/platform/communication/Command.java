package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

public class Command extends Request {

	/**
	 * Creates a Command but includes all specified nodes.
	 * @param theData The source StackSpace for the nodes
	 * @param theCmd The command to send
	 * @param aFmt The format of nodes to send
	 */
	public Command(StackSpace theData, String theCmd, String aFmt) {
		// Create a new Request with no data
		super();
		addCommand(theCmd);	// add command
		// aFmt lists the node codes to copy from theData, so "WQWP" adds the WQ and WP nodes.
		nodes(theData, aFmt);
		finishRequest();	// finalize the command
	}
	
	/**
	 * Creates a Command with no data nodes
	 * @param theData The StackSpace
	 * @param theCmd The command to send
	 */
	public Command(StackSpace theData, String theCmd) {
		// Create a new Request with no data
		super();
		addCommand(theCmd);	// add command
		finishRequest();	// finalize the command
	}	
	public static void main(String[] args) {
		// This demo builds a gp request carrying WQ=UACS and WP=ADMIN and prints it through
		// printDebug.
		StackSpace data = new StackSpace(null); // don't care for parent
		SimpleData userName = new SimpleData("WQ","UACS");
		data.addSimpleData(userName);
		SimpleData userPassword = new SimpleData("WP","ADMIN");
		data.addSimpleData(userPassword);
		Command newRequest = new Command(data, "gp", "WQWP");
		Subroutine.printDebug(newRequest.toString());
	}
}
