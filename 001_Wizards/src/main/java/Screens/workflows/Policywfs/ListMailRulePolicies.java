package Screens.workflows.Policywfs;

/**
 * The mail rule policies in their order (ListMailRulePolicy): library ("ue"), user profile ("uf")
 * and item type ("ug") after name and description, searched by library ("q0").
 */
public class ListMailRulePolicies extends ListOrderSensitivePolicy {

	public static final String[] COLUMNS = {"ue", "$<library:u>", "uf", "$<user_uprf:c>", "ug", "$<item_type:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
