/*
 * Builds a verify list string in which every exchange location appears twice, once plain and once
 * with a "~" marker. Example: a location named North gives "+North|+~North|".
 */
package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * This builds a verify list of the Exchange Library names.
 *
 */
public class ExchangeLibraryNameVerifyField extends BuildVerifyList {
	/* (non-Javadoc)
	 * @see com.velsanix.platform.wizard.BuildVerifyList#buildVerifyList()
	 */
	public Object buildVerifyList() {
		StringBuilder verifyList = new StringBuilder();

		try {
			ExchangeLibraryHeading [] exchangeArray = CEModule.getExchangeLocationList(stack).getLocations();

			for(int i = 0; i < exchangeArray.length; i++){
			    verifyList.append("+");
			    verifyList.append(exchangeArray[i].getName());
			    verifyList.append("|");
			    verifyList.append("+~");
			    verifyList.append(exchangeArray[i].getName());
			    verifyList.append("|");
			}
		} catch (HatWrapperException e) {
			// On failure the trace is printed and whatever was built so far is returned, which may
			// be an empty string.
			e.printStackTrace();
		}

		return verifyList.toString();
	}
}
