package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * This abstract state provides user lookup functionality.
 * Some of its methods process search results. This state does not completely implement these methods, so this class is abstract.
 * To support lookup functionality in another state, create a child class from this class.
 */
public abstract class LookupUserState extends StateObject
{
	/**
	 * Counts search terms added since the last lookup. getUserLookup resets it to zero, so the
	 * next term starts a new query and clears the "wy" summary.
	 */
	private int searchCount = 0;
  protected int calledFrom = -1;
  
	protected static final String[] userSearchCriteria = {"UO", "UA", "Uk", "UC", "PE", "4c", "QT", "dM",
		      "BS", "BR", "vQ", "HQ", "bg", "P1","Br","By" };

	/**
	 * Every per-term data code prepareSearchString can fill, EA through EW. All are deleted after
	 * each lookup so terms never carry over into the next one.
	 */
	protected static final String[] multipleSearchDataCodes = {"EA", "EB", "EC", "ED", "EE", "EF", "EG", "EH",
		      "EI", "EJ", "EK", "EL", "EM", "EN", "EO", "EP", "EQ", "ER", "ES", "ET", "EU", "EV", "EW" };

	public static final int BUTTON_ACTION_BACKWARD = 3;
	public static final int BUTTON_ACTION_FORWARD = 4;
	
  // Maximum number of hits requested by a browse lookup.
  protected static final String MAX_BROWSE_HITS = "50";
  
  /**
   * True only when "k0" holds exactly "Browse".
   */
  protected boolean isBrowse() {
    boolean browse = false;
    String mode = getSimpleData("k0");
    if (Clib.strEqual(mode, "Browse")) {
      browse = true;
      }
    return browse;
  }

  /**
   * Always false here, so the user-group lookup path runs only when a subclass overrides this.
   */
  protected boolean isBrowseUGRP() {
    return false;
  }

  /**
   * Wizards override this method to process the "selection" of the user in the LA list.
   */
  protected abstract void onCurrentAction();

	/**
	 * Wizards override this method to process the errors from searches.
	 * @param errorCode The error code to process.
	 */
	protected abstract void handleSearchError(int errorCode);

	/**
	 * Wizards override this method to supply the display name of the selected search criteria.
	 */
	protected abstract String getDisplayValue();

	/**
	 * Wizards override this method to process the successful search results.
	 */
	protected abstract void processSearchResults();

	private boolean prepareSearchString(String appendString) {
		return prepareSearchString(appendString, true);
	}
	
	/**
	  * <pre>
	  * This is the method where most of the parsing goes on. If there is no search criteria or no search value the method will return
	  * false (if the optional parameter is true, the method will also display an error). If we have both, search criteria and search value,
	  * the method will return true and the user interface will be updated with the same search information.
	  * </pre>
	  * @param appendString The string to append to the search string. For example, a boolean such as AND or OR.
	  * @param displayError If there is an error, this will display an error dialog if true.
	  * @return true if there is no error in the parsing.
	  */
	protected boolean prepareSearchString(String appendString, boolean displayError) {
		boolean result = true;
		fetchScreenData();

		if (searchCount == 0) {
			deleteSimpleData("wy");
		}
		// Incremented before the switch, so the first term lands in slot 1 (EA/EB/EC), the second
		// in ED/EE/EF, and so on.
		searchCount++;

		StringBuffer prepareString = new StringBuffer();
		String criteria = null;
		String searchData = null;
		String criteriaName = null;
		if (!missingRequiredSimpleData("wa")) {
			criteria = getSimpleData("wa");
			criteriaName = getDisplayValue();
		}
		if (!missingRequiredSimpleData("wb")) {
			searchData = getSimpleData("wb");
		}
		if (!missingRequiredSimpleData("wy")) {
      prepareString.append(getSimpleData("wy"));
		}

		if (criteria == null || searchData == null) {
			result = false;
			searchCount--;
			if (displayError) {
			  displayExceptionMessage(16020);
			}
		} else {
			if (criteriaName.length() != 0) {
        prepareString.append(criteriaName);
      }

      // With display name "Name", value "SMITH" and appendString "AND", this term adds "Name:
      // SMITH AND " to the text already held in "wy".
      prepareString.append(": ");
      prepareString.append(searchData);
      prepareString.append(" ");
			if (appendString != null) {
        prepareString.append(appendString);
        prepareString.append(" ");
			}

			if (prepareString != null && prepareString.length() > 0) {
				clearSimpleData("wy");
        setSimpleData("wy", prepareString.toString());
			}

			// In browse mode only the value is sent, in EA. getUserLookup supplies the NAME
			// criteria itself.
			if (isBrowse()) {
				setSimpleData("EA", searchData);
			} else if (isBrowseUGRP()) {
				setSimpleData("P2", searchData);
			} else {
				// Each slot takes the value in its first code, the criteria in the second and the
				// connector in the third. The eighth term has no connector code, and a ninth or
				// later term reaches only the "wy" text.
				switch (searchCount)
				{
          case 0: 
          case 1:
          setSimpleData("EB", criteria);
          setSimpleData("EA", searchData);
						if (appendString != null) {
            setSimpleData("EC", appendString);
						}
						break;
					case 2:
          setSimpleData("EE", criteria);
          setSimpleData("ED", searchData);
						if (appendString != null) {
            setSimpleData("EF", appendString);
						}
						break;
					case 3:
          setSimpleData("EH", criteria);
          setSimpleData("EG", searchData);
						if (appendString != null) {
            setSimpleData("EI", appendString);
						}
						break;
					case 4:
          setSimpleData("EK", criteria);
          setSimpleData("EJ", searchData);
						if (appendString != null) {
            setSimpleData("EL", appendString);
						}
						break;
					case 5:
          setSimpleData("EN", criteria);
          setSimpleData("EM", searchData);
						if (appendString != null) {
            setSimpleData("EO", appendString);
						}
						break;
					case 6:
          setSimpleData("EQ", criteria);
          setSimpleData("EP", searchData);
						if (appendString != null) {
            setSimpleData("ER", appendString);
						}
						break;
					case 7:
          setSimpleData("ET", criteria);
          setSimpleData("ES", searchData);
						if (appendString != null) {
            setSimpleData("EU", appendString);
						}
						break;
					case 8:
          setSimpleData("EW", criteria);
          setSimpleData("EV", searchData);
						break;
				}
			}
			// Clearing the value lets the user type the next term while the criteria stays
			// selected.
			deleteSimpleData("wb");
		}

		// Only the AND/OR buttons pass a connector. They do not search, so the screen must be
		// redrawn to show the updated summary.
		if (appendString != null) {
      refreshScreen();
		}

		return result;
	}

