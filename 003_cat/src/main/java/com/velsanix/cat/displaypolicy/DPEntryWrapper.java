package com.velsanix.cat.displaypolicy;

import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Display;
import com.velsanix.hatwrapper.policies.Entry;
import com.velsanix.hatwrapper.policies.Format;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Singleton that builds the display-policy entry lists. The lists and default entries are static
 * but filled by the constructor, so they stay empty until getInstance is first called.
 */
public class DPEntryWrapper {
	/**
	 * Keys of the user image and barcode entries. getDPEntry(String) finds those entries by these
	 * values.
	 */
	public static final String KEY_USER_PHOTO = "userPhoto"; 
	public static final String KEY_URL_IMAGE = "userURLImage"; 
	public static final String FIELD_USER_PHOTO = "USERPHOTO"; 
	public static final String FIELD_URL_ADDRESS = "URLADDRESS";

	public static final String KEY_BARCODE = "barcode"; 
	
	private static DPEntryWrapper instance = null;
	private static Policies m_policies; 
	
	// DPEntry may be defined by policy entries.  This count provides an ordinal number for DPEntry constructor
	private int DPEntryCount;
	
	// ordered list containing all DPEntry instances
	private static List<DPEntry>DPEntrylistAll = new ArrayList<DPEntry>();
	
	// sublists for individual lists:
	// copy information
	private static List<DPEntry>DPEntryListCopy = new ArrayList<DPEntry>();
	// serials information
	private static List<DPEntry>DPEntryListSerials = new ArrayList<DPEntry>();
	// item extended info information
	private static List<DPEntry>DPEntryListItemExtendedInfo = new ArrayList<DPEntry>();
	
	// user info
	private static List<DPEntry>DPEntryListUserInfo = new ArrayList<DPEntry>();
	// user address
	private static List<DPEntry>DPEntryListUserAddressInfo = new ArrayList<DPEntry>();
	// user extended info
	private static List<DPEntry>DPEntryListUserExtendedInfo = new ArrayList<DPEntry>();
	// user image
	private static List<DPEntry>DPEntryListUserImage = new ArrayList<DPEntry>();

	// barcode information
	private static List<DPEntry>DPEntryListBarcode = new ArrayList<DPEntry>();

	//	default DPEntry values
	private static DPEntry COPIES_ITEMID;
	private static DPEntry VOLCALL_CALLNUMBER;
	private static DPEntry SERIALS_CONTROL_CALLNUMBER;

	// prevent constructor call
	private DPEntryWrapper() {
		createDPEntries();
	}
	
	/**
	 * The first call builds every list, which reads the policies; later calls return the same
	 * lists.
	 */
	public static DPEntryWrapper getInstance() {
		if (instance == null) {
			instance = new DPEntryWrapper();
		}
		return instance;
	}
	
	private DPEntry createDPEntry(String label, String key, String field,
			RecordType recType) {
		// Ordinals are handed out 0, 1, 2, ... in creation order. createDPEntries resets the count
		// and appends each sublist right after building it, so an entry's ordinal equals its index
		// in DPEntrylistAll.
		return new DPEntry(key, label, field, recType, DPEntryCount++);
	}
	
	private DPEntry createDPEntry(String label, String key, String field,
			RecordType recType, boolean bAddAsteriskToLabel) {
		return new DPEntry(key, label, field, recType, DPEntryCount++, bAddAsteriskToLabel);
	}

