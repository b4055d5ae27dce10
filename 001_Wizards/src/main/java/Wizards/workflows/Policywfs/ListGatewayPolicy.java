/*
 * Sets up the inherited policy list for type GATE with one folder and five next-step buttons,
 * where Modify is the default and Close dismisses. Modify and display both open
 * ModifyGatewayPolicy, passing true and false respectively.
 */
package Wizards.workflows.Policywfs;

public class ListGatewayPolicy
	extends ListPolicies
{
	// Define folders
	public static final int GATEWAY_ID = 1;

	public ListGatewayPolicy()
	{
		super("GATE");
	}

	protected void addFolders()
	{
		addFolder(GATEWAY_ID, "$<gateway:u>");
	}

	protected void modify()
	{
		call(new ModifyGatewayPolicy(true));
	}

	protected void display()
	{
		call(new ModifyGatewayPolicy(false));
	}

	protected void addButtons()
	{
		addNextStep(1, "$<display:c>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10001, "$<nsbutton_copy:u>");
		addNextStep(10007, "$<nsbutton_remove:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10005);
		setDismissButton(10009);
	}

	/**
	 * Runs the extra step only when the inherited copy returns 0: it puts uJ into WQ and sends gx
	 * between pushStack and popStack. The inherited code is returned unchanged, and the result of
	 * gx is not checked.
	 */
	protected int copyPolicy()
	{
		int ec = super.copyPolicy();
		if (ec == 0) {
			pushStack();
			setSimpleData("WQ", getSimpleData("uJ"));
			sendCommand("gx");
			popStack();
		}
		return ec;
	}
}
