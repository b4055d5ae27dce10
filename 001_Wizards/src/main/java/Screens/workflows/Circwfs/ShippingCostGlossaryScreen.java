package Screens.workflows.Circwfs;

/**
 * The shipping cost of a hold by mail the server returned (cs): the mail service (bq) and the cost (CP).
 */
public class ShippingCostGlossaryScreen extends RowGlossaryScreen {

	public ShippingCostGlossaryScreen() {
		super(null, new String[][] {{"$<mail_service:3u>", "bq"}, {"$<shipping_cost:3u>", "CP"}});
	}
}