	/**
	 * Helper method to perform the user search (Server call).
	 */
	protected void performSearch() {
		performSearch("START");
	}
	
	/**
	 * Helper method to perform the user search (Server call).
	 * @param start either START, FORWARD  or BACKWARD
	 */
	protected void performSearch(String start) {
		fetchScreenData();
		if(!isBrowse()) {
      removeList("LA");
      removeList("LJ");
		}
		
		int errorCode = 0;
		errorCode = getUserLookup(start);
		if (errorCode == 0) {
			processSearchResults();
		} else {
			handleSearchError(errorCode);
		}
	}
	
	private int getUserLookup(String start) {
		int errorCode = 0;
    // Cleared first so a hit limit left from an earlier browse does not cap a normal search.
    clearSimpleData("DC");
    String serviceKey = "yS";
		searchCount = 0;
		if (isBrowse()) {
      serviceKey = "YC";
      setSimpleData("EB", "NAME");
			// With _CFG_MULTI configured to one, the browse is limited to the library in "UM",
			// sent in the second term slot (ED/EE).
			if(ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
        setSimpleData("EE", "LIBR");
        setSimpleData("ED", getSimpleData("UM"));
			}
      // DA carries START, FORWARD or BACKWARD, as passed to performSearch.
      setSimpleData("DA", start);
      setSimpleData("aw", "1");

			// limit the number of browse hits
      setSimpleData("DC", MAX_BROWSE_HITS);
		} 
		else if (isBrowseUGRP()){
      // Deleting all user criteria codes also removes P2, so the group is saved first and put back
      // afterwards.
      String userGroup = getSimpleData("P2");
      deleteSimpleData(userSearchCriteria);
      setSimpleData("P2", userGroup);
      serviceKey = "DU";
		}

    if (calledFrom == 46) {
      setSimpleData("P0", "Y");
    }
		
		errorCode = sendCommand(serviceKey);
		// Runs whether or not the command failed, so a failed lookup also leaves the term slots
		// empty.
		deleteSimpleData(multipleSearchDataCodes);

		return errorCode;
	}
	
	public void handleUserAction(ActionObject action) {
		int nextAction = -1;
		switch (getActionType(action))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
			nextAction = getNextStepActionId(action);
			switch (nextAction)
			{
			case 10003:
        if (prepareSearchString(null)) {
					performSearch();
				}
				break;
			}
			break;
		case ActionObject.ACTION_SCREEN_BUTTON: // screen button
			nextAction = getScreenButtonActionId(action);
			switch (nextAction)
			{
			// AND and OR only add a term with its connector. The search itself runs on button 50
			// or next step 10003.
			case 51:
        prepareSearchString("AND");
				break;
			case 52:
        prepareSearchString("OR");
				break;
			case 50:
        if (prepareSearchString(null)) {
					performSearch();
				}
				break;
			case BUTTON_ACTION_FORWARD:
        // The position is read before performSearch, which removes "LA" outside browse mode.
        // Forward continues from the last row shown and backward from the first.
        DataList listItem = getListEntry("LA", LAST);
        setSimpleData("Vk", getEntryData(listItem, "Vk"));
        setSimpleData("EA", getEntryData(listItem, "UA"));
				performSearch("FORWARD");
				break;
			case BUTTON_ACTION_BACKWARD:
        listItem = getListEntry("LA", FIRST);
        setSimpleData("Vk", getEntryData(listItem, "Vk"));
        setSimpleData("EA", getEntryData(listItem, "UA"));
				performSearch("BACKWARD");
				break;
      case 53:
                        onCurrentAction();
		            break;
			}
			break;
		case ActionObject.ACTION_TRANSPARENT: // didactic field
			fetchScreenData();
			String actionDataCode = null;
			if (action instanceof TransparencyActionObject) {
        actionDataCode = ((TransparencyActionObject) action).getActionDatacode();
      }
			if (actionDataCode != null) {
				if (Clib.strEqual(actionDataCode, "k0")) {
					// Switching into browse drops the old results and sets the criteria to USNM.
					if (isBrowse()) {
            removeList("LA");
            setSimpleData("wa", "USNM");
					}

					refreshScreen();
          focusSimpleDataField("wb");
				} else {
          focusSimpleDataField(actionDataCode);
				}
			}
			setDefaultButton(10003);
			break;
		}
	}
}