	//copy display policy fields
	private void createCopyDPEntries() {
		DPEntryListCopy.clear();
		
		//#####VOLUME CALL NUMBER######/////////////////////////////////////////////////
		VOLCALL_CALLNUMBER = createDPEntry("volcall_CallNumber", "call_number", "IQ", RecordType.TYPE_CALLNUMBER, true);
		// Created first, so it is index 0 of both the copy list and the composite list, and it is
		// the entry getDPEntry(int) falls back to.
		DPEntryListCopy.add(VOLCALL_CALLNUMBER);
		
		DPEntryListCopy.add(createDPEntry("volcall_ClassScheme", "class_scheme", "Ir", RecordType.TYPE_CALLNUMBER, true));
		DPEntryListCopy.add(createDPEntry("volcall_Library", "call_number_library", "NS", RecordType.TYPE_CALLNUMBER, true));
		
		//#####COPIES ITEMID#####/////////////////////////////////////////////////
		COPIES_ITEMID = createDPEntry("copies_ItemID", "id", "NQ", RecordType.TYPE_COPY, true);
		DPEntryListCopy.add(COPIES_ITEMID);
		
		DPEntryListCopy.add(createDPEntry("copies_Type", "type", "IG", RecordType.TYPE_COPY, true));
		DPEntryListCopy.add(createDPEntry("copies_NewCopyNumber", "copy", "NB", RecordType.TYPE_COPY, true));
		DPEntryListCopy.add(createDPEntry("copies_HomeLocation", "home_locn", "IN", RecordType.TYPE_COPY, true));

		// Entries created without the flag get no asterisk after their label.
		DPEntryListCopy.add(createDPEntry("copies_Price", "price", "IP", RecordType.TYPE_COPY));
		DPEntryListCopy.add(createDPEntry("copies_ItemCat1", "icat1", "NX", RecordType.TYPE_COPY));
		DPEntryListCopy.add(createDPEntry("copies_ItemCat2", "icat2", "NY", RecordType.TYPE_COPY));
		DPEntryListCopy.add(createDPEntry("copies_Permanent", "permanent", "IT", RecordType.TYPE_COPY));
		DPEntryListCopy.add(createDPEntry("copies_CurrentLocation", "curr_locn", "IL", RecordType.TYPE_COPY, true));
		DPEntryListCopy.add(createDPEntry("copies_Circulate", "circ_flag", "IX", RecordType.TYPE_COPY));
		DPEntryListCopy.add(createDPEntry("copies_NumberofPieces", "copies", "IZ", RecordType.TYPE_COPY));
		
		DPEntryListCopy.add(createDPEntry("copies_MediaDesk", "media_desk", "I8", RecordType.TYPE_COPY));

	}

	//serials display policy fields
	private void createSerialDPEntries() {
		DPEntryListSerials.clear();
		
		//#####SERIALS CONTROL CALLNUMBER######///////////////////////
		SERIALS_CONTROL_CALLNUMBER = createDPEntry("base_call_num_cs", "base_call_num_cs", "IQ", RecordType.TYPE_SERIALS_CHECKIN);
		DPEntryListSerials.add(SERIALS_CONTROL_CALLNUMBER);
		
		DPEntryListSerials.add(createDPEntry("enumeration", "enumeration", "TL", RecordType.TYPE_SERIALS_CHECKIN));
		DPEntryListSerials.add(createDPEntry("chronology", "chronology", "TZ", RecordType.TYPE_SERIALS_CHECKIN));
		DPEntryListSerials.add(createDPEntry("holding_code", "holding_code", "sA", RecordType.TYPE_SERIALS_CHECKIN));
	}

	//user display policy fields
	private void createUserInfoDPEntries() {
		DPEntryListUserInfo.clear();

		DPEntryListUserInfo.add(createDPEntry("ld_user_id", "userID", "UO", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_alt_id", "userAltID", "Uk", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_name", "userName", "UA", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_library", "userLibrary", "UM", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_profile", "userProfile", "PE", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_department", "userDepartment", "UN", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_title", "userTitle", "UR", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_privilege_expires", "userPrivilegeExpires", "UQ", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_birth_date", "userBirthDate", "UZ", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_group_id", "userGroupID", "UC", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_group_name", "userGroupName", "P2", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_cat1", "userCat1", "PG", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_cat2", "userCat2", "PH", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_cat3", "userCat3", "P3", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_cat4", "userCat4", "P4", RecordType.TYPE_USER));
		DPEntryListUserInfo.add(createDPEntry("ld_user_cat5", "userCat5", "P5", RecordType.TYPE_USER));
	}

	//user display policy fields - user photo 
	private void createUserPhotoDPEntries() {
		DPEntryListUserImage.clear();
		//#****** USER IMAGE *******#/////////////////////////////////////////////////		
		DPEntryListUserImage.add(createDPEntry("ld_user_photo", KEY_USER_PHOTO, FIELD_USER_PHOTO, RecordType.TYPE_USER));
		DPEntryListUserImage.add(createDPEntry("ld_user_url_image", KEY_URL_IMAGE, FIELD_URL_ADDRESS, RecordType.TYPE_USER));
	}
	
	//barcode display policy fields
	private void createBarcodeDPEntries() {
		DPEntryListBarcode.clear();

		DPEntryListBarcode.add(createDPEntry("ld_barcode_id", KEY_BARCODE, "barcode", RecordType.TYPE_BARCODE));
	}

	// retrieve policies object from HatWrapper on first use and cache it
	static private Policies getPolicies() {
		// Cached for all callers. A null result is not kept as a value, so the next call asks
		// HatWrapper again.
		if (m_policies == null ) {
            m_policies = HatWrapper.getPolicies(null);
        }
		return m_policies;
	}

