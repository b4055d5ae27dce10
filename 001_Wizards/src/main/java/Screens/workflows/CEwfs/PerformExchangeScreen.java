package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.PerformExchangeState;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.treetable.JTreeTable;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The exchange, one folder at a time. Active libraries: the activated libraries in priority
 * order. Exchanges: the item scanned (Enter shows where it goes and keeps it pending, Exchange
 * sends it at once; nothing without an item), the destination (the library the server picks,
 * or the one forced), the item found (title IB, author IA, call number IQ) and the notices of
 * the items handled.
 * Exchange state: the counts of each library, type and category. Incomplete series: the sets
 * not complete. Box sets: a set searched by its id or an item of it (mk S or I, NQ, button 1),
 * its items ("LB", ts of them) exchanged together (button 2) or dropped (button 3).
 */
public class PerformExchangeScreen extends CEScreen {

	private PerformExchangeState state;
	private JTextField item = new JTextField(20);
	private JComboBox destination = new JComboBox();
	private JCheckBox force;
	private JLabel[] information = {new JLabel(), new JLabel(), new JLabel()};
	private static final String[] INFORMATION = {"IB", "IA", "IQ"};

	protected void drawRows(CERows r) {
		state = (PerformExchangeState) r.getCurrentState();
		if (isTopTab(PerformExchangeState.ID_ACTIVATE_LIBRARIES)) {
			r.table(state.getActiveLocationsModel());
		} else if (isTopTab(PerformExchangeState.ID_INCOMPLETE_SERIES)) {
			r.table(state.getIncompletSetsModel());
		} else if (isTopTab(PerformExchangeState.ID_EXCHANGE_STATE)) {
			JTreeTable table = new JTreeTable(state.getExchangeStateModel());
			table.setRootVisible(false);
			table.setShowsRootHandles(true);
			r.component(new JScrollPane(table));
		} else if (isTopTab(PerformExchangeState.ID_BOXED_SETS)) {
			r.radio("$<search_by:3u>", "mk", "$<set_id:u>;S|$<item_id:u>;I");
			r.write("$<id:3u>", "NQ", 20);
			r.button(PerformExchangeState.ID_BUTTON_SEARCH, "$<search:u>");
			r.read("$<number_of_items:3u>", "ts", 6);
			r.table("LB", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"}, {"IQ", "$<call_number:u>"}});
			r.button(PerformExchangeState.ID_BUTTON_BOX_EXCHANGE, "$<exchange_box_set>");
			r.button(PerformExchangeState.ID_BUTTON_BOX_CANCEL, "$<cancel:u>");
		} else {
			drawExchanges(r);
		}
	}

	private void drawExchanges(CERows r) {
		if (force == null) {
			ExchangeLibraryHeading[] libraries = getLibraries();
			for (int i = 0; i < libraries.length; i++)
				destination.addItem(libraries[i]);
			destination.setSelectedIndex(-1);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (getItemId().length() > 0)
						state.performExchange(getItemId(), false);
				}
			});
		}
		r.labelled("$<item_id:3u>", item);
		r.buttons(new String[] {"$<exchange:u>"}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getItemId().length() > 0)
					state.performExchange(getItemId(), true);
			}
		});
		r.labelled("$<destination:3u>", destination);
		force = r.checkBox("$<force_destination>", force != null && force.isSelected());
		JPanel found = new JPanel(new GridLayout(information.length, 2));
		found.setOpaque(false);
		String[] labels = {"$<title:3u>", "$<author:3u>", "$<call_number:3u>"};
		for (int i = 0; i < information.length; i++) {
			found.add(new JLabel(Translation.translate(labels[i])));
			found.add(information[i]);
		}
		r.component(found);
		r.table(state.getNotificationModel());
	}

	public String getItemId() {
		return item.getText().trim();
	}

	public void setItemId(String itemId) {
		item.setText(itemId);
	}

	/**
	 * The library the item goes to: the one the server picked, or the one forced.
	 */
	public ExchangeLibraryHeading getSelectedLibrary() {
		return (ExchangeLibraryHeading) destination.getSelectedItem();
	}

	public boolean isForcingLibrary() {
		return force != null && force.isSelected();
	}

	/**
	 * The libraries items can go to: the activated ones.
	 */
	public ExchangeLibraryHeading[] getLibraries() {
		return state.getActiveLocations();
	}

	/**
	 * Shows the library the server picked for the item, unless one is forced.
	 */
	public void setDestination(int key) {
		if (isForcingLibrary())
			return;
		for (int i = 0; i < destination.getItemCount(); i++)
			if (((ExchangeLibraryHeading) destination.getItemAt(i)).getKey() == key)
				destination.setSelectedIndex(i);
	}

	/**
	 * Clears the destination (unless one is forced); with forceBackBarcode the item scanned is
	 * picked, so the next scan replaces it.
	 */
	public void clearDestination(boolean forceBackBarcode) {
		if (!isForcingLibrary())
			destination.setSelectedIndex(-1);
		if (forceBackBarcode)
			item.selectAll();
	}

	public void updateItemInformation(DataSpace data, String itemId) {
		for (int i = 0; i < information.length; i++) {
			SimpleData value = data.finddata(INFORMATION[i]);
			information[i].setText(value == null ? "" : value.getData());
		}
	}

	public void clearItemInformation() {
		for (int i = 0; i < information.length; i++)
			information[i].setText("");
	}
}
