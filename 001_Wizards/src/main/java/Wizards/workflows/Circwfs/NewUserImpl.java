/*
 * Tracks the current patron (ID, alternate ID, name, profile and family group) to decide whether
 * screen data names a different user. It keeps that user in step with CurrentAPI, drops cached
 * user lists, and searches users by previous IDs. The config flags useuserid_global and
 * usealtidkey_global decide whether "UO" or "Uk" serves as the key field. setCurrentUser fills the
 * snapshot; isNewUser, sameUser and resetUserToCurrentUser read it.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class NewUserImpl extends TransactionAPI implements INewUser {

	/**
	 * Snapshot fields, where an empty string means unset.
	 */
	private String currentUserId = "";
	private String currentUserAltId = "";
	private String currentUserName = "";
	private String currentUserGroup = "";
	/**
	 * The group fields are filled only under _CFG_FAMILY_CARD and are not reset by
	 * clearCurrentUser.
	 */
	private String currentUserGroupHead = "";
	private boolean currentUserGroupChoice = false;
	private String currentUserProfile = "";

	/**
	 * Holds the saved LA list and k0 search type. getUserHitList writes k0 back before returning
	 * the list.
	 */
	private ListData userHitList = null;
	private String searchType = null;

	static final String[] userDataCodes = new String[] { "UO", "Uk", "UA" };
	/**
	 * The ID fields kept by clearScreen when alternate-ID mode has no Uk.
	 */
	protected static final String[] userIDs = new String[] { "UO", "Uk" };

	/**
	 * Simple constructor passing in the StackSpace to initialize API.
	 * 
	 * @param stack
	 */
	public NewUserImpl(StackSpace stack) {
		this.stack = stack;
	}

	public boolean getUserDetails() {
		return false;
	}

	public int findUserByPreviousId(int initialRc) {
		int rc = initialRc;

		// In mode "M", an IDAC search across all libraries runs first on the key-field value. UM
		// is restored afterwards.
		if (Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "M")) {
			String barcode = getSimpleData(getUserIDField());
			// normalize barcode when barcode validation is configured
			if (ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2")) {
				// A valid barcode is replaced by its normalized form, and an invalid one keeps the
				// raw value.
				BarcodeEntry bentry = BarcodeValidation.getInstance().verifyBarcode(barcode, BarcodeType.PATRON);
				if (bentry != null) {
					if (bentry.isValid()) {
						barcode = bentry.getBarcode();
					} else {
						bentry.getMessageNumber();
					}
				}
			}
			removeList("LA");// clear result list to properly check length later on
			String savingUm = getSimpleData("UM");
			setSimpleData("UM", "ALL_LIBS");
			setSimpleData("EB", "IDAC");
			setSimpleData("EA", barcode);
			rc = sendCommand("yS");
			// rc 0 with hits becomes 18334. rc 0 with an empty list stays 0.
			if (rc == 0) {
				if (!isListEmpty("LA")) {
					rc = 18334;
				}
			}
			else {
				// The IDIN search runs between pushStack and popStack. The UO it found is read
				// before popStack and passed on in EA, with rc 21400, or 21402 when LA is
				// non-empty, copied into MA and MN.
				pushStack();
				setSimpleData("EB", "IDIN");
				setSimpleData("UM", "ALL_LIBS");
				setSimpleData("EA", barcode);
				rc = sendCommand("yS");
				String saveUo = getSimpleData("UO");
				popStack();
				if (rc == 0) {
					rc = 21400;
					setSimpleData("MA", "$(21400)");
					setSimpleData("EA", saveUo);
					if (!isListEmpty("LA")) {
						rc = 21402;
						setSimpleData("MA", "$(21402)");
					}
					setSimpleData("MN", String.valueOf(rc));
				}
			}
			setSimpleData("UM", savingUm);
		}
		// Conduct a search for users that had this PID
		if ((rc == initialRc || rc == 18086) && (Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "Y") || Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "M"))) {
			removeList("LA");// clear result list to properly check length later on
			String userLibrary = getSimpleData("UM");
			setSimpleData("UM", "ALL_LIBS");
			setSimpleData("EB", "PID1");
			// The raw key-field value is sent, not the normalized barcode.
			setSimpleData("EA", getSimpleData(getUserIDField()));
			rc = sendCommand("yS");
			if (rc == 0) {
				if (!isListEmpty("LA")) {
					rc = 18334;
				}
			}
			// Retry as PID2
			else if (rc == 18086) {
				setSimpleData("EB", "PID2");
				rc = sendCommand("yS");
				if (rc == 0) {
					if (!isListEmpty("LA")) {
						rc = 18334;
					}
				}
			}
			setSimpleData("UM", userLibrary);// restoring library
		}
		return rc;
	}

	public void clearCurrentUser() {
		currentUserId = "";
		currentUserAltId = "";
		currentUserName = "";
		currentUserProfile = "";
	}

	/**
	 * Check to see if the current User is a new user.
	 */
	public boolean isNewUser() {

		boolean isNew = true;
		boolean userDefined = isUserDefined();

		// A tracked user who is the same, or no tracked user and an empty entry, is not new.
		// Otherwise clearScreen(true) drops the other data and lists and resets the snapshot.
		if ((userDefined && sameUser()) || (!userDefined && isUserEntryEmpty())) {
			isNew = false;
		} else {
			clearScreen(true);
		}

		return isNew;
	}

	/**
	 * Check to see if current user information match what user information is displayed on the
	 * screen
	 */
	protected boolean sameUser() {
		boolean same = false;

		// Compare the altID first when the altID is the user key
		if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") && Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") && !missingRequiredSimpleData("Uk")
				&& equal(getSimpleData("Uk"), currentUserAltId)) {
			same = true;
		} else if (equal(getSimpleData("UO"), currentUserId))
			same = true;

		return same;
	}

	private boolean equal(String s1, String s2) {
		boolean same = true;
		// Two null sides count as equal without calling Clib.strEqual. Otherwise strEqual decides.
		if (!((s1 == null || s1 == "") && (s2 == null || s2 == ""))) {
			same = Clib.strEqual(s1, s2);
		}
		return same;
	}

	/**
	 * Check to see if the user entry field is empty
	 */
	public boolean isUserEntryEmpty() {
		boolean userEntryEmpty = false;
		
		// When Use UserID=N and Use Alt ID=Y, use AltID field to check
		if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") && Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
			if(missingRequiredSimpleData("Uk") && missingRequiredSimpleData("UO"))
			{
				userEntryEmpty = true;
			}
		}else if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")) {
			if (missingRequiredSimpleData("UO")) {
				userEntryEmpty = true;
			}
		}
		
		return userEntryEmpty;
	}

	public String getUserIDField() {
		String userIDField = "UO";

		// Uk is the key only when useuserid_global is "N" and usealtidkey_global is "Y".
		if ((Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N"))
				&& (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")))
			userIDField = "Uk";
		return userIDField;

	}

	public boolean isUserDefined() {
		boolean defined = false;
		if (!(Clib.strEqual(currentUserId, "")) || !(Clib.strEqual(currentUserAltId, ""))) {
			defined = true;
		}

		return defined;
	}

	public void setUserHitList() {
		userHitList = getList("LA");
		searchType = getSimpleData("k0");
	}

	public ListData getUserHitList() {
		if (searchType != null) {
			setSimpleData("k0", searchType);
		}
		return userHitList;
	}

	/**
	 * Update the current user that is tracked by the simple data interface.
	 */
	public void setCurrentUser() {
		// The snapshot is cleared first, so fields missing from simple data end up empty rather
		// than stale.
		clearCurrentUser();
		if (!missingRequiredSimpleData("UO"))
			currentUserId = getSimpleData("UO");
		if (!missingRequiredSimpleData("Uk"))
			currentUserAltId = getSimpleData("Uk");
		if (!missingRequiredSimpleData("UA"))
			currentUserName = getSimpleData("UA");

		setCurrentAPIUser();
		// Group and profile are captured only under _CFG_FAMILY_CARD configured to one.
		if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
			setCurrentUserGroup();
			if (!missingRequiredSimpleData("PE"))
				currentUserProfile = getSimpleData("PE");
		}
	}

	public void getCurrentUser() {
		setSimpleData("UO", currentUserId);
		setSimpleData("Uk", currentUserAltId);
		setSimpleData("UA", currentUserName);
	}

	public void getCurrentUserGroup() {
		if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
			if (!Clib.strEqual(currentUserGroup, "")) {
				setSimpleData("P2", currentUserGroup);
			}

			if (!Clib.strEqual(currentUserGroupHead, "")) {
				setSimpleData("V9", currentUserGroupHead);
			}

			if (currentUserGroupChoice) {
				setSimpleData("P6", "Y");
			}

		}
	}

	/**
	 * Updates the current user saving multiple simple data elements.
	 */
	public void setCurrentAPIUserFromEntry(DataList entry) {
		
		// An entry qualifies with UO, or with Uk in alternate-key mode. Its user codes pass
		// through simple data to CurrentAPI, then the screen values saved here are restored. If
		// nothing was saved, those codes stay deleted.
		if (entry != null && ((Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") && !missingRequiredEntryData(entry, "Uk")) || !missingRequiredEntryData(entry, "UO"))) {

			String savedUserID = null, savedAltID = null, savedName = null, savedUserGroup = null;
			
			if ((Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") && !missingRequiredSimpleData("Uk")) || !missingRequiredSimpleData("UO")) {
				savedUserID = getSimpleData("UO");
				savedAltID = getSimpleData("Uk");
				savedName = getSimpleData("UA");
				savedUserGroup = getSimpleData("P2");
			}

			// P2 is not among userDataCodes, so CurrentAPI receives whatever P2 the screen already
			// holds.
			this.copyFromEntry(entry, this.userDataCodes);
			setCurrentAPIUser();
			this.deleteSimpleData(this.userDataCodes);

			if (savedUserID != null || savedAltID != null) {
				setSimpleData("UO", savedUserID);
				setSimpleData("Uk", savedAltID);
				setSimpleData("UA", savedName);
				if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
					setSimpleData("P2", savedUserGroup);
				}
			}
		}
	}

	public void setCurrentAPIUser() {
		
		// When usealtidkey_global = N and useuserid_global = N, don't update current user api
		if ((Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") && (!missingRequiredSimpleData("Uk") || !missingRequiredSimpleData("UO")))
				|| (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y") && !missingRequiredSimpleData("UO") && isSimpleDataPresent("UA"))) {
			CurrentAPI.updateCurrentUser(getSimpleData("UO"), getSimpleData("Uk"), getSimpleData("UA"), getSimpleData("P2"));
		}
	}

	/**
	 * Get the current user from the API and update related fields on screen.
	 */
	public void getCurrentAPIUser() {
		// clearScreen(false) empties the key field as well. Only the key field for the active mode
		// is then refilled from CurrentAPI.
		clearScreen(false);
		CurrentAPI.User currentUser = CurrentAPI.getCurrentUser();
		if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") && Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y"))
			setSimpleData("Uk", currentUser.getAltID());
		else
			setSimpleData("UO", currentUser.getID());

	}

	/**
	 * Clear the current user from the API
	 */
	public void clearCurrentAPIUser() {
		CurrentAPI.updateCurrentUser(null);
	}

	/**
	 * Clear screen and current NewUser.
	 */
	public void clearScreen(boolean keepSelection) {
		// With keepSelection false, everything else is deleted and then the key field is cleared.
		// With true, UO is kept in userid mode. In mode usealtid_global, Uk is kept if present,
		// otherwise both IDs. With neither flag set, simple data is untouched.
		if (!keepSelection) {
			deleteSimpleDataExcept(getUserIDField());
			clearSimpleData(getUserIDField());
		} else if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y"))
			deleteSimpleDataExcept("UO");
		else if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
			if (!missingRequiredSimpleData("Uk"))
				deleteSimpleDataExcept("Uk");
			else
				deleteSimpleDataExcept(userIDs);
		}

		clearCurrentUser(); // The current user will be cleared for both keepSelection true and false

		// Drop the lists cached for the user
		removeList("LQ");
		removeList("Lb");
		removeList("LC");
		removeList("LC");
		removeList("LE");
		removeList("LF");
		removeList("LD");
		removeList("LZ");
		removeList("LY");
		removeList("LL");
		removeList("LV");
		removeList("Lc");
		removeList("Li");
		removeList("Lj");
		removeList("Lk");
		removeList("Ll");
		removeList("Lr");
		removeList("Ls");
		removeList("ld");
		removeList("Le");


		removeList("LN");
		removeList("l0");
		removeList("l1");

	}

	private void setCurrentUserGroup() {
		currentUserGroup = getSimpleData("P2");
		currentUserGroupHead = getSimpleData("V9");
		currentUserGroupChoice = Clib.strEqual(getSimpleData("P6"), "Y");
	}

	public void setUserToHeadUser() {
		// Switches UO to the group head and records the member's ID in V8. resetUserToCurrentUser
		// restores UO, UA and PE from the snapshot. Without a recorded head, nothing changes.
		if ((currentUserGroupHead != null) && !Clib.strEqual(currentUserGroupHead, "")) {
			setSimpleData("UO", currentUserGroupHead);
			setSimpleData("V8", currentUserId);
		}
	}

	public void resetUserToCurrentUser() {
		setSimpleData("UO", currentUserId);
		setSimpleData("UA", currentUserName);
		setSimpleData("PE", currentUserProfile);
	}

	public boolean getHeadUserDetails() {
		return false;
	}
}
