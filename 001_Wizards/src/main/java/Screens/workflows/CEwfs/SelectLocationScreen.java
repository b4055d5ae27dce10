package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ConfirmShippingWizard.ConfirmShippingState;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;

import javax.swing.JList;

/**
 * The exchange libraries the server lists (GQ), one to be picked, the first at the start. For
 * confirm shipping it also holds keep the exchange open (ko) and the results of the shipping
 * (the state's results model).
 */
public class SelectLocationScreen extends CEScreen {

	private boolean shipping;
	protected JList locations;

	public SelectLocationScreen() {
		this(false);
	}

	public SelectLocationScreen(boolean shipping) {
		this.shipping = shipping;
	}

	protected void drawRows(CERows r) {
		locations = r.pick(r.exchangeLibraries());
		if (shipping) {
			r.check("$<keep_exchange_open>", "ko");
			r.table(((ConfirmShippingState) r.getCurrentState()).getTransactionResultsScreen());
		}
	}

	private ExchangeLibraryHeading selected() {
		return (ExchangeLibraryHeading) locations.getSelectedValue();
	}

	/**
	 * The key of the library picked, -1 for none.
	 */
	public int getSelectedLocation() {
		return selected() == null ? -1 : selected().getKey();
	}

	public String getSelectedLocationName() {
		return selected() == null ? "" : selected().getName();
	}
}
