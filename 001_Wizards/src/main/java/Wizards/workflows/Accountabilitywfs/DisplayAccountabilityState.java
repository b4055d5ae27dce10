/*
 * Read-only accountability workflow. It shows a found record on the shared composite screen and
 * offers only lookup navigation and Close, with no action button. The lookup uses command "Dp".
 * The search preferences and the helper and folder settings all come from display-workflow
 * property keys.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityCompositeScreen;

public class DisplayAccountabilityState extends AccountabilityState
{

	public DisplayAccountabilityState()
	{
		super();
		addBibHelperProperty	= "PROP_ACNT_DISPLAY_BIBDESC_H";
		addItemHelperProperty	= "PROP_ACNT_DISPLAY_ITEM_H";
		accessRestrictionsfolderProperty = "PROP_ACNT_DISPLAY_ACCESS_FT";
		needToKnowfolderProperty = "PROP_ACNT_DISPLAY_NEED_TO_KNOW_FT";
	}

	protected void drawAccountabilityScreen()
	{
		drawScreen(new AccountabilityCompositeScreen(), true);
	}

	protected void addButtons()
	{
		removeNextStepButtons();
		addNextStep(4,		"$<return_to_lookup_btn>");
		addNextStep(3,		"$<new_lookup_button>");
		addNextStep(10009,	"$<nsbutton_close:u>");
	}


	/**
	 * The button states do not depend on foundAccountability, because there is no action to enable
	 * after a lookup.
	 */
	protected void setEditableButtons()
	{
		setNextStepEditable(4,		true);
		setNextStepEditable(3,		true);
		setNextStepEditable(10009,	true);

		setDismissButton(10009);
	}

	protected boolean findAccountability()
	{
		foundAccountability = false;
		// Unlike the delete state, this uses sendCommandHandleError, and any nonzero code leaves
		// the record not found.
		int code = sendCommandHandleError("Dp");

		if (code == 0) foundAccountability = true;
		return foundAccountability;
	}

	protected AccountabilityState.SearchPreferences getSearchPreferences()
	{
		return new AccountabilityState.SearchPreferences(getProperty("PROP_ACNT_DISPLAY_LKUP_RBD"),
				getProperty("PROP_ACNT_DISPLAY_LKUPTYPE_D"), getProperty("PROP_ACNT_DISPLAY_LIBR_D"));
	}

	protected AccountabilityState.ButtonInfo getButtonInfo()
	{
		return new AccountabilityState.ButtonInfo("$<display_cs>", "$<display1_accountability_balloon>", "$<display_accountability_mnm>");
	}
}
