package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ExchangeStateModel;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;

/**
 * The exchange state of the location picked: its exchange libraries, material types and
 * categories with their counts (DP for that location); the save helper writes the same model.
 */
public class ExchangeStateScreen extends ExchangeStatusHelperScreen {

	private int location;

	public void setLocation(int location) {
		this.location = location;
	}

	protected ExchangeStateModel createModel(CERows r) throws HatWrapperException {
		return new ExchangeStateModel(ExchangeEngine.getExchangeProgressForLocation(r.stack(), location));
	}

	public ExchangeStateModel getExchangeStateModel() {
		return model;
	}
}
