package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.Ulib;

/**
 * Displays the contents of the current Gateway name space and allows
 * View/Edit of the element sets defined for each Indexname
 */
public class ListGatewayElementPolicy
	extends ListGatewayPolicy
{

	protected void modify()
	{
		call(new ViewGatewayElements());
	}

	/**
	 * Reads the name server setting before the superclass start runs, so the value is already set
	 * for anything that start does.
	 */
	protected void startState()
	{
		setupNameServerConfiguration();
		super.startState();
	}

	protected void setupNameServerConfiguration()
	{
		setSimpleData("WQ", "NETW");
		setSimpleData("Ws", "1");
		// Policy.nameServerConfigured changes only when gp returns 0. On any other code it keeps
		// its previous value.
		int ec = sendCommand("gp");
		if (ec == 0)
			Policy.nameServerConfigured = Ulib.atob(getSimpleData("ue"));
	}

	protected void addButtons()
	{
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10005);
		setDismissButton(10009);
	}

	/**
	 * Does NOT lock the policy.
	 *
	 * @param policyType defines the policy type
	 * @return always success
	 */
	protected int lockPolicy(String policyType)
	{
		System.out.println("do NOT lock Gateway policy");
		return 0;
	}

}
