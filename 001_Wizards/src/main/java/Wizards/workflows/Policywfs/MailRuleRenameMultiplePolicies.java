/*
 * Rename-multiple flow for mail rules: the constructor arguments go unchanged to
 * RenameMultiplePolicies, and only the screen differs, drawn as MailRuleRenameMultipleScreen from
 * the list, the policy name and the update flag.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.MailRuleRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

public class MailRuleRenameMultiplePolicies extends RenameMultiplePolicies
{

	public MailRuleRenameMultiplePolicies( DataList list, DataList[] modList, boolean updatePolicy, int index )
	{
		super( list, modList, updatePolicy, index );
	}

	protected void drawRenameScreen( DataList screenList, String policy, boolean updatePolicy )
	{
		drawScreen( new MailRuleRenameMultipleScreen( screenList, policy, updatePolicy ), true );
	}
}
