/*
 * Glossary that puts a policy type and name into fields "WQ" and "WP" and sends command "ZP". It
 * draws the policy screen only when that command returns zero; for any other code nothing is
 * drawn.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.GenericPolicyGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class GenericPolicyGlossary extends GlossaryObject
{
	private String	PolicyName	= null;
	private String	PolicyType	= null;

	public GenericPolicyGlossary(String PolicyName, String PolicyType)
	{
		this.PolicyName = PolicyName;
		this.PolicyType = PolicyType;
	}

	protected void startGlossary()
	{
		int code = 0;
		setSimpleData("WQ",this.PolicyType);
		setSimpleData("WP",this.PolicyName);
		code = this.sendCommand("ZP");
		if (code == 0)
			drawScreen(new GenericPolicyGlossaryScreen());
	}
}