	/* getFormatPolicyList retrieves the Policy directly by its format name for the given list type,
	 * or null if it cannot be retrieved.
	 */
	static private Policy getFormatPolicyList(String strFormatName, String strListType) {
		Policy policy = null;
		// Any exception, including one from a null Policies object, ends in null.
		try {
			policy = getPolicies().getFormatList(strFormatName, strListType);
		}
		catch(Exception ex) {
			// unable to retrieve policy, return null
		}
		return policy;
	}
	
	/*
	 * getEntryFormatPolicyList retrieves policy that contains formats for format strFormatName.  
	 * getFormatPolicyList is a more flexible version of this function
	 */
	static private Policy getEntryFormatPolicyList(String strFormatName) {
		return getFormatPolicyList(strFormatName, "ul");
	}
	
	/*
	 * getDisplayFormatPolicy retrieves the display formats for the given policy and sub id,
	 * or null if they cannot be retrieved.
	 */
	static private Display[] getDisplayFormatPolicy(String strPolicyId, String strSubId) {
		Display[] dpList = null;
		try {
			// Any exception yields null, which callers treat the same as having no formats.
			dpList = getPolicies().getDisplayFormat(strPolicyId, strSubId );	
		}
		catch(Exception ex) {
			dpList = null;
		}
		
		return dpList;
	}
	
	
	//item extended info display policy fields
	private void createItemExtendedInfoDPEntries() { 
		String strFormatName = "ITEMXINFO";
		String strEntryId, strLabel;
		DPEntryListItemExtendedInfo.clear();
		
		Policy itemXInfoPolicy = getEntryFormatPolicyList(strFormatName );
		if (itemXInfoPolicy != null) {
			Iterator iterator = itemXInfoPolicy.iterator();
			while (iterator.hasNext()) {
				Entry entry = (Entry) iterator.next();
				strEntryId = entry.getEntryId();	// entry identifier
				strLabel = null;
				// use the first display format's label, stripped of its $< > markers, as the key
				Display[] displayFormats = getDisplayFormatPolicy(strFormatName, strEntryId);
				// Without a display format the key stays the entry id, and the label stays the
				// entry id wrapped in markers.
				if ((displayFormats != null) && (displayFormats.length > 0)) {
					Display display = displayFormats[0];
					strLabel = display.getLabel();
					// Removes only the first "$<" and the first ">": "$<item_note>" becomes
					// "item_note". A label without markers is used unchanged as the key.
					strEntryId = strLabel.replaceFirst("\\$<", "");
					strEntryId = strEntryId.replaceFirst(">", "");
				}
				
				// Label and field are the raw entry id. The key comes from the display label when
				// there is one, so the key of such an entry can differ from its field.
				DPEntry DPentry = createDPEntry(entry.getEntryId(), strEntryId, entry.getEntryId(), RecordType.TYPE_COPY);
				// An empty display label keeps the default label. Otherwise the display label,
				// markers included, replaces it and is translated as given.
				if ((strLabel != null) && (strLabel.length() > 0)) 
					DPentry.setLabel(strLabel);
				DPEntryListItemExtendedInfo.add(DPentry);
			}
		}
	}
	
