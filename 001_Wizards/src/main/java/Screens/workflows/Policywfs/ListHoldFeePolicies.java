package Screens.workflows.Policywfs;

/**
 * The hold fee policies in their order (ListHoldFeePolicy): library ("ue"), user profile ("uf"),
 * self-service fee ("ug"), staff-assisted fee ("uh") shown after name and description, searched by
 * library ("q0"), user profile ("q1").
 */
public class ListHoldFeePolicies extends ListOrderSensitivePolicy {

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	public static final String[] COLUMNS = {"ue", "$<library:u>",
			"uf", "$<user_uprf:c>",
			"ug", "$<self_service_fee:c>",
			"uh", "$<staff_assisted_fee:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL,
			"q1", "$<user_uprf:3u>", "*UPRF" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
