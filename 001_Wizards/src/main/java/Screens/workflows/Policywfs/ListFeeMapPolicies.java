package Screens.workflows.Policywfs;

/**
 * The fee map policies in their order (ListFeeMapPolicy): library ("ue"), user profile ("uf"), fee
 * for the group ("ug") shown after name and description, searched by library ("q0"), user profile
 * ("q1").
 */
public class ListFeeMapPolicies extends ListOrderSensitivePolicy {

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	public static final String[] COLUMNS = {"ue", "$<library:u>",
			"uf", "$<user_uprf:c>",
			"ug", "$<fee_for_group:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL,
			"q1", "$<user_uprf:3u>", "*UPRF" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
