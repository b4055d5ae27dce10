package Screens.workflows.Circwfs;

/**
 * The remove holds screen of an item's holds.
 */
public class RemoveItemHoldScreen extends UserHoldsScreen {

	protected boolean isItem() {
		return true;
	}
}
