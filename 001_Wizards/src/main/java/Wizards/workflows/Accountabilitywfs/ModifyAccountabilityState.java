/*
 * Edit-accountability workflow. It looks the record up with command "Ip", draws it on the modify
 * screen, and enables Modify (10005) only after a successful lookup. The helper, folder and search
 * settings come from modify-workflow property keys.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityModifyScreen;

public class ModifyAccountabilityState extends AccountabilityState
{
	public ModifyAccountabilityState()
	{
		super();
		addBibHelperProperty = "PROP_ACNT_MODIFY_BIBDESC_H";
		addItemHelperProperty = "PROP_ACNT_MODIFY_ITEM_H";
		accessRestrictionsfolderProperty = "PROP_ACNT_MODIFY_ACCESS_FT";
		needToKnowfolderProperty = "PROP_ACNT_MODIFY_NEED_TO_KNOW_FT";
	}

	protected void drawAccountabilityScreen()
	{
		drawScreen(new AccountabilityModifyScreen(), true);
	}

	protected void addButtons()
	{
		removeNextStepButtons();
		addNextStep(10005,	"$<nsbutton_modify:u>");
		addNextStep(4,		"$<return_to_lookup_btn>");
		addNextStep(3,		"$<new_lookup_button>");
		addNextStep(10009,	"$<nsbutton_close:u>");
	}

	protected void setEditableButtons()
	{
		setNextStepEditable(4,		true);
		setNextStepEditable(3,		true);
		setNextStepEditable(10009,	true);

		setDismissButton(10009);

		// Modify follows the lookup result and becomes the default button once a record is found;
		// lookup navigation and Close are always enabled.
		if (foundAccountability)
		{
			setNextStepEditable(10005, true);
			setDefaultButton(10005);
		}
		else setNextStepEditable(10005, false);
	}

	protected boolean findAccountability()
	{
		foundAccountability = false;

		// addFirstRowToList runs for "Lj", "Lm" and "Li" only after a zero return. On any other
		// code the lists are left alone and foundAccountability stays false.
		int code = sendCommandHandleError("Ip");
		if (code == 0)
		{
			foundAccountability = true;

			addFirstRowToList("Lj");
			addFirstRowToList("Lm");
			addFirstRowToList("Li");
		}
		return foundAccountability;
	}

	protected AccountabilityState.SearchPreferences getSearchPreferences()
	{
		return new AccountabilityState.SearchPreferences(getProperty("PROP_ACNT_MODIFY_LKUP_RBD"),
				getProperty("PROP_ACNT_MODIFY_LKUPTYPE_D"), getProperty("PROP_ACNT_MODIFY_LIBR_D"));
	}

	protected AccountabilityState.ButtonInfo getButtonInfo()
	{
		return new AccountabilityState.ButtonInfo("$<nsbutton_modify:u>", "$<edit_accountability_cmd_flyby>", "$<modify_accountability_mnm>");
	}
}
