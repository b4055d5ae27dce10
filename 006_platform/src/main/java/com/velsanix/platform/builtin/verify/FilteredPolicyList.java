package com.velsanix.platform.builtin.verify;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.util.Arrays;

public class FilteredPolicyList extends BuildVerifyList {
	public static final String ALL_STRING = "ALL";
	protected String policyType;
	protected String extraInfo;
	
	protected String library;
	protected boolean include = true;
	protected String customList = null;
	
	/**
	 * Creates an instance of this class
	 * @param thePolType Policy type filter
	 * @param theExtra Extra info filter
	 */
	public FilteredPolicyList(String thePolType, String theExtra) {
		this(thePolType, theExtra, null);
	}

	/**
	 * Creates an instance of this class
	 * @param thePolType Policy type filter
	 * @param theExtra Extra info filter
	 * @param aLibrary Library needed to process the policy
	 */
	public FilteredPolicyList(String thePolType, String theExtra, String aLibrary) {
		policyType = thePolType;
		extraInfo = theExtra;
		library = aLibrary;
		
		setLibraryFilter(); // require library filtering
	}
	
	/**
	 * Gets the library filter
	 */
	protected void setLibraryFilter() {
		// Only a null library is replaced by the station library.
		if (library == null) {
			library = StationPreference.getStationLibrary();
		} else {
			library = library;
		}
	}
	
	/**
	 * Initializes the SimpleData
	 */
	protected void initialize(){
		setSimpleData("WQ",policyType);
		setSimpleData("Wb",extraInfo);
	}

	/**
	 * Builds a verification list.  Initializes the SimpleData
	 * and gets the policy list
	 * @return The list after filtering
	 */
	public Object buildVerifyList() {
		initialize(); //Initialize the data
		return getPolicyList();
	}
	
	/**
	 * Gets the policy.  Default is to send zZ
	 * Sub-classes may override this to do additional things
	 * @return Abort code of the request
	 */
	protected int sendGetPolicy() {
		return sendCommand("zZ");
	}
	
	/**
	 * Gets the internal string or code.  This is a dummy filter to allow
	 * site-specific code to filter the list depending on the requirement
	 * of the current client site
	 * @param aDataList The DataList for the item
	 * @return The internal string
	 */
	protected String getInternalString(DataList aDataList) {
		return getEntryData(aDataList, "WP");
	}
	
	/**
	 * Gets the display string.  Should be implemented by sub-classes to
	 * allow for a display version of the list.  Typically the display
	 * string is the description.
	 * @param aDataList The DataList for the item
	 * @return The display string
	 */
	protected String getDisplayString(DataList aDataList) {
		return "";
	}
	
	/**
	 * Determines whether a policy requires to be filtered by Library
	 * @return True if policy should be filtered by Library
	 */
	protected boolean isVerifyPerLibrary() {
		boolean result = false;
		// The push/pop pair restores the WQ and WP values that the caller had set. The result is
		// true only when gp succeeds and both uf and ug read as true.
		pushStack();
		setSimpleData("WQ", "POLICY_TYPE");	// indicates whether the policies should be checked by library
		setSimpleData("WP", policyType);
		if (sendCommand("gp")==0) {
			result = Ulib.atob(getSimpleData("uf")) && Ulib.atob(getSimpleData("ug"));
		};
		popStack();	//restore the original SimpleData
		return result;
	}
	
	/**
	 * Gets the customization info
	 */
	protected void getCustomizationInfo() {
		// isVerifyPerLibrary() sets WQ itself, but its own push/pop restores the VERIFY_ value
		// before gp is sent here.
		String aPolicyType = "VERIFY_"+policyType;
		pushStack();
		setSimpleData("WQ", aPolicyType);
		setSimpleData("Wn", "LIBR");
		if (isVerifyPerLibrary()) {
			setSimpleData("ue", library);
		} else {
			setSimpleData("ue", "");	// let default library be used
		}
		if (sendCommand("gp")==0) {
			// include and customList keep their previous values if gp fails.
			include = Ulib.atob(getSimpleData("uf"));
			customList = getSimpleData("ug");
		};
		popStack();	//restore the original SimpleData
	}
	
	/**
	 * Gets the policy list
	 * @return The list in String form
	 */
	protected String getPolicyList() {

		StringBuffer aBuffer = new StringBuffer();
		if (sendGetPolicy() == 0) {
			// This must run before the counting pass, because includeEntry() depends on include
			// and customList.
			if (WorkstationSettings.getShowCustomVerify()) {
				getCustomizationInfo();
			}
			// There are two passes: the first counts matches to size the array and the second
			// fills it. includeEntry() must give the same answer in both, or the array is
			// misfilled.
			int count=0;
			for (int i=0; i<getListSize("Lp"); i++) {
				if (includeEntry(getListEntry("Lp", i))) {
					++count;
				}				
			}
			
			if (count>0) {
				Object[] aArray = new Object[count];

				int index=0;	// index in the array
				for (int i=0; i<getListSize("Lp"); i++) {
					DataList aList = getListEntry("Lp", i);
					if (includeEntry(aList)) {
						// When _CFG_DISP_POLDESC is "1" and ud is nonempty, the item pairs the
						// description ud with the internal string. Otherwise only the internal
						// string is used.
						if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"),"1")) {
							if (Clib.strLength(getEntryData(aList,"ud"))>0) {
								aArray[index] = new VerifyItem(getEntryData(aList,"ud"),
									getInternalString(aList));
							} else {
								aArray[index] = new VerifyItem(getInternalString(aList));
							}
						} else {
							aArray[index] = new VerifyItem(getInternalString(aList));
						}
						index++;
					}
				}
				java.util.Arrays.sort(aArray, 0, aArray.length, this); // this class serves as the comparator
	
				// Each item is written as "+display;value|", so display d and value v give
				// "+d;v|".
				int i=0;
				while (i<aArray.length) {
					aBuffer.append("+");
					aBuffer.append(((VerifyItem)aArray[i]).getDisplay());
					aBuffer.append(";");
					aBuffer.append(((VerifyItem)aArray[i]).getValue());
					aBuffer.append("|");
					i++;
				}
			} // end of if count>0				
		} // end of if send zZ executed normally
			
		// This is an empty string if the request fails or nothing passes the filter.
		return aBuffer.toString();
	}
	
	/**
	 * Determines whether the item should be included
	 * @param aDataList The DataList of the item
	 * @return True if the item should be included
	 */
	protected boolean includeEntry(DataList aDataList) {
		// With no custom list, every entry is included. A list of "ALL" gives include for every
		// entry. Otherwise a listed entry gives include and an unlisted one gives !include.
		boolean result = true;
		
		if (WorkstationSettings.getShowCustomVerify() && Clib.strLength(customList)>0) { // don't do anything if the list is empty
			if (Clib.strEqual(customList, ALL_STRING)) {
				result = include;
			} else {
				String aString = getInternalString(aDataList);
				boolean found = false;
				// Check each comma-separated name in the custom list for an exact match
				for (String aItem : customList.split(",")) {
					if (aItem.trim().equals(aString)) {
						found = true;
					}
				}
				result = found ? include : !include;
			}
		}
		return result;
	}
}
