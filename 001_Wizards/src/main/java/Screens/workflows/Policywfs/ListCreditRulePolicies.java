package Screens.workflows.Policywfs;

/**
 * The credit rule policies in their order (ListCreditRulePolicy): library ("ue") and user profile
 * ("uf") after name and description, searched by both ("q0", "q1").
 */
public class ListCreditRulePolicies extends ListOrderSensitivePolicy {

	public static final String[] COLUMNS = {"ue", "$<library:u>", "uf", "$<user_uprf:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL, "q1", "$<user_uprf:3u>", "*UPRF" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
