package Screens.workflows.Orderwfs;

/**
 * The receive screen (OrderReceiveState) at the level received: the order, an orderline or the
 * summary of what was received; the folders of OrderCompositeScreen, with the quantity received
 * ("sF") written in the segments.
 */
public class OrderReceiveScreen extends OrderCompositeScreen {

	private String level;

	public OrderReceiveScreen(String level) {
		this.level = level;
		editable = true;
	}

	/**
	 * At the order level; the add invoice and add invoice lines helpers are shown by the state
	 * (its helper buttons) when their properties are Y.
	 */
	public OrderReceiveScreen(String level, String showAddInvoice, String showAddInvoiceLines) {
		this(level);
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Whether the title received has holds ("LD").
	 */
	public boolean titleHasHolds() {
		return isListPresent("LD") && !isListEmpty("LD");
	}
}
