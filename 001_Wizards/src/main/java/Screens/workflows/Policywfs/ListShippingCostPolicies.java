package Screens.workflows.Policywfs;

/**
 * The shipping cost policies in their order (ListShippingCostPolicy): the fewest and most items
 * ("ue", "ui") and the costs ("uf") after name and description, searched by each ("q1", "q0",
 * "q2", as ShippingCostSearchComparator compares them).
 */
public class ListShippingCostPolicies extends ListOrderSensitivePolicy {

	public static final String[] COLUMNS = {"ue", "$<minimum_items:u>", "ui", "$<maximum_items:u>", "uf", "$<shipping_costs:u>"};

	protected String[] searchFields() {
		return new String[] {"q1", "$<minimum_items:3u>", "+$<all:u>;ALL", "q0", "$<maximum_items:3u>", "+$<all:u>;ALL",
			"q2", "$<shipping_costs:3u>", "+$<all:u>;ALL"};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
