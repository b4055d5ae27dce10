/*
 * Copies the eight delete-workflow settings between stored properties and screen data fields so a
 * property screen can edit them. initializeProperty fills the fields that drawPropertyScreen then
 * shows, and finalizeProperty writes the edited values back under the same keys.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.DeleteAccountabilityPropertyScreen;

public class DeleteAccountabilityProperty extends AccountabilityProperty
{
	/**
	 * Each field code must pair with the same property key here and in finalizeProperty, or an
	 * edit would be saved under a different setting.
	 */
	public void initializeProperty()
	{
		setSimpleData("we",	getProperty("PROP_ACNT_DELETE_LKUP_RBD"));
		setSimpleData("wf",	getProperty("PROP_ACNT_DELETE_LKUPTYPE_D"));
		setSimpleData("wg",	getProperty("PROP_ACNT_DELETE_LIBR_D"));
		setSimpleData("wl",	getProperty("PROP_ACNT_DELETE_BIBDESC_H"));
		setSimpleData("wq",	getProperty("PROP_ACNT_DELETE_ACCESS_FT"));
		setSimpleData("wr",	getProperty("PROP_ACNT_DELETE_NEED_TO_KNOW_FT"));
		setSimpleData("wy",	getProperty("PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT"));
		setSimpleData("wz",	getProperty("PROP_ACNT_DELETE_CLASSIFICATION_FT"));
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_ACNT_DELETE_LKUP_RBD",		getSimpleData("we"));
		setProperty("PROP_ACNT_DELETE_LKUPTYPE_D",		getSimpleData("wf"));
		setProperty("PROP_ACNT_DELETE_LIBR_D",			getSimpleData("wg"));
		setProperty("PROP_ACNT_DELETE_BIBDESC_H",		getSimpleData("wl"));
		setProperty("PROP_ACNT_DELETE_ACCESS_FT",		getSimpleData("wq"));
		setProperty("PROP_ACNT_DELETE_NEED_TO_KNOW_FT",	getSimpleData("wr"));
		setProperty("PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT",	getSimpleData("wy"));
		setProperty("PROP_ACNT_DELETE_CLASSIFICATION_FT",	getSimpleData("wz"));

		// Always returns true, so no value is rejected when the settings are saved.
		return true;
	}

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		setTopTab(2);
		drawScreen(new DeleteAccountabilityPropertyScreen(), true);
	}
}
