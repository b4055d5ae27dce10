package Screens.workflows.Policywfs;

/**
 * The hold map policies in their order (ListHoldMapPolicy): library ("ue"), item type ("uf"), user
 * profile ("ug"), permission ("uh"), priority ("ui") shown after name and description, searched by
 * library ("q0"), item type ("q1"), user profile ("q2").
 */
public class ListHoldMapPolicies extends ListOrderSensitivePolicy {

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	public static final String[] COLUMNS = {"ue", "$<library:u>",
			"uf", "$<item_type:c>",
			"ug", "$<user_uprf:c>",
			"uh", "$<permission:c>",
			"ui", "$<priority:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL,
			"q1", "$<item_type:3u>", "*ITYP" + ALL,
			"q2", "$<user_uprf:3u>", "*UPRF" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
