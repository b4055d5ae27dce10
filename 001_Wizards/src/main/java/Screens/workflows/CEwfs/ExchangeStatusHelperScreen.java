package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ExchangeStateModel;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;
import com.velsanix.uiextensions.treetable.JTreeTable;

import javax.swing.JScrollPane;

/**
 * The exchange state of this station's library: each exchange library with its material types
 * and categories and their counts, as the server reports them (DP).
 */
public class ExchangeStatusHelperScreen extends CEScreen {

	protected ExchangeStateModel model;

	/**
	 * The progress shown; the station's own unless a location is set.
	 */
	protected ExchangeStateModel createModel(CERows r) throws HatWrapperException {
		return new ExchangeStateModel(ExchangeEngine.getExchangeProgress(r.stack()));
	}

	protected void drawRows(CERows r) {
		try {
			if (model == null)
				model = createModel(r);
			JTreeTable table = new JTreeTable(model);
			table.setRootVisible(false);
			table.setShowsRootHandles(true);
			r.component(new JScrollPane(table));
		} catch (HatWrapperException e) {
			r.component(new javax.swing.JLabel(e.getMessage()));
		}
	}
}