	//user extended info display policy fields
	private void createUserExtendedInfoDPEntries() { 
		String strFormatName = "USERX";
		String strEntryId, strLabel;
		DPEntryListUserExtendedInfo.clear();
		
		Policy pFormats = getEntryFormatPolicyList(strFormatName );
		if (pFormats != null) {
			Iterator iterator = pFormats.iterator();
			while (iterator.hasNext()) {
				Entry entry = (Entry) iterator.next();
				strEntryId = entry.getEntryId();	// entry identifier
				strLabel = null;
				// use the first display format's label, stripped of its $< > markers, as the key
				Display[] displayFormats = getDisplayFormatPolicy(strFormatName, strEntryId);
				// Same derivation as the item extended info list, but the entries are typed as
				// user records.
				if ((displayFormats != null) && (displayFormats.length > 0)) {
					Display display = displayFormats[0];
					strLabel = display.getLabel();
					strEntryId = strLabel.replaceFirst("\\$<", "");
					strEntryId = strEntryId.replaceFirst(">", "");
				}
				
				DPEntry DPentry = createDPEntry(entry.getEntryId(), strEntryId, entry.getEntryId(), RecordType.TYPE_USER);
				if ((strLabel != null) && (strLabel.length() > 0)) 
					DPentry.setLabel(strLabel);
				DPEntryListUserExtendedInfo.add(DPentry);
			}
		}
	}
		

	
	// Retrieve a list of address formats , Format Entry Desc
	private Set<String> getUserAddressFormatEntryDescSet() {
		// A set, so a description shared by several address purposes is kept once.
		Set<String> setEntryDesc = new HashSet<String>();
		
		String[] FUNCLIST = {"PURPOSE|USER_ADDR1", "PURPOSE|USER_ADDR2", "PURPOSE|USER_ADDR3"};

		for ( int i = 0; i < FUNCLIST.length; i++ ) {
			// Retrieve FUNCLIST
			Policy pFormats = null;	
			try {
				// A failure for one purpose is printed and skipped; the other purposes are still
				// read.
				pFormats = getPolicies().getFormatList(FUNCLIST[i]);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Retrieve list of Format Entry Desc (getEntryDesc)
			if (pFormats != null) {
				Iterator iterator = pFormats.iterator();
				while (iterator.hasNext()) {
					Format format = (Format) iterator.next();
					setEntryDesc.add(format.getEntryDesc());
				}
			}
		}
		return setEntryDesc;
	}
	
	private Set<String> getUserAddressEntriesSet( Set<String> setEntryDesc ) {
		Set<String> setEntries = new HashSet<String>();
		
		// retrieve EntryId for each Desc
		for ( String sEntryDesc : setEntryDesc ) {
			// Retrieve POLDESC entry
			Policy pFormats = null;	
			try {
				// A failure for one description is printed and skipped. Null and empty entry ids
				// are dropped below.
				pFormats = getPolicies().getPolicyFieldListList(new Entry(sEntryDesc), (String)null, "POLDESC|ENTRY_ID", true, false);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Retrieve list of non-empty entry ids
			if (pFormats != null) {
				Iterator iterator = pFormats.iterator();
				while (iterator.hasNext()) {
					Entry entry = (Entry) iterator.next();
					String strEntryId = entry.getEntryId();
					if ( strEntryId != null && strEntryId.length() > 0)
						setEntries.add(strEntryId);
				}
			}
		} // end of for
		
		return setEntries; 
	}
	
	//DP items that are user address	
	private void createUserAddressDPEntries() {
		// Retrieve a list of address formats
		Set<String> setEntryDesc = getUserAddressFormatEntryDescSet();
		// retrieve EntryId for each Desc
		Set<String> setEntries = getUserAddressEntriesSet(setEntryDesc);
       
		DPEntryListUserAddressInfo.clear();
		// HashSet order is unspecified, so the order of address entries, their ordinals and which
		// one is the default can vary.
		for (Iterator<String> iter = setEntries.iterator(); iter.hasNext();) {
			String strID = iter.next();
			// Key, label and field are all the entry id. setLabel makes the id translate without
			// added markers.
			DPEntry DPentry = createDPEntry(strID, strID, strID, RecordType.TYPE_USER);
					DPentry.setLabel(strID);
			DPEntryListUserAddressInfo.add(DPentry);
		}
	}
		
	/**
	 * Order matters: resetting the count and appending each sublist right after it is built keeps
	 * ordinals equal to composite indexes. Each create method clears its own sublist, so a rebuild
	 * does not duplicate entries.
	 */
	private void createDPEntries() {
		DPEntrylistAll.clear();
		DPEntryCount = 0;

		createCopyDPEntries();
		DPEntrylistAll.addAll(DPEntryListCopy);	// add copy records to composite list
		createSerialDPEntries();
		DPEntrylistAll.addAll(DPEntryListSerials);	// add serials records to composite list
		createItemExtendedInfoDPEntries();
		DPEntrylistAll.addAll(DPEntryListItemExtendedInfo);	// add item extended info records to composite list
		
		// user info
		createUserInfoDPEntries();
		DPEntrylistAll.addAll(DPEntryListUserInfo);	// add user info records to composite list
		// user address
		createUserAddressDPEntries();
		DPEntrylistAll.addAll(DPEntryListUserAddressInfo);	// add user address records to composite list
		// user extended info
		createUserExtendedInfoDPEntries();
		DPEntrylistAll.addAll(DPEntryListUserExtendedInfo);	// add user extended info records to composite list
		// user image
		createUserPhotoDPEntries();
		DPEntrylistAll.addAll(DPEntryListUserImage);	// add user image records to composite list
		
		// barcode
		createBarcodeDPEntries();
		DPEntrylistAll.addAll(DPEntryListBarcode);	// add barcode records to composite list
		
	}
	
	public DPEntry getDPEntry(int nValue) {
		// Out-of-range values fall back to the first copy entry instead of failing. The copy list
		// is never empty because its entries are fixed.
		if ((nValue < 0) || (nValue >= DPEntrylistAll.size())) {
			return DPEntryListCopy.get(0);
		}
		else {
			return DPEntrylistAll.get(nValue);
		}
	}
	
	public DPEntry getDPEntry(String strID) {
		DPEntry entry = null;
		Iterator iterator = DPEntrylistAll.iterator();
		// Runs until a match or the end of the list. A null id returns null without scanning. Keys
		// are compared case-sensitively, and when keys repeat the first match in composite order
		// wins.
		while (strID != null) { // use while clause to allow single execution break
			if (entry != null) {
				break;
			}
			else {
				if (! iterator.hasNext() ){ 
					break; 
				}
				else {
					DPEntry curEntry = (DPEntry) iterator.next();
					if (strID.equals( curEntry.getKey())) {
						entry = curEntry; 
						break;
					} 
				}
			}
		}
		return entry;
	}
	
	public DPEntry getVOLCALL_CALLNUMBER() {
		return VOLCALL_CALLNUMBER;
	}

	public DPEntry getCOPIES_ITEMID() {
		return COPIES_ITEMID;
	}
		
	public DPEntry getSERIALS_CONTROL_CALLNUMBER() {
		return SERIALS_CONTROL_CALLNUMBER;
	}
	
	/*
	 * getItemExtendedInfoDefault returns the first item extended info entry, or null if no entries exist.
	 */
	public DPEntry getItemExtendedInfoDefault() {
		if (DPEntryListItemExtendedInfo.size() > 0)
			return DPEntryListItemExtendedInfo.get(0);
		else 
			return null;
	}
		
	/*
	 * getUserInfoDefault returns the first user info entry, or null if no entries exist.
	 */
	public DPEntry getUserInfoDefault() {
		if (DPEntryListUserInfo.size() > 0)
			return DPEntryListUserInfo.get(0);
		else 
			return null;
	}
		
	/*
	 * getUserAddressInfoDefault returns the first user address entry, or null if no entries exist.
	 */
	public DPEntry getUserAddressInfoDefault() {
		if (DPEntryListUserAddressInfo.size() > 0)
			return DPEntryListUserAddressInfo.get(0);
		else 
			return null;
	}
		
	/*
	 * getUserExtendedInfoDefault returns the first user extended info entry, or null if no entries exist.
	 */
	public DPEntry getUserExtendedInfoDefault() {
		if (DPEntryListUserExtendedInfo.size() > 0)
			return DPEntryListUserExtendedInfo.get(0);
		else 
			return null;
	}
		
	/*
	 * getUserPhotoDefault returns the first user photo entry, or null if no entries exist.
	 */
	public DPEntry getUserPhotoDefault() {
		if (DPEntryListUserImage.size() > 0)
			return DPEntryListUserImage.get(0);
		else 
			return null;

	}
			
	/*
	 * getBarcodeDefault returns the first barcode entry, or null if no entries exist.
	 */
	public DPEntry getBarcodeDefault() {
		if (DPEntryListBarcode.size() > 0)
			return DPEntryListBarcode.get(0);
		else 
			return null;

	}
			
	// return data structure that cannot be modified
	@SuppressWarnings("unchecked")
	public final java.util.List getDPCallCopyEntryValues() {
		// An unmodifiable view of the live static list. Callers cannot add or remove entries, but
		// the entries themselves can still be changed, for example by setLabel.
		return Collections.unmodifiableList(DPEntryListCopy);
	}
	
	@SuppressWarnings("unchecked")
	public final java.util.List getDPSerialsEntryValues() {
		return Collections.unmodifiableList(DPEntryListSerials);
	}
	
	/** return item extended info display policy values, not modifiable
	 */
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListItemExtendedInfoValues(){
		return Collections.unmodifiableList(DPEntryListItemExtendedInfo);
	}
	
	/** return user display policy values, not modifiable
	 */
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListUserValues(){
		return Collections.unmodifiableList(DPEntryListUserInfo);
	}
	/** return user address display policy values, not modifiable
	 */
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListUserAddressValues(){
		return Collections.unmodifiableList(DPEntryListUserAddressInfo);
	}
	/** return user extended display policy values, not modifiable
	 */
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListUserExtendedInfoValues(){
		return Collections.unmodifiableList(DPEntryListUserExtendedInfo);
	}

	// user image information:
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListUserImageValues(){
		return Collections.unmodifiableList(DPEntryListUserImage);
	}

	// barcode display policy values, not modifiable
	@SuppressWarnings("unchecked")
	public final java.util.List getDPEntryListBarcodeValues() {
		return Collections.unmodifiableList(DPEntryListBarcode);
	}

}
