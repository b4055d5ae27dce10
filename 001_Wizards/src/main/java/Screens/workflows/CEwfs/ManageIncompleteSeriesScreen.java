package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.IncompleteSetsModel;
import Wizards.workflows.CEwfs.ManageIncompleteSeriesState;

import com.velsanix.hatwrapper.collectionexchange.IncompleteSets;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * The incomplete series the server lists (Di), the ones picked to be sent, and the exchange
 * library they go to.
 */
public class ManageIncompleteSeriesScreen extends CEScreen {

	private IncompleteSetsModel model;
	private JTable sets;
	private JComboBox destination = new JComboBox();

	protected void drawRows(CERows r) {
		model = ((ManageIncompleteSeriesState) r.getCurrentState()).getIncompletSetsModel();
		sets = r.table(model);
		if (destination.getItemCount() == 0) {
			ExchangeLibraryHeading[] headings = r.exchangeLibraries();
			for (int i = 0; i < headings.length; i++)
				destination.addItem(headings[i]);
		}
		r.labelled("$<destination:3u>", destination);
	}

	public ExchangeLibraryHeading getDestination() {
		return (ExchangeLibraryHeading) destination.getSelectedItem();
	}

	public IncompleteSets.IncompleteSet[] getSets() {
		int[] rows = sets.getSelectedRows();
		IncompleteSets.IncompleteSet[] picked = new IncompleteSets.IncompleteSet[rows.length];
		for (int i = 0; i < rows.length; i++)
			picked[i] = model.get(rows[i]);
		return picked;
	}
}
