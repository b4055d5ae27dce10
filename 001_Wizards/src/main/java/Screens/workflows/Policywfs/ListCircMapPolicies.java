package Screens.workflows.Policywfs;

/**
 * The circulation map policies in their order (ListCircMapPolicy): library ("ue"), user profile
 * ("uf"), item type ("ug") and circulation rule ("uh") after name and description, searched by
 * each ("q0" to "q3").
 */
public class ListCircMapPolicies extends ListOrderSensitivePolicy {

	public static final String[] COLUMNS = {"ue", "$<library:u>", "uf", "$<user_uprf:c>",
		"ug", "$<item_type:c>", "uh", "$<circ_rule:u>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL, "q1", "$<user_uprf:3u>", "*UPRF" + ALL,
			"q2", "$<item_type:3u>", "*ITYP" + ALL, "q3", "$<circ_rule:3u>", "*CIRC" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
