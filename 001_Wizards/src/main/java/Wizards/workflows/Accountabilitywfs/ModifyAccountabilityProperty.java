/*
 * Copies the six modify-workflow settings between stored properties and screen data fields:
 * initializeProperty loads them and finalizeProperty writes them back under the same keys. Like
 * the display version, it has no classification settings and no screen of its own.
 */
package Wizards.workflows.Accountabilitywfs;

public class ModifyAccountabilityProperty extends AccountabilityProperty
{
	public void initializeProperty()
	{
		setSimpleData("we",	getProperty("PROP_ACNT_MODIFY_LKUP_RBD"));
		setSimpleData("wf",	getProperty("PROP_ACNT_MODIFY_LKUPTYPE_D"));
		setSimpleData("wg",	getProperty("PROP_ACNT_MODIFY_LIBR_D"));
		setSimpleData("wl",	getProperty("PROP_ACNT_MODIFY_BIBDESC_H"));
		setSimpleData("wq",	getProperty("PROP_ACNT_MODIFY_ACCESS_FT"));
		setSimpleData("wr",	getProperty("PROP_ACNT_MODIFY_NEED_TO_KNOW_FT"));
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_ACNT_MODIFY_LKUP_RBD",		getSimpleData("we"));
		setProperty("PROP_ACNT_MODIFY_LKUPTYPE_D",		getSimpleData("wf"));
		setProperty("PROP_ACNT_MODIFY_LIBR_D",			getSimpleData("wg"));
		setProperty("PROP_ACNT_MODIFY_BIBDESC_H",		getSimpleData("wl"));
		setProperty("PROP_ACNT_MODIFY_ACCESS_FT",		getSimpleData("wq"));
		setProperty("PROP_ACNT_MODIFY_NEED_TO_KNOW_FT",getSimpleData("wr"));

		// Always returns true, so no value is rejected when the settings are saved.
		return true;
	}
}
