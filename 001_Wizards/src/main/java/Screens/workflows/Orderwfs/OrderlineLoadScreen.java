package Screens.workflows.Orderwfs;

/**
 * The orderline whose items AddOrderedItemsState adds: the orderline's folders, and whether the
 * orderline has been sent to the server since it was loaded.
 */
public class OrderlineLoadScreen extends OrderCompositeScreen {

	private boolean orderlineSent = false;

	public OrderlineLoadScreen() {
		editable = true;
	}

	public boolean isOrderlineSent() {
		return orderlineSent;
	}

	public void setOrderlineSent(boolean orderlineSent) {
		this.orderlineSent = orderlineSent;
	}
}
