package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayGateway;

import Wizards.workflows.Policywfs.print.GatewayPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This wizard is used to create, modify, or copy Gateway Policies.
 */
public class ModifyGatewayPolicy extends ModifyPolicy {

	/**
	 * The class constructor.
	 * 
	 * @param readOnly
	 *         The access flag passed on to <code> ModifyPolicy </code>.
	 */
	public ModifyGatewayPolicy(boolean readOnly) {
		super(readOnly);
	}

	/**
	 * This method transitions from the initial state of the ModifyGatewayPolicy
	 * wizard.
	 */
	protected void startState() {
		// Buttons and folders must exist before drawScreen renders them. writable decides whether
		// the screen can be edited.
		addButtons();
		addFolders();
		drawScreen(new DisplayGateway(), writable);
	}

	/**
	 * This method controls the top tabs to be added to the display.
	 */
	private void addFolders() {
		// add the first tab for display of Gateway policy.
		addFolder(10, "$<general:u>");
		// add the second tab for display of information regarding the
		// catalog edition website.
		addFolder(19, "$<www_information:u>");
		// the third tab provides search functionality
		addFolder(20, "$<search:u>");
		// add the fourth tab for displaying custom buttons configured.
		addFolder(21, "$<custom_buttons:u>");
		// the initial tab to open up is the one for information available
		// as part of the catalog edition version.
		setTopTab(19);
		// The wizard opens on tab 19, not the first tab added.
		return;
	}

	/**
	 * This method handles user's pressing of tabs.
	 * 
	 * @param action
	 *         This instance of <code> ActionObject </code> is the object which
	 *         created the action.
	 */
	@Override
	protected void handleFolders(ActionObject action) {
		// Tabs here carry no helpers whose editability depends on the tab, so only the folder
		// changes.
		changeFolder(getFolderActionId(action));
		return;
	}

	/**
	 * This method generates the context string for the help button.
	 * 
	 * @return String The context string to be used for getting the context-
	 *         sensitive help.
	 */
	@Override
	public String getContext() {
		StringBuffer context = new StringBuffer(super.getContext());
		context.append(".");
		// Tabs map as follows: 21 to custom_button, 19 to web_info, 20 to search, and anything
		// else to general.
		if (isTopTab(21))
			context.append("custom_button");
		else if (isTopTab(19))
			context.append("web_info");
		else
			if (isTopTab(20))
						context.append("search");
		else
			context.append("general");
		return context.toString();
	}

	/**
	 * This method over-rrides the isSupported method to <code> return true </code>.
	 * 
	 * @return boolean <code> true </code>
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	/**
	 * This method returns the print template for the <code> ModifyGatewayPolicy
	 * </code> wizard.
	 * 
	 * @return VelsanixScreenPrintTemplate This is the print template used for printing
	 *         a Gateway Policy.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return (new GatewayPrintTemplate());
	}

	/**
	 * This method creates a new Policy with the data on the screen.
	 * 
	 * @return int This integer contains the error code for the method.
	 */
	@Override
	protected int createPolicy() {
		int error = super.createPolicy();
		if (error == 0) {
			// The stack keeps the screen data while "WQ" is reused for the "gx" command. popStack
			// restores it.
			pushStack(); // preserve data for sending next
			// command
			// the policy field is copied into the global element field
			// and a command is sent to the server to unlock the status in
			// the global element
			setSimpleData("WQ", getSimpleData("uJ"));
			// The result of "gx" is not checked. Only the result of the create is returned.
			sendCommand("gx");
			popStack();
		}
		return error;
	}
}
