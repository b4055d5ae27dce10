/*
 * Builds a verify list string that pairs each exchange location's name with its key, once plain
 * and once marked with "~". Example: name North with key 7 gives "+North;7|+~North;~7|".
 */
package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * This builds a verify list that associates the Exchange Library key inside
 * an field.
 *
 */
public class ExchangeLibraryVerifyField extends BuildVerifyList {
	/* (non-Javadoc)
	 * @see com.velsanix.platform.wizard.BuildVerifyList#buildVerifyList()
	 */
	public Object buildVerifyList() {
		StringBuffer verifyList = new StringBuffer();

		try {
			ExchangeLibraryHeading [] exchangeArray = CEModule.getExchangeLocationList(stack).getLocations();

			for(int i = 0; i < exchangeArray.length; i++){
			    verifyList.append("+");
			    verifyList.append(exchangeArray[i].getName());
			    verifyList.append(";");
			    verifyList.append(String.valueOf(exchangeArray[i].getKey()));
			    verifyList.append("|");
			    verifyList.append("+~");
			    verifyList.append(exchangeArray[i].getName());
			    verifyList.append(";~");
			    verifyList.append(String.valueOf(exchangeArray[i].getKey()));
			    verifyList.append("|");
			}
		} catch (HatWrapperException e) {
            // A failure is printed but not rethrown, so the result holds only the entries appended
            // before it, or is empty.
            System.out.println(e);
			e.printStackTrace();
		}

		return verifyList.toString();
	}
}
