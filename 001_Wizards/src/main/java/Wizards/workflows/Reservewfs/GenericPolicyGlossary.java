/*
 * Loads a policy by putting its type and name into WQ and WP and sending command ZP.
 * GenericPolicyGlossaryScreen is drawn only when that command returns 0; any other status draws
 * nothing.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Accountabilitywfs.GenericPolicyGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class GenericPolicyGlossary extends GlossaryObject
{
	private String PolicyName = null;
	private String PolicyType = null;

	public GenericPolicyGlossary(String PolicyName, String PolicyType)
	{
		this.PolicyName = PolicyName;
		this.PolicyType = PolicyType;
	}

	protected void startGlossary() {
		int status = 0;
		setSimpleData("WQ", PolicyType);
		setSimpleData("WP", PolicyName);
		status = sendCommand("ZP");
		if (status == 0)
			drawScreen(new GenericPolicyGlossaryScreen());
	}

}
